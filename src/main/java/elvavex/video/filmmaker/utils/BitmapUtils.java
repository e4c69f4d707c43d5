/*
 * Static bitmap helpers for decoding image files at a bounded size, resizing, flipping and
 * rotating, and writing PNG or JPEG files. decodeSampled combines them: it reads only the bounds,
 * subsamples with calculateSampleSize, rescales exactly with computeScaleOptions, and applies the
 * EXIF rotation from ExifUtils. The transforms build a Matrix and return a new Bitmap from
 * Bitmap.createBitmap, or draw into a new one.
 */
package elvavex.video.filmmaker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * Returns the largest i with i * dst <= the longer side, or 1 if that is 0. Example: 4000x3000
     * with dst 1080 stops at i=4 (4320 > 4000), giving 3. BitmapFactory may round a
     * non-power-of-two sample down, so 3 can act as 2.
     */
    public static int calculateSampleSize(int width, int height, int dst) {
        int max_size = Math.max(width, height);
        int sample = Integer.MAX_VALUE;
        for (int i = 1; i < Integer.MAX_VALUE; i++) {
            if ((i * dst) > max_size) {
                sample = i - 1;
                break;
            }
        }
        if (sample > 0) {
            return sample;
        }
        return 1;
    }

    /**
     * A negative x scale mirrors the image; createBitmap with filtering yields a new bitmap of the
     * same size.
     */
    public static Bitmap flipHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * createBitmap shifts the rotated result into positive coordinates, so a 90 degree turn swaps
     * width and height.
     */
    public static Bitmap rotate(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Shrinks only when a side exceeds maxDimension, keeping the aspect ratio so the longer side
     * becomes maxDimension. Smaller images go through an identity matrix at their original size.
     */
    public static Bitmap scaleDown(Bitmap bitmap, int maxDimension) {
        Matrix matrix = new Matrix();
        if (bitmap.getWidth() > maxDimension || bitmap.getHeight() > maxDimension) {
            BitmapFactory.Options scaleOptions = computeScaleOptions(bitmap.getWidth(), bitmap.getHeight(), maxDimension);
            float scaleX = (float)scaleOptions.outWidth / bitmap.getWidth();
            float scaleY = (float)scaleOptions.outHeight / bitmap.getHeight();
            matrix.postScale(scaleX, scaleY);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Stretches to exactly width x height with independent x and y factors, so the aspect ratio is
     * not kept. The result is always a new ARGB_8888 bitmap.
     */
    public static Bitmap scaleTo(Bitmap bitmap, int width, int height) {
        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Matrix matrix = new Matrix();
        matrix.setScale((float)width / bitmap.getWidth(), (float)height / bitmap.getHeight());
        canvas.drawBitmap(bitmap, matrix, new Paint());
        return dest;
    }

    /**
     * Decodes in two passes: the first reads only dimensions, and the second decodes subsampled.
     * The result is then scaled so its longer side is at most screenSize. Example: 4000x3000 at
     * 1080 decodes near 2000x1500, and a 0.54 scale gives 1080x810.
     */
    public static Bitmap decodeSampled(String srcPath, int screenSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);

        int sample = BitmapUtils.calculateSampleSize(options.outWidth, options.outHeight, screenSize);
        // A fresh Options object is used so inJustDecodeBounds from the first pass does not carry
        // over and the second pass returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;

        Bitmap sourceBitmap = BitmapFactory.decodeFile(srcPath, options);
        Matrix matrix = new Matrix();
        if (sourceBitmap.getWidth() > screenSize || sourceBitmap.getHeight() > screenSize) {
            BitmapFactory.Options scaleOptions = computeScaleOptions(sourceBitmap.getWidth(), sourceBitmap.getHeight(), screenSize);
            float scaleX = (float)scaleOptions.outWidth / sourceBitmap.getWidth();
            float scaleY = (float)scaleOptions.outHeight / sourceBitmap.getHeight();
            matrix.postScale(scaleX, scaleY);
        }
        // The rotation is posted after the scale, so it turns the already-scaled image. An EXIF
        // rotation of 90 turns 1080x810 into 810x1080.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
            int rotation = ExifUtils.getExifRotation(srcPath);
            if (rotation != 0) {
                matrix.postRotate(rotation);
            }
        }
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
            sourceBitmap.getHeight(), matrix, true);
    }

    /**
     * Null arguments throw, but failures to create or open the file are only printed. In that case
     * the File is returned with nothing written, so callers cannot tell success from failure by
     * the return value.
     */
    public static File saveAsPng(Bitmap image, String fileName) throws IOException {
        if (image == null) {
            throw new IllegalArgumentException("Image should not be null");
        } else if (fileName == null) {
            throw new IllegalArgumentException("File path should not be null");
        }

        File patchedFile = new File(fileName);
        if (!patchedFile.exists()) {
            try {
                patchedFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(patchedFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (image != null && fOut != null) {
            BufferedOutputStream out = new BufferedOutputStream(fOut, 4 * 1024);
            // For PNG, compress ignores the quality value, so 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fOut.close();
        }
        return patchedFile;
    }

    /**
     * Returns outputPath on success and null if opening, writing or closing the stream fails. It
     * writes JPEG at quality 100.
     */
    public static String saveAsJpeg(String outputPath, Bitmap bitmap) {
        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(new File(outputPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            outputPath = null;
        } catch (IOException e) {
            e.printStackTrace();
            outputPath = null;
        }
        return outputPath;
    }

    /**
     * Uses BitmapFactory.Options only to carry the target size. The scale comes from the longer
     * side, or the width for a square, and the +0.5 rounds to the nearest pixel. Example:
     * 2000x1500 at 1080 gives 0.54, then 1080x810.
     */
    private static BitmapFactory.Options computeScaleOptions(int origWidth, int origHeight, int maxDimension) {
        BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
        float scale = 0.0f;
        if (origWidth > origHeight) {
            scale = (float)maxDimension / origWidth;
        } else if (origHeight > origWidth) {
            scale = (float)maxDimension / origHeight;
        } else {
            scale = (float)maxDimension / origWidth;
        }
        scaleOptions.outWidth = (int)((float)origWidth * scale + 0.5f);
        scaleOptions.outHeight = (int)((float)origHeight * scale + 0.5f);
        return scaleOptions;
    }
}
