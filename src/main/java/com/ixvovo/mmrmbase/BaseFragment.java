/*
 * An abstract base fragment: the subclass supplies a layout id, and onCreateView inflates it,
 * binds ButterKnife views, runs ARouter injection and looks up two optional shadow images.
 * onViewCreated builds a non-cancelable progress dialog, and onDestroyView dismisses that dialog
 * and unbinds the views. So showProgressDialog and dismissProgressDialog only work between those
 * two callbacks. setEmptyStatus and setErrorStatus share one page-status field and toggle optional
 * empty and error containers whose tap listeners can hide them again. Feature providers are looked
 * up lazily through ARouter and cached per fragment.
 */
package com.ixvovo.mmrmbase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmbase.provider.BaseVoucherInfoProvider;
import com.ixvovo.wmacommonkit.widget.ActivityWidgetHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach. It is later cast to Activity in onViewCreated, so the host context must be
     * an Activity.
     */
    public Context mContext;
    private Unbinder mUnbinder;
    private Dialog mProgressDialog;
    private View.OnClickListener mEmptyViewClickListener;
    private View.OnClickListener mErrorViewClickListener;
    private ImageView mUpShadowImage;
    private ImageView mDownShadowImage;
    /**
     * Written only by setEmptyStatus and setErrorStatus. Clearing either one sets 0, so
     * setEmptyStatus(false) also turns off isErrorStatus even while the error container stays
     * visible.
     */
    private int mPageStatus; //0 正常, 2 查無資料 3 網路錯誤
    /**
     * When true, a tap on the empty container runs the listener and then hides the container
     * through setEmptyStatus(false).
     */
    private boolean mEmptyViewAutoDismiss;
    private boolean mErrorViewAutoDismiss;
    private BaseBrandInfoProvider mBrandInfoProvider;
    private BaseCMSSearchProvider mCMSSearchProvider;
    private BaseCouponActivityInfoProvider mCouponActivityInfoProvider;
    private BaseMyCouponInfoProvider mMyCouponInfoProvider;
    private BasePointActivityInfoProvider mPointActivityInfoProvider;
    private BasePointInfoProvider mPointInfoProvider;
    private BaseStoreProvider mStoreProvider;
    private BaseVoucherInfoProvider mVoucherInfoProvider;

    protected abstract int getContentView();

    /**
     * The dialog is not cancelable, so back presses and outside taps leave it open and only
     * dismissProgressDialog or onDestroyView close it.
     */
    private Dialog newCommonProgressDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        // The root is null because the view becomes the dialog's content and has no parent at
        // inflate time.
        View view = getLayoutInflater().inflate(R.layout.progress_dialog, null, false);
        ((TextView) view.findViewById(R.id.loading_msg)).setText(message);
        builder.setView(view);
        builder.setCancelable(false);
        return builder.create();
    }

    public void dismissProgressDialog() {
        // The dialog is touched only when BrightnessHelper judges the context usable.
        // mProgressDialog must already exist, which means onViewCreated has run.
        if (!BrightnessHelper.isInvalidContext(mContext)) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    protected BaseBrandInfoProvider getBrandInfoProvider() {
        // The provider is resolved by the route path held in a string resource and cached. If
        // navigation returns null, the lookup is tried again on the next call.
        if (mBrandInfoProvider == null) {
            mBrandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build(getString(R.string.provider_brand)).navigation();
        }
        return mBrandInfoProvider;
    }

    protected BaseCMSSearchProvider getCMSSearchProvider() {
        if (mCMSSearchProvider == null) {
            mCMSSearchProvider = (BaseCMSSearchProvider) ARouter.getInstance().build(getString(R.string.provider_cms)).navigation();
        }
        return mCMSSearchProvider;
    }

    protected BaseCouponActivityInfoProvider getCouponActivityInfoProvider() {
        if (mCouponActivityInfoProvider == null) {
            mCouponActivityInfoProvider = (BaseCouponActivityInfoProvider) ARouter.getInstance().build(getString(R.string.provider_couponactivity)).navigation();
        }
        return mCouponActivityInfoProvider;
    }

    protected BaseMyCouponInfoProvider getMyCouponInfoProvider() {
        if (mMyCouponInfoProvider == null) {
            mMyCouponInfoProvider = (BaseMyCouponInfoProvider) ARouter.getInstance().build(getString(R.string.provider_mycoupon)).navigation();
        }
        return mMyCouponInfoProvider;
    }

    protected BasePointActivityInfoProvider getPointActivityInfoProvider() {
        if (mPointActivityInfoProvider == null) {
            mPointActivityInfoProvider = (BasePointActivityInfoProvider) ARouter.getInstance().build(getString(R.string.provider_pointactivity)).navigation();
        }
        return mPointActivityInfoProvider;
    }

    protected BasePointInfoProvider getPointInfoProvider() {
        if (mPointInfoProvider == null) {
            mPointInfoProvider = (BasePointInfoProvider) ARouter.getInstance().build(getString(R.string.provider_point)).navigation();
        }
        return mPointInfoProvider;
    }

    protected BaseStoreProvider getStoreProvider() {
        if (mStoreProvider == null) {
            mStoreProvider = (BaseStoreProvider) ARouter.getInstance().build(getString(R.string.provider_store)).navigation();
        }
        return mStoreProvider;
    }

    protected BaseVoucherInfoProvider getVoucherInfoProvider() {
        if (mVoucherInfoProvider == null) {
            // Unlike the other getters, the lookup is skipped when the voucher route string is
            // empty, so this getter can return null and callers must allow for it.
            if (!TextUtils.isEmpty(getString(R.string.provider_voucher))) {
                mVoucherInfoProvider = (BaseVoucherInfoProvider) ARouter.getInstance().build(getString(R.string.provider_voucher)).navigation();
            }
        }
        return mVoucherInfoProvider;
    }

    public boolean isEmptyStatus() {
        return mPageStatus == 2;
    }

    public boolean isErrorStatus() {
        return mPageStatus == 3;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(getContentView(), container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, v);
        ARouter.getInstance().inject(this);
        // Both shadow views are optional; findViewById gives null when the layout lacks them, and
        // setShadowImageVisibility skips nulls.
        mUpShadowImage = v.findViewById(R.id.shadow_image_up);
        mDownShadowImage = v.findViewById(R.id.shadow_image_down);

        return v;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away, so it is not left showing over a
        // fragment whose view is gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh dialog with an empty message is made each time the view is created, replacing
        // any one from an earlier view.
        mProgressDialog = newCommonProgressDialog("");
        ActivityWidgetHelper.init((Activity) mContext);
    }

    public void setEmptyStatus(boolean isEmpty) {
        // Before the view exists nothing happens, and the status is not recorded either:
        // setEmptyStatus(true) before onCreateView leaves isEmptyStatus false.
        if (getView() != null) {
            View emptyContainer = getView().findViewById(R.id.empty_container);
            if (isEmpty) {
                // The status is recorded even when the layout has no empty_container.
                mPageStatus = 2;
                if (emptyContainer != null) {
                    emptyContainer.setVisibility(View.VISIBLE);
                    // Each call that shows the container installs a new click listener, which
                    // replaces the previous one.
                    emptyContainer.setOnClickListener(v -> {
                        if (mEmptyViewClickListener != null) {
                            mEmptyViewClickListener.onClick(v);
                        }
                        // The flag is read when the tap happens, so a later
                        // setOnEmptyViewClickListener(listener, autoDismiss) call changes the
                        // behaviour of a container already on screen.
                        if (mEmptyViewAutoDismiss) {
                            setEmptyStatus(false);
                        }

                    });
                }
            } else {
                mPageStatus = 0;
                if (emptyContainer != null) {
                    emptyContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setErrorStatus(boolean isError) {
        if (getView() != null) {
            View errorContainer = getView().findViewById(R.id.network_error_container);
            if (isError) {
                mPageStatus = 3;
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.VISIBLE);
                    // network_error_text is looked up without a null check, so any layout with
                    // network_error_container must contain it.
                    TextView errorText = errorContainer.findViewById(R.id.network_error_text);
                    // With no connection the text is g_e_connect_retry; with a connection present,
                    // the failure is shown as g_e_network_retry.
                    if (!BrightnessHelper.isNetworkConnected(mContext)) {
                        errorText.setText(R.string.g_e_connect_retry);
                    } else {
                        errorText.setText(R.string.g_e_network_retry);
                    }

                    errorContainer.setOnClickListener(v -> {
                        if (mErrorViewClickListener != null) {
                            mErrorViewClickListener.onClick(v);
                        }
                        if (mErrorViewAutoDismiss) {
                            // The error container is hidden after the listener runs, and this also
                            // resets mPageStatus to 0.
                            setErrorStatus(false);
                        }
                    });
                }
            } else {
                mPageStatus = 0;
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This overload keeps whatever auto-dismiss flag was set before.
     */
    public void setOnEmptyViewClickListener(View.OnClickListener listener) {
        mEmptyViewClickListener = listener;
    }

    public void setOnErrorViewClickListener(View.OnClickListener listener) {
        mErrorViewClickListener = listener;
    }

    /**
     * Each image is set on its own flag, and a missing view is skipped without error.
     */
    public void setShadowImageVisibility(boolean isShowUpShadowImage, boolean isShowDownShadowImage){
        if(mUpShadowImage != null){
            if (isShowUpShadowImage){
                mUpShadowImage.setVisibility(View.VISIBLE);
            } else {
                mUpShadowImage.setVisibility(View.GONE);
            }
        }
        if(mDownShadowImage != null){
            if (isShowDownShadowImage){
                mDownShadowImage.setVisibility(View.VISIBLE);
            } else {
                mDownShadowImage.setVisibility(View.GONE);
            }
        }
    }

    public void showProgressDialog() {
        if (!BrightnessHelper.isInvalidContext(mContext)) {
            // The isShowing check keeps repeated calls from showing the same dialog twice.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    /**
     * Sets the auto-dismiss flag along with the listener, so a tap both notifies and hides the
     * empty container.
     */
    public void setOnEmptyViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mEmptyViewClickListener = listener;
        mEmptyViewAutoDismiss = autoDismiss;
    }

    public void setOnErrorViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mErrorViewClickListener = listener;
        mErrorViewAutoDismiss = autoDismiss;
    }

}
