/*
 * Base for full-screen popup dialogs made of a header, a scrolling content area and an optional
 * footer. Subclasses supply the three layout ids. The constructor inflates the root layout, wires
 * the close button, and then inflates each part into its container. show displays the dialog once,
 * and subclasses reach the containers through the protected getters.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ixvovo.mmrmbase.R;

public abstract class PointPopupRootView {
    private Context mContext;
    private Dialog mDialog;

    private View mRootLayout;
    private FrameLayout mHeaderContainer;
    private ScrollView mContentContainer;
    private View mFooterDivider;
    private FrameLayout mFooterContainer;
    private ImageView mBtnClose;

    /**
     * initView must run first, because inflateLayout needs the containers it finds. The abstract
     * getters run inside this constructor, before any subclass field initializers, so they should
     * return constant ids.
     */
    public PointPopupRootView(Context context) {
        this.mContext = context;
        initView();
        inflateLayout();
    }

    /**
     * 設置頭部layout
     */
    public abstract int getHeaderLayoutId();

    /**
     * 設置內容layout
     */
    public abstract int getContentLayoutId();

    /**
     * 設置底部layout
     */
    public abstract int getFooterLayoutId();

    private void inflateLayout() {
        // Each part is inflated against its container to get layout params, then added explicitly.
        View headerLayout = LayoutInflater.from(mContext).inflate(getHeaderLayoutId(), mHeaderContainer, false);
        mHeaderContainer.addView(headerLayout);
        View contentLayout = LayoutInflater.from(mContext).inflate(getContentLayoutId(), mContentContainer, false);
        mContentContainer.addView(contentLayout);
        // A footer id of 0 means no footer; the divider and footer container then keep whatever
        // visibility the root layout gives them.
        if (getFooterLayoutId() != 0) {
            mFooterDivider.setVisibility(View.VISIBLE);
            mFooterContainer.setVisibility(View.VISIBLE);
            View footerLayout = LayoutInflater.from(mContext).inflate(getFooterLayoutId(), mFooterContainer, false);
            mFooterContainer.addView(footerLayout);
        }
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.FullScreenDialogStyle);
        mRootLayout = View.inflate(mContext, R.layout.view_point_popup_root, null);
        mBtnClose = mRootLayout.findViewById(R.id.btn_close);
        mHeaderContainer = mRootLayout.findViewById(R.id.popup_header);
        mContentContainer = mRootLayout.findViewById(R.id.popup_content);
        mFooterDivider = mRootLayout.findViewById(R.id.popup_footer_divider);
        mFooterContainer = mRootLayout.findViewById(R.id.popup_footer);

        mDialog.setContentView(mRootLayout);

        // Dismiss only hides the dialog; the dialog and its inflated views remain for the next
        // show.
        mBtnClose.setOnClickListener((view) -> mDialog.dismiss());
    }

    protected ScrollView getContentContainer() {
        return mContentContainer;
    }

    protected Context getContext() {
        return mContext;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    protected FrameLayout getFooterContainer() {
        return mFooterContainer;
    }

    protected FrameLayout getHeaderContainer() {
        return mHeaderContainer;
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
