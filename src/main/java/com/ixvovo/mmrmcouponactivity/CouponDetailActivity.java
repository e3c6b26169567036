/*
 * Shows one coupon's detail screen. It requests the coupon's information and its usable stores,
 * collects the answers in a CouponDetailData, and renders the title, web content, images, a
 * key-value form and an information bar once every request has finished. Each outstanding request
 * is tracked by a string tag in pendingRequests. Every callback removes its own tag and calls
 * refreshIfReady, which renders only when the list is empty and no error was set. The coupon
 * callback may chain a brand lookup that adds its own tag, and scrolling fades the navigation bar
 * in over the height of the coupon image.
 */
package com.ixvovo.mmrmcouponactivity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import lib.kit.util.ui.ScreenUtils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityModuleEventHelper;
import com.ixvovo.mmrmcouponactivity.model.local.CouponDetailData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

@Route(path = "/couponactivity/coupon_detail")
public class CouponDetailActivity extends BaseActivity {

    @BindView(R.id.coupon_detail_image)
    ImageView mCouponImage;
    @BindView(R.id.coupon_detail_nav_container)
    RelativeLayout mNavContainer;
    @BindView(R.id.second_back)
    ImageView mSecondBack;
    @BindView(R.id.coupon_detail_brand_image_container)
    MaskableFrameLayout mBrandImageContainer;
    @BindView(R.id.coupon_detail_brand_image)
    ImageView mCouponBrandImage;
    @BindView(R.id.nav_bar)
    ConstraintLayout mNavBar;
    @BindView(R.id.coupon_detail_scroll_view)
    ImageScrollView mScrollView;
    @BindView(R.id.coupon_detail_content_view)
    ContentView mContentView;

    /**
     * Tags of requests still running, each the class name of the provider or callback that owns
     * it. ArrayList.remove drops only the first equal entry, so each add must be matched by
     * exactly one remove for the list to empty and the screen to render.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Filled piece by piece by the coupon, brand and store callbacks, and read by the show methods
     * only after refreshIfReady finds no pending requests.
     */
    private CouponDetailData couponDetailData;

    private RelativeLayout titleLayout;
    private TextView titleText;
    private FormView keyValueForm;
    private FormView infoForm;
    private FrameLayout contentContainer;
    private WebView contentWebView;

    /**
     * Read from the launching intent, and stays 0 when no extras were passed.
     */
    private int couponId;
    /**
     * Stays 0 until the first layout pass measures the coupon image, and the scroll listener does
     * nothing while it is 0.
     */
    private int couponImageHeight;

    /**
     * Layout resource that the base class inflates for this screen.
     */
    @Override
    protected int getContentView() {
        return R.layout.couponactivity_activity_coupon_detail;
    }

    /**
     * initViews must run before the requests start because rendering fills the views it inflates.
     * Clearing the error status first gives the normal state: a transparent status bar and a
     * hidden navigation bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        setErrorStatus(false);
        requestCouponInfo(couponId);
        requestAvailableStores(couponId);
    }

    /**
     * Reports the screen name each time the activity returns to the foreground, not only when it
     * is created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_coupondetail));
    }

    /**
     * In the error state there is no image to scroll over, so the status bar takes the solid
     * navigation colour and the navigation bar is fully shown. The normal state makes the status
     * bar transparent and hides the navigation bar so the scroll listener can fade it in.
     */
    @Override
    public void setErrorStatus(boolean errorStatus) {
        super.setErrorStatus(errorStatus);
        if (errorStatus) {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                int color = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                getWindow().setStatusBarColor(color);
            }
            mNavBar.setAlpha(1f);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                int color = ContextCompat.getColor(mContext, R.color.common_transparent);
                getWindow().setStatusBarColor(color);
            }
            mNavBar.setAlpha(0.0f);
        }
    }

    private void initViews() {
        setTransparentNavigationAndStatusTextColor(mNavContainer, mNavBar);
        // Retry clears the error state and re-requests both coupon info and the available stores.
        setOnErrorViewClickListener(v -> {
            setErrorStatus(false);
            requestCouponInfo(couponId);
            requestAvailableStores(couponId);
        });

        // A configured aspect ratio overrides the layout's ratio only when it is non-empty;
        // otherwise the layout's own ratio stays.
        ImagesHelper imagesHelper = new ImagesHelper(mContext);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mCouponImage.getLayoutParams();
        if (!TextUtils.isEmpty(imagesHelper.getCouponDetail().getSize_ratio().getDimenRatio())) {
            params.dimensionRatio = imagesHelper.getCouponDetail().getSize_ratio().getDimenRatio();
        }
        // The listener removes itself after the first layout so the height is captured only once.
        mCouponImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCouponImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                couponImageHeight = mCouponImage.getHeight();
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The 0 check keeps a not-yet-measured image from giving an Infinity or NaN alpha.
                // Past the image the alpha stays at full.
                if (couponImageHeight == 0) {
                    return;
                }

                // Alpha grows linearly with the scroll over the image height. With a 600 px image,
                // scrollY 300 gives 0.5 and scrollY 900 gives 1.5, which is capped to 1.
                float alpha = Math.min(1f, (float) scrollY / couponImageHeight);
                mNavBar.setAlpha(alpha);

                // When this config flag is off, the status bar colour uses the same alpha as the
                // navigation bar, so both become opaque together.
                if(!LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()) {
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        int color = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                        getWindow().setStatusBarColor(Utility.adjustAlpha(color, alpha));
                    }
                }
            }
        });

        // Inflated without attaching, because setupContentView hands these three views to the
        // content view in a fixed order once the data is ready.
        titleLayout = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.couponactivity_view_coupon_detail_title, mContentView, false);
        titleText = titleLayout.findViewById(R.id.coupon_detail_title);
        keyValueForm = titleLayout.findViewById(R.id.coupon_detail_keyvalue_form);

        infoForm = (FormView) LayoutInflater.from(mContext)
                .inflate(R.layout.couponactivity_view_coupon_detail_info, mContentView, false);

        contentContainer = (FrameLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.couponactivity_view_coupon_detail_content, mContentView, false);
        contentWebView = contentContainer.findViewById(R.id.coupon_detail_content);

        // A single-brand setup hides the brand image. Otherwise the title width is narrowed so the
        // text does not run under that image.
        if (LocalConfigHelper.getInstance().isSingleBrand()) {
            mBrandImageContainer.setVisibility(View.GONE);
        } else {
            // 設定標題文字的最大可用寬度
            titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    titleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Width is the screen width less the brand image size and the title's
                    // horizontal padding. For a 1080 px screen, a 160 px image and 16 px padding
                    // on each side, it becomes 1080 - 160 - 32 = 888 px.
                    titleText.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext)
                            - mContext.getResources().getDimensionPixelSize(R.dimen.coupon_detail_brand_image_size)
                            - titleText.getPaddingLeft()
                            - titleText.getPaddingRight();
                }
            });
        }

        // A shadow setting of 0 hides the shadow image, and any other value shows it.
        if (LocalConfigHelper.getInstance().getFeatureImageShadowSettings() == 0) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    /**
     * The list order sets the on-screen order: title block, information bar, then web content.
     */
    private void setupContentView() {
        List<ContentViewBean> contentViewList = new ArrayList<>();
        contentViewList.add(new ContentViewBean(titleLayout, 102));
        contentViewList.add(new ContentViewBean(infoForm, 101));
        contentViewList.add(new ContentViewBean(contentContainer, 102));
        mContentView.setContentViewList(contentViewList);
        mContentView.build();
    }

    /**
     * The title goes to both the navigation bar and the body. Empty coupon content hides the web
     * view instead of loading blank content.
     */
    private void showCouponInfo() {
        setNavTitleText(couponDetailData.getTitle());
        titleText.setText(couponDetailData.getTitle());
        if (!TextUtils.isEmpty(couponDetailData.getCouponContent())) {
            BrightnessHelper.loadContent(mContext, contentWebView, couponDetailData.getCouponContent());
        } else {
            contentWebView.setVisibility(View.GONE);
        }
        ImageHelper.loadImage(mContext, mCouponImage, couponDetailData.getCouponImageUrl());
        ImageHelper.loadRoundImage(mContext, mCouponBrandImage, couponDetailData.getBrandImageUrl(), true);
    }

    /**
     * Rows are built in a fixed order: duration; brand unless the app is single-brand; transfer
     * status unless config hides that row; then every meta entry from the coupon. For example, a
     * single-brand app with the transfer row hidden shows only the duration followed by the meta
     * rows.
     */
    private void showKeyValueForm() {
        List<KeyValueBean> data = new ArrayList<>();

        KeyValueBean durationBean = new KeyValueBean();
        durationBean.setKey(getString(R.string.coupondetail_duration));
        durationBean.setValue(couponDetailData.getDuration());
        data.add(durationBean);

        if (!LocalConfigHelper.getInstance().isSingleBrand()) {
            KeyValueBean brandBean = new KeyValueBean();
            brandBean.setKey(getString(R.string.coupondetail_brands));
            brandBean.setValue(couponDetailData.getBrandName());
            data.add(brandBean);
        }

        if (!LocalConfigHelper.getInstance().getMyCouponTransferHidden()) {
            KeyValueBean transferBean = new KeyValueBean();
            transferBean.setKey(getString(R.string.coupondetail_transfer));
            if (couponDetailData.isCanTransfer()) {
                transferBean.setValue(getString(R.string.coupondetail_transferable));
            } else {
                transferBean.setValue(getString(R.string.coupondetail_nontransferable));
            }
            data.add(transferBean);
        }

        data.addAll(couponDetailData.getMeta());

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_second_text))
                .setSeparator(R.string.g_colon)
                .addKeyValueDataList(data)
                .build();

        // A new adapter replaces any earlier one on the form.
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(keyValueView);
        keyValueForm.setAdapter(formAdapter);
    }

    /**
     * Called after each tag is removed, and does its work only when the last tag is gone. The
     * progress dialog is dismissed even when an error blocks rendering, so a failed load does not
     * leave it showing.
     */
    private void refreshIfReady() {
        if (pendingRequests.isEmpty()) {
            // The open event is logged and the views are filled only on success. setupContentView
            // runs last so it places views that have already been filled.
            if (couponDetailData != null && !isErrorStatus()) {
                CouponActivityModuleEventHelper.getInstance().openCouponDetail(couponDetailData.getOriginalData());
                showCouponInfo();
                showKeyValueForm();
                showInformationBar();
                setupContentView();
            }
            dismissProgressDialog();
        }
    }

    /**
     * Bundle.getInt returns 0 when the key is absent. couponDetailData is created here so
     * callbacks can write to it before any rendering.
     */
    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            couponId = getIntent().getExtras().getInt("coupon_detail_coupon_id");
        }
        couponDetailData = new CouponDetailData();
    }

    /**
     * Builds two items, usable stores and coupon total, each with a label on top and a value with
     * a unit below.
     */
    private void showInformationBar() {
        InformationElement informationStore = new InformationElement();
        informationStore.setTitle(getString(R.string.coupondetail_infostore));
        informationStore.setIndicator_visible(true);
        InformationElement informationDigitStore = new InformationElement();
        // When all brands accept the coupon, the value is a fixed text with no unit. Otherwise it
        // is the store count set by the store callback, such as "3", followed by the store unit.
        if (couponDetailData.isAll_brands_avaliable()) {
            informationDigitStore.setTitle(getString(R.string.coupondetail_infostoreallbrands));
        } else {
            informationDigitStore.setTitle(couponDetailData.getUsableStoreAmount());
            informationDigitStore.setSuffix(getString(R.string.coupondetail_infostoreunit));
        }
        InformationModel storeItem = new InformationModel();
        storeItem.setTop(informationStore);
        storeItem.setBottom(informationDigitStore);

        InformationElement informationAmount = new InformationElement();
        informationAmount.setTitle(getString(R.string.coupondetail_infoamount));
        InformationElement informationDigitAmount = new InformationElement();
        informationDigitAmount.setTitle(couponDetailData.getCouponTotal());
        informationDigitAmount.setSuffix(getString(R.string.coupondetail_amountunit));
        InformationModel amountItem = new InformationModel();
        amountItem.setTop(informationAmount);
        amountItem.setBottom(informationDigitAmount);

        List<InformationModel> informationModelList = new ArrayList<>();
        informationModelList.add(storeItem);
        informationModelList.add(amountItem);

        InformationBar informationBar = new InformationBar(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_background))
                .setItemClickListener(informationModel -> {
                    // Items are told apart by their top title text, so only the store item reacts.
                    // It logs the click and opens the applicable-store screen with this coupon's
                    // id.
                    if (TextUtils.equals(informationModel.getTop().getTitle(mContext), getString(R.string.coupondetail_infostore))) {
                        CouponActivityModuleEventHelper.getInstance().couponClickAvailableStore(couponDetailData.getOriginalData());
                        Postcard request = ARouter.getInstance().build(getString(R.string.router_store_couponapplicablestore));
                        request.withInt("coupon_applicable_store_coupon_id", couponId);
                        request.navigation(mContext);
                    }
                })
                .setItemTopTitleColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_emphasize_text))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                .setData(informationModelList);
        informationBar.build();

        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(informationBar);
        infoForm.setAdapter(formAdapter);
    }

    /**
     * Receives the coupon information and uses only the first entry whose coupon id equals
     * couponId. An empty response or no matching entry sets the error state, which stops
     * refreshIfReady from rendering.
     */
    private RequestCallback<CouponInformationResponse> couponInfoCallback = new RequestCallback<CouponInformationResponse>() {

        @Override
        public void onRequestSuccess(CouponInformationResponse couponInformationResponse) {
            // An empty response sets the error state. Rendering still waits on the tag
            // that onRequestDone removes.
            if (!couponInformationResponse.isEmpty()) {
                Stream.of(couponInformationResponse.getData())
                        .filter(data -> data.getCoupon_id() == couponId)
                        .findFirst()
                        .ifPresentOrElse(data -> {
                            // Only the first brand id is looked up. Its tag is added before the
                            // lookup starts, so rendering waits for the brand name and image. A
                            // coupon without brand ids, or with no brand provider, skips the
                            // lookup and leaves those fields unset.
                            if (!data.getBrand_ids().isEmpty()) {
                                int brandId = data.getBrand_ids().get(0);
                                List<Integer> brandIdList = new ArrayList<>();
                                brandIdList.add(brandId);
                                if (getBrandInfoProvider() != null) {
                                    pendingRequests.add(getBrandInfoProvider().getClass().getName());
                                    getBrandInfoProvider().getBrandInformation(brandIdList, brandInformationBeanSparseArray -> {
                                        // A brand missing from the result falls back to a new
                                        // empty bean instead of leaving brandInfo null.
                                        BrandInformationBean brandInfo = brandInformationBeanSparseArray.get(brandId);
                                        if (brandInfo == null) {
                                            brandInfo = new BrandInformationBean();
                                        }
                                        couponDetailData.setBrandName(brandInfo.getTitle());
                                        couponDetailData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                                        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                                        refreshIfReady();
                                    });
                                }
                            }
                            // These fields are copied directly from the matching entry. The entry
                            // itself is kept for the open and store-click events.
                            couponDetailData.setDuration(data.getDuration());
                            couponDetailData.setCanTransfer(data.isCan_transfer());
                            couponDetailData.setCouponTotal(data.getTotal());

                            couponDetailData.setTitle(data.getTitle());
                            couponDetailData.setCouponContent(data.getContent());
                            couponDetailData.setCouponImageUrl(data.getFeature_image().getUrl());
                            couponDetailData.setMeta(data.getMeta());
                            couponDetailData.setOriginalData(data);
                        }, () -> {
                            // no coupon with the requested id
                            setErrorStatus(true);
                        });
            } else {
                setErrorStatus(true);
            }
        }

        // Removes the tag the provider reports. Rendering depends on that tag equalling the class
        // name that requestCouponInfo added.
        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            refreshIfReady();
        }

        // Does not remove the tag itself, so clearing the tag and dismissing the progress dialog
        // still depend on onRequestDone.
        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isServerError, message);
        }
    };

    /**
     * With no coupon provider, nothing is requested, no tag is added and no progress dialog is
     * shown.
     */
    private void requestCouponInfo(int couponId) {
        List<Integer> couponIds = new ArrayList<>();
        couponIds.add(couponId);

        if (getMyCouponInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(couponInfoCallback.getClass().getName());
            getMyCouponInfoProvider().getCouponInformationWithoutDataCache(couponIds, true, couponInfoCallback);
        }
    }

    /**
     * The tag is added before the call so refreshIfReady cannot render without store data. With no
     * store provider, the store part is skipped entirely.
     */
    private void requestAvailableStores(int couponId) {
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId, searchCouponAvailableStoreResponse -> {
                couponDetailData.setAll_brands_avaliable(searchCouponAvailableStoreResponse.isAll_brands_avaliable());
                // The count is the number of returned store ids as text; for example, three ids
                // give "3".
                couponDetailData.setUsableStoreAmount(String.valueOf(searchCouponAvailableStoreResponse.getStore_ids().size()));
                pendingRequests.remove(getStoreProvider().getClass().getName());
                refreshIfReady();
            }, (isError, url, message) -> {
                setErrorStatus(true);
                Utility.showRequestFailureDialog(mContext, isError, message);
                // The failure path also removes the tag so refreshIfReady can still dismiss the
                // progress dialog. The error status set above keeps the page from rendering.
                pendingRequests.remove(getStoreProvider().getClass().getName());
                refreshIfReady();
            });
        }
    }
}
