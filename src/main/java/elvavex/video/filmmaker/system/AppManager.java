/*
 * Lazily creates a single AppManager on the first getInstance call and returns that same instance
 * afterwards. The context argument is not stored.
 */
package elvavex.video.filmmaker.system;

import android.content.Context;

public class AppManager {

    private static AppManager instance = null;

    private AppManager(Context context) {}

    public static AppManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppManager(context);
        }

        return (instance);
    }
}
