/*
 * Sets up every Android screen test. Before each one it starts Backend, empties the static
 * AppConfig lists and links, turns NativeAd test fill off and starts Device for the application.
 * Subclasses then start activities with start, wait with run or settle, and write photos and media
 * into external storage. They then read back started intents, toasts, shown texts and item counts.
 */
package elvavex.video.filmmaker.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import device.Backend;
import device.Device;
import elvavex.video.filmmaker.utils.AppConfig;

/** Starts the backend and device stand-ins for each test, with the app's shared state fresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startDevice() throws Exception {
        Backend.start();
        // AppConfig's fields are static and keep what an earlier test loaded in the same JVM, so
        // they are emptied before any activity starts.
        AppConfig.splashItems = new ArrayList<>();
        AppConfig.exitItems = new ArrayList<>();
        AppConfig.videoItems = new ArrayList<>();
        AppConfig.privacyLink = "";
        AppConfig.moreAppsLink = "";
        NativeAd.setTestFill(false);
        Device.start(app);
    }

    void offline() {
        // Call this before starting the activity, so that its first load already finds
        // getActiveNetworkInfo returning null.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Leaves out what onCreate started (the storage permission request).
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    static boolean run(BooleanSupplier done) throws InterruptedException {
        // Returns whether done held within the limit; most callers ignore the result and let the
        // next assertion fail instead.
        return Device.runUntil(10000, done);
    }

    /** Lets the main looper and other threads run a while, for what has no visible end. */
    static void settle() throws InterruptedException {
        // The condition never holds, so this always runs to the limit.
        Device.runUntil(1500, () -> false);
    }

    /** A photo of one colour in the device's external storage. */
    static String photo(String folder, String name, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // Every pixel gets the one colour, so any sampled point of a frame showing only this photo
        // gives it back.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Makes a media file in the device's external storage with the machine's ffmpeg. */
    static String media(String path, String... args) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // -y overwrites an existing file; the caller's arguments come next and the output path
        // goes last.
        java.util.List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y"));
        command.addAll(Arrays.asList(args));
        command.add(file.getPath());
        // inheritIO shows ffmpeg's errors in the test output, and any non-zero exit fails the test
        // before the path is used.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return file.getPath();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown by a RecyclerView's items, in order. */
    static ArrayList<String> texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        // Walks depth first, so texts come in layout order; a Button or EditText is a TextView and
        // counts too.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static int items(RecyclerView list) {
        // Zero while no adapter is set, so run conditions can poll a list before it is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
