/*
 * A non-input form row that draws a divider: two line images on either side of a middle "or"
 * image. Its two setters restyle the bound images, and validation always yields null.
 */
package com.ixvovo.mmrmmember.formitem;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmmember.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class ThirdPartyDividerItem extends FormItemView {

    @BindView(R.id.divider_left_line_view)
    ImageView dividerLeftLineView;

    @BindView(R.id.divider_or_view)
    ImageView dividerOrView;

    @BindView(R.id.divider_right_line_view)
    ImageView dividerRightLineView;

    public ThirdPartyDividerItem(Context context) {
        super(context);
        // Fills the three image fields through `ThirdPartyDividerItem_ViewBinding`; both setters
        // need these fields to be bound.
        ButterKnife.bind(this, getView());
    }

    public ThirdPartyDividerItem setDividerBackgroundRes(int resId) {
        // The same background resource is applied to both side lines so they stay identical.
        dividerLeftLineView.setBackgroundResource(resId);
        dividerRightLineView.setBackgroundResource(resId);
        return this;
    }

    public ThirdPartyDividerItem setDividerOrImageRes(int resId) {
        dividerOrView.setImageResource(resId);
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_formview_item_third_party_divider;
    }

    @Override
    public String getErrorMsg() {
        // The row has no input, so no validation is done and null is returned rather than an empty
        // string.
        return null;
    }
}
