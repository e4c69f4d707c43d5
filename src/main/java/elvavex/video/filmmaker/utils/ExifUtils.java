/*
 * Reads the EXIF orientation tag of an image file and turns it into a rotation in degrees, which
 * BitmapUtils.decodeSampled adds to its decode matrix.
 */
package elvavex.video.filmmaker.utils;

import android.media.ExifInterface;
import android.text.TextUtils;

public class ExifUtils {

    /**
     * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. Any other value, a missing tag,
     * or a read or parse failure gives 0.
     */
    public static int getExifRotation(String filename) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filename);
            String value = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation = 0;
            // A missing tag leaves orientation at 0, which matches no case.
            if (!TextUtils.isEmpty(value)) {
                // A non-numeric value throws NumberFormatException here, and the empty catch turns
                // that into rotation 0.
                orientation = Integer.parseInt(value);
            }
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
            }
        } catch (Exception ex) {
        }
        return rotation;
    }
}
