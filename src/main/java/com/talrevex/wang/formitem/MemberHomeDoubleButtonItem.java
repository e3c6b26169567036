/*
 * Declares a member home item with left and right buttons. Each button is a container holding a
 * title and a subtitle, and the two are separated by a spacing view inside a root
 * ConstraintLayout.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

public class MemberHomeDoubleButtonItem extends FormItemView {

    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.button_spacing)
    View             mButtonSpacing;
    @BindView(R.id.left_button_container)
    LinearLayout     mLeftButtonContainer;
    @BindView(R.id.left_button_title)
    TextView         mLeftTitle;
    @BindView(R.id.left_button_subtitle)
    TextView         mLeftSubtitle;
    @BindView(R.id.right_button_container)
    LinearLayout     mRightButtonContainer;
    @BindView(R.id.right_button_title)
    TextView         mRightTitle;
    @BindView(R.id.right_button_subtitle)
    TextView         mRightSubtitle;

    /**
     * Passes a null Context to the base class and does not bind views, so the fields stay null
     * until a binding object is built for this instance.
     */
    protected MemberHomeDoubleButtonItem() {
        super(null);
    }
}
