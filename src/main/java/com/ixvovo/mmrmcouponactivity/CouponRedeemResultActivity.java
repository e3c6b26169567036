/*
 * Shows the outcome of redeeming a coupon activity: it reads the redeem result JSON from the
 * launching intent, lists its filtered meta entries as transaction info, and offers three exits
 * (my coupons, use, continue redeeming). The use path opens a single coupon or voucher directly.
 * With several items it fetches each coupon's detail to map my-coupon ids to coupon ids, then
 * fetches coupon and voucher titles, tracking every outstanding call in pendingRequests. Only when
 * that list drains does it dismiss the progress dialog and build a chooser from the shared id and
 * title maps.
 */
package com.ixvovo.mmrmcouponactivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * mContext, the progress dialog methods and the coupon and voucher info providers are not declared
 * here, so they come from BaseActivity.
 */
public class CouponRedeemResultActivity extends BaseActivity {

    @BindView(R.id.redeem_result_form)
    FormView mRedeemResultForm;

    /**
     * Parsed from the intent extra; it stays null when the extra is absent or empty, and in that
     * case onCreate finishes before anything reads it.
     */
    private RedeemCouponActivityBean redeemResult;

    /**
     * Filled by couponDetailCallback and keyed by my-coupon id. When its size reaches the redeemed
     * count, the title request is sent. A coupon with no entry is left out of the chooser.
     */
    private Map<Integer, Integer> myCouponIdToCouponId = new HashMap<>();

    /**
     * Coupon titles keyed by coupon id, not my-coupon id, and filled by loadCouponInfos; a missing
     * title shows as empty text.
     */
    private Map<Integer, String> couponTitles = new HashMap<>();

    /**
     * Voucher titles keyed by voucher id, filled by loadVoucherInfos.
     */
    private Map<Integer, String> voucherTitles = new HashMap<>();

    // Names of the requests still running; the chooser dialog is shown once this is empty
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Assigned once the chooser is built; option click handlers read it at click time, which is
     * after the assignment, to dismiss it.
     */
    private Dialog chooserDialog;

    @Override
    protected int getContentView() {
        return R.layout.couponactivity_activity_coupon_redeem_result;
    }

    @OnClick(R.id.redeem_result_title_mycoupon)
    void myCouponClick() {
        // Navigates to the my-coupon list, then finishes so that back does not return to this
        // result.
        ARouter.getInstance().build(getString(R.string.router_mycoupon_mycoupon)).navigation(this.mContext);
        finish();
    }

    @OnClick(R.id.redeem_result_title_use)
    void couponUseClick() {
        // Case choice: one coupon and no vouchers opens that coupon's detail at once, and no
        // coupons with one voucher goes straight to the exchange prompt. Anything else, for
        // example two coupons and one voucher, fetches two details and the voucher titles and ends
        // in the chooser. If both lists are empty, neither request runs and nothing is shown.
        List<Integer> couponIds = redeemResult.getMy_coupon_ids();
        List<Integer> voucherIds = redeemResult.getVoucher_ids();
        if (couponIds.size() == 1 && voucherIds.size() == 0) {
            openCouponDetail(couponIds.get(0));
            finish();
        } else if (couponIds.size() == 0 && voucherIds.size() == 1) {
            // Does not finish here; the activity closes only if the user confirms in the dialog.
            showVoucherExchangeDialog();
        } else {
            if (couponIds.size() >= 1) {
                // One detail request per coupon, and each adds its own pending entry, so two
                // coupons add the same name twice and need two removals.
                Stream.of(redeemResult.getMy_coupon_ids())
                    .forEach(couponId -> requestCouponDetail(couponId));
            }
            if (voucherIds.size() >= 1) {
                loadVoucherInfos(redeemResult.getVoucher_ids());
            }
        }
    }

    @OnClick(R.id.redeem_result_title_redeem)
    void continueRedeemClick() {
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_couponactivity_couponactivity));
        // CLEAR_TOP with SINGLE_TOP returns to an existing instance of the activity list in the
        // back stack instead of stacking a new one on top.
        routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        routerRequest.navigation(mContext);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseRedeemResult must run before initForm, which dereferences redeemResult.
        parseRedeemResult();
        if (redeemResult == null) {
            finish();
            return;
        }
        initForm();
    }

    private void parseRedeemResult() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        // The shared refresh flag is raised whenever extras exist, before the JSON is checked, so
        // it is set even when nothing is parsed.
        CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = true;
        String jsonData = getIntent().getExtras().getString("coupon_activity_redeem_result_json");
        if (!TextUtils.isEmpty(jsonData)) {
            redeemResult = new Gson().fromJson(jsonData, RedeemCouponActivityBean.class);
            // Meta is passed through Utility.filterEmptyValueMeta and stored back before initForm
            // hands it to the key-value view.
            redeemResult.setMeta(Utility.filterEmptyValueMeta(redeemResult.getMeta()));
        }
    }

    private void initForm() {
        // Gap between the title row and the key-value block, taken from the common_padding_14
        // dimension.
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.common_padding_14);

        FormAdapter formAdapter = new FormAdapter();

        TextItem transactionInfoTitleItem = new TextItem(mContext);
        transactionInfoTitleItem.backgroundColor(Color.TRANSPARENT);
        transactionInfoTitleItem.textColor(ContextCompat.getColor(mContext, R.color.common_complete_content_second_text));
        transactionInfoTitleItem.textSizeDimenResId(R.dimen.m);
        transactionInfoTitleItem.text(R.string.couponactivityredeemresult_transactioninfo);

        KeyValueView transactionInfoView = new KeyValueView(mContext)
            .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_complete_content_second_text))
            .setKeyValueTextSize(R.dimen.s)
            .setSeparator(R.string.g_colon)
            .addKeyValueDataList(redeemResult.getMeta())
            .build();

        // The order of the add calls is the display order: title, then divider, then the meta
        // view.
        formAdapter.add(transactionInfoTitleItem);

        DividerItem dividerItem = new DividerItem(mContext);
        dividerItem.height(dividerHeight);
        formAdapter.add(dividerItem);

        formAdapter.add(transactionInfoView);

        mRedeemResultForm.setAdapter(formAdapter);
    }

    /**
     * Sends the coupon ids collected from detail responses, not the my-coupon ids, in one batch
     * request.
     */
    private void loadCouponInfos() {
        List<Integer> couponIds = Stream.of(myCouponIdToCouponId)
            .map(Map.Entry::getValue)
            .toList();

        showProgressDialog();
        // The pending entry is the provider's class name, and each of the two callbacks removes it
        // once so that the chooser check can pass.
        pendingRequests.add(getMyCouponInfoProvider().getClass().getName());
        getMyCouponInfoProvider().getCouponInformation(couponIds, false, couponInfos -> {
            // Each title is stored under its coupon id, matching the values held in
            // myCouponIdToCouponId.
            Stream.of(couponInfos)
                .forEach(couponInfo -> couponTitles.put(couponInfo.getValue().getCoupon_id(), couponInfo.getValue().getTitle()));

            pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());

            showChooserIfReady();
        }, (canRetry, reponseErrorCode, errorMessage) -> {
            // On failure the titles stay missing, but the entry is still removed, so the chooser
            // still appears with empty labels for those coupons.
            Utility.showRequestFailureDialog(mContext, canRetry, errorMessage);
            pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());

            showChooserIfReady();
        });
    }

    private void requestCouponDetail(int myCouponId) {
        // Adds the callback's class name; onRequestDone later removes the name passed to it.
        showProgressDialog();
        pendingRequests.add(couponDetailCallback.getClass().getName());
        getMyCouponInfoProvider().getMyCouponDetail(myCouponId, couponDetailCallback);
    }

    private void loadVoucherInfos(List<Integer> voucherIds) {
        // With no voucher provider or no ids, the method returns before showing progress or adding
        // a pending entry.
        if (getVoucherInfoProvider() == null) {
            return;
        }
        if (voucherIds.isEmpty()) {
            return;
        }
        showProgressDialog();
        pendingRequests.add(getVoucherInfoProvider().getClass().getName());
        getVoucherInfoProvider().getVoucherInformation(voucherIds, false, voucherInfos -> {
            Stream.of(voucherInfos)
                .forEach(voucherInfo -> {
                    String voucherTitle = voucherInfo.getValue().getTitle();
                    String originVoucherTitle = voucherTitles.put(voucherInfo.getValue().getVoucher_id(), voucherTitle);
                });

            pendingRequests.remove(getVoucherInfoProvider().getClass().getName());

            showChooserIfReady();
        }, (canRetry, reponseErrorCode, errorMessage) -> {
            Utility.showRequestFailureDialog(mContext, canRetry, errorMessage);
            pendingRequests.remove(getVoucherInfoProvider().getClass().getName());

            showChooserIfReady();
        });
    }

    /**
     * A single callback instance serves every detail request, so its results go into the
     * activity's maps rather than being kept per call.
     */
    private RequestCallback<MyCouponDetailResponse> couponDetailCallback = new RequestCallback<MyCouponDetailResponse>() {
        @Override
        public void onRequestSuccess(MyCouponDetailResponse response) {
            MyCouponDetailBean myCouponDetailBean = response.getData();
            // Records my-coupon id to coupon id. Once the map holds as many entries as there are
            // redeemed coupons, for example two of two, the title batch is requested.
            myCouponIdToCouponId.put(myCouponDetailBean.getMy_coupon_id(), myCouponDetailBean.getCoupon_id());

            // Coupon titles are loaded once every redeemed coupon's detail has arrived
            if (myCouponIdToCouponId.size() == redeemResult.getMy_coupon_ids().size()) {
                loadCouponInfos();
            }
        }

        @Override
        public void onRequestDone(String callbackName) {
            // List.remove(Object) removes only the first match, so each call here undoes exactly
            // one add.
            pendingRequests.remove(callbackName);
            showChooserIfReady();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String reponseErrorCode, String errorMessage) {
            // Shows the error dialog; this coupon gets no map entry.
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
        }
    };

    /**
     * Called after each completed request, but it acts only when no names remain.
     */
    private void showChooserIfReady() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            showCouponChooserDialog();
        }
    }

    private void showCouponChooserDialog() {
        List formItems = new ArrayList<>();
        Stream.of(redeemResult.getMy_coupon_ids())
            .forEach(myCouponId -> {
                Integer couponId = myCouponIdToCouponId.get(myCouponId);

                // A coupon whose detail never arrived has no coupon id and is skipped.
                if (couponId == null) {
                    return;
                }
                String couponTitle = couponTitles.get(couponId) == null ? "" : couponTitles.get(couponId);
                TextItem couponTitleItem = createChooserOption(couponTitle);
                // The chosen coupon opens by its my-coupon id, the same id openCouponDetail takes,
                // and then this screen finishes.
                couponTitleItem.getTextView().setOnClickListener((view) -> {
                    chooserDialog.dismiss();
                    openCouponDetail(myCouponId);
                    finish();
                });

                DividerItem dividerItem = new DividerItem(mContext);
                // A 1dp divider, converted to pixels, goes above each option.
                dividerItem.height(BrightnessHelper.dpToPx(mContext, 1));
                dividerItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_complete_content_separate_line));

                formItems.add(dividerItem);
                formItems.add(couponTitleItem);
            });
        // Voucher options follow all coupon options, in the order of the redeem result.
        Stream.of(redeemResult.getVoucher_ids())
            .forEach(voucherId -> {
                String voucherTitle = voucherTitles.get(voucherId) == null ? "" : voucherTitles.get(voucherId);
                TextItem voucherTitleItem = createChooserOption(voucherTitle);
                // Every voucher option leads to the same exchange prompt; the voucher id only
                // picks the label.
                voucherTitleItem.getTextView().setOnClickListener((view) -> {
                    chooserDialog.dismiss();
                    showVoucherExchangeDialog();
                });

                DividerItem dividerItem = new DividerItem(mContext);
                dividerItem.height(BrightnessHelper.dpToPx(mContext, 1));
                dividerItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_complete_content_separate_line));

                formItems.add(dividerItem);
                formItems.add(voucherTitleItem);
            });

        chooserDialog = Utility.showFormDialog(
            mContext,
            getString(R.string.couponactivityredeemresult_a_choosemycoupontitle),
            getString(R.string.g_cancel),
            formItems);
    }

    private void showVoucherExchangeDialog() {
        Utility.showTwoButtonCommonDialog(
            mContext,
            getString(R.string.couponactivityredeemresult_a_voucherboxexchangependingmsg),
            getString(R.string.couponactivityredeemresult_a_voucherboxexchange),
            view -> {
                // Confirming opens the voucher box exchange list through VoucherReflectHelper and
                // closes this screen.
                VoucherReflectHelper.getInstance().openMyVoucherBoxExchangeListPage(mContext);
                finish();
            }
        );
    }

    private TextItem createChooserOption(String title) {
        // The common_padding_8 dimension pads each option at top and bottom; horizontal padding is
        // zero.
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.common_padding_8);
        TextItem couponTitleItem = new TextItem(mContext);
        couponTitleItem.padding(0, dividerHeight, 0, dividerHeight);
        couponTitleItem.label(title);
        couponTitleItem.textColor(ContextCompat.getColor(mContext, R.color.form_dialog_option_text_color));
        couponTitleItem.textSizeDimenResId(R.dimen.m);
        couponTitleItem.getTextView().setGravity(Gravity.CENTER);
        return couponTitleItem;
    }

    private void openCouponDetail(int myCouponId) {
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_mycoupon_mycoupondetail));
        // The extra carries the my-coupon id, not the coupon id.
        routerRequest.withInt("my_coupon_detail_coupon_id", myCouponId);
        routerRequest.navigation(mContext);
    }
}
