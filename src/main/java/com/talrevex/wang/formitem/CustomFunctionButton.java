/*
 * A form item that holds a root layout, an image, a badge and a title, all bound from its layout
 * in the constructor. It has no setters of its own, so code in the same package works with the
 * package-visible fields directly.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

public class CustomFunctionButton extends FormItemView {

    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.badge)
    TextView mBadge;
    @BindView(R.id.title)
    TextView mTitle;

    public CustomFunctionButton(Context context) {
        super(context);
        // The four fields stay null until this returns, so nothing can touch them earlier.
        ButterKnife.bind(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_formview_item_function_button;
    }

}
