/*
 * Fetches app lists over HTTP with Volley and reports them to the calling Context, which must
 * implement AppListListener. Each load method builds a URL from AppConfig.baseUrl, the given path
 * and AppConfig.appVersion, then sends a GET on a queue shared by every instance. It caches the
 * raw JSON through PrefsHelper and passes the "data" array through parseApps to the matching
 * callback. Failures at any stage are reported to the same callback with null instead of being
 * thrown, so listeners must treat null as "no list".
 */
package elvavex.video.filmmaker.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import elvavex.video.filmmaker.utils.AppConfig;
import elvavex.video.filmmaker.utils.PrefsHelper;
import elvavex.video.filmmaker.model.AppInfo;

public class AppListLoader {
    /**
     * Reassigned from the Context in every callback path; it holds only the most recent receiver.
     */
    AppListListener listener;
    /**
     * Static, so one Volley queue is shared by every AppListLoader instance for the life of the
     * process.
     */
    private static RequestQueue requestQueue;
    /**
     * Set again by every load call; the response handlers read it after the request completes.
     */
    private PrefsHelper storage;

    public AppListLoader() {

    }

    /**
     * Each method receives the parsed list, or null when the request, the JSON or the parsing
     * failed.
     */
    public interface AppListListener {
        public void onSplashLoaded(ArrayList<AppInfo> appInfos);

        public void onExitLoaded(ArrayList<AppInfo> appInfos);

        public void onExitBannerLoaded(ArrayList<AppInfo> appInfos);
    }

    /**
     * Copies the entries in array order. Any entry that is not an object or lacks one of the three
     * keys makes the whole result null rather than partial. For example, with three entries where
     * the second has no icon_link, the caller gets null, not one item.
     */
    public ArrayList<AppInfo> parseApps(JSONArray array) {
        ArrayList<AppInfo> appInfos = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                AppInfo item = new AppInfo();
                item.setAppName(array.getJSONObject(i).getString("application_name"));
                item.setAppLink(array.getJSONObject(i).getString("application_link"));
                item.setIconLink(array.getJSONObject(i).getString("icon_link"));
                appInfos.add(item);
            }
        } catch (Exception ex) {
            appInfos = null;
        }
        return appInfos;
    }

    /**
     * Loads the splash list. On success it also sets AppConfig.privacyLink and
     * AppConfig.moreAppsLink before calling onSplashLoaded.
     */
    public void loadSplash(final Context context, String path) {
        storage = PrefsHelper.getInstance(context);
        try {
            // All loads share one request queue, made on first use.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            // Unlike the exit URLs, no "/" is put between path and appVersion here.
            String url = AppConfig.baseUrl + path + AppConfig.appVersion;
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("reponse tavi splash", response.toString());
                        if(response != null) {
                            // The raw response is cached before any field is read. A body missing
                            // privacy_link or data is therefore still stored under splash1_json,
                            // while the listener receives null from the catch below.
                            storage.putString("splash1_json", response.toString());
                            // These are static AppConfig fields, so the values are visible
                            // process-wide once the splash response arrives.
                            AppConfig.privacyLink = response.getString("privacy_link");
                            AppConfig.moreAppsLink = response.getString("ac_link");
                            JSONArray splashArray = response.getJSONArray("data");
                            if(splashArray != null) {
                                listener = (AppListListener) context;
                                listener.onSplashLoaded(parseApps(splashArray));
                            }
                        } else {
                            listener = (AppListListener) context;
                            listener.onSplashLoaded(null);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        listener = (AppListListener) context;
                        listener.onSplashLoaded(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error", "Error: " + error.getMessage());
                    listener = (AppListListener) context;
                    listener.onSplashLoaded(null);
                }
            });
            requestQueue.add(objectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            listener = (AppListListener) context;
            listener.onSplashLoaded(null);
        }
    }

    /**
     * Like loadSplash, but it puts "/" between path and version, caches under exit_json, leaves
     * the AppConfig links untouched and reports through onExitLoaded.
     */
    public void loadExit(final Context context, String path) {
        storage = PrefsHelper.getInstance(context);
        try {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            String url = AppConfig.baseUrl + path + "/" + AppConfig.appVersion;
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("reponse tavi exit", response.toString());
                        if(response != null) {
                            storage.putString("exit_json", response.toString());
                            JSONArray splashArray = response.getJSONArray("data");
                            if(splashArray != null) {
                                listener = (AppListListener) context;
                                listener.onExitLoaded(parseApps(splashArray));
                            }
                        } else {
                            listener = (AppListListener) context;
                            listener.onExitLoaded(null);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        listener = (AppListListener) context;
                        listener.onExitLoaded(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error", "Error: " + error.getMessage());
                    listener = (AppListListener) context;
                    listener.onExitLoaded(null);
                }
            });
            requestQueue.add(objectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            listener = (AppListListener) context;
            listener.onExitLoaded(null);
        }
    }

    /**
     * Same flow as loadExit, but it reports through onExitBannerLoaded. It caches under the same
     * exit_json key, so whichever of the two responses arrives last is the one kept.
     */
    public void loadExitBanner(final Context context, String path) {
        storage = PrefsHelper.getInstance(context);
        try {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            String url = AppConfig.baseUrl + path + "/" + AppConfig.appVersion;
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("reponse tavi exit", response.toString());
                        if(response != null) {
                            storage.putString("exit_json", response.toString());
                            JSONArray splashArray = response.getJSONArray("data");
                            if(splashArray != null) {
                                listener = (AppListListener) context;
                                listener.onExitBannerLoaded(parseApps(splashArray));
                            }
                        } else {
                            listener = (AppListListener) context;
                            listener.onExitBannerLoaded(null);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        listener = (AppListListener) context;
                        listener.onExitBannerLoaded(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error", "Error: " + error.getMessage());
                    listener = (AppListListener) context;
                    listener.onExitBannerLoaded(null);
                }
            });
            requestQueue.add(objectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            listener = (AppListListener) context;
            listener.onExitBannerLoaded(null);
        }
    }
}
