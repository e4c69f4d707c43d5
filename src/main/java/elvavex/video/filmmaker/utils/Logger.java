/*
 * Thin static wrappers over android.util.Log for debug and error messages. The untagged debug call
 * uses a fixed default tag.
 */
package elvavex.video.filmmaker.utils;

import android.util.Log;

public class Logger {
    /**
     * Default tag used by logDebug.
     */
    private static String logTag = "Orlan";

    public static void logDebug(String debugInfo) {
        logDebugTagged(logTag, debugInfo);
    }

    public static void logDebugTagged(String debugTag, String debugInfo) {
        Log.d(debugTag, debugInfo);
    }
    
    public static void logError(String debugTag, String debugInfo) {
        Log.e(debugTag, debugInfo);
    }
}
