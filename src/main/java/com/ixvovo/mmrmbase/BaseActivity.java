package com.ixvovo.mmrmbase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import butterknife.ButterKnife;

import lib.common.util.helper.BrightnessHelper;
import lib.kit.util.ui.ScreenUtils;
import com.ixvovo.mmrmbase.widget.DebugBottomSheetDialog;
import com.ixvovo.mmrmbase.widget.DebugInfoDialog;

import com.github.pwittchen.gesture.library.Gesture;
import com.github.pwittchen.gesture.library.GestureListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AndroidLocalConfigHelper;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.helper.DebugInfoDialogContentHelper;
import com.ixvovo.mmrmbase.helper.FontScaleHelper;
import com.ixvovo.mmrmbase.helper.KeyguardHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.ProgressDialogHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.model.local.AlertMessage;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.MMRMVMViewStatusEnum;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmbase.model.local.SingleEvent;
import com.ixvovo.mmrmbase.model.local.ViewStateEnum;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmbase.provider.BaseVoucherInfoProvider;
import com.ixvovo.mmrmbase.viewmodel.MemberCardBaseViewModel;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.wmacommonkit.widget.WidgetUtils;

import logging.core.Logger;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity providing the navigation bar, page status views, progress dialog
 * and debug tools.
 */
public abstract class BaseActivity extends AppCompatActivity implements DefaultLiveDataObserver {

    /**
     * Used as the fragment tag whenever the debug info dialog is shown.
     */
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Holds the last non-empty name passed to setGACurrentScreen and stays null until then; the
     * getter turns null into "".
     */
    private String mCurrentScreenName;

    /**
     * Whether the empty view hides itself after it is clicked
     */
    private boolean mEmptyViewAutoDismiss;
    /**
     * Whether the network error view hides itself after it is clicked
     */
    private boolean mErrorViewAutoDismiss;
    /**
     * Normal status is 0 , 1 is loading, 2 is empty, 3 is page network error.
     */
    private int mPageStatus;

    // Provider
    private BaseBrandInfoProvider mBrandInfoProvider;
    private BaseCMSSearchProvider mCMSSearchProvider;
    private BaseCouponActivityInfoProvider mCouponActivityInfoProvider;
    private BaseMyCouponInfoProvider mMyCouponInfoProvider;
    private BasePointActivityInfoProvider mPointActivityInfoProvider;
    private BasePointInfoProvider mPointInfoProvider;
    private BaseVoucherInfoProvider mVoucherInfoProvider;
    private BaseStoreProvider mStoreProvider;

    // Debug tools
    private DebugBottomSheetDialog mWMADebugBottomSheetDialog;

    /**
     * Created by initSystemInfo during onCreate, so showing it before onCreate has run is not
     * possible.
     */
    private DebugInfoDialog mWMADebugInfoDialog;

    /**
     * Created by initGesture at the end of onCreate; dispatchTouchEvent passes every touch to it.
     */
    private Gesture mGesture;

    /**
     * An instance of {@link com.google.firebase.analytics.FirebaseAnalytics}
     * used to track app analytics.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Mirrors the views added through addNavLeftButton, in insertion order. The getter returns
     * this live list, not a copy.
     */
    private List<View> mNavLeftContainerChildren = new ArrayList<>();
    /**
     * Mirrors the views added through addNavRightButton, in insertion order. The getter returns
     * this live list.
     */
    private List<View> mNavRightContainerChildren = new ArrayList<>();
    /**
     * Built on the first getViewModelProvider call and reused afterwards.
     */
    private ViewModelProvider mViewModelProvider;

    /**
     * used to mark the context instance from the Activity
     */
    public Context mContext;

    // Progress Dialog, that used blocks the user view.
    private Dialog mProgressDialog;
    // The custom views
    private ConstraintLayout mNavBarLayout;
    /**
     * These nav views stay null when the layout has no nav_bar view. Every nav setter checks for
     * null and then does nothing.
     */
    private ImageView mBackButton;
    private LinearLayout mNavLeftContainer;
    private ImageView mNavImageTitle;
    private TextView mNavTitle;
    private LinearLayout mNavRightContainer;
    // Page EmptyView and Status Listener
    private View.OnClickListener mEmptyViewClickListener;
    /**
     * May be null. A click on the error view then only hides it, and only when auto dismiss is on.
     */
    private View.OnClickListener mErrorViewClickListener;

    /**
     * Layout resource id that onCreate sets as content before any view lookup or binding.
     */
    protected abstract int getContentView();

    private Dialog newCommonProgressDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.progress_dialog, null, false);
        ((TextView) layout.findViewById(R.id.loading_msg)).setText(message);
        builder.setView(layout);
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Adding a left button hides the back button. A null button or a missing container changes
     * neither the list nor the layout, so both stay in step.
     */
    public void addNavLeftButton(View leftButton) {
        if (mNavLeftContainer != null) {
            if (leftButton != null) {
                mNavLeftContainerChildren.add(leftButton);
                mNavLeftContainer.addView(leftButton);
                setNavBackVisibility(false);
            }
        }
    }

    /**
     * Used to set the ImageView on the left side of the navigation bar.
     * If parameter {@code Listener} null case, when click on the left side ImageView, nothing will happen.
     *
     * @param image    Image source
     * @param listener OnClickListener()
     */
    public void addNavLeftButtonImage(int image, View.OnClickListener listener) {
        // An image id of 0 is ignored. The common_padding_12 padding on all sides enlarges the
        // touch area around the icon.
        if (mNavLeftContainer != null) {
            if (image != 0) {
                ImageView leftImageView = new ImageView(this);
                leftImageView.setImageResource(image);
                int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_12);
                leftImageView.setPadding(padding, padding, padding, padding);
                leftImageView.setOnClickListener(listener);
                addNavLeftButton(leftImageView);
            }
        }
    }

    /**
     * A null or empty text adds nothing. The text size is read in pixels from getResources(),
     * which may already carry the fixed font scale. COMPLEX_UNIT_PX keeps that pixel value as it
     * is, so no further scaling is applied.
     */
    public void addNavRightButton(String text, View.OnClickListener listener) {
        if (mNavRightContainer != null) {
            if (!TextUtils.isEmpty(text)) {
                int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_12);
                TextView textView = new TextView(this);
                // Reads mContext, which onCreate assigns. This overload is usable only after
                // onCreate.
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_navigation_bar_btn_text));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.m));
                textView.setText(text);
                textView.setPadding(padding, padding, padding, padding);
                textView.setOnClickListener(listener);
                addNavRightButton(textView);
            }
        }
    }

    /**
     * Set TextView with different color to the right side of the navigation bar
     *
     * @param text      Set text to TextView
     * @param textColor Set text color to TextView
     * @param listener  TextView click event
     */
    public void addNavRightButton(String text, int textColor, View.OnClickListener listener) {
        // Same as the overload above, except textColor is an already resolved color int, not a
        // resource id.
        if (mNavRightContainer != null) {
            if (!TextUtils.isEmpty(text)) {
                int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_12);
                TextView textView = new TextView(this);
                textView.setTextColor(textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.m));
                textView.setText(text);
                textView.setPadding(padding, padding, padding, padding);
                textView.setOnClickListener(listener);
                addNavRightButton(textView);
            }
        }
    }

    /**
     * Set the image view to the right side of the navigation bar
     *
     * @param image    ImageView source
     * @param listener ImageView click event
     */
    public void addNavRightButton(int image, View.OnClickListener listener) {
        // An image id of 0 is ignored, as on the left side.
        if (mNavRightContainer != null) {
            if (image != 0) {
                ImageView rightImageView = new ImageView(this);
                rightImageView.setImageResource(image);
                int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_12);
                rightImageView.setPadding(padding, padding, padding, padding);
                rightImageView.setOnClickListener(listener);
                addNavRightButton(rightImageView);
            }
        }
    }

    /**
     * Unlike addNavLeftButton, this leaves the back button's visibility unchanged.
     */
    public void addNavRightButton(View rightButton) {
        if (mNavRightContainer != null) {
            if (rightButton != null) {
                mNavRightContainerChildren.add(rightButton);
                mNavRightContainer.addView(rightButton);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate. When the fixed font scale is on, the base context is swapped here
        // so that everything created from it sees the changed scale.
        AndroidLocalConfigHelper androidLocalConfig = AndroidLocalConfigHelper.getInstance();
        if (androidLocalConfig.isFixedFontScale()) {
            Context context = FontScaleHelper.changeActivityFontScale(newBase);
            super.attachBaseContext(context);
            return;
        }
        super.attachBaseContext(newBase);
    }

    public void dismissProgressDialog() {
        // Does nothing while the activity is finishing, after onDestroy has cleared the dialog, or
        // when the dialog is not showing.
        if (!BrightnessHelper.isActivityFinishing(mContext) && mProgressDialog != null
                && mProgressDialog.isShowing()) {
            // The status drops back to 0 only from loading. An empty or error status set while the
            // dialog was up survives the dismiss.
            if (mPageStatus == 1) {
                mPageStatus = 0;
            }
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event first. Its result is ignored, so normal dispatch
        // always continues.
        mGesture.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    protected BaseBrandInfoProvider getBrandInfoProvider() {
        if (mBrandInfoProvider == null) {
            // Resolved once through the router path in provider_brand and cached. Later calls
            // return the same instance. The other provider getters follow the same pattern with
            // their own route strings.
            mBrandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance()
                    .build(getString(R.string.provider_brand)).navigation();
        }
        return mBrandInfoProvider;
    }

    protected BaseCMSSearchProvider getCMSSearchProvider() {
        if (mCMSSearchProvider == null) {
            mCMSSearchProvider = (BaseCMSSearchProvider) ARouter.getInstance()
                    .build(getString(R.string.provider_cms)).navigation();
        }
        return mCMSSearchProvider;
    }

    protected BaseCouponActivityInfoProvider getCouponActivityInfoProvider() {
        if (mCouponActivityInfoProvider == null) {
            mCouponActivityInfoProvider = (BaseCouponActivityInfoProvider) ARouter.getInstance()
                    .build(getString(R.string.provider_couponactivity)).navigation();
        }
        return mCouponActivityInfoProvider;
    }

    /**
     * Get the BottomSheetView list
     *
     * @return List<View>
     */
    public List<View> getDebugBottomSheetDialogView() {
        return DebugInfoDialogContentHelper.getInstance().getBottomSheetViewList(mContext,
                mWMADebugBottomSheetDialog);
    }

    /**
     * Get the SystemInfo list
     *
     * @return List<String>
     */
    public List<String> getDebugInfoList() {
        return DebugInfoDialogContentHelper.getInstance().getDebugInfoList();
    }

    /**
     * Get the {@link FirebaseAnalytics} instance.
     *
     * @return FirebaseAnalytics
     */
    public FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    /**
     * Get the current screenName
     *
     * @return String
     */
    public String getGACurrentScreenName() {
        // Never returns null; an unset name comes back as "".
        if (!TextUtils.isEmpty(mCurrentScreenName)) {
            return mCurrentScreenName;
        }
        return "";
    }

    protected BaseMyCouponInfoProvider getMyCouponInfoProvider() {
        if (mMyCouponInfoProvider == null) {
            mMyCouponInfoProvider = (BaseMyCouponInfoProvider) ARouter.getInstance()
                    .build(getString(R.string.provider_mycoupon)).navigation();
        }
        return mMyCouponInfoProvider;
    }

    /**
     * Returns null when the layout has no nav bar or no btn_back view.
     */
    public ImageView getNavBackButton() {
        return mBackButton;
    }

    public List<View> getNavLeftButtonList() {
        return mNavLeftContainerChildren;
    }

    public LinearLayout getNavLeftContainer() {
        return mNavLeftContainer;
    }

    public List<View> getNavRightButtonList() {
        return mNavRightContainerChildren;
    }

    public LinearLayout getNavRightContainer() {
        return mNavRightContainer;
    }

    protected BasePointActivityInfoProvider getPointActivityInfoProvider() {
        if (mPointActivityInfoProvider == null) {
            mPointActivityInfoProvider = (BasePointActivityInfoProvider) ARouter.getInstance()
                    .build(getString(R.string.provider_pointactivity)).navigation();
        }
        return mPointActivityInfoProvider;
    }

    protected BasePointInfoProvider getPointInfoProvider() {
        if (mPointInfoProvider == null) {
            mPointInfoProvider = (BasePointInfoProvider) ARouter.getInstance()
                    .build(getString(R.string.provider_point)).navigation();
        }
        return mPointInfoProvider;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Checked on every call, so all resource lookups, including dimensions and colors, use the
        // fixed font scale while it is on.
        if (AndroidLocalConfigHelper.getInstance().isFixedFontScale()) {
            return FontScaleHelper.changeActivityFontScale(this, resources);
        }
        return resources;
    }

    protected BaseStoreProvider getStoreProvider() {
        if (mStoreProvider == null) {
            mStoreProvider = (BaseStoreProvider) ARouter.getInstance()
                    .build(getString(R.string.provider_store)).navigation();
        }
        return mStoreProvider;
    }

    public ViewModelProvider getViewModelProvider() {
        // The store belongs to this activity, so view models obtained here live as long as the
        // activity's ViewModelStore and are shared with anything else using the same store and
        // key.
        if (mViewModelProvider == null) {
            // ViewModelStoreOwner owner is Activity self.
            ViewModelStore viewModelStore = getViewModelStore();
            ViewModelProvider.AndroidViewModelFactory viewModelFactory =
                    new ViewModelProvider.AndroidViewModelFactory(getApplication());
            mViewModelProvider = new ViewModelProvider(viewModelStore, viewModelFactory);
        }
        return mViewModelProvider;
    }

    protected BaseVoucherInfoProvider getVoucherInfoProvider() {
        // Unlike the other providers, an empty provider_voucher string skips the router lookup.
        // This getter can then return null, and it retries the lookup on every call.
        if ((mVoucherInfoProvider == null) && (!TextUtils.isEmpty(getString(R.string.provider_voucher)))) {
            mVoucherInfoProvider = (BaseVoucherInfoProvider) ARouter.getInstance()
                    .build(getString(R.string.provider_voucher)).navigation();
        }
        return mVoucherInfoProvider;
    }

    public void handleAlertMessage(SingleEvent<AlertMessage> event) {
        // The event is consumed once. A second delivery, for example a re-observe after a
        // configuration change, yields null and shows nothing.
        AlertMessage tempAlertMessage = event.getContentIfNotHandled();
        if (tempAlertMessage != null) {
            // A null or empty title falls back to g_hint.
            String title = TextUtils.isEmpty(tempAlertMessage.getTitle()) ?
                    getString(R.string.g_hint) : tempAlertMessage.getTitle();

            // Request errors go to the failure dialog, which is not given the title.
            if (tempAlertMessage instanceof RequestErrorMessage) {
                Utility.showRequestFailureDialog(
                        mContext,
                        ((RequestErrorMessage) tempAlertMessage).isApiFailure(),
                        tempAlertMessage.getMessage());
                return;
            }
            Utility.showCommonDialog(
                    mContext,
                    title,
                    tempAlertMessage.getMessage(),
                    "",
                    null
            );
        }
    }

    public void handleLoginCheckerWithRouteData(SingleEvent<LoginCheckData> event) {
        // Consumed once; a repeat delivery yields null and starts no login check.
        LoginCheckData loginCheckData = event.getContentIfNotHandled();
        if (loginCheckData != null) {
            LoginChecker.loginCheck(mContext, loginCheckData);
        }
    }

    public void handleLoginWithMMRMLoginRetry(SingleEvent<LoginCheckWithMMRMLoginRetryData> event) {
        LoginCheckWithMMRMLoginRetryData loginCheckData = event.getContentIfNotHandled();
        if (loginCheckData != null) {
            LoginChecker.loginCheckWithThirdPartyCheck(
                    mContext,
                    loginCheckData.getLoginRetryListener(),
                    loginCheckData.isShowFailureMessage());
        }
    }

    /**
     * Shows the message of the alert as a short Toast.
     */
    public void handleToastMessage(SingleEvent<AlertMessage> event) {
        AlertMessage tempAlertMessage = event.getContentIfNotHandled();
        if (tempAlertMessage != null) {
            Toast.makeText(mContext, tempAlertMessage.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void handleViewState(@ViewStateEnum.ViewStateEnumDef int viewState) {
        // Only states 0 and 1 act. Any other value leaves the progress dialog as it is.
        if (viewState == ViewStateEnum.DONE) {
            dismissProgressDialog();
        }
        if (viewState == ViewStateEnum.LOADING) {
            showProgressDialog();
        }
    }

    public void handleViewStatus(@MMRMVMViewStatusEnum.MMRMVMViewStatusEnumDef int status) {
        // In this enum 2 means error and 1 means empty, unlike mPageStatus, where 2 is empty and 3
        // is error. Any other value hides both views.
        if (status == MMRMVMViewStatusEnum.ERROR) {
            setEmptyStatus(false);
            setErrorStatus(true);
        } else {
            setErrorStatus(false);
            setEmptyStatus(status == MMRMVMViewStatusEnum.EMPTY);
        }
    }

    public void initBottomSheet() {
        // Must exist before the debug dialog's "more" action runs, because that action opens this
        // bottom sheet.
        mWMADebugBottomSheetDialog = new DebugBottomSheetDialog(this);
        mWMADebugBottomSheetDialog.setViews(getDebugBottomSheetDialogView());
    }

    public void initGesture() {
        mGesture = new Gesture();
        mGesture.setGestureListener(new GestureListener() {
            @Override
            public void onPress(MotionEvent event) {
            }

            @Override
            public void onMultiTap(MotionEvent event, int direction) {
            }

            @Override
            public void onTap(MotionEvent event) {
            }

            @Override
            public void onDrag(MotionEvent event) {
                // Only in debug builds. A pointer count above three means at least four fingers
                // are on the screen.
                if (BuildConfigManager.isDebug()) {
                    if (event.getPointerCount() > 3 && !mWMADebugInfoDialog.isAdded()) {
                        // show the debug info dialog when more than three pointers are down
                        mWMADebugInfoDialog.show(getSupportFragmentManager(), TAG);
                    }
                }
            }

            @Override
            public void onMove(MotionEvent event) {
            }

            @Override
            public void onRelease(MotionEvent event) {
            }

            @Override
            public void onLongPress(MotionEvent event) {
            }
        });
    }

    public void initSystemInfo() {
        // The version name, build type and info list are captured once here. Later changes are not
        // reflected in the dialog.
        mWMADebugInfoDialog = DebugInfoDialog.newInstance(
                BuildConfigManager.getVersionName(),
                BuildConfigManager.getBuildType(),
                getDebugInfoList()
        );
        mWMADebugInfoDialog.setActionListener(new DebugInfoDialog.ActionListener() {
            @Override
            public void onCloseClick() {
                mWMADebugInfoDialog.dismiss();
            }

            @Override
            public void onMoreClick() {
                // The info dialog is closed before the bottom sheet opens, so only one debug
                // surface is shown at a time.
                mWMADebugInfoDialog.dismiss();
                mWMADebugBottomSheetDialog.showBottomSheet();
            }
        });
    }

    public boolean isEmptyStatus() {
        // 2 is the empty status set by setEmptyStatus(true).
        return mPageStatus == 2;
    }

    public boolean isErrorStatus() {
        // 3 is the error status set by setErrorStatus(true).
        return mPageStatus == 3;
    }

    public void logEvent(String eventName, Bundle params) {
        // Requires onCreate to have run, because mFirebaseAnalytics is assigned there.
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    @Override
    public void observeDefaultLiveData(MemberCardBaseViewModel viewModel) {
        // All observers use this activity as lifecycle owner, so delivery stops once it is
        // destroyed.
        viewModel.getAlertMessage().observe(this, this::handleAlertMessage);
        viewModel.getToastMessage().observe(this, this::handleToastMessage);
        viewModel.getViewState().observe(this, this::handleViewState);
        viewModel.getViewStatus().observe(this, this::handleViewStatus);

        viewModel.getLoginWithMMRMLoginRetry().observe(this, this::handleLoginWithMMRMLoginRetry);
        viewModel.getLoginCheckWithRouteData().observe(this, this::handleLoginCheckerWithRouteData);
    }

    /**
     * Receives the result from a previous call to
     * {@link #startActivityForResult(android.content.Intent, int)}.  This follows the
     * related Activity API as described there in
     * {@link Activity#onActivityResult(int, int, Intent)}.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The default handling runs first, whatever the request code is.
        super.onActivityResult(requestCode, resultCode, data);
        // open the pending target once the user is logged in
        if (requestCode == BaseBundleKey.MEMBER_PORTAL_REQUEST_CODE) {
            // The pending target opens only on RESULT_OK, with result data present and a logged-in
            // user. Otherwise nothing opens.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // get data from source page
                    String targetRoute = data.getStringExtra("target_route");
                    // 0 is the default when the extra is absent and means no flags are added.
                    int targetActivityFlags = data.getIntExtra("target_activity_flags", 0);

                    String targetLink = data.getStringExtra("target_link");
                    String targetSchemeLink = data.getStringExtra("target_scheme");
                    Bundle targetActivityBundle = data.getBundleExtra("target_activity_bundle");
                    if (LoginChecker.isLogin(mContext)) {
                        // At most one target is opened: a route wins over a link, and a link wins
                        // over a scheme.
                        if (!TextUtils.isEmpty(targetRoute)) {
                            // These three routes are opened through the reflection helpers instead
                            // of the router.
                            if (TextUtils.equals(targetRoute, getString(R.string.router_tswallet_card_list))) {
                                // open "Card list" page
                                TSWalletReflectHelper.getInstance().openWalletCardListPage(mContext);
                            } else if (TextUtils.equals(targetRoute, getString(R.string.router_tswallet_manage_card))) {
                                // open "Manage card" page
                                TSWalletReflectHelper.getInstance().openWalletManageCardPage(mContext);
                            } else if (TextUtils.equals(targetRoute, getString(R.string.router_point_mypoint))) {
                                // open "My point" page
                                PointReflectHelper.getInstance().openMyPointPage(mContext);
                            } else {
                                Postcard routerRequest = ARouter.getInstance().build(targetRoute);
                                // The bundle and flags are attached only when present, so the
                                // router request stays bare otherwise.
                                if (targetActivityBundle != null) {
                                    routerRequest.with(targetActivityBundle);
                                }
                                if (targetActivityFlags != 0) {
                                    routerRequest.withFlags(targetActivityFlags);
                                }
                                routerRequest.navigation(mContext);
                            }
                        } else if (!TextUtils.isEmpty(targetLink)) {
                            // The link extra is JSON for a LinkBean. Gson throws on malformed
                            // JSON.
                            LinkBean linkBean = new Gson().fromJson(targetLink, LinkBean.class);
                            // The progress dialog brackets the load through the listener's start
                            // and finish callbacks.
                            LinkBlockHelper.linkBlock(mContext, linkBean, new LinkBlockHelper.LinkBlockLoadListener() {
                                @Override
                                public void onFinishLoad() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onStartLoad() {
                                    showProgressDialog();
                                }
                            }, true);
                        } else if (!TextUtils.isEmpty(targetSchemeLink)) {
                            SchemeHelper.openScheme(mContext, targetSchemeLink, new SchemeHelper.SchemeLoadListener() {
                                @Override
                                public void onFinishLoad() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onStartLoad() {
                                    showProgressDialog();
                                }
                            });
                        }
                    }
                }
            }
        }

        if (requestCode == KeyguardHelper.CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE) {
            // Every result for this code, including a cancel, is forwarded as is to
            // KeyguardHelper.
            KeyguardHelper.getInstance().result(requestCode, resultCode, data);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind and the nav lookups, otherwise they find no views.
        setContentView(getContentView());
        // init ButterKnife
        ButterKnife.bind(this);
        // register this activity with the router
        ARouter.getInstance().inject(this);
        // Initialize Firebase Analytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // init custom nav bar
        mNavBarLayout = findViewById(R.id.nav_bar);
        if (mNavBarLayout != null) {
            mBackButton = mNavBarLayout.findViewById(R.id.btn_back);
            mNavLeftContainer = mNavBarLayout.findViewById(R.id.btn_left_container);
            mNavImageTitle = mNavBarLayout.findViewById(R.id.iv_title);
            mNavTitle = mNavBarLayout.findViewById(R.id.tv_title);
            mNavRightContainer = mNavBarLayout.findViewById(R.id.btn_right_container);
        }
        // set NavBack button click event
        if (mBackButton != null) {
            // The back button behaves exactly like the system back key.
            mBackButton.setOnClickListener(view -> onBackPressed());
        }
        // Assigned only here. Methods that use mContext, such as dialogs, toasts and the status
        // checks, fail or misbehave if called before this point.
        mContext = this;
        mProgressDialog = ProgressDialogHelper.getInstance().getProgressDialog(mContext);
        WidgetUtils.init(this);

        // Both default to true here. A value set through the click-listener setters before
        // super.onCreate would be overwritten.
        mErrorViewAutoDismiss = true;
        mEmptyViewAutoDismiss = true;
        // The debug setups run last. initGesture must have run before the first touch reaches
        // dispatchTouchEvent.
        initBottomSheet();
        initSystemInfo();
        initGesture();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // With the reference cleared, later show and dismiss calls see null and do nothing.
        mProgressDialog = null;
    }

    /**
     * This is called for activities that set launchMode to "singleTop" in
     * their package, or if a client used the
     * {@link Intent#FLAG_ACTIVITY_SINGLE_TOP} flag when calling
     * {@link #startActivity}.  In either case, when the activity is
     * re-launched while at the top of the activity stack instead
     * of a new instance of the activity being started, onNewIntent()
     * will be called on the existing instance with the Intent that was
     * used to re-launch it.
     * <p>
     * An activity can never receive a new intent in the resumed state.  You can count on
     * {@link #onResume} being called after this method, though not necessarily immediately after
     * the completion of this method.  If the activity was resumed, it will be paused and new intent
     * will be delivered, followed by {@link #onResume}.  If the activity wasn't in the resumed
     * state, then new intent can be delivered immediately, with {@link #onResume()} called sometime
     * later when activity becomes active again.
     * <p>
     * <p>Note that {@link #getIntent} still returns the original Intent.  You
     * can use {@link #setIntent} to update it to this new Intent.
     *
     * @param intent The new intent that was started fo the activity.
     * @see #getIntent
     * @see #setIntent
     * @see #onResume
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // check deep link
        if (intent.getExtras() != null) {
            SchemeHelper.openScheme(mContext, intent.getExtras().getString("link"), new SchemeHelper.SchemeLoadListener() {
                @Override
                public void onFinishLoad() {
                    dismissProgressDialog();
                }

                @Override
                public void onStartLoad() {
                    showProgressDialog();
                }
            });
        }
    }

    public void setEmptyStatus(boolean setEmpty) {
        // mPageStatus changes even when the layout has no empty_container view.
        View view = findViewById(R.id.empty_container);
        if (setEmpty) {
            mPageStatus = 2;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                // The listener is replaced on every call. The user listener runs before the auto
                // dismiss, so it still sees the empty status.
                view.setOnClickListener(v -> {
                    if (mEmptyViewClickListener != null) {
                        mEmptyViewClickListener.onClick(v);
                    }
                    if (mEmptyViewAutoDismiss) {
                        setEmptyStatus(false);
                    }
                });
            }
        } else {
            // Any call with false resets the status to 0, even when the page was in the error or
            // loading status.
            mPageStatus = 0;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setErrorStatus(boolean setError) {
        // mPageStatus changes even when the layout has no network_error_container view.
        View view = findViewById(R.id.network_error_container);
        if (setError) {
            mPageStatus = 3;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                TextView textView = view.findViewById(R.id.network_error_text);
                // The message reflects network availability at the moment the view is shown and is
                // not updated afterwards.
                if (!BrightnessHelper.isNetworkAvailable(mContext)) {
                    textView.setText(R.string.g_e_connect_retry);
                } else {
                    textView.setText(R.string.g_e_network_retry);
                }
                // The listener is replaced on every call. The user listener runs before the auto
                // dismiss.
                view.setOnClickListener(v -> {
                    if (mErrorViewClickListener != null) {
                        mErrorViewClickListener.onClick(v);
                    }
                    if (mErrorViewAutoDismiss) {
                        setErrorStatus(false);
                    }
                });
            }
        } else {
            // Any call with false resets the status to 0, even when another status was set.
            mPageStatus = 0;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set the current screenName
     *
     * @param screenName like Class name
     */
    public void setGACurrentScreen(String screenName) {
        // A null or empty name is ignored. The previous name is kept and no event is logged.
        if (!TextUtils.isEmpty(screenName)) {
            mCurrentScreenName = screenName;
            Bundle params = new Bundle();
            params.putString("screen_name", screenName);
            // Logged as the standard screen_view event with the name in screen_name.
            logEvent("screen_view", params);
        }
    }

    public void setLoadingStatus(boolean setLoading) {
        View loadingView = findViewById(R.id.loading_container);
        if (setLoading) {
            mPageStatus = 1;
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                // The empty listener makes the loading view clickable, so it takes taps that would
                // otherwise reach the views beneath it.
                loadingView.setOnClickListener(v -> {
                });
            }
        } else {
            // Any call with false resets the status to 0, whatever it was before.
            mPageStatus = 0;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    public void setNavBackVisibility(boolean visible) {
        if (mBackButton != null) {
            // The visibility is written only when it differs. Hiding uses GONE, so the title and
            // left container can take the freed space.
            if (visible && mBackButton.getVisibility() != View.VISIBLE) {
                mBackButton.setVisibility(View.VISIBLE);
            } else if (!visible && mBackButton.getVisibility() != View.GONE) {
                mBackButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes navigation bar background color
     *
     * @param color Set background color
     */
    public void setNavBarBackgroundColor(int color) {
        if (mNavBarLayout != null) {
            mNavBarLayout.setBackgroundColor(color);
        }
    }

    public void setNavLeftButtonContainerVisibility(boolean show) {
        if (mNavLeftContainer != null) {
            if (show) {
                // GONE rather than INVISIBLE, so a hidden container takes no width in the nav bar.
                mNavLeftContainer.setVisibility(View.VISIBLE);
            } else {
                mNavLeftContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setNavRightButtonContainerVisibility(boolean show) {
        if (mNavRightContainer != null) {
            if (show) {
                mNavRightContainer.setVisibility(View.VISIBLE);
            } else {
                mNavRightContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used to set the center Icon on the navigation bar
     *
     * @param drawable drawable source
     */
    public void setNavTitleImage(int drawable) {
        if (mNavImageTitle != null) {
            mNavImageTitle.setImageDrawable(ContextCompat.getDrawable(this, drawable));
        }
    }

    /**
     * Used to set the center title on the navigation bar
     *
     * @param strRes title Text
     */
    public void setNavTitleText(int strRes) {
        if (mNavTitle != null) {
            mNavTitle.setText(strRes);
        }
    }

    /**
     * Set title text with String
     *
     * @param title String
     */
    public void setNavTitleText(String title) {
        if (mNavTitle != null) {
            mNavTitle.setText(title);
            // Widths are 0 until the next layout pass, so the check waits for it. The listener
            // removes itself and runs once per call.
            mNavTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mNavTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        // When the back button is GONE, the left container is the item the title
                        // must clear.
                        View leftButton = mBackButton.getVisibility() == View.GONE ? mNavLeftContainer : mBackButton;
                        // The title can use the screen width minus the left item and the right
                        // container. For example, 1080 - 144 - 200 = 736 px.
                        int titleWidth = ScreenUtils.getScreenWidth((Activity) mContext) - leftButton.getWidth() - mNavRightContainer.getWidth();
                        // When the title is too wide, its start and end are tied to the left item
                        // and the right container, and its width is set to titleWidth.
                        if (mNavTitle.getWidth() > titleWidth) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(mNavBarLayout);
                            constraintSet.connect(mNavTitle.getId(), ConstraintSet.START, leftButton.getId(), ConstraintSet.END);
                            constraintSet.connect(mNavTitle.getId(), ConstraintSet.END, mNavRightContainer.getId(), ConstraintSet.START);
                            constraintSet.applyTo(mNavBarLayout);
                            mNavTitle.getLayoutParams().width = titleWidth;
                        }
                    } catch (Exception e) {
                        // Any failure here, including a missing nav view, is only logged, and the
                        // title keeps its current layout.
                        Logger.error(e);
                    }
                }
            });
        }
    }

    /**
     * Change NavBar TextView TextColor
     *
     * @param textColor title text color
     */
    public void setNavTitleTextColor(int textColor) {
        if (mNavTitle != null) {
            mNavTitle.setTextColor(textColor);
        }
    }

    /**
     * Makes the navigation bar transparent.
     */
    public void setNavTransparent() {
        if (mNavBarLayout != null) {
            // The status bar becomes transparent over the nav bar. The nav background is then
            // cleared so that the content shows through both.
            BrightnessHelper.setTransparentStatusBar(this, mNavBarLayout);
            mNavBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.common_transparent));
        }
    }

    /**
     * Sets the listener called when the EmptyView is clicked.
     * To keep the EmptyView shown after a click, use {@link #setOnEmptyViewClickListener(View.OnClickListener, boolean)}.
     * This will not control View's Visibility, please use {@link #setEmptyStatus(boolean)} to manage status changes
     *
     * @param listener click listener of the EmptyView
     */
    public void setOnEmptyViewClickListener(View.OnClickListener listener) {
        mEmptyViewClickListener = listener;
    }

    /**
     * Sets the listener called when the EmptyView is clicked, and whether the
     * EmptyView is hidden automatically after a click. When it is not, you have
     * to manage EmptyView Visibility.
     *
     * @param listener    click listener of the EmptyView
     * @param autoDismiss whether the EmptyView hides itself after a click
     */
    public void setOnEmptyViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mEmptyViewClickListener = listener;
        mEmptyViewAutoDismiss = autoDismiss;
    }

    /**
     * Same as EmptyView, monitor the View.setOnClickListener function
     *
     * @param listener click listener of the error view
     */
    public void setOnErrorViewClickListener(View.OnClickListener listener) {
        mErrorViewClickListener = listener;
    }

    /**
     * same as EmptyView Function{@link #setOnEmptyViewClickListener(View.OnClickListener, boolean)}
     *
     * @param listener    click listener of the error view
     * @param autoDismiss whether the error view hides itself after a click
     */
    public void setOnErrorViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mErrorViewClickListener = listener;
        mErrorViewAutoDismiss = autoDismiss;
    }

    /**
     * Used to set the shadow image display on screen top/bottom.
     *
     * @param showShadowImageUp   set to true when need to show top shadow image
     * @param showShadowImageDown set to true when need to show bottom shadow image
     */
    public void setShadowImageVisibility(boolean showShadowImageUp, boolean showShadowImageDown) {
        ImageView imageViewUp = findViewById(R.id.shadow_image_up);
        ImageView imageViewDown = findViewById(R.id.shadow_image_down);
        if (imageViewUp != null) {
            if (showShadowImageUp) {
                imageViewUp.setVisibility(View.VISIBLE);
            } else {
                imageViewUp.setVisibility(View.GONE);
            }
        }
        if (imageViewDown != null) {
            if (showShadowImageDown) {
                imageViewDown.setVisibility(View.VISIBLE);
            } else {
                imageViewDown.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides {@code nav} and makes the status bar transparent over {@code rootView}.
     *
     * @param rootView the root view of the page
     * @param nav      the navigation view to hide
     */
    public void setTransparentNavigationAndStatusTextColor(View rootView, View nav) {
        // An alpha of 0 hides the view but keeps its layout space, and the view still receives
        // touches.
        nav.setAlpha(0);

        // The status bar changes apply only on API 23 and above. Below that, only the alpha change
        // takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BrightnessHelper.setTransparentStatusBar((Activity) mContext, rootView);

            BrightnessHelper.setStatusBarTextColor(mContext);

            if (LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()) {
                View blackView = findViewById(R.id.black_view);

                if (blackView != null) {
                    // Clearing one flag with AND NOT keeps every other system UI flag as it was.
                    View decorView = getWindow().getDecorView();
                    // clear the light status bar flag and give the black view the status bar height
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                            & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                    // The content now draws under the status bar. The black view, sized to the
                    // status bar height, fills that strip.
                    rootView.setFitsSystemWindows(false);
                    blackView.getLayoutParams().height = Utility.getStatusBarHeight(mContext);
                }
            }
        }
    }

    /**
     * Displays the SystemInfor Dialog.
     */
    public void showDebugInfoDialog() {
        // Requires onCreate to have run, because the dialog is created in initSystemInfo.
        mWMADebugInfoDialog.show(getSupportFragmentManager(), TAG);
    }

    public void showProgressDialog() {
        // Does nothing while finishing, after onDestroy, or while the dialog is already showing.
        // The status becomes loading only when the dialog is actually shown.
        if (!BrightnessHelper.isActivityFinishing(mContext) && mProgressDialog != null
                && !mProgressDialog.isShowing()) {
            mPageStatus = 1;
            mProgressDialog.show();
        }
    }
}
