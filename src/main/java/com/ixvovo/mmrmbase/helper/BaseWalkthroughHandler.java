/*
 * Base class for walkthrough screens. Subclasses supply the pager adapter that holds the pages,
 * and the shared helpers record the walkthrough version and build full-screen image pages.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvovo.mmrmbase.version.VersionCodeHelper;

public abstract class BaseWalkthroughHandler {

    public abstract PagerAdapter getPagerAdapter(Context context);

    /**
     * Saves the walkthrough version from LocalConfigHelper first, so it is recorded even when the
     * context is not an Activity; only an Activity is given RESULT_OK and finished.
     */
    public void closeWalkthroughPage(Context context) {
        VersionCodeHelper.saveWalkthroughVersion(context, LocalConfigHelper.getInstance().getWalkthroughVersion());

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Builds an ImageView that fills its parent, for use as a single walkthrough page.
     */
    public View createFullImageView(Context context, int imageResId, ImageView.ScaleType scaleType) {
        ViewGroup.LayoutParams imageLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setScaleType(scaleType);
        imageView.setImageResource(imageResId);
        return imageView;
    }
}
