/*
 * Shows one voucher's detail screen: it reads the voucher id from the launching intent, asks the
 * voucher API for that voucher, then starts a brand lookup and, unless the voucher box is
 * "exchange", a store lookup. Each running request puts a key in pendingRequests, and
 * checkLoadingComplete fills the header, key-value form, info bar and content sections only when
 * the list has emptied and no error is set. The navigation bar and status bar fade in as the
 * scroll view moves past the top image, and error status forces them opaque.
 */
package com.ixvovo.mmrmvoucher;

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
import com.common.api.provider.VoucherInfoProvider;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.mmrmvoucher.helper.VoucherImagesHelper;
import com.ixvovo.mmrmvoucher.helper.VoucherLocalConfigHelper;
import com.ixvovo.mmrmvoucher.model.VoucherInfoData;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInformationBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInformationResponse;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/voucher/voucher_detail")
public class VoucherDetailActivity extends BaseActivity {

    @BindView(R.id.voucher_detail_image)
    ImageView mCouponImage;

    @BindView(R.id.nav_container)
    RelativeLayout mNavContainer;

    @BindView(R.id.second_back)
    ImageView mSecondBack;

    @BindView(R.id.brand_image_container)
    MaskableFrameLayout mBrandImageContainer;

    @BindView(R.id.brand_image)
    ImageView mCouponBrandImage;

    @BindView(R.id.nav_bar)
    ConstraintLayout mNavBar;

    @BindView(R.id.voucher_detail_scroll_view)
    ImageScrollView mScrollView;

    @BindView(R.id.content_view)
    ContentView mContentView;

    private RelativeLayout titleLayout;
    private TextView titleText;
    private FormView keyValueForm;
    private FormView infoForm;
    private FrameLayout contentLayout;
    private WebView contentWebView;

    /**
     * Stays 0 when the intent carries no "voucher_detail_voucher_id" extra, and that 0 is still
     * sent as the requested id.
     */
    private int voucherId;
    /**
     * Created in initData before any request, then filled in place by the information, brand and
     * store callbacks that checkLoadingComplete later reads.
     */
    private VoucherInfoData voucherInfo;
    /**
     * Set once by the global layout listener in initViews and used as the scroll distance over
     * which the nav bar fades in.
     */
    private int couponImageHeight;

    // Keys of requests still running; the views are filled once this is empty.
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.voucher_activity_voucher_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        loadData();
    }

    @Override
    public void setErrorStatus(boolean isErrorStatus) {
        super.setErrorStatus(isErrorStatus);
        if(isErrorStatus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int statusBarColor = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                getWindow().setStatusBarColor(statusBarColor);
            }
            mNavBar.setAlpha(1.0f);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int statusBarColor = ContextCompat.getColor(mContext, R.color.common_transparent);
                getWindow().setStatusBarColor(statusBarColor);
            }
            mNavBar.setAlpha(0f);
        }
    }

    private void initViews() {
        setTransparentNavigationAndStatusTextColor(mNavContainer, mNavBar);
        // Retrying from the error view reruns the whole load chain, starting with the voucher
        // information request.
        setOnErrorViewClickListener(v -> loadData());
        VoucherImagesHelper imagesHelper = new VoucherImagesHelper(mContext);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mCouponImage.getLayoutParams();
        // Applies the configured ConstraintLayout ratio string (a form such as "16:9") to the top
        // image only when one is set; otherwise the layout's own ratio stays.
        if (!TextUtils.isEmpty(imagesHelper.getVoucherDetail().getSize_ratio().getDimenRatio())) {
            params.dimensionRatio = imagesHelper.getVoucherDetail().getSize_ratio().getDimenRatio();

        }
        mCouponImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the height is read from the first layout pass
                // only, not on every later layout.
                mCouponImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                couponImageHeight = mCouponImage.getHeight();
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Height is 0 until the first layout, and the division below would then give an
                // infinite or NaN alpha. Past the image, the alpha stays at full.
                if (couponImageHeight == 0) {
                    return;
                }
                // With an image height of 600 and scrollY of 300 the alpha is 0.5, so the bar is
                // half visible.
                float alpha = Math.min(1f, (float) scrollY / couponImageHeight);
                mNavBar.setAlpha(alpha);
                // The status bar color is tied to the scroll alpha only when status bar padding
                // for the parallax image is off and the API level supports setting the color.
                if(!LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    int statusBarColor = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                    getWindow().setStatusBarColor(Utility.adjustAlpha(statusBarColor, alpha));
                }
            }
        });

        // These sub-views are inflated with mContentView as parent for layout params but not
        // attached; buildContentView hands them to mContentView later.
        titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.voucher_view_voucher_detail_title,
                mContentView, false);
        titleText = titleLayout.findViewById(R.id.voucher_detail_title);
        keyValueForm = titleLayout.findViewById(R.id.voucher_detail_keyvalue_form);
        infoForm = (FormView) LayoutInflater.from(mContext).inflate(R.layout.voucher_view_voucher_detail_info,
                mContentView, false);
        contentLayout = (FrameLayout) LayoutInflater.from(mContext).
                inflate(R.layout.voucher_view_voucher_detail_content,mContentView,false);
        contentWebView = contentLayout.findViewById(R.id.voucher_detail_content);
    }

    private void populateHeader() {
        setNavTitleText(voucherInfo.getTitle());
        titleText.setText(voucherInfo.getTitle());
        // Content is shown in the WebView when present; an empty or null content hides the whole
        // content block instead.
        if (!TextUtils.isEmpty(voucherInfo.getContent())) {
            BrightnessHelper.loadContent(mContext, contentWebView, voucherInfo.getContent());
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        ImageHelper.loadImage(mContext, mCouponImage, voucherInfo.getVoucherImageUrl());
        ImageHelper.loadRoundImage(mContext, mCouponBrandImage, voucherInfo.getBrandImageUrl(), true);
    }

    private void setupInfoBar() {
        // The first item's top title doubles as the click key: the listener below compares it with
        // the same string resource to pick the store item.
        InformationElement top1 = new InformationElement();
        top1.setTitle(getString(R.string.voucherdetail_infostore));
        top1.setIndicator_visible(true);

        InformationElement bottom1 = new InformationElement();
        // The bottom text is the "all brands" string when every store is available; otherwise it
        // is the store count with a unit, e.g. 12 store ids give "12" plus the unit suffix.
        if (voucherInfo.isAllStoreAvailable()) {
            bottom1.setTitle(getString(R.string.voucherdetail_infostoreallbrands));
        } else {
            bottom1.setTitle(String.valueOf(voucherInfo.getAvailableStore()));
            bottom1.setSuffix(getString(R.string.voucherdetail_infostoreunit));
        }
        InformationModel model1 = new InformationModel();
        model1.setTop(top1);
        model1.setBottom(bottom1);

        InformationElement top2 = new InformationElement();
        top2.setTitle(getString(R.string.voucherdetail_infoamount));

        InformationElement bottom2 = new InformationElement();
        bottom2.setTitle(voucherInfo.getTotal());
        bottom2.setSuffix(getString(R.string.voucherdetail_amountunit));
        InformationModel model2 = new InformationModel();
        model2.setTop(top2);
        model2.setBottom(bottom2);

        List<InformationModel> data = new ArrayList<>();
        data.add(model1);
        data.add(model2);

        InformationBar informationBar = new InformationBar(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.common_detail_content_background_background))
                .setItemTopTitleColor(ContextCompat.getColor(mContext,
                        R.color.common_detail_content_background_second_text))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext,
                        R.color.common_detail_content_background_emphasize_text))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext,
                        R.color.common_detail_content_background_second_text))
                .setItemClickListener(item -> {
                    // Only the store item navigates; clicks on the amount item match no title and
                    // do nothing.
                    if (TextUtils.equals(item.getTop().getTitle(mContext), getString(R.string.voucherdetail_infostore))) {
                        // The route path comes from a string resource, and the voucher id is
                        // passed so the store screen can look up stores for this voucher.
                        Postcard request = ARouter.getInstance().build(getString(R.string.router_store_voucheravailablestore));
                        request.withInt("voucher_available_store_coupon_id", voucherId);
                        request.navigation(mContext);
                    }
                }).setData(data);

        informationBar.build();

        FormAdapter infoAdapter = new FormAdapter();
        infoAdapter.addItem(informationBar);
        infoForm.setAdapter(infoAdapter);
    }

    private void buildContentView() {
        // Sections are shown in list order: title block, info bar form, then the content block.
        List<ContentViewBean> list = new ArrayList<>();
        list.add(new ContentViewBean(titleLayout, 102));
        list.add(new ContentViewBean(infoForm, 101));
        list.add(new ContentViewBean(contentLayout, 102));
        mContentView.setContentViewList(list);
        mContentView.build();
    }

    /**
     * Handles the voucher information reply; its anonymous class name is the key
     * requestVoucherInformation adds to pendingRequests.
     */
    private RequestCallback<VoucherInformationResponse> informationCallback =
            new RequestCallback<VoucherInformationResponse>() {
                @Override
                public void onRequestSuccess(VoucherInformationResponse response) {
                    setErrorStatus(false);
                    // The whole reply is passed to the shared voucher provider before the matching
                    // voucher is picked out of it.
                    VoucherInfoProvider.getInstance().updateVouchers(true,response.getData());
                    Stream<VoucherInformationBean> voucherList = Stream.of(response.getData());
                    // Only the first bean whose id equals voucherId is copied; if none matches,
                    // voucherInfo keeps the values it already had.
                    voucherList.filter(bean -> bean.getVoucher_id() == voucherId).findFirst().ifPresent(bean -> {
                        // Only the first brand id is kept, and an empty brand list leaves the
                        // brand id unchanged.
                        if (!bean.getBrand_ids().isEmpty()) {
                            voucherInfo.setBrandId(bean.getBrand_ids().get(0));
                        }
                        voucherInfo.setVoucherId(bean.getVoucher_id());
                        voucherInfo.setTitle(bean.getTitle());
                        voucherInfo.setDuration(bean.getDuration());
                        voucherInfo.setVoucherImageUrl(bean.getFeature_image().getUrl());
                        voucherInfo.setTotal(bean.getTotal());
                        voucherInfo.setContent(bean.getContent());
                        voucherInfo.setCanTransfer(bean.isCan_transfer());
                        voucherInfo.setVoucherBox(bean.getVoucher_box());
                        voucherInfo.setMeta(bean.getMeta());
                    });
                    if (voucherInfo != null) {
                        List<Integer> brandIds = new ArrayList<>();
                        brandIds.add(voucherInfo.getBrandId());
                        loadBrandInfo(brandIds);
                        // Exchange vouchers skip the store lookup, matching the hidden info bar
                        // and brand row for that box type in checkLoadingComplete and
                        // setupKeyValueForm.
                        if (!TextUtils.equals(voucherInfo.getVoucherBox(), "exchange")) {
                            loadAvailableStores(voucherId);
                        }
                    }
                }

                @Override
                public void onRequestDone(String requestKey) {
                    pendingRequests.remove(requestKey);
                    checkLoadingComplete();
                }

                @Override
                public void onRequestFailure(boolean isServerError, String code, String message) {
                    setErrorStatus(true);
                    Utility.showRequestFailureDialog(mContext, isServerError, message);
                }
            };

    private void initData() {
        // Both the intent and its extras are checked so a launch without extras leaves voucherId
        // at 0 instead of failing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            voucherId = getIntent().getExtras().getInt("voucher_detail_voucher_id");
        }
        voucherInfo = new VoucherInfoData();
    }

    private void loadData() {
        requestVoucherInformation(voucherId);
    }

    private void loadBrandInfo(List<Integer> brandIdList) {
        // Without a brand provider no key is added and no brand name or image is set, so loading
        // can finish on the other requests alone.
        if (getBrandInfoProvider() != null) {
            // The provider's class name is the key; List.remove removes one matching entry, so
            // each add must be paired with exactly one remove.
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIdList, brandMap -> {
                // A brand missing from the reply falls back to an empty bean, so the name and
                // image come from a blank bean rather than a null one.
                BrandInformationBean brandBean = brandMap.get(voucherInfo.getBrandId());
                if (brandBean == null) {
                    brandBean = new BrandInformationBean();
                }
                voucherInfo.setBrandName(brandBean.getTitle());
                voucherInfo.setBrandImageUrl(brandBean.getFeature_image_small().getUrl());
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                checkLoadingComplete();
            });
        }
    }

    private void setupKeyValueForm() {
        // Rows are built in a fixed order: type, duration, brand unless the box is "exchange",
        // transfer unless hidden by local config, then every meta entry from the server appended
        // at the end.
        List<KeyValueBean> dataList = new ArrayList<>();
        KeyValueBean keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(R.string.voucherdetail_type));
        keyValueBean.setValue(getString(R.string.voucherdetail_typevoucher));
        dataList.add(keyValueBean);

        KeyValueBean durationBean = new KeyValueBean();
        durationBean.setKey(getString(R.string.voucherdetail_duration));
        durationBean.setValue(voucherInfo.getDuration());
        dataList.add(durationBean);

        if (!TextUtils.equals(voucherInfo.getVoucherBox(), "exchange")) {
            KeyValueBean brandBean = new KeyValueBean();
            brandBean.setKey(getString(R.string.voucherdetail_brands));
            brandBean.setValue(voucherInfo.getBrandName());
            dataList.add(brandBean);
        }

        if (!VoucherLocalConfigHelper.getInstance().isMyVoucherTransferHidden()) {
            KeyValueBean transferBean = new KeyValueBean();
            transferBean.setKey(getString(R.string.voucherdetail_transfer));
            if (voucherInfo.isCanTransfer()) {
                transferBean.setValue(getString(R.string.voucherdetail_transferable));
            } else {
                transferBean.setValue(getString(R.string.voucherdetail_nontransferable));
            }
            dataList.add(transferBean);
        }

        // Meta entries come straight from the voucher reply, so the server decides how many extra
        // rows appear.
        dataList.addAll(voucherInfo.getMeta());

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext,
                        R.color.common_detail_content_foreground_second_text))
                .setSeparator(R.string.g_colon)
                .setKeyTextWidthByTextLength(0)
                .addKeyValueDataList(dataList).build();

        FormAdapter keyValueFormAdapter = new FormAdapter();
        keyValueFormAdapter.addItem(keyValueView);
        keyValueForm.setAdapter(keyValueFormAdapter);
    }

    private void loadAvailableStores(int couponId) {
        // Like the brand lookup, no provider means no key and no store data, and the info bar
        // shows whatever voucherInfo already holds.
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchVoucherAvailableStore(couponId,
                    result -> {
                        setErrorStatus(false);
                        voucherInfo.setAllStoreAvailable(result.isAll_brands_available());
                        // The available store count is the number of returned store ids, so 3 ids
                        // show as 3.
                        voucherInfo.setAvailableStore(result.getStore_ids().size());
                        pendingRequests.remove(getStoreProvider().getClass().getName());
                        checkLoadingComplete();
                    }, (isRetry, code, message) -> {
                        // The failure path also removes its key so checkLoadingComplete still
                        // runs; with error status set it only dismisses the progress dialog.
                        setErrorStatus(true);
                        Utility.showRequestFailureDialog(mContext, isRetry, message);
                        pendingRequests.remove(getStoreProvider().getClass().getName());
                        checkLoadingComplete();
                    });
        }
    }

    private void requestVoucherInformation(int voucherId) {
        showProgressDialog();
        // The key is added before the call so that a fast reply cannot empty the list before this
        // request is counted.
        pendingRequests.add(informationCallback.getClass().getName());
        Set<Integer> idSet = new HashSet<>();
        idSet.add(voucherId);
        // The request carries a set holding just this one id.
        VoucherInformationBody.Params params = new VoucherInformationBody.Params(idSet, true);
        VoucherInformationBody body = new VoucherInformationBody(params);
        ApiManager.getInstance().getVoucherInformation(body, new ApiCallbackWrapper(mContext, informationCallback));
    }

    private void checkLoadingComplete(){
        // Runs after every finished request but acts only when the last one is done.
        if(pendingRequests.isEmpty()){
            // An error from any request skips filling the views, leaving the error view in place.
            if (!isErrorStatus()) {
                populateHeader();
                setupKeyValueForm();
                if (!TextUtils.equals(voucherInfo.getVoucherBox(), "exchange")) {
                    infoForm.setVisibility(View.VISIBLE);
                    setupInfoBar();
                } else {
                    infoForm.setVisibility(View.GONE);
                }
                buildContentView();
            }
            // The dialog is dismissed whenever the list empties, whether or not the views were
            // filled.
            dismissProgressDialog();
        }
    }
}
