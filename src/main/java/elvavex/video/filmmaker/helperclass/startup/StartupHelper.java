/*
 * Creates the PrefsHelper instance early, using the application context.
 */
package elvavex.video.filmmaker.helperclass.startup;

import android.content.Context;

import elvavex.video.filmmaker.utils.PrefsHelper;

/**
 * Readies the app-wide helpers once the Application exists.
 */
public class StartupHelper {

    public static void initialize(Context context) {
        // The application context outlives any activity passed in.
        PrefsHelper.getInstance(context.getApplicationContext());
    }
}
