/*
 * Shows one voucher's code as either a linear barcode or a QR code inside a ViewPager, with the
 * voucher's name, duration and image above it. onCreate first parses the voucher JSON from the
 * intent and picks the starting view type from local config. It then fills the header views and
 * waits for the pager's first layout to learn its height. Only after that does it build the code
 * data and the pages. Tapping the view-type label flips between the two modes and rebuilds every
 * page from barcodeData and pagerHeight, so both must already be set by the layout listener.
 */
package com.ixvovo.mmrmvoucher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.widget.FullBarcode;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmvoucher.helper.VoucherLocalConfigHelper;
import com.ixvovo.mmrmvoucher.model.MyVoucherData;
import com.ixvovo.mmrmvoucher.model.VoucherCodeQRCodeData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

@Route(path = "/voucher/voucher_code")
public class VoucherCodeActivity extends BaseActivity {

    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.brand_image)
    ImageView mBrandImage;
    @BindView(R.id.view_type)
    TextView mViewTypeText;
    @BindView(R.id.ticket_title)
    TextView mTicketTitle;
    @BindView(R.id.ticket_duration)
    TextView mTicketDuration;
    @BindView(R.id.barcode_pager)
    ViewPager mBarcodePager;
    @BindView(R.id.pager_indicator)
    CircleIndicator mPagerIndicator;

    private int viewType; // 1 = barcode, 2 = qrcode
    /**
     * This is 0 until the first global layout. It decides how many barcode items fit on one page.
     */
    private int pagerHeight;
    /**
     * Holds the linear barcode entries and the single QR entry. It is created empty in
     * loadVoucherData and filled by buildBarcodeData.
     */
    private BarcodeData barcodeData;
    /**
     * Stays null when the intent or its extras are missing. It becomes an empty MyVoucherData when
     * the JSON string is empty.
     */
    private MyVoucherData voucher;

    @Override
    protected int getContentView() {
        return R.layout.voucher_activity_voucher_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadVoucherData();
        setupViews();
    }

    /**
     * Any value other than 1 becomes 1. For example, a viewType of 0, left when the config matched
     * neither mode, turns into barcode mode on the first tap.
     */
    @OnClick(R.id.view_type)
    void viewTypeClick() {
        if (viewType == 1) {
            viewType = 2;
        } else {
            viewType = 1;
        }
        refreshBarcodePages();
    }

    /**
     * Only the exact config strings "Linear" and "QR code" set the mode. Any other value keeps
     * viewType at 0, and then refreshBarcodePages builds no pages and hides the indicator.
     */
    private void loadVoucherData() {
        barcodeData = new BarcodeData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            String voucherJson = getIntent().getExtras().getString("voucher_code_voucher_data");
            if (!TextUtils.isEmpty(voucherJson)) {
                voucher = new Gson().fromJson(voucherJson, MyVoucherData.class);
            } else {
                voucher = new MyVoucherData();
            }
        }
        if (TextUtils.equals(VoucherLocalConfigHelper.getInstance().getMyVoucherCardDefaultBarcodeType(), "Linear")) {
            viewType = 1;
        }
        if (TextUtils.equals(VoucherLocalConfigHelper.getInstance().getMyVoucherCardDefaultBarcodeType(), "QR code")) {
            viewType = 2;
        }
    }

    private void setupViews() {
        BaseMyApplication.addMemberCardBlockList(VoucherCodeActivity.class.getSimpleName());
        mBtnClose.setOnClickListener(view -> onBackPressed());

        mTicketTitle.setText(voucher.getVoucherName());
        mTicketDuration.setText(getString(R.string.vouchercode_duration, voucher.getDuration()));
        ImageHelper.loadRoundImage(mContext, mBrandImage, voucher.getVoucherImageUrl(), true);

        // The pager's height is only known after layout, so page building waits for this callback.
        // The listener removes itself first, so later layout passes do not rebuild the pages
        // again.
        mBarcodePager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBarcodePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pagerHeight = mBarcodePager.getHeight();
                buildBarcodeData();
                refreshBarcodePages();
            }
        });
    }

    /**
     * Puts one linear entry in the list, with the voucher number as both its code and its bottom
     * text. The QR entry's code is the Gson JSON of a VoucherCodeQRCodeData that carries only the
     * voucher number.
     */
    private void buildBarcodeData() {
        //build barcode data set
        List<BarcodeDataBean> barcodeDataBeans = new ArrayList<>();

        BarcodeDataBean dataBean = new BarcodeDataBean();
        dataBean.setTopText(getString(R.string.vouchercode_vouchernumber));
        dataBean.setCode(voucher.getVoucherNo());
        dataBean.setBottomText(voucher.getVoucherNo());

        barcodeDataBeans.add(dataBean);

        //build qrcode data set
        VoucherCodeQRCodeData voucherCodeQRCodeData = new VoucherCodeQRCodeData();
        voucherCodeQRCodeData.setVoucher_no(voucher.getVoucherNo());

        BarcodeDataBean couponQRCodeDataBean = new BarcodeDataBean();
        couponQRCodeDataBean.setCode(new Gson().toJson(voucherCodeQRCodeData));

        barcodeData.setQrCode(couponQRCodeDataBean);
        barcodeData.setBarcodeData(barcodeDataBeans);
    }

    /**
     * The label names the other mode, because tapping it switches to that mode: barcode mode shows
     * the 2D label and QR mode shows the 1D label. Each call builds a new page list and replaces
     * the pager's adapter.
     */
    private void refreshBarcodePages() {
        if (viewType == 1) {
            mViewTypeText.setText(R.string.vouchercode_b_2dbarcode);
        }
        if (viewType == 2) {
            mViewTypeText.setText(R.string.vouchercode_b_1dbarcode);
        }

        //build barcode and qrcode views
        ViewGroup.LayoutParams fillParentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FormView page;
        FormAdapter adapter;
        List pages = new ArrayList<>();
        // QR mode uses this first page and adapter. In barcode mode they are replaced at index 0,
        // since 0 % viewableCount is always 0, so the first item always opens a new page.
        page = new FormView(mContext);
        page.setGravity(Gravity.CENTER);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(fillParentParams);
        adapter = new FormAdapter();

        //barcode views
        if (viewType == 1) {
            int barcodeItemHeight = getResources().getDimensionPixelSize(R.dimen.voucher_voucher_code_barcode_item_size);
            ViewGroup.LayoutParams barcodeItemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barcodeItemHeight);
            // Items per page. For example, a 900px pager with 300px items gives 3. The count is
            // at least 1, since this value is a divisor below.
            int viewableCount = Math.max(1, pagerHeight / barcodeItemHeight);
            for (int index = 0; index < barcodeData.getBarcodeData().size(); index++) {
                BarcodeDataBean dataBean = barcodeData.getBarcodeData().get(index);
                // A new page starts every viewableCount items. For example, with 3 items per page
                // and 7 entries, pages start at indices 0, 3 and 6, which gives 3 pages. The
                // adapter is attached before any items are added.
                if (index % viewableCount == 0) {
                    page = new FormView(mContext);
                    page.setGravity(Gravity.CENTER);
                    page.setOrientation(LinearLayout.VERTICAL);
                    page.setLayoutParams(fillParentParams);
                    adapter = new FormAdapter();
                    page.setAdapter(adapter);
                    pages.add(page);
                }
                BarcodeView barcodeView = new BarcodeView(mContext)
                        .setTopText(dataBean.getTopText())
                        .setTopTextColor(ContextCompat.getColor(mContext, R.color.barcode_text))
                        .setTopTextSize(R.dimen.xs)
                        .setBottomText(dataBean.getBottomText())
                        .setBottomTextColor(ContextCompat.getColor(mContext, R.color.barcode_text))
                        .setBottomTextSize(R.dimen.xxxs);
                // Every barcode item gets the same fixed height, which is the height that
                // viewableCount was computed from.
                barcodeView.getView().setLayoutParams(barcodeItemParams);
                adapter.add(barcodeView);
                // A barcode type outside these three cases leaves the view without a barcode
                // image.
                switch (dataBean.getBarcodeType()) {
                    case "type_39":
                        barcodeView.setBarcode39ImageContent(dataBean.getCode());
                        break;
                    case "type_93":
                        barcodeView.setBarcode93ImageContent(dataBean.getCode());
                        break;
                    case "type_128":
                        barcodeView.setBarcode128ImageContent(dataBean.getCode());
                        break;
                }
                // Tapping any barcode item opens the full-screen view with the whole barcodeData,
                // not just that one item.
                barcodeView.setOnClickListener(v -> {
                    FullBarcode.newInstance(mContext).showCouponCode(barcodeData);
                });
                adapter.refresh();
            }
        }

        // QR mode always adds exactly one page. The QR view is added only when the code is
        // non-empty, so an empty code still gives a single blank page.
        if (viewType == 2) {
            if (!TextUtils.isEmpty(barcodeData.getQrCode().getCode())) {
                BarcodeView qrCodeView = new BarcodeView(mContext).setQRCodeImageContent(barcodeData.getQrCode().getCode());
                adapter.add(qrCodeView);
                page.setAdapter(adapter);
            }
            pages.add(page);
        }

        // A new adapter is needed because the page list is rebuilt on each call. The indicator is
        // attached again so that it counts the new pages.
        GeneralPagerAdapter generalPagerAdapter = new GeneralPagerAdapter(pages);
        mBarcodePager.setAdapter(generalPagerAdapter);
        mPagerIndicator.setViewPager(mBarcodePager);
        // Hidden with zero or one page, and shown again when a later toggle gives several pages.
        if (pages.size() < 2) {
            mPagerIndicator.setVisibility(View.GONE);
        } else {
            mPagerIndicator.setVisibility(View.VISIBLE);
        }
    }
}
