/*
 * Shows a coupon's code screen. The coupon comes from the launching intent, the member card and
 * the invoice carrier are fetched together, and once both have finished BarcodeData is built with
 * text rows and a QR payload. The user toggles between paged text rows (viewType 1) and a single
 * QR page (viewType 2); each redraw forces full screen brightness, which onResume reapplies and
 * onStop undoes. The two startup requests are joined through pendingRequests: each adds a tag when
 * it starts and removes it when done, and the codes are built only when the list is empty and no
 * error was flagged.
 */
package com.talrevex.wang.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import lib.kit.util.ui.ScreenUtils;

import com.google.gson.Gson;
import com.talrevex.wang.formitem.CodeTextItem;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.talrevex.wang.helper.InvoiceCarrierHelper;
import com.talrevex.wang.invoice.InvoiceCarrierDialog;
import com.talrevex.wang.model.local.CustomCouponCodeQRCodeData;
import com.talrevex.wang.model.local.SourceBean;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.backend.data.MemberCardInfoBean;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

@Route(path = "/mycoupon/coupon_code")
public class CustomCouponCodeActivity extends BaseActivity {

    @BindView(R.id.btn_close)
    ImageView mBtnClose;

    @BindView(R.id.coupon_code_brand_image)
    ImageView mCouponCodeBrandImage;

    @BindView(R.id.view_type)
    TextView mViewTypeText;

    @BindView(R.id.coupon_code_title)
    TextView mCouponCodeTitle;

    @BindView(R.id.coupon_code_duration)
    TextView mCouponCodeDuration;

    @BindView(R.id.barcode_pager)
    ViewPager mBarcodePager;

    @BindView(R.id.pager_indicator)
    CircleIndicator mPagerIndicator;

    @BindView(R.id.coupon_code_coupon_image)
    ImageView mCouponImage;

    /**
     * Holds the text rows and the QR code; filled by buildBarcodeData and read each time the pager
     * is rebuilt.
     */
    private BarcodeData barcodeData;

    private MyCouponData couponData;

    /**
     * 1 shows paged text rows and 2 shows the QR page; set from configuration in initData and
     * flipped by viewTypeClick.
     */
    private int viewType;

    /**
     * Side of the QR image, half the screen width, e.g. 540 px on a 1080 px wide screen.
     */
    private int qrCodeImageSize;

    /**
     * Measured on the pager's first layout; 0 until then.
     */
    private int barcodePagerHeight;

    /**
     * The window's fractional brightness captured at creation, put back in onStop.
     */
    private float originalScreenBrightness;

    /**
     * Set by the first pager refresh, so onResume raises brightness again after onStop lowered it.
     */
    private boolean brightnessOverridden;


    @Override
    protected int getContentView() {
        return R.layout.activity_custom_coupon_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must fill couponData before initViews reads it, and the error flag is cleared
        // before either request can set it.
        initData();
        initViews();
        setErrorStatus(false);
        requestMemberCard();
        fetchInvoiceCarrier();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_couponcode));
        // onStop put the original brightness back, so full brightness returns only if codes were
        // already drawn.
        if (brightnessOverridden) {
            BrightnessHelper.setScreenBrightness(this, 255);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Converts the saved fraction to the 0–255 scale used by the other calls, e.g. 0.5 becomes
        // 127.
        BrightnessHelper.setScreenBrightness(this, (int) (originalScreenBrightness * 255));
    }


    @OnClick(R.id.view_type)
    void viewTypeClick() {
        // Flips between the two modes; from the unset value 0 it goes to 1.
        if (viewType == 1) {
            viewType = 2;
        } else {
            viewType = 1;
        }
        refreshBarcodePager();
    }

    private List<View> createBarcodeViews(BarcodeData item) {

        List<View> views = new ArrayList<>();
        int marginBttom = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_24);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.mycoupon_coupon_code_barcode_item_size);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        // Rows per page, e.g. a 600 px pager with 200 px rows gives 3. Before the pager is
        // measured its height is 0, and this falls back to one row per page.
        final int maxRow = Math.max(1, barcodePagerHeight / itemHeight);
        FormAdapter adapter = new FormAdapter();
        for (int index = 0; index < item.getBarcodeData().size(); index++) {
            BarcodeDataBean barcodeDataBean = item.getBarcodeData().get(index);
            // each page holds as many rows as fit into the pager height
            if (index % maxRow == 0) {
                // Starting a page swaps in a fresh adapter, so the rows that follow go into the
                // new page's form.
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_coupon_text_info, null, false);
                FormView formView = view.findViewById(R.id.form_view);
                adapter = new FormAdapter();
                formView.setAdapter(adapter);
                views.add(view);
            }
            CodeTextItem codeTextItem = new CodeTextItem(mContext);
            codeTextItem.setTitleText(barcodeDataBean.getTopText());
            codeTextItem.setCodeText(barcodeDataBean.getBottomText());
            codeTextItem.getView().setLayoutParams(layoutParams);
            adapter.addItem(codeTextItem);
            // A divider follows every row except the last slot of a page. With maxRow 3 and five
            // rows, dividers follow rows 0, 1, 3 and 4, so a partly filled last page ends with
            // one.
            if (index % maxRow != (maxRow - 1)) {
                DividerItem dividerItem = new DividerItem(mContext);
                dividerItem.setHeight(marginBttom);
                adapter.addItem(dividerItem);
            }
            adapter.refresh();
        }

        return views;
    }

    private void refreshBarcodePager() {
        // Raising brightness on every redraw is what makes onResume reapply it.
        brightnessOverridden = true;
        BrightnessHelper.setScreenBrightness(this, 255);
        List<View> views = new ArrayList<>();
        // Only viewType 1 or 2 adds pages; any other value leaves the list empty.
        if (viewType == 1) {
            mViewTypeText.setText(R.string.couponcode_b_2dbarcode);
            views.addAll(createBarcodeViews(barcodeData));
        }
        if (viewType == 2) {
            mViewTypeText.setText(R.string.couponcode_b_codeinfo);
            views.add(createCodeView(barcodeData));
        }

        // A new adapter replaces every page on each call, and the indicator is reattached to it.
        GeneralPagerAdapter generalPagerAdapter = new GeneralPagerAdapter(views);
        mBarcodePager.setAdapter(generalPagerAdapter);
        mPagerIndicator.setViewPager(mBarcodePager);
        // A single page, such as the QR page or rows that all fit on one page, shows no indicator.
        if (views.size() < 2) {
            mPagerIndicator.setVisibility(View.GONE);
        } else {
            mPagerIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        BaseMyApplication.addMemberCardBlockList(CustomCouponCodeActivity.class.getSimpleName());
        originalScreenBrightness = getWindow().getAttributes().screenBrightness;
        barcodeData = new BarcodeData();
        qrCodeImageSize = ScreenUtils.getScreenWidth(this) * 5 / 10;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The coupon arrives as JSON under this extra; an empty value gives a blank
            // MyCouponData instead of parsing.
            String couponJson = getIntent().getExtras().getString("coupon_code_coupon_info");
            if(!TextUtils.isEmpty(couponJson)){
                Gson gson = new Gson();
                couponData = gson.fromJson(couponJson, MyCouponData.class);
            }else {
                couponData = new MyCouponData();
            }

        }

        // Maps the configured default: "Linear" gives 1, "QR code" gives 2, and anything else
        // leaves 0, so the pager stays empty until the first toggle.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getMyCouponCardDefaultBarcodeType(), "Linear")) {
            viewType = 1;
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getMyCouponCardDefaultBarcodeType(), "QR code")) {
            viewType = 2;
        }
    }

    private void initViews() {
        mBtnClose.setOnClickListener(v -> onBackPressed());
        mCouponCodeTitle.setText(couponData.getTitle());
        mCouponCodeDuration.setText(getString(R.string.couponcode_duration, couponData.getDuration()));
        ImageHelper.loadRoundImage(mContext, mCouponCodeBrandImage, couponData.getBrandImageUrl(), true);
        ImageHelper.loadImage(mContext, mCouponImage, couponData.getCouponImageUrl());
        // The pager has no height until it is laid out, so the height is read in the first layout
        // callback. The listener removes itself so later layouts don't overwrite the value.
        mBarcodePager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBarcodePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                barcodePagerHeight = mBarcodePager.getHeight();
            }
        });
    }

    private void requestMemberCard() {
        showProgressDialog();
        // The tag is the callback's class name; onRequestDone must receive the same string for the
        // entry to be removed and for checkRequestsDone to go ahead.
        pendingRequests.add(memberCardCallback.getClass().getName());
        GetMemberCardBody body = new GetMemberCardBody();
        MemberAPI.getInstance().getMemberCard(body, new ApiCallbackWrapper<GetMemberCardResponse>(mContext, memberCardCallback));
    }


    /**
     * Tags of startup requests still running; the codes are built only once this is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private RequestCallback<GetMemberCardResponse> memberCardCallback = new RequestCallback<GetMemberCardResponse>() {

        @Override
        public void onRequestSuccess(GetMemberCardResponse response) {
            // Only stores the card info; building waits for onRequestDone so that both requests
            // are complete.
            memberCardInfo = response.getData().getCode_info();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            // Flags the error so checkRequestsDone skips building even after the list empties.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            checkRequestsDone();
        }
    };
    private MemberCardInfoBean memberCardInfo;
    private InvoiceCarrierDialog invoiceCarrierDialog;



    /**
     * Needs memberCardInfo from a successful member card request, plus couponData. Text rows come
     * first from the card's key/value pairs (key on top, value as code and bottom text), then the
     * coupon number, then the invoice carrier if one is set. The QR payload is separate: JSON
     * holding the card info, source "coupon" and the coupon number, without the carrier.
     */
    private void buildBarcodeData() {

        List<BarcodeDataBean> barcodeDataBeans = Stream.of(memberCardInfo.getCard_info())
                .map(value -> {
                    BarcodeDataBean barcodeDataBean = new BarcodeDataBean();
                    barcodeDataBean.setTopText(value.getKey());
                    barcodeDataBean.setCode(value.getValue());
                    barcodeDataBean.setBottomText(value.getValue());
                    return barcodeDataBean;
                }).toList();

        BarcodeDataBean couponCodeDataBean = new BarcodeDataBean();
        couponCodeDataBean.setTopText(getString(R.string.couponcode_couponnumber));
        couponCodeDataBean.setCode(couponData.getCouponCode());
        couponCodeDataBean.setBottomText(couponData.getCouponCode());
        barcodeDataBeans.add(couponCodeDataBean);
        if (!TextUtils.isEmpty(invoiceCarrier)) {
            BarcodeDataBean invoiceCarrierCodeDataBean = new BarcodeDataBean();
            invoiceCarrierCodeDataBean.setTopText(getString(R.string.couponcode_invoicecarrier));
            invoiceCarrierCodeDataBean.setCode(invoiceCarrier);
            invoiceCarrierCodeDataBean.setBottomText(invoiceCarrier);
            barcodeDataBeans.add(invoiceCarrierCodeDataBean);
        }
        SourceBean sourceBean = new SourceBean("coupon");
        CustomCouponCodeQRCodeData customCouponCodeQRCodeData = new CustomCouponCodeQRCodeData();
        customCouponCodeQRCodeData.setCard_info(memberCardInfo.getCard_info());
        customCouponCodeQRCodeData.setSource(sourceBean);
        customCouponCodeQRCodeData.setCoupon_no(couponData.getCouponCode());
        BarcodeDataBean qrBarcodeData = new BarcodeDataBean();
        qrBarcodeData.setCode(new Gson().toJson(customCouponCodeQRCodeData));

        barcodeData.setQrCode(qrBarcodeData);
        barcodeData.setBarcodeData(barcodeDataBeans);
    }

    private void showInvoiceCarrierDialog() {
        // Created on first use and then reused, so its listeners are attached only once.
        if (invoiceCarrierDialog == null) {
            invoiceCarrierDialog = new InvoiceCarrierDialog(mContext);
            invoiceCarrierDialog.setAddCarrierListener(() -> {
                // Opens the carrier screen for a result with request code 100, which
                // onActivityResult checks before fetching the carrier again.
                Postcard request = ARouter.getInstance().build(getString(R.string.router_app_invoice_carrier));
                request.withInt("invoice_carrier_request_code", 100);
                request.navigation(CustomCouponCodeActivity.this, 100);
            });
            invoiceCarrierDialog.setDeleteCarrierListener(()
                    -> InvoiceCarrierDialog.showDeleteCarrierConfirm(mContext, v -> {
                // Inside the lambda, this still refers to the activity, which the unbind callback
                // receives.
                InvoiceCarrierHelper.getInstance().performUnbindInvoiceCarrierRequest(mContext, new UnbindInvoiceCarrierCallback(this));
            }));
        }
        invoiceCarrierDialog.showCarrierBarcode(invoiceCarrier);
        invoiceCarrierDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the screen opened with code 100 triggers a reload.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            requestInvoiceCarrier();
        }
    }

    private String invoiceCarrier;

    /**
     * Unlike fetchInvoiceCarrier, this request is not tracked in pendingRequests. On success it
     * shows the carrier dialog and rebuilds the data and the pager directly, so the new carrier
     * appears as a text row.
     */
    final void requestInvoiceCarrier() {
        InvoiceCarrierHelper.getInstance().performGetInvoiceCarrierRequest(mContext, new InvoiceCarrierHelper.OnGetInvoiceCarrierListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String invoice_carrier) {
                invoiceCarrier = invoice_carrier;
                showInvoiceCarrierDialog();

                buildBarcodeData();
                refreshBarcodePager();
            }

            @Override
            public void onFailure(boolean isCanceledRequest, String message, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isCanceledRequest, errorMessage);
            }
        });
    }


    /**
     * Runs after each startup request finishes. Whichever of the two ends last builds and draws
     * the codes, unless either one failed.
     */
    private void checkRequestsDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {
                buildBarcodeData();
                refreshBarcodePager();
            }

        }
    }

    /**
     * The startup carrier lookup adds its tag in onStartLoad and removes it in onFinished, so it
     * counts as pending only while the helper is loading. A failure flags the error, which stops
     * the build.
     */
    private void fetchInvoiceCarrier() {
        InvoiceCarrierHelper.getInstance().performGetInvoiceCarrierRequest(mContext, new InvoiceCarrierHelper.OnGetInvoiceCarrierListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                pendingRequests.add(InvoiceCarrierHelper.class.getName());
            }

            @Override
            public void onFinished() {
                pendingRequests.remove(InvoiceCarrierHelper.class.getName());
                checkRequestsDone();
            }

            @Override
            public void onSuccess(String invoice_carrier) {
                // Only stored here; checkRequestsDone, reached through onFinished, puts it into
                // the rows.
                invoiceCarrier = invoice_carrier;
            }

            @Override
            public void onFailure(boolean isCanceledRequest, String message, String errorMessage) {
                setErrorStatus(true);
                Utility.showRequestFailureDialog(mContext, isCanceledRequest, errorMessage);
            }
        });
    }

    /**
     * Builds the single QR page. Its carrier button logs an event and reloads the carrier. When
     * the QR payload is empty no adapter is set, so the form stays blank.
     */
    private View createCodeView(BarcodeData item) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_2d_coupon_code, null, false);
        FormView formView = view.findViewById(R.id.form_view);
        RelativeLayout invoiceCarrierImage = view.findViewById(R.id.btn_invoice_carrier);
        invoiceCarrierImage.setOnClickListener(v -> {
            FirebaseEventHelper.myCouponCodeClickCarrier(mContext, couponData);
            requestInvoiceCarrier();
        });
        FormAdapter formAdapter = new FormAdapter();
        if (!TextUtils.isEmpty(item.getQrCode().getCode())) {
            formAdapter.addItem(new BarcodeView(mContext)
                    .setQRCodeImageSize(qrCodeImageSize)
                    .setQRCodeImageContent(item.getQrCode().getCode()));
            formView.setAdapter(formAdapter);
        }
        return view;
    }

}
