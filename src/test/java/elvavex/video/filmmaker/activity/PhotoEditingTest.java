/*
 * Tests PhotoEditingActivity, which shows each picked photo in an edit frame with an overlay,
 * stickers, text and colour effects, then saves each edited frame and opens FrameVideoActivity.
 * The editor helper makes the app folders and starts the activity with the photo paths under
 * photo_id_list. pick taps one item of an option list, frame draws the edit frame into a bitmap
 * for sampling, and assertColor compares colours with a small tolerance. Pixel (160, 160) is read
 * as the photo and (2, 160) as the left edge, where an overlay shows.
 */
package elvavex.video.filmmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.utils.FileUtils;

public class PhotoEditingTest extends AppTest {

    private PhotoEditingActivity editor(String... photos) {
        // As the launch screen does at start.
        FileUtils.createAppDirectories();
        return start(PhotoEditingActivity.class, new Intent().putExtra("photo_id_list", new ArrayList<>(Arrays.asList(photos))));
    }

    private static void pick(PhotoEditingActivity editor, int list, int position) {
        RecyclerView items = editor.findViewById(list);
        // Assumes the list's first child holds the grid of options as its own first child;
        // position indexes that grid.
        ViewGroup grid = (ViewGroup) ((ViewGroup) items.getChildAt(0)).getChildAt(0);
        View item = grid.getChildAt(position);
        (item instanceof ViewGroup ? ((ViewGroup) item).getChildAt(0) : item).performClick();
    }

    private static Bitmap frame(PhotoEditingActivity editor) {
        // Sized to the laid-out frame, so the bitmap captures the frame as shown, with overlay,
        // stickers and text included.
        Bitmap bitmap = Bitmap.createBitmap(editor.editFrame.getWidth(), editor.editFrame.getHeight(), Bitmap.Config.ARGB_8888);
        editor.editFrame.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private static void assertColor(int expected, int actual) {
        // Compares blue, green and red in turn and ignores alpha. Integer division lets any gap
        // under 12 pass: 255 against 245 gives 10 / 12 = 0, while 255 against 243 gives 12 / 12 =
        // 1 and fails.
        for (int shift : new int[]{0, 8, 16}) {
            int difference = ((expected >> shift) & 0xff) - ((actual >> shift) & 0xff);
            assertEquals("colour " + Integer.toHexString(actual) + " for " + Integer.toHexString(expected), 0, difference / 12);
        }
    }

    @Test
    public void anOverlayShowsOverThePhotoAndIsHighlighted() throws Exception {
        PhotoEditingActivity editor = editor(photo("p", "1.png", Color.BLUE));
        assertColor(Color.BLUE, frame(editor).getPixel(160, 160));
        pick(editor, R.id.rvOverlay, 0);
        assertEquals(0, PhotoEditingActivity.selectedOverlayPosition);
        // The overlay's own top-left pixel must show at the frame's left edge while the centre
        // keeps the photo's blue.
        assertColor(BitmapFactory.decodeResource(editor.getResources(), R.drawable.b1).getPixel(0, 0), frame(editor).getPixel(2, 160));
        assertColor(Color.BLUE, frame(editor).getPixel(160, 160));
    }

    @Test
    public void aStickerFromEachTabIsPutInTheMiddleOfTheFrame() throws Exception {
        PhotoEditingActivity editor = editor(photo("p", "1.png", Color.BLUE));
        int[] firsts = {R.drawable.s1, R.drawable.b1, R.drawable.c1};
        for (int tab = 0; tab < 3; tab++) {
            editor.findViewById(R.id.btnSticker).performClick();
            // The sticker sheet is a DialogFragment tagged "sticker", and it appears only after
            // the main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ((DialogFragment) editor.getFragmentManager().findFragmentByTag("sticker")).getDialog();
            ((ViewGroup) sheet.findViewById(R.id.bottom_sheet_tabs)).getChildAt(tab).performClick();
            sheet.findViewById(R.id.bottom_sheet_viewpager).findViewById(R.id.iv_bgitem).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Choosing a sticker closes the sheet, and the editor's edits list gains one view per
            // pick, in pick order.
            assertNull(editor.getFragmentManager().findFragmentByTag("sticker"));
            android.widget.ImageView sticker = (android.widget.ImageView) editor.edits.get(tab);
            assertEquals(firsts[tab], shadowOf(sticker.getDrawable()).getCreatedFromResId());
        }
        assertColor(BitmapFactory.decodeResource(editor.getResources(), R.drawable.s1).getPixel(48, 48), frame(editor).getPixel(160, 160));
    }

    @Test
    public void aTypedTextTakesTheChosenColourAndFont() throws Exception {
        PhotoEditingActivity editor = editor(photo("p", "1.png", Color.BLUE));
        editor.findViewById(R.id.btnText).performClick();
        ((EditText) editor.findViewById(R.id.etText)).setText("Hello");
        editor.findViewById(R.id.btnAddText).performClick();
        // Position 3 of the colour list is #FFEB3B, and the font at position 0 must differ from
        // the default typeface.
        pick(editor, R.id.rvTextColor, 3);
        pick(editor, R.id.rvTextFont, 0);
        TextView text = editor.currentText;
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.parseColor("#FFEB3B"), text.getCurrentTextColor());
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());
    }

    @Test
    public void anEffectFiltersThePhoto() throws Exception {
        PhotoEditingActivity editor = editor(photo("p", "1.png", Color.rgb(200, 40, 40)));
        editor.findViewById(R.id.btnEffect).performClick();
        pick(editor, R.id.rvEffect, 1);
        int pixel = frame(editor).getPixel(160, 160);
        // On the (200, 40, 40) photo, effect 1 makes red equal green, and effect 3 gives 255 minus
        // each channel, (55, 215, 215).
        assertEquals(Color.red(pixel), Color.green(pixel));
        pick(editor, R.id.rvEffect, 3);
        assertColor(Color.rgb(55, 215, 215), frame(editor).getPixel(160, 160));
    }

    @Test
    public void nextSavesEachEditedFrameAsANumberedPngThenOpensTheVideoScreen() throws Exception {
        PhotoEditingActivity editor = editor(photo("p", "1.png", Color.BLUE), photo("p", "2.png", Color.GREEN), photo("p", "3.png", Color.RED));
        pick(editor, R.id.rvOverlay, 0);
        editor.addSticker(R.drawable.s1);
        // Runs the main looper for 100 ms so that the added sticker is in place before the first
        // frame is saved.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Each Next saves the current frame as the next numbered PNG, and the third one also
        // starts the video screen.
        for (int i = 0; i < 3; i++) {
            editor.findViewById(R.id.btnNext).performClick();
        }
        File folder = new File(FileUtils.getImageInputDir());
        Bitmap first = BitmapFactory.decodeFile(new File(folder, "1.png").getPath());
        assertColor(BitmapFactory.decodeResource(editor.getResources(), R.drawable.b1).getPixel(0, 0), first.getPixel(2, 160));
        assertColor(BitmapFactory.decodeResource(editor.getResources(), R.drawable.s1).getPixel(48, 48), first.getPixel(160, 160));
        Bitmap second = BitmapFactory.decodeFile(new File(folder, "2.png").getPath());
        // The overlay and sticker belong to the first frame only, so the second frame is green
        // even at its edge.
        assertColor(Color.GREEN, second.getPixel(2, 160));
        assertColor(Color.GREEN, second.getPixel(160, 160));
        assertColor(Color.RED, BitmapFactory.decodeFile(new File(folder, "3.png").getPath()).getPixel(160, 160));
        assertEquals(FrameVideoActivity.class.getName(), next(editor).getComponent().getClassName());
    }

    @Test
    public void anEmptyListOpensTheEditorWithoutAPhoto() {
        PhotoEditingActivity editor = editor();
        // With no paths the photo view stays empty, yet the edit frame still exists.
        assertNull(editor.photoView.getDrawable());
        assertNotNull(editor.findViewById(R.id.editFrame));
    }
}
