// Small stand-in for the unserved library Android-Image-Cropper (com.theartofdev.edmodo.cropper),
// written from the callers in this project, with only the members they call. There is no crop
// UI: the crop screen cuts the largest centred area of the requested aspect ratio out of the
// image and returns it, done with plain Android bitmaps.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view that shows the image being cropped; here a plain ImageView.
 */
public class CropImageView extends ImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The outcome of a crop: the Uri of the cropped image, null when it failed.
     */
    public static class CropResult {

        private final Uri mUri;
        private final Exception mError;

        protected CropResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        public Uri getUri() {
            return mUri;
        }
    }
}
