/*
 * Runs the app's home screen: it lets the user pick photos for a new video, open saved creations,
 * or slide open a panel that lists other apps. onCreate prepares an AdMob and a Facebook
 * interstitial and a native banner, and it loads the banner only when the network is up. The
 * create button starts the image picker with request code 1001. The chosen paths come back to
 * onActivityResult, go into selectedPaths and are then handed on to PhotoEditingActivity. The app
 * list comes from AppListLoader when online, or from JSON cached in preferences when offline. A
 * connectivity receiver is registered in onResume and removed in onPause.
 */
package elvavex.video.filmmaker.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.adapter.AppListAdapter;
import elvavex.video.filmmaker.model.AppInfo;
import elvavex.video.filmmaker.network.AppListLoader;
import elvavex.video.filmmaker.utils.FileUtils;
import elvavex.video.filmmaker.helperclass.photopicker.activity.PickImageActivity;
import elvavex.video.filmmaker.helperclass.slidinglayer.SlidingLayer;
import elvavex.video.filmmaker.utils.ActivityReceiver;
import elvavex.video.filmmaker.utils.AppConfig;
import elvavex.video.filmmaker.utils.PrefsHelper;

public class Splash2Activity extends AppCompatActivity implements View.OnClickListener, AppListLoader.AppListListener {
    ImageView moreAppsButton, createVideoButton, myCreationButton;
    SlidingLayer slidingLayer;
    RecyclerView appRecyclerView;
    BroadcastReceiver receiver;
    AppListAdapter adapter;
    AppListLoader appListLoader;
    PrefsHelper prefsHelper;
    /**
     * Replaced by each successful picker result. It holds whatever list the picker returned, which
     * may be null if the extra is absent.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    NativeExpressAdView adView;
    private InterstitialAd admobInterstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * Both interstitials are created and start loading before initViews. initViews must run before
     * the banner check below, because adView is only assigned there.
     */
    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.activity_splash2);
        appListLoader = new AppListLoader();
        prefsHelper = PrefsHelper.getInstance(this);
        setupAdmob();
        loadAdmobAd();
        setupFacebookAd();
        loadFacebookAd();
        initViews();
        if (AppConfig.isNetworkAvailable(this)) {
            adView.loadAd(new AdRequest.Builder().build());
            adView.setVisibility(View.VISIBLE);
        } else {

            // GONE rather than INVISIBLE, so the banner takes no layout space when offline.
            adView.setVisibility(View.GONE);

        }
    }


    /**
     * Each call builds a new adapter and replaces the previous one, so the list shows exactly the
     * items passed in.
     */
    private void showApps(ArrayList<AppInfo> app) {
        appRecyclerView.setVisibility(View.VISIBLE);
        adapter = new AppListAdapter(this, app, 2);
        appRecyclerView.setAdapter(adapter);
    }

    private void initViews() {
        moreAppsButton = findViewById(R.id.morevideoapp);
        createVideoButton = findViewById(R.id.create_video);
        myCreationButton = findViewById(R.id.my_creation);
        slidingLayer = findViewById(R.id.slidingLayer);
        appRecyclerView = findViewById(R.id.rvMorevideoapp);
        adView = findViewById(R.id.adView);

        moreAppsButton.setOnClickListener(this);
        createVideoButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);

        setupRecyclerView();

    }

    private void setupRecyclerView() {
        appRecyclerView.setHasFixedSize(true);
        // Four columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        appRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Clears both the image input folder and the temp video folder, so that a new project starts
     * from no leftover files. It then copies the non-null picked paths into a new list; for
     * example [a, null, b] becomes [a, b]. That list is passed as "photo_id_list", and the
     * Facebook interstitial is shown only if one has finished loading.
     */
    private void openPhotoEditing() {
        FileUtils.deleteFile(FileUtils.getImageInputDir());
        ArrayList<String> photoPaths = new ArrayList<>();
        if (selectedPaths != null && selectedPaths.size() > 0) {
            for (String path : selectedPaths) {
                if (path != null) {
                    Log.e("TAG", "----> path: " + path);
                    photoPaths.add(path);
                }
            }
        }
        FileUtils.deleteFile(FileUtils.getTempVideoDir());
        Intent intent = new Intent(this, PhotoEditingActivity.class);
        intent.putExtra("photo_id_list", photoPaths);
        startActivity(intent);
        showFbAd();

    }

    private void loadBanner() {
        // This activity is passed as the listener for the loader's callbacks.
        appListLoader.loadExitBanner(this, AppConfig.videoPath);
    }

    /**
     * Offline fallback that reads JSON cached under "exit_json" in preferences; an empty or
     * missing value does nothing. optString returns an empty string for a missing key, so the
     * links in AppConfig are only overwritten by non-empty values.
     */
    private void loadExitJson() {
        String exitJson = prefsHelper.getString("exit_json");
        if (!TextUtils.isEmpty(exitJson)) {
            try {
                JSONObject jsonObject = new JSONObject(exitJson);
                if (!jsonObject.optString("ac_link").equals(null) && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppConfig.moreAppsLink = jsonObject.optString("ac_link");
                }
                if (!jsonObject.optString("privacy_link").equals(null) && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppConfig.privacyLink = jsonObject.optString("privacy_link");
                }
                // getJSONArray throws if "data" is missing. The catch below then skips the list,
                // but any links already set above stay set.
                JSONArray items = jsonObject.getJSONArray("data");
                if (!(items.length() == 0)) {
                    ArrayList<AppInfo> appInfos = appListLoader.parseApps(items);
                    showApps(appInfos);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Required by AppListLoader.AppListListener; this screen ignores splash and exit lists.
     */
    @Override
    public void onSplashLoaded(ArrayList<AppInfo> arrayList) {

    }

    @Override
    public void onExitLoaded(ArrayList<AppInfo> arrayList) {

    }


    /**
     * True from when the Facebook interstitial is displayed until it is dismissed.
     */
    private boolean fbAdShown;

    public void setFbAdShown(boolean fbAdShown) {
        this.fbAdShown = fbAdShown;
    }

    /**
     * A non-empty result is cached in AppConfig.videoItems, so checkSplashState can show it later
     * without waiting for the network. A null or empty result leaves both the cache and the
     * current list unchanged.
     */
    @Override
    public void onExitBannerLoaded(ArrayList<AppInfo> arrayList) {
        if ((arrayList != null) && (arrayList.size() > 0)) {
            AppConfig.videoItems = arrayList;
            showApps(arrayList);
        }
    }

    /**
     * When online, a new banner request is always made, and cached items, if any, are shown at
     * once while it runs. When offline, the list comes from the cached JSON instead.
     */
    public void checkSplashState() {

        if (AppConfig.isNetworkAvailable(this)) {

            loadBanner();
            if (AppConfig.videoItems.size() > 0) {

                showApps(AppConfig.videoItems);

            } else {

                loadBanner();
            }
        } else {

            loadExitJson();
        }
    }

    public void setupAdmob() {
        admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId(getString(R.string.inter_admob));
        // An interstitial can only be shown once, so closing it starts loading the next one. That
        // way showAdmobAd can find a loaded ad next time.
        admobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {


            }

            @Override
            public void onAdOpened() {


            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();

            }
        });
    }

    public void loadAdmobAd() {
        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAdmobAd() {
        // If no ad has loaded yet, nothing is shown and the caller carries on.
        if ((admobInterstitialAd != null) && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
        }
    }

    public void setupFacebookAd() {

        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.inter_fb));
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                setFbAdShown(true);

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // The flag is cleared just before it is tested, so the test passes and a fresh ad
                // is requested after every dismissal.
                setFbAdShown(false);
                if (!isFbAdShown()) {
                    loadFacebookAd();
                }
            }
        });

    }

    public void loadFacebookAd() {
        fbInterstitialAd.loadAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1001 (the image picker) is handled; cancelled
        // picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1001) {
                    selectedPaths = data.getExtras().getStringArrayList("KEY_DATA_RESULT");
                    if ((selectedPaths != null) && (!selectedPaths.isEmpty())) {
                        StringBuilder builder = new StringBuilder("");
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            // Builds one log line per photo, numbered from 1, for example
                            // "Photo1:/x.jpg" and then "Photo2:/y.jpg".
                            builder.append("Photo" + (i + 1) + ":" + selectedPaths.get(i));
                            builder.append("\n");
                        }
                        Log.e("Image path", builder.toString());
                        // Reached only with at least one path, so the editor is never opened with
                        // an empty selection.
                        openPhotoEditing();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_video:
                Intent intent = new Intent(this, PickImageActivity.class);
                // The picker is limited to between 3 and 60 images.
                intent.putExtra("KEY_LIMIT_MAX_IMAGE", 60);
                intent.putExtra("KEY_LIMIT_MIN_IMAGE", 3);
                startActivityForResult(intent, 1001);
                // The AdMob interstitial is shown after the picker has been started, so it appears
                // on top of the picker.
                showAdmobAd();
                break;
            case R.id.my_creation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
            case R.id.morevideoapp:
                // The arrow icon points the way the layer will move next: "right" while it is
                // closed and "left" while it is open.
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                    moreAppsButton.setImageResource(R.drawable.right);
                } else {
                    slidingLayer.openLayer(true);
                    moreAppsButton.setImageResource(R.drawable.left);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the same receiver instance that onResume registered, so each registration is
        // paired with one removal.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new ActivityReceiver is created on every resume and listens for connectivity changes
        // while the screen is in the foreground.
        receiver = new ActivityReceiver(this);
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    public void showFbAd() {
        // Like showAdmobAd, this does nothing if the Facebook ad has not finished loading.
        if ((fbInterstitialAd != null) && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        }
    }

    public boolean isFbAdShown() {
        return fbAdShown;
    }
}
