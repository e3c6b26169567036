/*
 * Shows the detail page for one coupon the member holds, and lets the member redeem or transfer
 * it. onCreate reads the coupon id, and a detail request fills the shared MyCouponData. Its
 * success starts the coupon-information and available-store lookups, and the information lookup
 * may start a brand lookup. Each started lookup adds a key to pendingRequests and removes it when
 * done. onRequestFinished fills the views only when that list is empty and no error status is set.
 * Transfer runs from the term request to the term page, the account dialog, a confirmation, then
 * the transfer call.
 */
package com.ixvovo.mmrmmycoupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import lib.kit.util.ui.ScreenUtils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmmycoupon.helper.CouponInformationHelper;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycoupon.term.CouponTermHelper;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponRedeemBody;
import com.ixvovo.mmrmmycouponapi.model.backend.TransferMyCouponBody;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmmycouponapi.network.ApiManager;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的優惠券 - 我的優惠券詳細頁
 */
public class MyCouponDetailActivity extends BaseActivity {

    /**
     * 條款頁回傳 RESULT_OK 時，開啟轉贈對象輸入視窗
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // TERM_REQUEST_CODE is what showTransferTermOrError and the term failure path use to
        // open the transfer term page. All three places must use the same code, or accepting the
        // terms will not open the transfer dialog.
        if (requestCode == BaseBundleKey.TERM_REQUEST_CODE) {
            // Only an accepted term page leads to the account dialog; a cancelled or dismissed
            // term page leaves the screen unchanged.
            if (resultCode == RESULT_OK) {
                showTransferAccountDialog();
            }
        }

    }

    @BindView(R.id.coupon_up)
    ImageView mCouponImage;
    @BindView(R.id.coupon_brand_container)
    MaskableFrameLayout mCouponBrandImageContainer;
    @BindView(R.id.coupon_brand)
    ImageView mCouponBrandImage;
    @BindView(R.id.mScrollView)
    ImageScrollView mScrollView;
    @BindView(R.id.mNavBar)
    ConstraintLayout mNavBar;
    @BindView(R.id.mFakeNav)
    RelativeLayout mFakeNav;
    @BindView(R.id.mSecondBack)
    ImageView mSecondBack;
    @BindView(R.id.mContentView)
    ContentView mContentView;
    @BindView(R.id.mCouponUse)
    TextView mCouponUse;
    @BindView(R.id.mCouponTransfer)
    TextView mCouponTransfer;
    @BindView(R.id.mBottomButtonDivider)
    View mBottomButtonDivider;

    /**
     * The whole option container is the redeem target, bound to useClick below, so a click
     * anywhere in it starts redemption.
     */
    @BindView(R.id.coupon_using_option_container)
    LinearLayout mCouponUsingOptionContainer;

    /**
     * Taken from the launching intent and sent with both the detail and the transfer requests;
     * stays 0 when the intent carries no extras.
     */
    private int myCouponId;

    private RelativeLayout titleContainer;
    private FormView infoForm;
    private FormView keyValueForm;
    private FrameLayout contentContainer;
    private WebView contentWebView;
    private TextView titleView;

    /**
     * Shared result object: the detail, information, store and brand callbacks each write their
     * own fields into it, and the show methods read them once all have finished.
     */
    private MyCouponData couponData;

    /**
     * Set in confirmTransfer just before the transfer call so the success dialog can name the
     * receiving account.
     */
    private String transferAccount;

    /**
     * Height of the header image in pixels, measured after layout; it sets how far the user must
     * scroll before the nav bar is fully opaque.
     */
    private int imageHeight;

    /**
     * Keys of lookups still running; the page is built only when this list is empty, and each
     * callback removes one occurrence of its own key.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * 我的優惠券詳細的api callback
     */
    private RequestCallback detailCallback = new RequestCallback<MyCouponDetailResponse>() {
        @Override
        public void onRequestSuccess(MyCouponDetailResponse response) {
            // Copies the detail fields into couponData; the coupon code is filled from the same
            // coupon number as couponNo.
            MyCouponDetailBean info = response.getData();
            couponData.setCouponStatus(info.getStatus());
            couponData.setCouponAmount(info.getAmount());
            couponData.setCouponId(info.getCoupon_id());
            couponData.setCouponNo(info.getCoupon_no());
            couponData.setMyCouponId(info.getMy_coupon_id());
            couponData.setDuration(info.getDuration());
            couponData.setCouponCode(info.getCoupon_no());

            // Clears any error left by an earlier failed attempt, such as after a retry from the
            // error view, so onRequestFinished can build the page.
            setErrorStatus(false);
            // Both lookups need the coupon id read just above, and each registers its key before
            // it returns, so the page also waits for them.
            fetchCouponInfo(couponData.getCouponId());
            fetchAvailableStores(couponData.getCouponId());
        }

        @Override
        public void onRequestDone(String key) {
            // Removes the key added in fetchCouponDetail; the page is built only if this was the
            // last pending lookup.
            pendingRequests.remove(key);
            onRequestFinished();
        }

        @Override
        public void onRequestFailure(boolean isOtherServerError, String errorCode, String errorMessage) {
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isOtherServerError, errorMessage);
        }
    };

    /**
     * 轉贈api callback
     */
    private RequestCallback transferCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // The message is formatted with transferAccount, which confirmTransfer stored before
            // sending the request.
            Utility.showCommonDialog(mContext, getString(R.string.mycoupondetail_a_transfersuccesstitle), getString(R.string.mycoupondetail_a_transfersuccessmsg, transferAccount), getString(R.string.g_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //轉贈完成，直接跳到已轉贈後的優惠卷列表
                    Postcard request = ARouter.getInstance().build(getString(R.string.router_mycoupon_mycoupon));
                    request.withString("coupon_list_tab", "transferred");
                    // CLEAR_TOP with SINGLE_TOP reuses a coupon list already on the back stack and
                    // closes the screens above it, this one included, instead of stacking a new
                    // list.
                    request.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    request.navigation(mContext);
                }
            });
        }

        @Override
        public void onRequestDone(String key) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isOtherServerError, String errorCode, String errorMessage) {
            // Errors that are not other-server errors go to the shared failure dialog;
            // other-server errors show the server message under the transfer-failure title.
            if (!isOtherServerError) {
                Utility.showRequestFailureDialog(mContext, isOtherServerError, errorMessage);
            } else {
                Utility.showCommonDialog(mContext, getString(R.string.mycoupondetail_a_transferfailuretitle), errorMessage, getString(R.string.g_ok), null);
            }
        }
    };

    private RequestCallback<BriefTermResponse> termCallback = new RequestCallback<BriefTermResponse>() {
        @Override
        public void onRequestSuccess(BriefTermResponse response) {
            // Picks the first returned term of type coupon_transfer; with none, an empty
            // TermInformationBean is used in its place.
            TermInformationBean transferTerm = Stream.of(response.getData()).filter(source -> TextUtils.equals(source.getType(), "coupon_transfer")).findFirst().orElse(new TermInformationBean());

            if (!transferTerm.getTerms().isEmpty()) {
                // Hands the first term of that entry to CouponTermHelper when the list has any.
                CouponTermHelper.showTransferTerm(mContext, transferTerm.getTerms().get(0));
            }

            // Then opens the transfer term page for a result if a term path is available, or shows
            // the brief-term failure message.
            MyCouponDetailActivity.this.showTransferTermOrError(getString(R.string.mycoupondetail_e_brieftermfailure));
        }

        @Override
        public void onRequestDone(String key) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isOtherServerError, String errorCode, String errorMessage) {

            // Even when the term request fails, a term path that CouponTermHelper can supply still
            // opens the term page, so the transfer flow can continue; only without one is the
            // failure shown.
            if (!TextUtils.isEmpty(CouponTermHelper.getTransferTermPath(mContext))) {
                Postcard request = ARouter.getInstance()
                        .build(getString(R.string.mycoupon_router_coupon_transfer_term));
                request.withString("term_term", CouponTermHelper.getTransferTermPath(mContext));
                // Opened for a result with TERM_REQUEST_CODE so that onActivityResult can open the
                // account dialog after acceptance.
                request.navigation((Activity)mContext, BaseBundleKey.TERM_REQUEST_CODE);
            } else {
                Utility.showRequestFailureDialog(mContext, isOtherServerError, errorMessage);
            }
        }
    };

    /**
     * 核銷api callback
     */
    private RequestCallback redeemCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // Shows the message returned in the response, and on confirmation sends the member to
            // the invalid tab of the coupon list, where a redeemed coupon is listed.
            Utility.showCommonDialog(mContext, response.getRm(),  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Postcard request = ARouter.getInstance().build(getString(R.string.router_mycoupon_mycoupon));
                    request.withString("coupon_list_tab", "invalid");
                    request.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    request.navigation(mContext);
                }
            });
        }

        @Override
        public void onRequestDone(String key) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isOtherServerError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isOtherServerError, errorMessage);

        }
    };


    @Override
    protected int getContentView() {
        return R.layout.mycoupon_activity_my_coupon_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: arguments must give myCouponId and a fresh couponData before
        // setupViews and the detail request use them.
        super.onCreate(savedInstanceState);

        loadArguments();
        setupViews();
        fetchCouponDetail();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the term or code pages logs this screen again.
        setGACurrentScreen(getString(R.string.screen_mycoupondetail));
    }

    @Override
    public void setErrorStatus(boolean isErrorStatus) {
        // With an error the nav bar is fully opaque and the status bar takes the nav colour;
        // without one the nav bar is hidden so the scroll listener can fade it in over the image.
        super.setErrorStatus(isErrorStatus);
        // 有錯誤時顯示導覽列，並設定狀態列顏色
        if (isErrorStatus) {
            // Status bar colour is only changed on API 23 (M) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int navigationColor = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                getWindow().setStatusBarColor(navigationColor);
            }
            mNavBar.setAlpha(1.0f);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int navigationColor = ContextCompat.getColor(mContext, R.color.common_transparent);
                getWindow().setStatusBarColor(navigationColor);
            }
            mNavBar.setAlpha(0f);
        }
    }

    /**
     * 點選轉贈按鈕
     */
    @OnClick(R.id.mCouponTransfer)
    protected void transferClick() {
        // Logs the click, then asks for the transfer term; the account dialog opens only after the
        // term page returns RESULT_OK.
        MyCouponModuleEventHelper.getInstance().myCouponClickTransfer(couponData);
        fetchTransferTerm();
    }

    /**
     * 點選使用列表按鈕
     */
    @OnClick(R.id.coupon_using_option_container)
    protected void useClick() {
        MyCouponModuleEventHelper.getInstance().myCouponClickRedeem(couponData);
        // Reads the coupon_redeem_source meta value: App redeems in place through a confirmation
        // dialog, while POS and any other value open the coupon code page with couponData
        // serialised to JSON by Gson.
        String redeemUsage = couponData.getCouponExternalMetaValue("coupon_redeem_source");
        switch (redeemUsage) {
            case "App":
                showRedeemDialog();
                break;
            case "POS":
            default:
                Postcard request = ARouter.getInstance().build(getString(R.string.mycoupon_router_mycoupon_coupon_code));
                request.withString("coupon_code_coupon_info", new Gson().toJson(couponData));
                request.navigation(mContext);
                break;
        }
    }

    private void showRedeemDialog() {
        // Both the brand and the store code come from the coupon's external meta; if either is
        // empty, the redeem-failure message is shown and no request is sent.
        String brandCode = couponData.getCouponExternalMetaValue("coupon_redeem_brand_code");
        String storeCode = couponData.getCouponExternalMetaValue("coupon_redeem_store_code");
        if (TextUtils.isEmpty(brandCode) || TextUtils.isEmpty(storeCode)) {
            Utility.showCommonDialog(mContext, getString(R.string.mycoupondetail_e_redeemfailure), null);
            return;
        }
        Utility.showTwoButtonCommonDialog(mContext, getString(R.string.mycoupondetail_a_redeemtitle), getString(R.string.mycoupondetail_a_redeemmsg), getString(R.string.g_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemCoupon(brandCode, storeCode);
            }
        }, getString(R.string.g_cancel), null);
    }

    /**
     * 初始化參數
     */
    private void loadArguments() {
        // Without extras myCouponId keeps its default of 0, and the detail request is still sent
        // with that id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            myCouponId = getIntent().getExtras().getInt("my_coupon_detail_coupon_id");
        }
        // A new, empty data object each time the activity is created; the callbacks fill it field
        // by field.
        couponData = new MyCouponData();
    }

    /**
     * 初始化 layout
     */
    private void setupViews() {
        setTransparentNavigationAndStatusTextColor(mFakeNav, mNavBar);

        // Retrying from the error view reruns the whole detail chain, which then starts the
        // dependent lookups again.
        setOnErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCouponDetail();
            }
        });

        ImagesHelper imagesHelper = new ImagesHelper(mContext);

        //圖片比例設定
        ConstraintLayout.LayoutParams couponImageParams = (ConstraintLayout.LayoutParams) mCouponImage.getLayoutParams();
        // The configured ratio is only applied when it is not empty; otherwise the layout's own
        // ratio is kept.
        if (!TextUtils.isEmpty(imagesHelper.geyMyCouponDetail().getSize_ratio().getDimenRatio()))
            couponImageParams.dimensionRatio = imagesHelper.geyMyCouponDetail().getSize_ratio().getDimenRatio();

        // Posted so the height is read after layout; before that, getHeight returns 0.
        mCouponImage.post(new Runnable() {
            @Override
            public void run() {
                imageHeight = mCouponImage.getHeight();
            }
        });

        //捲動效果處理
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // imageHeight stays 0 until the posted measurement runs, and this check also
                // guards the division below. Past the bottom of the image the alpha stays at full.
                if (imageHeight == 0) {
                    return;
                }

                // Alpha grows linearly with scroll: with an image 600 px high, scrollY 150 gives
                // 150/600 = 0.25, and scrollY 900 is capped at 1.
                float alpha = Math.min(1f, (float)scrollY/(float)imageHeight);
                mNavBar.setAlpha(alpha);

                // When status-bar padding is off, the status bar takes the nav colour at the same
                // alpha as the nav bar, so the two fade together.
                if (!LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int navigationColor = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                        Window window = getWindow();
                        window.setStatusBarColor(Utility.adjustAlpha(navigationColor, alpha));
                    }
                }
            }
        });

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // 初始化content setting
        titleContainer = (RelativeLayout) inflater.inflate(R.layout.mycoupon_view_coupon_detail_title, mContentView, false);
        titleView = titleContainer.findViewById(R.id.coupon_title);
        keyValueForm = titleContainer.findViewById(R.id.coupon_keyvalue_form);

        infoForm = (FormView) inflater.inflate(R.layout.mycoupon_view_coupon_detail_info, mContentView, false);
        contentContainer = (FrameLayout) inflater.inflate(R.layout.mycoupon_view_coupon_detail_content, mContentView, false);
        contentWebView = contentContainer.findViewById(R.id.coupon_detail_content);

        //更改優惠卷title的面寬，才可以剛好塞下品牌圖
        if (LocalConfigHelper.getInstance().isSingleBrand()) {
            mCouponBrandImageContainer.setVisibility(View.GONE);
        } else {
            titleView.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity)mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.mycoupon_detail_brand_image_size) - ((ViewGroup.MarginLayoutParams) mCouponBrandImageContainer.getLayoutParams()).rightMargin;
        }

        // A shadow setting of 0 hides the image shadow; any other value shows it.
        if (LocalConfigHelper.getInstance().getFeatureImageShadowSettings() == 0) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    /**
     * 取得轉贈條款
     */
    private void fetchTransferTerm() {
        // The progress dialog is dismissed in termCallback's onRequestDone.
        showProgressDialog();
        BriefTermBody.Params params = new BriefTermBody.Params();
        // Only the coupon_transfer term type is requested, and termCallback searches the reply for
        // that same type.
        params.setType(Collections.singletonList("coupon_transfer"));
        ApiClient.getInstance().getBriefTerm((new BriefTermBody(params)),
                new ApiCallbackWrapper(mContext, termCallback));
    }

    /**
     * 取得優惠券詳細資訊
     */
    private void fetchCouponDetail() {
        MyCouponDetailBody.Params params = new MyCouponDetailBody.Params();
        params.setMy_coupon_id(myCouponId);
        MyCouponDetailBody body = new MyCouponDetailBody(params, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        // The key is the class name of the detail callback, and onRequestDone removes the same
        // string.
        pendingRequests.add(detailCallback.getClass().getName());
        ApiManager.getInstance().getMyCouponDetail(body, new ApiCallbackWrapper(mContext, detailCallback));
    }

    /**
     * 初始化內容
     */
    private void buildContentViews() {
        // Order sets the page layout: title block with key-value rows, then the information bar,
        // then the web content.
        List<ContentViewBean> contentViews = new ArrayList<>();
        contentViews.add(new ContentViewBean(titleContainer, 102));
        contentViews.add(new ContentViewBean(infoForm, 101));
        contentViews.add(new ContentViewBean(contentContainer, 102));
        mContentView.setContentViewList(contentViews);
        mContentView.build();
    }

    /**
     * 顯示主要資訊
     */
    private void showMainInfo() {
        // The nav bar title and the page title both use the title from the coupon information
        // lookup.
        setNavTitleText(couponData.getTitle());
        mCouponUsingOptionContainer.setVisibility(View.VISIBLE);
        titleView.setText(couponData.getTitle());

        // Available coupons keep the use button enabled and show transfer only if transferable.
        // For other statuses, a non-transferable coupon gets a disabled use button whose label
        // names the status, and a transferable one shows only the transfer button.
        if(TextUtils.equals(couponData.getCouponStatus(), "available")) {
            if(isTransferable()) {
                mBottomButtonDivider.setVisibility(View.VISIBLE);
                mCouponTransfer.setVisibility(View.VISIBLE);
            }
        } else {
            // Given isTransferable, only a notyet coupon can take the else branch here: with
            // transfer allowed, it gets the transfer button and no use button.
            if(!isTransferable()) {
                mCouponUse.setEnabled(false);
                mCouponUsingOptionContainer.setEnabled(false);
                switch (couponData.getCouponStatus()) {
                    case "obsolete":
                        mCouponUse.setText(R.string.mycoupondetail_b_invalid);
                        break;
                    case "expired":
                        mCouponUse.setText(R.string.mycoupondetail_b_expired);
                        break;
                    case "redeemed":
                        mCouponUse.setText(R.string.mycoupondetail_b_used);
                        break;
                    case "notyet":
                        mCouponUse.setText(R.string.mycoupondetail_b_unopened);
                        break;
                    // An unlisted status keeps the default label, but the button stays disabled.
                    default:
                        break;
                }
            } else {
                mCouponUse.setVisibility(View.GONE);
                mCouponTransfer.setVisibility(View.VISIBLE);
            }
        }

        // Empty content hides the web view container instead of loading blank content.
        if (!TextUtils.isEmpty(couponData.getCouponContent())) {
            BrightnessHelper.loadContent(mContext, contentWebView, couponData.getCouponContent());
        } else {
            contentContainer.setVisibility(View.GONE);
        }

        ImageHelper.loadImage(mContext, mCouponImage, couponData.getCouponImageUrl());

        // The brand badge is only loaded when it is shown, that is, when the app is not
        // single-brand.
        if(!LocalConfigHelper.getInstance().isSingleBrand())
            ImageHelper.loadRoundImage(mContext, mCouponBrandImage, couponData.getBrandImageUrl(), true);
    }

    /**
     * 顯示適用店家資訊與金額
     */
    private void showInformationBar() {

        //適用店家數
        InformationElement top = new InformationElement();
        top.setTitle(getString(R.string.mycoupondetail_infostore));
        top.setIndicator_visible(true);

        InformationElement bottom = new InformationElement();
        // When every brand accepts the coupon, the all-brands text replaces the store count and
        // its unit.
        if(couponData.isAll_brands_avaliable())
        {
            bottom.setTitle(getString(R.string.mycoupondetail_infostoreallbrands));
        }
        else {
            // The store count comes from fetchAvailableStores as a string, for example "3" for
            // three store ids.
            bottom.setTitle(couponData.getUsableStoreAmount());
            bottom.setSuffix(getString(R.string.mycoupondetail_infostoreunit));
        }

        InformationModel store = new InformationModel();
        store.setTop(top);
        store.setBottom(bottom);

        //金額
        InformationElement top2 = new InformationElement();
        top2.setTitle(getString(R.string.mycoupondetail_infoamount));

        InformationElement bottom2 = new InformationElement();
        bottom2.setTitle(couponData.getCouponAmount());
        // The amount is shown as the coupon amount, with the unit text formatted using the coupon
        // total.
        bottom2.setSuffix(getString(R.string.mycoupondetail_amountunit, couponData.getCouponTotal()));

        InformationModel amount = new InformationModel();
        amount.setTop(top2);
        amount.setBottom(bottom2);

        List<InformationModel> items = new ArrayList<>();
        items.add(store);
        items.add(amount);

        // The click handler tells the items apart by their top title text; only the store item,
        // matched by its label, opens the applicable-store page with the coupon id, and the amount
        // item does nothing.
        InformationBar informationBar = new InformationBar(mContext).setItemClickListener(info -> {
            if (TextUtils.equals(info.getTop().getTitle(mContext), getString(R.string.mycoupondetail_infostore)) && couponData != null)
            {
                MyCouponModuleEventHelper.getInstance().myCouponClickAvailableStore(couponData);
                Postcard request = ARouter.getInstance().build(getString(R.string.router_store_couponapplicablestore));
                request.withInt("coupon_applicable_store_coupon_id", couponData.getCouponId());
                request.navigation(mContext);
            }
        })
                .setItemTopTitleColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_emphasize_text))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                .setData(items);
        informationBar.build();

        FormAdapter informationFormAdapter = new FormAdapter();
        informationFormAdapter.addView(informationBar);
        infoForm.setAdapter(informationFormAdapter);
    }

    /**
     * 有效期限、適用品牌、轉帳設定資訊
     */
    private void showKeyValueInfo() {
        List<KeyValueBean> couponInfoList = new ArrayList<>();

        //有效期限
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(getString(R.string.mycoupondetail_usableduration));
        // The duration row is always shown; the brand and transfer rows depend on the app
        // configuration below.
        duration.setValue(couponData.getDuration());
        couponInfoList.add(duration);

        //適用品牌 (single型不會出現適用品牌)
        if (!LocalConfigHelper.getInstance().isSingleBrand()) {
            KeyValueBean brand = new KeyValueBean();
            brand.setKey(getString(R.string.mycoupondetail_brands));
            brand.setValue(couponData.getBrandName());
            couponInfoList.add(brand);
        }

        //轉帳設定
        if (!LocalConfigHelper.getInstance().getMyCouponTransferHidden()) {
            KeyValueBean transfer = new KeyValueBean();
            transfer.setKey(getString(R.string.mycoupondetail_transfer));
            if(couponData.isCanTransfer()) {
                transfer.setValue(getString(R.string.mycoupondetail_transferable));
            } else {
                transfer.setValue(getString(R.string.mycoupondetail_nontransferable));
            }
            couponInfoList.add(transfer);
        }

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_second_text))
                .setSeparator(R.string.g_colon)
                .addKeyValueDataList(couponInfoList)
                .build();

        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addView(keyValueView);
        keyValueForm.setAdapter(formAdapter);
    }

    /**
     * 當所有api呼叫結束，在處理資料顯示
     */
    private void onRequestFinished() {
        // Runs after every lookup reports back, but acts only for the last one; the progress
        // dialog is dismissed whether the page was built or an error status is set.
        if(pendingRequests.isEmpty()) {
            // The views are filled only without an error status, and the open event is logged only
            // when the page was built.
            if (couponData != null && !isErrorStatus()) {
                showMainInfo();
                showKeyValueInfo();
                showInformationBar();
                buildContentViews();
                MyCouponModuleEventHelper.getInstance().openMyCouponDetail(couponData);
            }
            dismissProgressDialog();
        }
    }

    /**
     * 檢查轉贈帳號是否可用
     * @return 可用時為 true
     */
    protected boolean isValidAccount(String account) {
        // Accepts every account here; as a protected method it can be overridden to reject an
        // account before the confirmation step.
        return true;
    }

    /**
     * 輸入轉帳對象
     */
    protected void showTransferAccountDialog() {

        // The input uses the phone input type; cancelling does nothing, and an accepted account
        // must pass isValidAccount before the confirmation dialog opens.
        Utility.showEditTextCommonDialog(mContext,  getString(R.string.mycoupondetail_a_transfertitle), getString(R.string.mycoupondetail_a_transfermsg), EditorInfo.TYPE_CLASS_PHONE, new Utility.EditTextCommonDialogClickListener() {

            @Override
            public void onPositiveClick(String account) {
                if(isValidAccount(account)) {
                    confirmTransfer(account);
                }
            }

            @Override
            public void onNegativeCLick() {
            }
        });
    }

    /**
     * 優惠卷是否可轉贈
     */
    protected boolean isTransferable() {
        // All three must hold: transfer not hidden by configuration, the coupon allows transfer,
        // and its status is available or notyet. For example, an expired coupon that allows
        // transfer is not transferable.
        return !LocalConfigHelper.getInstance().getMyCouponTransferHidden() &&
                couponData.isCanTransfer() &&
                (TextUtils.equals(couponData.getCouponStatus(), "available") || TextUtils.equals(couponData.getCouponStatus(), "notyet"));
    }

    /**
     * 取得優惠券詳細
     */
    private void fetchCouponInfo(int couponId) {
        // The key is the helper's simple class name; both the success and the failure branches
        // remove the same string.
        showProgressDialog();
        pendingRequests.add(CouponInformationHelper.getInstance().getClass().getSimpleName());
        CouponInformationHelper.getInstance().getCacheInformation(mContext, couponId, true, packageInfo -> {
            // A failure sets the error status. onRequestFinished skips
            // building the page while the error status is set.

            if (!packageInfo.getBrand_ids().isEmpty()) {
                fetchBrandInformation(packageInfo.getBrand_ids().get(0));
            }
            couponData.setCanTransfer(packageInfo.isCan_transfer());
            couponData.setCouponTotal(packageInfo.getTotal());
            couponData.setTitle(packageInfo.getTitle());
            couponData.setCouponContent(packageInfo.getContent());
            // The image URL comes from the feature image of the coupon information and is loaded
            // into the header in showMainInfo.
            couponData.setCouponImageUrl(packageInfo.getFeature_image().getUrl());
            couponData.setCouponExternalMeta(packageInfo.getExternal_meta());

            pendingRequests.remove(CouponInformationHelper.getInstance().getClass().getSimpleName());
            onRequestFinished();
        }, (isOtherFailed, errorCode, message) -> {
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isOtherFailed, message);
            pendingRequests.remove(CouponInformationHelper.getInstance().getClass().getSimpleName());
            onRequestFinished();
        });
    }

    /**
     * 確認轉贈對象
     */
    protected void confirmTransfer(final String account) {
        // Only after confirmation is the account stored and the transfer sent; dismissing this
        // dialog leaves nothing changed.
        Utility.showTwoButtonCommonDialog(mContext, getString(R.string.mycoupondetail_a_transferconfrimmsg, account), getString(R.string.g_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferAccount = account;
                transferCoupon(account);
            }
        });
    }

    /**
     * 查詢適用店家
     */
    private void fetchAvailableStores(int couponId) {
        // Without a store provider no key is added and no request is made, so the page does not
        // wait for store data.
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId, data -> {
                // The store count is the size of the returned store id list, turned into text for
                // the information bar.
                couponData.setAll_brands_avaliable(data.isAll_brands_avaliable());
                couponData.setUsableStoreAmount(String.valueOf(data.getStore_ids().size()));

                pendingRequests.remove(getStoreProvider().getClass().getName());
                onRequestFinished();
            }, (isOtherFailed, errorCode, message) -> {
                setErrorStatus(true);
                Utility.showRequestFailureDialog(mContext, isOtherFailed, message);
                pendingRequests.remove(getStoreProvider().getClass().getName());
                onRequestFinished();
            });
        }
    }

    /**
     * api轉贈優惠券
     */
    private void transferCoupon(String account) {
        TransferMyCouponBody.Params params = new TransferMyCouponBody.Params();
        params.setAccount(account);
        // The transfer uses the my-coupon id from the intent, not the id returned by the detail
        // request.
        params.setMy_coupon_id(myCouponId);
        TransferMyCouponBody body = new TransferMyCouponBody(params, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        ApiManager.getInstance().transferMyCoupon(body, new ApiCallbackWrapper(mContext, transferCallback));
    }

    /**
     * 有轉贈條款時開啟條款頁，否則顯示錯誤訊息
     */
    protected void showTransferTermOrError(String errorMessage) {
        // The term path is read from CouponTermHelper; without one, the given message is shown in
        // place of the term page.
        if (!TextUtils.isEmpty(CouponTermHelper.getTransferTermPath(mContext))) {
            Postcard request = ARouter.getInstance()
                    .build(getString(R.string.mycoupon_router_coupon_transfer_term));
            request.withString("term_term", CouponTermHelper.getTransferTermPath(mContext));
            // Started for a result with TERM_REQUEST_CODE so that onActivityResult continues to
            // the account dialog.
            request.navigation((Activity)mContext, BaseBundleKey.TERM_REQUEST_CODE);
        } else {
            Utility.showCommonDialog(mContext, errorMessage,  null);
        }
    }

    /**
     * 取得品牌名稱與圖片
     */
    private void fetchBrandInformation(final int brandId) {
        List<Integer> brandIds = new ArrayList<>();
        brandIds.add(brandId);

        // The brand lookup registers a key only when a brand provider exists; it takes only a
        // success listener here, so the key is removed when that listener runs.
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, brandInformationBeans -> {
                // The result is looked up by brand id; with no entry for the id, the brand name
                // and image stay unset and the page is built without them.
                BrandInformationBean brandInfo = brandInformationBeans.get(brandId);
                if (brandInfo != null) {
                    couponData.setBrandName(brandInfo.getTitle());
                    couponData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                }
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                onRequestFinished();
            });
        }
    }

    /**
     * 核銷
     */
    private void redeemCoupon(String brandCode, String storeCode) {
        showProgressDialog();
        CouponRedeemBody.Params params = new CouponRedeemBody.Params();
        // The coupon number comes from the detail response; the brand and store codes come from
        // the coupon's external meta, checked in showRedeemDialog.
        params.setCoupon_no(couponData.getCouponNo());
        params.setBrand_code(brandCode);
        params.setStore_code(storeCode);
        params.setSource_uuid("app");
        params.setTransaction_type("normal");
        // Each redemption redeems exactly one coupon, sent with the fixed source app and the
        // normal transaction type.
        params.setQuantity(1);
        CouponRedeemBody body = new CouponRedeemBody(params, MemberHelper.getMemberAccessToken(mContext));
        ApiManager.getInstance().redeemCoupon(body, new ApiCallbackWrapper(mContext, redeemCallback));
    }
}
