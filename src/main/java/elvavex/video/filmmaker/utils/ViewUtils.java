/*
 * Builds image views sized and positioned for a FrameLayout parent.
 */
package elvavex.video.filmmaker.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ViewUtils {
    /**
     * The view gets fixed width x height layout params with left and top margins and centered
     * gravity. FIT_XY stretches the drawable to those bounds without keeping its aspect ratio.
     */
    public static ImageView createCenteredImageView(Context context, int left, int top,
        int width, int height) {
        ImageView iv = new ImageView(context);
        FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(
            width, height);
        ivParams.leftMargin = left;
        ivParams.topMargin = top;
        ivParams.gravity = Gravity.CENTER;
        iv.setLayoutParams(ivParams);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return iv;
    }
}
