package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ixvovo.wmaformview.formitem.FormItemView;

/**
 * Nothing here calls ButterKnife.bind, so the fields below stay null until a
 * MemberHomeDoubleButtonItem_ViewBinding is built for the instance.
 */
public class MemberHomeDoubleButtonItem extends FormItemView {

    @BindView
    ConstraintLayout mRootLayout;
    @BindView
    View             mButtonSpacing;
    @BindView
    LinearLayout     mLeftButtonContainer;
    @BindView
    TextView         mLeftTitle;
    @BindView
    TextView         mLeftSubtitle;
    @BindView
    LinearLayout     mRightButtonContainer;
    @BindView
    TextView         mRightTitle;
    @BindView
    TextView         mRightSubtitle;

    /**
     * Hands the superclass a null context.
     */
    protected MemberHomeDoubleButtonItem() {
        super(null);
    }
}
