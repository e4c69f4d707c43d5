// Stand-in for the blur library: with(Context).radius(r).sampling(s).capture(view).into(image)
// draws the captured view into a bitmap scaled down by the sampling, box-blurs it by the radius and
// shows the result in the image view.
package image.effect.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

public class Blur {
    private int radius = 1;
    private int sampling = 1;
    private Bitmap captured;

    public static Blur with(Context context) {
        return new Blur();
    }

    public Blur radius(int radius) {
        this.radius = radius;
        return this;
    }

    public Blur sampling(int sampling) {
        this.sampling = sampling;
        return this;
    }

    public Blur capture(View view) {
        int width = Math.max(1, view.getWidth() / sampling);
        int height = Math.max(1, view.getHeight() / sampling);
        captured = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(captured);
        canvas.scale(1f / sampling, 1f / sampling);
        view.draw(canvas);
        return this;
    }

    public void into(ImageView view) {
        view.setImageBitmap(blur(captured, radius));
    }

    static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = pass(pass(pixels, w, h, radius, true), w, h, radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    // One box-blur pass along the rows (horizontal) or the columns, each channel averaged.
    private static int[] pass(int[] in, int w, int h, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long[] sum = new long[4];
                int count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    for (int c = 0; c < 4; c++) {
                        sum[c] += (p >>> (c * 8)) & 0xff;
                    }
                    count++;
                }
                int value = 0;
                for (int c = 0; c < 4; c++) {
                    value |= (int) (sum[c] / count) << (c * 8);
                }
                out[horizontal ? line * w + i : i * w + line] = value;
            }
        }
        return out;
    }
}
