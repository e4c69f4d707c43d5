/*
 * Tests PickImageActivity as started from the home screen. Photos written to two folders become
 * two albums, and tapping an album shows its photos; each tap on a photo adds a pick. Back returns
 * from photos to albums, and Done returns the picks to the home screen, which opens the editor
 * with the paths in the order picked. The minimum and maximum given as extras are checked too.
 */
package elvavex.video.filmmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.helperclass.photopicker.activity.PickImageActivity;

public class PhotoPickerTest extends AppTest {

    private static void tap(GridView grid, int position) {
        // Builds a fresh item view from the adapter and clicks it, so taps don't depend on what
        // the grid has laid out.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /**
     * Kept so that the picker's result can be handed back to the home screen under the same
     * intent.
     */
    private ShadowActivity.IntentForResult request;

    private PickImageActivity openPicker(Splash2Activity home) throws Exception {
        photo("DCIM/Camera", "a.png", Color.RED);
        photo("DCIM/Camera", "b.png", Color.GREEN);
        photo("Pictures/Trip", "c.png", Color.BLUE);
        photo("Pictures/Trip", "d.png", Color.YELLOW);
        home.createVideoButton.performClick();
        request = shadowOf(home).getNextStartedActivityForResult();
        return start(PickImageActivity.class, request.intent);
    }

    @Test
    public void threePickedPhotosOpenTheEditorWithTheirPathsInOrder() throws Exception {
        Splash2Activity home = start(Splash2Activity.class, null);
        PickImageActivity picker = openPicker(home);
        GridView albums = picker.findViewById(R.id.gridViewAlbum);
        GridView photos = picker.findViewById(R.id.gridViewPhoto);
        assertEquals(2, albums.getAdapter().getCount());
        // The two folders give two albums, with Camera at position 0 and Trip at position 1.
        assertEquals("Camera", texts(albums.getAdapter().getView(0, null, albums)).get(0));

        tap(albums, 1);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(2, photos.getAdapter().getCount());
        tap(photos, 1);
        // Back from the photo grid shows the albums again instead of finishing the picker.
        picker.onBackPressed();
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertFalse(picker.isFinishing());
        tap(albums, 0);
        tap(photos, 0);
        tap(photos, 1);
        // The picks so far are d.png from Trip, then a.png and b.png from Camera, counted against
        // the maximum of 60.
        assertEquals("3 / 60", ((TextView) picker.findViewById(R.id.txtTotalImage)).getText().toString());
        picker.findViewById(R.id.btnDone).performClick();
        assertTrue(picker.isFinishing());

        shadowOf(home).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent editor = next(home);
        assertEquals(PhotoEditingActivity.class.getName(), editor.getComponent().getClassName());
        String root = android.os.Environment.getExternalStorageDirectory().getPath();
        // The paths keep the order of the taps, not album order or name order.
        assertEquals(Arrays.asList(root + "/Pictures/Trip/d.png", root + "/DCIM/Camera/a.png", root + "/DCIM/Camera/b.png"),
                editor.getStringArrayListExtra("photo_id_list"));
    }

    @Test
    public void tooFewPhotosShowAToastAndStayAndOnePastTheMaximumIsRefused() throws Exception {
        photo("DCIM/Camera", "a.png", Color.RED);
        photo("DCIM/Camera", "b.png", Color.GREEN);
        // The limits are given straight as extras, at most 2 and at least 3, so no pick count can
        // satisfy both.
        Intent limits = new Intent().putExtra("KEY_LIMIT_MAX_IMAGE", 2).putExtra("KEY_LIMIT_MIN_IMAGE", 3);
        PickImageActivity picker = start(PickImageActivity.class, limits);
        GridView photos = picker.findViewById(R.id.gridViewPhoto);
        tap((GridView) picker.findViewById(R.id.gridViewAlbum), 0);
        tap(photos, 0);
        tap(photos, 1);
        picker.findViewById(R.id.btnDone).performClick();
        assertEquals("Pick at least 3 photos", toast());
        assertFalse(picker.isFinishing());

        // A tap on a photo already picked counts as a third pick, so it is refused and the count
        // stays at 2 / 2.
        tap(photos, 0);
        assertEquals("You can pick at most 2 photos", toast());
        assertEquals("2 / 2", ((TextView) picker.findViewById(R.id.txtTotalImage)).getText().toString());
    }
}
