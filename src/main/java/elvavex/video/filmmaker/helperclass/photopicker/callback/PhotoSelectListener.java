/*
 * Callback interface that receives the PhotoInfo of each photo reported as selected.
 */
package elvavex.video.filmmaker.helperclass.photopicker.callback;

import elvavex.video.filmmaker.helperclass.photopicker.model.PhotoInfo;

public interface PhotoSelectListener {
    public void onPhotoSelected(PhotoInfo photoInfo);
}
