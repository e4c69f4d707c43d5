/*
 * Exercises SplashActivity, the first screen, together with the ExitActivity and WebActivity
 * screens it opens. Online, the backend supplies the promoted apps, exit list, video list and
 * privacy link into AppConfig; offline, the JSON cached under splash1_json is shown instead. The
 * tests drive the popup menu, the start button with and without a filled native ad, and the back
 * press that opens the exit screen and hands back its result. They also cover the privacy page and
 * the one-off font copy. Use launch wherever a test needs the loaded lists, since AppTest empties
 * them first.
 */
package elvavex.video.filmmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;

import device.Backend;
import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.utils.AppConfig;
import elvavex.video.filmmaker.utils.PrefsHelper;

public class LaunchScreenTest extends AppTest {

    private SplashActivity launch() throws InterruptedException {
        SplashActivity splash = start(SplashActivity.class, null);
        // Waits for all three loads, the promoted grid and the exit and video lists, because later
        // steps read each of them.
        run(() -> items(splash.appList) > 0 && AppConfig.exitItems.size() > 0 && AppConfig.videoItems.size() > 0);
        return splash;
    }

    @Test
    public void onlineShowsThePromotedAppsFromTheBackend() throws Exception {
        SplashActivity splash = launch();
        assertEquals(Arrays.asList("Photo Collage", "Slideshow Studio", "Music Cutter", "Face Blender",
                "Beauty Camera", "Text On Photo"), texts(splash.appList));
        assertEquals(Backend.URL + "privacy.html", AppConfig.privacyLink);
        assertEquals(3, AppConfig.exitItems.size());
        // findViewById returns the first card, so this taps the first promoted app and expects its
        // store link.
        splash.appList.findViewById(R.id.card_view).performClick();
        assertEquals("market://details?id=example.photocollage", next(splash).getDataString());
    }

    @Test
    public void offlineShowsTheCachedListAndAMissingDataKeyLeavesTheGrid() throws Exception {
        offline();
        PrefsHelper.getInstance(app).putString("splash1_json", "{\"privacy_link\":\"p\",\"ac_link\":\"a\",\"data\":["
                + "{\"application_name\":\"Cached\",\"application_link\":\"l\",\"icon_link\":\"i\"}]}");
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals(Arrays.asList("Cached"), texts(splash.appList));

        // Stored JSON without a data key: reloading must update the privacy link to "q" but leave
        // the grid it already shows.
        PrefsHelper.getInstance(app).putString("splash1_json", "{\"privacy_link\":\"q\"}");
        splash.loadAds();
        assertEquals(Arrays.asList("Cached"), texts(splash.appList));
        assertEquals("q", AppConfig.privacyLink);
    }

    private Intent menu(SplashActivity splash, int item) {
        splash.findViewById(R.id.menu).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // The popup's listener is called directly with the item, as a tap would call it; next then
        // returns null when the item started nothing.
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item));
        return next(splash);
    }

    @Test
    public void menuSharesRatesOpensMoreAppsAndThePrivacyPolicy() throws Exception {
        SplashActivity splash = launch();
        shadowOf(splash).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Share starts a chooser, so the actual share intent is read from its EXTRA_INTENT.
        Intent share = menu(splash, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=elvavex.video.filmmaker"));
        assertTrue(new File(((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        assertEquals("market://details?id=elvavex.video.filmmaker", menu(splash, R.id.rate).getDataString());
        assertEquals("market://search?q=example", menu(splash, R.id.more).getDataString());
        assertEquals(WebActivity.class.getName(), menu(splash, R.id.privacy_policy).getComponent().getClassName());

        // From here startActivity throws when no installed activity handles an intent, as with no
        // store app, and rating must show a toast instead.
        shadowOf(splash.getApplication()).checkActivities(true);
        menu(splash, R.id.rate);
        assertEquals("You don't have Google Play installed", toast());
    }

    @Test
    public void offlineMoreAppsAndPrivacyPolicyShowNoInternet() throws Exception {
        offline();
        SplashActivity splash = start(SplashActivity.class, null);
        for (int item : new int[]{R.id.more, R.id.privacy_policy}) {
            // Offline, both items start nothing and show a toast instead of opening a page.
            assertEquals(null, menu(splash, item));
            assertEquals("No Internet Connection..", toast());
        }
    }

    @Test
    public void startGoesHomeOrFlipsToAFilledAdWhoseSkipGoesHome() throws Exception {
        SplashActivity splash = launch();
        splash.findViewById(R.id.start).performClick();
        assertEquals(Splash2Activity.class.getName(), next(splash).getComponent().getClassName());

        // With NativeAd test fill on and the ads reloaded and settled, start no longer goes home.
        // It makes itself unclickable and hides the list, and back starts nothing until skip_ad is
        // tapped.
        NativeAd.setTestFill(true);
        splash.loadAds();
        settle();
        splash.findViewById(R.id.start).performClick();
        assertEquals(null, next(splash));
        assertFalse(splash.startButton.isClickable());
        assertEquals(View.GONE, splash.scrollList.getVisibility());
        splash.onBackPressed();
        assertEquals(null, next(splash));

        splash.findViewById(R.id.skip_ad).performClick();
        assertEquals(Splash2Activity.class.getName(), next(splash).getComponent().getClassName());
        // Skipping restores the start button and the list, so the screen works again on return.
        assertTrue(splash.startButton.isClickable());
        assertEquals(View.VISIBLE, splash.scrollList.getVisibility());
    }

    @Test
    public void backOpensTheExitScreenWhoseExitClosesTheLaunchScreenAndCancelDoesNot() throws Exception {
        SplashActivity splash = launch();
        // Cancel comes first because it leaves the launch screen running, while exit finishes it.
        for (int button : new int[]{R.id.cancel, R.id.exit}) {
            splash.onBackPressed();
            Intent request = next(splash);
            assertEquals(ExitActivity.class.getName(), request.getComponent().getClassName());
            ExitActivity exit = start(ExitActivity.class, request);
            assertEquals(Arrays.asList("Story Saver", "Video Trimmer", "Sticker Pack"), texts(exit.appList));
            exit.findViewById(button).performClick();
            assertTrue(exit.isFinishing());
            // Robolectric does not deliver results by itself, so the exit screen's result code is
            // handed back to the launch screen here.
            shadowOf(splash).receiveResult(request, shadowOf(exit).getResultCode(), null);
            assertEquals(button == R.id.exit, splash.isFinishing());
        }
    }

    @Test
    public void theExitScreenAsksForItsListWhenNoneIsStored() throws Exception {
        ExitActivity exit = start(ExitActivity.class, null);
        run(() -> items(exit.appList) > 0);
        assertEquals(Arrays.asList("Story Saver", "Video Trimmer", "Sticker Pack"), texts(exit.appList));
    }

    @Test
    public void thePrivacyPageLoadsThePrivacyLink() throws Exception {
        // launch fills AppConfig.privacyLink, which the privacy page loads when it is created.
        launch();
        WebActivity web = start(WebActivity.class, null);
        android.webkit.WebView page = (android.webkit.WebView) web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(Backend.URL + "privacy.html", shadowOf(page).getLastLoadedUrl());
        // A link that no installed app handles is not followed, and the page stays.
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:someone@example.com"));
        assertFalse(web.isFinishing());
    }

    @Test
    public void theAssetsAreCopiedOnceOnTheFirstOnlineLaunch() throws Exception {
        launch();
        File font = new File(app.getFilesDir(), "fonts/Arvo-Bold.ttf");
        // The copy finishes later, so the test waits for one copied font to appear.
        run(font::exists);
        assertTrue(font.exists());
        assertTrue(font.delete());
        // A second online launch, given settle time for any copy, must not bring the deleted font
        // back.
        launch();
        settle();
        assertFalse(font.exists());
    }
}
