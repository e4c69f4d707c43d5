/*
 * Runs the app's launch screen. On creation it marks a one-time asset copy in shared preferences,
 * starts loading the FFmpeg binary, creates the app folders, binds the buttons, the app grid and a
 * two-sided card whose back face holds a native ad, and asks for storage permission. AppListLoader
 * reports app lists through onSplashLoaded, onExitLoaded and onExitBannerLoaded. Those lists are
 * kept in static AppConfig fields, the splash list fills the grid, and cached JSON is used when
 * there is no network. Start either flips the card to a loaded ad, locking the screen until Skip,
 * or opens Splash2Activity. Back opens ExitActivity for a result.
 */
package elvavex.video.filmmaker.activity;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.wasabeef.blurry.Blurry;
import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.adapter.AppListAdapter;
import elvavex.video.filmmaker.utils.ActivityReceiver;
import elvavex.video.filmmaker.utils.AppConfig;
import elvavex.video.filmmaker.utils.PrefsHelper;
import elvavex.video.filmmaker.network.AppListLoader;
import elvavex.video.filmmaker.model.AppInfo;
import elvavex.video.filmmaker.task.FileCopyTask;
import elvavex.video.filmmaker.utils.FileUtils;

public class SplashActivity extends AppCompatActivity
        implements View.OnClickListener, AppListLoader.AppListListener {

    ImageView menuButton;
    ImageView startButton;
    LinearLayout nativeAdContainer;
    LinearLayout bannerContainer;
    RecyclerView appList;
    ScrollView scrollList;

    /**
     * Holds the last value read from the "gm" preference: "0" once first-run seeding has run, and
     * "1" once the copy task has been started.
     */
    String gmFlag;

    private AppListLoader dataFetcher;
    private PrefsHelper dataManager;
    private FFmpeg ffmpegLoader;
    private AppListAdapter appListAdapter;
    private ActivityReceiver connectivityReceiver;
    private final Handler handler = new Handler();

    /**
     * Starts a FileCopyTask at most once across launches. The stored "gm" flag moves from empty to
     * "0" to "1", and the task runs only while the flag reads "0" and the network is up.
     */
    private void copyAssets(String fileName) {


        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        gmFlag = prefs.getString("gm", "");
        // Seeds "0" only when launchCount is 0 and nothing is stored yet, so a stored "0" or "1"
        // from an earlier launch is kept as it is.
        if(launchCount==0&&gmFlag.equals("")) {

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();

            // Re-reads the value so that gmFlag matches what commit() just wrote before the check
            // below.
            gmFlag =  prefs.getString("gm", "");
        }

        // When there is no network the flag stays "0", so the copy is tried again on a later
        // launch that has a connection.
        if (AppConfig.isNetworkAvailable(this)) {
            try {
                if (gmFlag.equals("0")) {
                    new FileCopyTask(getApplicationContext()).execute(fileName);
                    // The flag becomes "1" as soon as the task has been started, not when it
                    // finishes, so a copy that fails is not started again on later launches.
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Static, so every instance of this activity shares the same preferences handle and editor.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    /**
     * Dark grey at alpha 60 of 255, used as the ad card background when the ad has no cover image.
     */
    private static final int SHADOW_COLOR = Color.argb(60, 40, 40, 40);

    /**
     * Builds a new adapter on every call, so each load replaces the grid's contents instead of
     * adding to them.
     */
    private void showAppList(ArrayList<AppInfo> list) {
        appList.setVisibility(View.VISIBLE);

        appListAdapter = new AppListAdapter(this, list,0);
        appList.setAdapter(appListAdapter);
    }

    /************************************************************************
     * Facebook Native Ad Card
     ***********************************************************************/
    private NativeAd nativeAd;
    private View brandCard;
    private View nativeAdCard;
    private RelativeLayout nativeAdUnit;
    private ImageView nativeAdCardBackground;
    private Button adCallToAction;
    private TextView adTitle;
    private TextView adBody;
    private ImageView adIcon;
    private MediaView adMedia;
    private LinearLayout adChoicesContainer;
    private int launchCount;
    /**
     * Set when an ad arrives and when the card flips, and cleared by Skip. While it is true, back
     * presses are ignored and loadAds does not request another ad.
     */
    private boolean adLoaded;

    /**
     * Play card flip animation to show ad
     */
    private void playCardFlip() {
        // Blurs the background view's current image into itself before the flip. Each flip blurs
        // whatever the view holds at that moment.
        Blurry.with(this)
                .radius(25)
                .sampling(10)
                .capture(nativeAdCardBackground)
                .into(nativeAdCardBackground);
        AnimatorSet cardFlipLeftOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_left_out);
        cardFlipLeftOut.setTarget(brandCard);
        AnimatorSet cardFlipLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_left_in);
        cardFlipLeftIn.setTarget(nativeAdCard);
        // Both animators start together, so the brand face turns away while the ad face turns in
        // over the same run.
        cardFlipLeftOut.start();
        cardFlipLeftIn.start();
        adLoaded = true;
    }

    /**
     * Flip card back to the brand side
     */
    private void flipCardBack() {
        // Mirrors playCardFlip with the "1" animator resources and the two targets swapped.
        AnimatorSet cardFlipLeftOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_left_out1);
        cardFlipLeftOut.setTarget(nativeAdCard);
        AnimatorSet cardFlipLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_left_in1);
        cardFlipLeftIn.setTarget(brandCard);
        cardFlipLeftOut.start();
        cardFlipLeftIn.start();
    }

    /**
     * Opens the next screen, then undoes what the Start handler changed: both buttons become
     * clickable, the list is shown again, adLoaded is cleared and the card flips back.
     */
    private void skipAd(){
        startActivity(new Intent(this, Splash2Activity.class));
        startButton.setClickable(true);
        menuButton.setClickable(true);
        scrollList.setVisibility(View.VISIBLE);
        adLoaded = false;
        flipCardBack();
    }

    /**
     * The callbacks only log, and the outcome is not stored anywhere. An unsupported-device
     * exception is caught and nothing further happens.
     */
    private void loadFfmpeg() {
        try {
            ffmpegLoader.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onStart() {
                    Log.e("hv", "ffmpeg load start");
                }

                @Override
                public void onFinish() {
                    Log.e("hv", "ffmpeg load finish");
                }

                @Override
                public void onFailure() {
                    Log.e("hv", "ffmpeg load failure");
                }

                @Override
                public void onSuccess() {
                    Log.e("hv", "ffmpeg load success");
                }
            });
        } catch (FFmpegNotSupportedException e) {
        }
    }

    /**
     * From API 23 the write permission is requested at runtime under code 786, and the folders are
     * created in onRequestPermissionsResult once it is granted. Older versions grant it at
     * install, so the folders are created at once.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(perms, 786);
        }else{
            FileUtils.createAppDirectories();
        }
    }

    private void bindViews() {
        menuButton = findViewById(R.id.menu);
        startButton = findViewById(R.id.start);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        bannerContainer = findViewById(R.id.banner);
        appList = findViewById(R.id.rvApplist);
        scrollList = findViewById(R.id.svList);

        menuButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        setupGrid();
    }

    private void setupGrid() {
        appList.setHasFixedSize(true);
        // With a HORIZONTAL orientation the span of 2 counts rows, so the grid has two rows and
        // scrolls sideways. Six apps, for example, fill three columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2,
                GridLayoutManager.HORIZONTAL, false);

        appList.setLayoutManager(mLayoutManager);
    }

    private void openMoreApps() {

        // moreAppsLink can be replaced by the "ac_link" value from the cached JSON in
        // loadCachedJson.
        Uri uri = Uri.parse(AppConfig.moreAppsLink);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    private void shareApp() {
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);
        // The banner is written as image.png in the external cache, and each share overwrites it.
        // A write failure is rethrown unchecked.
        File imageFile = new File(getExternalCacheDir() + "/image.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));

        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    private void fetchSplashApps() {
        dataFetcher.loadSplash(this, AppConfig.splashPath);
    }

    private void fetchExitApps() {
        dataFetcher.loadExit(this, AppConfig.exitPath);
    }

    private void fetchVideoApps() {
        // Results come back through onExitBannerLoaded, which stores them in AppConfig.videoItems.
        dataFetcher.loadExitBanner(this, AppConfig.videoPath);
    }

    /**
     * Expects the "splash1_json" string to be an object with optional "ac_link" and "privacy_link"
     * and a required "data" array. If "data" is missing, a JSONException is caught after the links
     * have already been applied.
     */
    private void loadCachedJson() {
        String json = dataManager.getString("splash1_json");

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject response = new JSONObject(json);
                // optString returns an empty string for a missing key, so the default link is
                // replaced only by a value that is not empty.
                if (response.optString("ac_link") != null && !TextUtils.isEmpty(response.optString("ac_link"))) {
                    AppConfig.moreAppsLink = response.optString("ac_link");
                }

                if (response.optString("privacy_link") != null && !TextUtils.isEmpty(response.optString("privacy_link"))) {
                    AppConfig.privacyLink = response.optString("privacy_link");
                }

                // Parsing json
                JSONArray data = response.getJSONArray("data");

                // An empty "data" array leaves the grid as it is, hidden or showing an earlier
                // list.
                if (data.length() != 0) {
                    ArrayList<AppInfo> list = dataFetcher.parseApps(data);
                    showAppList(list);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSplashLoaded(ArrayList<AppInfo> list) {

        // A null or empty result is ignored, so any list loaded earlier stays in AppConfig and on
        // screen.
        if (list != null && list.size() > 0) {
            AppConfig.splashItems = list;
            showAppList(list);
        }
    }

    @Override
    public void onExitLoaded(ArrayList<AppInfo> list) {
        if (list != null && list.size() > 0) {
            // Only stored here; this screen does not display the exit list.
            AppConfig.exitItems = list;
        }
    }

    @Override
    public void onExitBannerLoaded(ArrayList<AppInfo> list) {
        if (list != null && list.size() > 0) {
            AppConfig.videoItems = list;
        }
    }

    /**
     * The request is asynchronous. Until onAdLoaded runs, the card's ad views stay empty and
     * nativeAd.isAdLoaded() is false, so Start goes straight on.
     */
    public void loadFacebookAd() {
        nativeAd = new NativeAd(this, getString(R.string.native_fb));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("error", " adloaded");
                adLoaded = true;
                adTitle.setText(SplashActivity.this.nativeAd.getAdTitle());
                adBody.setText(SplashActivity.this.nativeAd.getAdBody());
                adCallToAction.setText(SplashActivity.this.nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(SplashActivity.this.nativeAd.getAdIcon(), adIcon);
                adMedia.setNativeAd(SplashActivity.this.nativeAd);

                NativeAd.Image adCoverImage = SplashActivity.this.nativeAd.getAdCoverImage();
                // A missing cover image falls back to the flat translucent shadow colour.
                if (adCoverImage == null) {
                    nativeAdCardBackground.setBackgroundColor(SHADOW_COLOR);
                } else {
                    NativeAd.downloadAndDisplayImage(adCoverImage, nativeAdCardBackground);
                }

                if (adChoicesContainer != null) {
                    // Clears the previous AdChoices view, so loading an ad again does not stack a
                    // second one.
                    adChoicesContainer.removeAllViews();
                }


                adChoicesContainer.addView(new AdChoicesView(SplashActivity.this, SplashActivity.this.nativeAd, true));

                // Only these four views inside the card react to taps as the ad. The body text and
                // the icon are not registered.
                List<View> lst = new ArrayList<>();
                lst.add(adMedia);
                lst.add(adCallToAction);
                lst.add(nativeAdUnit);
                lst.add(adTitle);
                SplashActivity.this.nativeAd.registerViewForInteraction(nativeAdCard,
                        lst);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are only logged. adLoaded stays false and Start opens Splash2Activity
                // directly.
                Log.e("error", " " + adError.getErrorCode() + "   " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeAd.loadAd();
    }

    /**
     * When online, requests an ad unless one is already loaded, and fetches the exit and video
     * lists only while they are empty. With all three lists empty, one call asks for the splash
     * list twice: once here at the top and once in the else branch below.
     */
    public void loadAds() {
        if (AppConfig.isNetworkAvailable(this)) {
            if (!adLoaded) {
                loadFacebookAd();
            }

            fetchSplashApps();

            if (AppConfig.exitItems.size() <= 0) {
                fetchExitApps();
            }

            if (AppConfig.videoItems.size() <= 0) {
                fetchVideoApps();
            }

            if (AppConfig.splashItems.size() > 0) {
                showAppList(AppConfig.splashItems);
            } else {
                fetchSplashApps();
            }

        } else {
            // When offline, the grid comes from the last saved splash JSON instead of a request.
            loadCachedJson();
        }
    }

    // Rate Apps
    public void rateApp() {

        // The market scheme opens the Play Store app directly. There is no web fallback, only the
        // toast below.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 2, the ExitActivity started by back, closes this screen and
        // passes OK up to its own caller. Any other result leaves it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the card shows the ad, back does nothing, so Skip is the only way off the ad face.
        if(!adLoaded) {
            startActivityForResult(new Intent(this, ExitActivity.class), 2);
            // Plays leave_transition for the incoming screen and no animation for this one.
            overridePendingTransition(R.anim.leave_transition, 0);
        }
    }

    /**
     * Button Click Action
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.start:

                // When online and nativeAd.isAdLoaded() returns true, Start flips to the ad and locks both
                // buttons until Skip. In every other case it goes straight to the next screen.
                if (AppConfig.isNetworkAvailable(this)) {
                    if (nativeAd.isAdLoaded()) {
                        playCardFlip();
                        startButton.setClickable(false);
                        menuButton.setClickable(false);
                        scrollList.setVisibility(View.GONE);
                    }else{
                        startActivity(new Intent(this, Splash2Activity.class));
                    }

                }else{
                    startActivity(new Intent(this, Splash2Activity.class));
                }
                break;

            case R.id.menu:
                showPopup(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AdSettings.addTestDevice("54de51f0db7e70e566da95ba3de6298f");

        // Needs only preferences and the network check, so it can run before the loader and views
        // are set up.
        copyAssets("");

        dataFetcher = new AppListLoader();
        dataManager = PrefsHelper.getInstance(this);

        ffmpegLoader = FFmpeg.getInstance(this);
        // The load is started but not awaited, so the screen continues while the binary loads.
        loadFfmpeg();
        FileUtils.createAppDirectories();

        bindViews();
        brandCard = findViewById(R.id.brand_card);
        nativeAdCard = findViewById(R.id.native_ad_card);
        // The ad face starts invisible and appears only through the flip animation.
        nativeAdCard.setAlpha(0f);

        adIcon = findViewById(R.id.native_ad_icon);
        adTitle = findViewById(R.id.native_ad_title);
        adMedia = findViewById(R.id.native_ad_media);
        adBody = findViewById(R.id.native_ad_body);
        adChoicesContainer = findViewById(R.id.ad_choices_container);
        adCallToAction = findViewById(R.id.native_ad_shining_cta);
        nativeAdCardBackground = findViewById(R.id.native_ad_card_background);
        nativeAdUnit = findViewById(R.id.native_ad_unit);

        // Skip sits on the ad face and is the only control that leaves it.
        Button btnSkip = findViewById(R.id.skip_ad);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAd();
            }
        });

        requestStoragePermission();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with onResume, which builds and registers a new receiver each time, so every
        // register is matched by exactly one unregister.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 786) {
            // If permission is denied, the folders are not created here and nothing asks again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FileUtils.createAppDirectories();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();



        connectivityReceiver = new ActivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main_menu, popup.getMenu());
        Menu customMenuItems = popup.getMenu();
        MenuItem item;
        SubMenu subMenu;
        MenuItem subItem;

        for (int i = 0; i < customMenuItems.size(); i++) {
            item = customMenuItems.getItem(i);
            subMenu = item.getSubMenu();

            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    subItem = subMenu.getItem(j);

                }
            }
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.share:
                        // Shares straight away below API 23 or when read access is already
                        // granted. Otherwise it requests access under code 1011, and this tap does
                        // not share.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED ) {
                                shareApp();
                            }
                            else {
                                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                            1011);

                                }
                            }
                        }
                        else
                        {
                            shareApp();
                        }

                        break;
                    case R.id.rate:
                        rateApp();
                        break;
                    case R.id.more:
                        // More apps and the privacy policy both need a network and a non-null
                        // link. WebActivity loads privacyLink itself.
                        if (AppConfig.isNetworkAvailable(SplashActivity.this) && AppConfig.moreAppsLink != null) {
                            openMoreApps();
                        } else {
                            Toast.makeText(SplashActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case R.id.privacy_policy:
                        if (AppConfig.isNetworkAvailable(SplashActivity.this) && AppConfig.privacyLink != null) {
                            Intent intentPrivacyPolicy = new Intent(SplashActivity.this, WebActivity.class);
                            startActivity(intentPrivacyPolicy);
                        } else {
                            Toast.makeText(SplashActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Returns true for every item, so the menu treats each click as handled, including
                // ids with no case above.
                return true;

            }
        });

        popup.show(); //showing popup menu
    }
}
