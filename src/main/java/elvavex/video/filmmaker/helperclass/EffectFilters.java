/*
 * Turns one five-number table row into an Android ColorMatrix filter on an ImageView; applyEffect
 * does the work, and the numbered wrappers only fix the index. The matrix starts as a saturation
 * matrix. Its red, green and blue rows are then scaled by the row's factors and their offsets
 * raised, while the alpha row is left alone.
 */
package elvavex.video.filmmaker.helperclass;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for the photo editor. Each row of the table is one effect: saturation, then the
 * red, green and blue factors, then the offset added to all three (0..255). Effect 0 leaves the
 * photo as it is.
 */
public class EffectFilters {
    private static final float[][] EFFECTS = {
            {1f, 1f, 1f, 1f, 0f},         // original
            {0f, 1f, 1f, 1f, 0f},         // black and white
            {0f, 1.1f, 0.9f, 0.7f, 10f},  // sepia
            {1f, -1f, -1f, -1f, 255f},    // negative
            {1.2f, 1.2f, 1f, 0.8f, 0f},   // warm
            {1f, 0.8f, 1f, 1.2f, 0f},     // cool
            {2f, 1f, 1f, 1f, 0f},         // vivid
            {0.5f, 1f, 1f, 1f, 0f},       // faded
            {1f, 1f, 1f, 1f, 50f},        // bright
            {1f, 0.7f, 0.7f, 0.7f, 0f},   // dark
            {1f, 1.5f, 1.5f, 1.5f, -60f}, // contrast
            {1f, 1.3f, 0.8f, 0.8f, 0f},   // red
            {1f, 0.8f, 1.3f, 0.8f, 0f},   // green
            {1f, 0.8f, 0.8f, 1.3f, 0f},   // blue
            {1f, 1.2f, 1.2f, 0.7f, 0f},   // yellow
            {1f, 1.2f, 0.7f, 1.2f, 0f},   // magenta
            {1f, 0.7f, 1.2f, 1.2f, 0f},   // cyan
            {0f, 0.6f, 1.1f, 0.6f, 20f},  // night vision
            {0f, 0.7f, 0.8f, 1.2f, 0f},   // cyanotype
            {0.3f, 1f, 0.9f, 0.8f, 30f},  // vintage
            {1.5f, 1.1f, 0.9f, 1.1f, 0f}, // lomo
            {0f, 1.6f, 1.6f, 1.6f, -90f}, // high-contrast grey
            {1f, 1f, 0.6f, 0.4f, 40f}     // sunset
    };

    /**
     * Puts effect number index from the table on the view's image.
     */
    public static void applyEffect(ImageView view, int index) {
        // index must be 0..22; any other value throws ArrayIndexOutOfBoundsException.
        float[] effect = EFFECTS[index];
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 1 gives the identity matrix and 0 a grey matrix, so the colour rows start
        // from one of these.
        matrix.setSaturation(effect[0]);
        float[] values = matrix.getArray();
        // values is 4x5 row-major. Rows 0..2 compute red, green and blue, each as four channel
        // weights plus an offset in column 4; row 3 (alpha) is never touched.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 5; column++) {
                // Scaling the whole row scales that output channel before the row's offset is
                // added.
                values[row * 5 + column] *= effect[row + 1];
            }
            // For the negative row {1, -1, -1, -1, 255}, the red row [1,0,0,0,0] becomes
            // [-1,0,0,0,0] and then gets 255 in column 4, so R' = 255 - R. The filter clamps
            // results to 0..255.
            values[row * 5 + 4] += effect[4];
        }
        // Replaces any filter already on the view, so effects never stack.
        view.setColorFilter(new ColorMatrixColorFilter(values));
    }

    /**
     * Fixed-index shortcuts, one per table row: applyEffectN is applyEffect(view, N).
     */
    public static void applyEffect0(ImageView view) {
        applyEffect(view, 0);
    }

    public static void applyEffect1(ImageView view) {
        applyEffect(view, 1);
    }

    public static void applyEffect2(ImageView view) {
        applyEffect(view, 2);
    }

    public static void applyEffect3(ImageView view) {
        applyEffect(view, 3);
    }

    public static void applyEffect4(ImageView view) {
        applyEffect(view, 4);
    }

    public static void applyEffect5(ImageView view) {
        applyEffect(view, 5);
    }

    public static void applyEffect6(ImageView view) {
        applyEffect(view, 6);
    }

    public static void applyEffect7(ImageView view) {
        applyEffect(view, 7);
    }

    public static void applyEffect8(ImageView view) {
        applyEffect(view, 8);
    }

    public static void applyEffect9(ImageView view) {
        applyEffect(view, 9);
    }

    public static void applyEffect10(ImageView view) {
        applyEffect(view, 10);
    }

    public static void applyEffect11(ImageView view) {
        applyEffect(view, 11);
    }

    public static void applyEffect12(ImageView view) {
        applyEffect(view, 12);
    }

    public static void applyEffect13(ImageView view) {
        applyEffect(view, 13);
    }

    public static void applyEffect14(ImageView view) {
        applyEffect(view, 14);
    }

    public static void applyEffect15(ImageView view) {
        applyEffect(view, 15);
    }

    public static void applyEffect16(ImageView view) {
        applyEffect(view, 16);
    }

    public static void applyEffect17(ImageView view) {
        applyEffect(view, 17);
    }

    public static void applyEffect18(ImageView view) {
        applyEffect(view, 18);
    }

    public static void applyEffect19(ImageView view) {
        applyEffect(view, 19);
    }

    public static void applyEffect20(ImageView view) {
        applyEffect(view, 20);
    }

    public static void applyEffect21(ImageView view) {
        applyEffect(view, 21);
    }

    public static void applyEffect22(ImageView view) {
        applyEffect(view, 22);
    }
}
