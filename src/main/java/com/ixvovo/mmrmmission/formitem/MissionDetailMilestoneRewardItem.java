/*
 * Form item for one milestone reward, showing a progress title and a redeem status image, with a
 * click listener set on the whole root layout. The constructor binds the fields against the item's
 * view, and the setters return the item so calls can be chained.
 */
package com.ixvovo.mmrmmission.formitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmmission.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class MissionDetailMilestoneRewardItem extends FormItemView {
    //<editor-fold desc="BIND">
    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.redeem_status_image)
    ImageView mRedeemStatusImage;
    @BindView(R.id.progress_title)
    TextView mProgressTitle;
    //</editor-fold>

    public MissionDetailMilestoneRewardItem(Context context) {
        super(context);
        // Binding runs against getView after the superclass constructor returns, so the setters
        // can be used only after construction.
        ButterKnife.bind(this,getView());
    }

    @Override
    public String getErrorMsg() {
        // This item never reports an error message.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mission_formview_item_milestone_reward;
    }

    //<editor-fold desc="setter">

    public MissionDetailMilestoneRewardItem setProgressTitle(CharSequence title){
        mProgressTitle.setText(title);
        return this;
    }

    public MissionDetailMilestoneRewardItem setRedeemStatusImage(int resId){
        // Zero is not a valid resource id, so passing 0 keeps the current image instead of
        // clearing it.
        if (resId != 0){
            mRedeemStatusImage.setImageResource(resId);
        }
        return this;
    }

    public MissionDetailMilestoneRewardItem setItemClickListener(View.OnClickListener listener){
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    //</editor-fold>
}
