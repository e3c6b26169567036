package com.ixvovo.mmrmhome.widget;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.ImagesHelper;

/**
 * Width:height ratio of the home ad images, for a ConstraintLayout dimension ratio.
 */
public class AdScaleHelper {

    /**
     * Used when the images config (home_ad size_ratio) sets none.
     */
    public static final String DEFAULT_SCALE = "16:9";

    public static String getScale(Activity activity) {
        String ratio = new ImagesHelper(activity).getHomeAd().getSize_ratio().getDimenRatio();
        return TextUtils.isEmpty(ratio) ? DEFAULT_SCALE : ratio;
    }
}
