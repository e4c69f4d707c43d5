/*
 * Checks Splash2Activity, the screen reached from the launch screen. It covers the list of video
 * apps, filled from the backend or, offline, from the cached exit list. It also covers the arrow
 * that opens and closes the sliding layer, and the buttons that start MyCreationActivity and the
 * photo picker.
 */
package elvavex.video.filmmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.helperclass.photopicker.activity.PickImageActivity;
import elvavex.video.filmmaker.utils.PrefsHelper;

public class HomeScreenTest extends AppTest {
    /**
     * The four names the home list must show when online, in display order.
     */
    static final java.util.List<String> VIDEO_APPS = Arrays.asList("Video Joiner", "Slow Motion", "Video To Mp3", "Reverse Video");

    @Test
    public void theArrowTogglesTheSlidingLayerWithTheVideoApps() throws Exception {
        Splash2Activity home = start(Splash2Activity.class, null);
        // The list may still be empty when start returns, so the test waits for its first item
        // before comparing.
        run(() -> items(home.appRecyclerView) > 0);
        assertEquals(VIDEO_APPS, texts(home.appRecyclerView));
        assertFalse(home.slidingLayer.isOpened());
        home.moreAppsButton.performClick();
        assertTrue(home.slidingLayer.isOpened());
        // The arrow's image flips with the layer: left while it is open, right once it is closed
        // again.
        assertEquals(R.drawable.left, shadowOf(home.moreAppsButton.getDrawable()).getCreatedFromResId());
        home.moreAppsButton.performClick();
        assertFalse(home.slidingLayer.isOpened());
        assertEquals(R.drawable.right, shadowOf(home.moreAppsButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void offlineTheVideoAppsComeFromTheCachedExitList() throws Exception {
        offline();
        // The stored exit_json holds one app, so an offline start must show just "Cached" without
        // any wait.
        PrefsHelper.getInstance(app).putString("exit_json", "{\"data\":[{\"application_name\":\"Cached\","
                + "\"application_link\":\"l\",\"icon_link\":\"i\"}]}");
        Splash2Activity home = start(Splash2Activity.class, null);
        assertEquals(Arrays.asList("Cached"), texts(home.appRecyclerView));
    }

    @Test
    public void myCreationAndCreateVideoOpenTheirScreens() throws Exception {
        Splash2Activity home = start(Splash2Activity.class, null);
        home.myCreationButton.performClick();
        assertEquals(MyCreationActivity.class.getName(), next(home).getComponent().getClassName());

        home.createVideoButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // The picker is started for a result with request code 1001 and limits of 3 to 60 photos,
        // which PhotoPickerTest relies on when it reads "3 / 60".
        assertEquals(1001, request.requestCode);
        Intent picker = request.intent;
        assertEquals(PickImageActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(60, picker.getIntExtra("KEY_LIMIT_MAX_IMAGE", 0));
        assertEquals(3, picker.getIntExtra("KEY_LIMIT_MIN_IMAGE", 0));
    }
}
