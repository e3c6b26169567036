/*
 * A single mission page: a ConstraintLayout root holding an image whose shape comes from a
 * ConstraintLayout dimension ratio and whose picture ImageHelper loads from a URL. HomeMission
 * adds the root layout to its pager and sets the click listener that reports the mission.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

public class HomeMissionPage extends FormItemView {

    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.mission_image)
    ImageView mImage;

    private Context context;

    public HomeMissionPage(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_home_mission_page;
    }

    public HomeMissionPage loadImage(String url) {
        ImageHelper.loadImage(context, mImage, url);
        return this;
    }

    /**
     * HomeMission passes this view to the pager adapter, so the pager shows this layout rather
     * than the item itself.
     */
    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }

    public HomeMissionPage setImageDimenRatio(String dimenRatio) {
        // The cast requires the image's parent to be a ConstraintLayout. A ratio such as "16:9"
        // then sizes the image from its constrained side.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mImage.getLayoutParams();
        layoutParams.dimensionRatio = dimenRatio;
        mImage.setLayoutParams(layoutParams);
        return this;
    }

    public HomeMissionPage setOnClickListener(View.OnClickListener onClickListener) {
        // The listener goes on the root layout, so a tap anywhere on the page triggers it.
        mRootLayout.setOnClickListener(onClickListener);
        return this;
    }

}
