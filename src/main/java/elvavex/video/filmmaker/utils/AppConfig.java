/*
 * Holds app-wide mutable static settings: a server base address and path strings, three shared
 * AppInfo lists, two links, plus a connectivity check. The lists and strings are public static
 * fields, so any code can replace or fill them.
 */
package elvavex.video.filmmaker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import elvavex.video.filmmaker.model.AppInfo;

public class AppConfig {
    public static String appVersion = "63";
    public static String baseUrl = "http://backend.example/dj/service/";
    public static String splashPath = "app_link/inspiral_splash1/";
    public static String exitPath = "app_link/inspiral_exit1/";
    public static String videoPath = "app_link/inspiral_video/";
    public static ArrayList<AppInfo> splashItems = new ArrayList<>();
    public static ArrayList<AppInfo> exitItems = new ArrayList<>();
    public static ArrayList<AppInfo> videoItems = new ArrayList<>();
    public static String privacyLink = "";
    public static String moreAppsLink = "";

    /**
     * Returns true only when an active network exists and is connected or connecting, and the
     * mobile or Wi-Fi network also reports connected or connecting. Other transports, such as
     * Ethernet alone, give false. The result is never null.
     */
    public static Boolean isNetworkAvailable(Context context) {
        Boolean isConn = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            if (ni.isConnectedOrConnecting()) {

                NetworkInfo wifi = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobile = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobile != null && mobile.isConnectedOrConnecting()) {
                    isConn = true;
                } else if (wifi != null && wifi.isConnectedOrConnecting()) {
                    isConn = true;
                } else {
                    isConn = false;
                }
            }

        }
        return isConn;

    }

}
