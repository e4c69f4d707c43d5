/*
 * Reads and writes strings in a private SharedPreferences file named by the app_name string. There
 * is a single shared instance, but every getInstance call replaces the static context and file
 * name, so later reads and writes use the last context passed in.
 */
package elvavex.video.filmmaker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import elvavex.video.filmmaker.R;

public class PrefsHelper {
    private static PrefsHelper instance;
    private static Context appContext;

    public PrefsHelper() {
    }

    public static String prefsName;

    public static PrefsHelper getInstance(Context context) {
        appContext = context;

        prefsName = context.getString(R.string.app_name);

        if (instance == null) {
            instance = new PrefsHelper();

        }

        return instance;
    }



    public String getString(String key) {
        if (appContext != null) {
            SharedPreferences prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // A missing key returns an empty string. If getInstance has never run, an empty string
            // is returned as well.
            return prefs.getString(key, "");
        } else
            return "";
    }


    /**
     * getInstance must have run first to set the static context. commit writes synchronously and
     * blocks until the value is stored.
     */
    public void putString(String key, String value) {
        SharedPreferences prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }


}
