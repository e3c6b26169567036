/*
 * Shows barcodes in a full-screen dialog, three per page, in a ViewPager with a dot indicator. The
 * constructor inflates the dialog layout once. showCouponCode builds pages from the given data and
 * shows the dialog, and does nothing while the dialog is already showing. Each page is a vertical
 * FormView rotated by 270 degrees and shifted so the rotated page stays centred.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FullBarcode {

    private Context mContext;
    private Dialog mDialog;
    private ImageView mBtnClose;
    private ViewPager mViewPager;
    private CircleIndicator mPagerIndicator;
    /**
     * Both widths come from dimens and are passed to every BarcodeView as its maximum and expected
     * image width.
     */
    private int mBarcodeMaxWidth;
    private int mBarcodeWidth;

    public FullBarcode(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.FullScreenDialogStyle);
        View rootView = View.inflate(context, R.layout.view_full_barcode, null);
        mBtnClose = rootView.findViewById(R.id.full_coupon_code_back);
        mViewPager = rootView.findViewById(R.id.full_coupon_code_pager);
        mPagerIndicator = rootView.findViewById(R.id.pager_indicator);
        mDialog.setContentView(rootView);

        // 條碼寬度
        mBarcodeMaxWidth = mContext.getResources().getDimensionPixelSize(R.dimen.full_screen_barcode_width);
        mBarcodeWidth = mContext.getResources().getDimensionPixelSize(R.dimen.full_screen_barcode_expect_width);

        // Closing only dismisses the dialog; the dialog and pager are reused, and the next
        // showCouponCode replaces the pager adapter.
        mBtnClose.setOnClickListener((v) -> mDialog.dismiss());
    }

    private void initView(BarcodeData couponCodeData) {
        int dividerSpace = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        List<FormView> formViewList = new ArrayList<>();
        // The initial view and adapter are placeholders: index 0 always replaces them, and an
        // empty barcode list creates no page at all.
        FormView barcodeFormView = new FormView(mContext);
        FormAdapter formAdapter = new FormAdapter();
        // 每三個條碼放在同一頁
        for (int i = 0; i < couponCodeData.getBarcodeData().size(); i++) {
            BarcodeDataBean barcodeDataBean = couponCodeData.getBarcodeData().get(i);
            // Indices 0, 3, 6 and so on start a new page with its own adapter, so the items after
            // them go to that page.
            if (i % 3 == 0) {
                barcodeFormView = new FormView(mContext);
                barcodeFormView.setGravity(Gravity.CENTER);      // 條碼垂直置中
                barcodeFormView.setOrientation(LinearLayout.VERTICAL);
                formAdapter = new FormAdapter();
                barcodeFormView.setAdapter(formAdapter);
                formViewList.add(barcodeFormView);
            }
            BarcodeView barcodeView = new BarcodeView(mContext)
                    .setBarcodeImageWidth(mBarcodeMaxWidth, mBarcodeWidth)
                    .setTopText(barcodeDataBean.getTopText())
                    .setTopTextColor(ContextCompat.getColor(mContext, R.color.barcode_text))
                    .setTopTextSize(R.dimen.xs)
                    .setBottomText(barcodeDataBean.getBottomText())
                    .setBottomTextColor(ContextCompat.getColor(mContext, R.color.barcode_text))
                    .setBottomTextSize(R.dimen.m);
            // A type other than the three names leaves the barcode image content unset, while the
            // texts still show.
            switch (barcodeDataBean.getBarcodeType()) {
                case "type_39":
                    barcodeView.setBarcode39ImageContent(barcodeDataBean.getCode());
                    break;
                case "type_93":
                    barcodeView.setBarcode93ImageContent(barcodeDataBean.getCode());
                    break;
                case "type_128":
                    barcodeView.setBarcode128ImageContent(barcodeDataBean.getCode());
                    break;
            }
            formAdapter.addItem(barcodeView);
            // 加分隔線
            if (i % 3 != 2 && i != couponCodeData.getBarcodeData().size() - 1) {
                // A divider follows every item except the third on a page and the last one
                // overall. For five barcodes, page one gets dividers after items 0 and 1 and item
                // 2 closes it; page two gets a divider after item 3 and item 4 closes it.
                DividerItem dividerItem = new DividerItem(mContext);
                dividerItem.setHeight(dividerSpace);
                formAdapter.addItem(dividerItem);
                // 要以view置中做旋轉
            } else {
                // Runs once per page, when its last item has been added.
                formAdapter.notifyDataSetChanged();
                barcodeFormView.setRotation(270);
                // Rotation pivots on the view's centre, so the rotated page is shifted by half the
                // difference between width and height. For width 900 and height 400 it moves 250
                // right and 250 up. The shift is recomputed on every layout, so size changes are
                // followed.
                barcodeFormView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    int viewWidth = v.getWidth();
                    int viewHeight = v.getHeight();
                    v.setTranslationX((viewWidth - viewHeight) / 2f);
                    v.setTranslationY((viewHeight - viewWidth) / 2f);
                });
            }
        }
        // 設置viewpager
        GeneralPagerAdapter generalPagerAdapter = new GeneralPagerAdapter(formViewList);
        mViewPager.setAdapter(generalPagerAdapter);
        mPagerIndicator.setViewPager(mViewPager);
        // 小於2頁不顯示指示器
        if (formViewList.size() < 2) {
            // With one page or none, the indicator is hidden.
            mPagerIndicator.setVisibility(View.GONE);
        } else {
            mPagerIndicator.setVisibility(View.VISIBLE);
        }
        mDialog.show();
    }

    public static FullBarcode newInstance(Context context) {
        return new FullBarcode(context);
    }

    public void showCouponCode(BarcodeData couponCodeData) {
        if (!mDialog.isShowing()) {
            initView(couponCodeData);
        }
    }
}
