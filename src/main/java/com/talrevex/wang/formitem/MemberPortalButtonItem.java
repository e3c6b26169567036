/*
 * Shows a card-style member portal button with a tag image, title and subtitle from its own
 * layout, binding the views in the constructor. Setters return this so callers can chain them, and
 * each one relies on that binding.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

public class MemberPortalButtonItem extends FormItemView {

    @BindView(R.id.root_layout)
    CardView        mRootLayout;
    @BindView(R.id.member_portal_button_tag_image)
    ImageView       mMemberPortalButtonTagImage;
    @BindView(R.id.member_portal_button_title)
    TextView        mMemberPortalButtonTitle;
    @BindView(R.id.member_portal_button_subtitle)
    TextView        mMemberPortalButtonSubtitle;

    public MemberPortalButtonItem(Context context) {
        super(context);

        // Fills the annotated fields from the item's view; every setter below dereferences them.
        ButterKnife.bind(this, getView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_member_portal_button;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public MemberPortalButtonItem setItemClickListener(View.OnClickListener listener) {
        // The wrapper checks for null at click time and hands the listener the card itself.
        mRootLayout.setOnClickListener(v -> {
            if (listener != null) listener.onClick(mRootLayout);
        });
        return this;
    }

    public MemberPortalButtonItem setTitleText(int stringResId) {
        // 0 is never a valid resource id, so it leaves the current text in place; the subtitle
        // setter follows the same rule.
        if (stringResId != 0) {
            mMemberPortalButtonTitle.setText(stringResId);
        }
        return this;
    }

    public MemberPortalButtonItem setSubtitleText(int stringResId) {
        if (stringResId != 0) {
            mMemberPortalButtonSubtitle.setText(stringResId);
        }
        return this;
    }
}
