/*
 * Shows the result of a voucher purchase: a form of transaction key-value rows read from the
 * launching intent, plus three actions. One action opens the member's voucher list, one returns to
 * the voucher activity list, and the third fetches the order detail so the bought voucher can be
 * opened. The detail request is tracked in pendingRequestTags, and a progress dialog stays up
 * until that list is empty again. The response decides the next step: nothing, a direct jump to
 * one voucher's detail screen, or a chooser dialog when the order produced several vouchers.
 */
package com.ixvovo.mmrmvoucher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderDetailBody;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderDetailResponse;
import com.ixvovo.mmrmvoucherapi.model.order.VoucherOrderMyVoucherBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.List;

public class VoucherPurchaseResultActivity extends BaseActivity {

    @BindView(R.id.result_form)
    FormView mRedeemResultForm;

    /**
     * Order number from the intent extras; stays null when the activity started without extras,
     * and is then passed unchanged into the detail request.
     */
    private String orderNo;
    /**
     * Chooser dialog returned by Utility.showFormDialog; each option's click handler reads this
     * field to dismiss it.
     */
    private Dialog myVoucherChooserDialog;
    /**
     * Transaction rows shown in the form. It starts empty and is replaced in parseIntentExtras,
     * which must run before initFormView hands the list to the KeyValueView.
     */
    private List<KeyValueBean> keyValueList = new ArrayList<>();
    /**
     * Tags of requests still in flight; the progress dialog is hidden only when this list is
     * empty.
     */
    private List<String> pendingRequestTags = new ArrayList<>();
    /**
     * One callback instance serves every call of requestOrderDetail.
     */
    private RequestCallback<MyVoucherOrderDetailResponse> requestCallback = new RequestCallback<MyVoucherOrderDetailResponse>() {

        @Override
        public void onRequestSuccess(MyVoucherOrderDetailResponse response) {
            String orderStatus = response.getData().getOrder().getOrder_status();
            List<VoucherOrderMyVoucherBean> myVoucherList = response.getData().getMy_voucher();
            // No navigation happens when the order is paid but has no voucher, or when the voucher
            // list is empty, and the screen stays as it is. For example, status
            // "paid_but_no_voucher" with two vouchers still does nothing.
            if (!TextUtils.equals(orderStatus, "paid_but_no_voucher") && !myVoucherList.isEmpty()) {
                // A single voucher skips the chooser and opens its detail screen directly, then
                // this result screen closes.
                if (myVoucherList.size() == 1) {
                    int myVoucherId = myVoucherList.get(0).getMy_voucher_id();

                    Postcard request = ARouter.getInstance().build(getString(R.string.voucher_router_my_voucher_detail));
                    request.withInt("my_voucher_detail_my_voucher_id", myVoucherId);
                    request.navigation(mContext);
                    finish();
                } else {
                    showMyVoucherChooser(myVoucherList);
                }
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // The finished tag is removed before the check, so the dialog closes once the last
            // outstanding request is done.
            pendingRequestTags.remove(tag);
            hideProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
            // After the failure dialog is shown, the screen is switched to the base activity's
            // error status.
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.voucher_activity_voucher_purchase_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are parsed first because initFormView builds the transaction rows from
        // keyValueList.
        parseIntentExtras();
        initFormView();
    }

    @OnClick(R.id.result_title_myvoucher)
    void myVoucherClick() {
        ARouter.getInstance().build(getString(R.string.router_my_voucher_list)).navigation(mContext);
        // Finishing removes this result screen, so pressing back from the list does not return to
        // it.
        finish();
    }

    @OnClick(R.id.result_title_use)
    void onUseClick() {
        requestOrderDetail();
    }

    @OnClick(R.id.result_title_purchase)
    void continuePurchaseClick() {
        Postcard request = ARouter.getInstance().build(getString(R.string.router_voucher_activity_list));
        // CLEAR_TOP with SINGLE_TOP brings an existing voucher list instance to the front and
        // drops the screens above it, instead of stacking a new copy.
        request.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        request.navigation(mContext);
        finish();
    }

    private void initFormView() {
        // The spacer divider between the header and the rows takes its height from
        // common_padding_14.
        int fortyCellPadding = getResources().getDimensionPixelSize(R.dimen.common_padding_14);

        FormAdapter adapter = new FormAdapter();
        TextItem headerView = new TextItem(mContext);
        headerView.setTextStyle(0);
        headerView.setTextColor(ContextCompat.getColor(mContext, R.color.common_complete_content_second_text));
        headerView.setTextSize(R.dimen.m);
        headerView.setTextRes(R.string.voucherpurchaseresult_transactioninfo);

        KeyValueView transactionList = new KeyValueView(mContext)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_complete_content_second_text))
                .setKeyValueTextSize(R.dimen.s)
                .setSeparator(R.string.g_colon)
                .addKeyValueDataList(keyValueList).build();

        // The order of the addItem calls sets the on-screen order: header, spacer divider, then
        // the transaction rows.
        adapter.addItem(headerView);
        DividerItem betweenDivider = new DividerItem(mContext);
        betweenDivider.setHeight(fortyCellPadding);

        adapter.addItem(betweenDivider);
        adapter.addItem(transactionList);
        mRedeemResultForm.setAdapter(adapter);
    }

    private void requestOrderDetail() {
        showProgressDialog();
        // The callback's class name is used as the tag. onRequestDone removes the tag it receives,
        // so the dialog closes only when those two tags match.
        pendingRequestTags.add(requestCallback.getClass().getName());

        MyVoucherOrderDetailBody.Params params = new MyVoucherOrderDetailBody.Params(orderNo);
        MyVoucherOrderDetailBody body = new MyVoucherOrderDetailBody(params, MemberHelper.getMemberAccessToken(mContext));
        ApiManager.getInstance().getMyVoucherOrderDetail(body, new ApiCallbackWrapper(mContext, requestCallback));
    }

    private void hideProgressIfIdle() {
        if (pendingRequestTags.isEmpty()) {
            dismissProgressDialog();
        }
    }

    private void parseIntentExtras() {
        // Without extras, orderNo and keyValueList keep their defaults: null and an empty list.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        orderNo = getIntent().getExtras().getString("voucher_purchase_result_order_no");
        String resultMeta = getIntent().getExtras().getString("voucher_purchase_result_result_meta");
        // An empty or missing meta string leaves the empty list in place rather than being parsed.
        if (!TextUtils.isEmpty(resultMeta)) {
            keyValueList = BrightnessHelper.parseList(resultMeta, KeyValueBean.class);
        }
    }

    private void showMyVoucherChooser(List<VoucherOrderMyVoucherBean> list) {
        int optionPadding = getResources().getDimensionPixelSize(R.dimen.common_padding_8);
        List formItemList = new ArrayList();
        // Each voucher adds a divider followed by its option. Two vouchers A and B therefore give
        // divider, A, divider, B.
        Stream.of(list)
                .forEach(bean -> {
                    String optionTitle = bean.getVoucher_info().getTitle();

                    // Option
                    TextItem optionFormItem = new TextItem(mContext);
                    optionFormItem.setPadding(0, optionPadding, 0, optionPadding);
                    optionFormItem.setText(optionTitle);
                    optionFormItem.setTextColor(ContextCompat.getColor(mContext, R.color.form_dialog_option_text_color));
                    optionFormItem.setTextSize(R.dimen.m);
                    optionFormItem.getTextView().setGravity(Gravity.CENTER);
                    // This listener only runs after the dialog is shown, and by then
                    // myVoucherChooserDialog has been assigned below.
                    optionFormItem.getTextView().setOnClickListener(v -> {
                        myVoucherChooserDialog.dismiss();
                        Postcard request = ARouter.getInstance().build(getString(R.string.voucher_router_my_voucher_detail));
                        request.withInt("my_voucher_detail_my_voucher_id", bean.getMy_voucher_id());
                        request.navigation(mContext);
                        finish();
                    });
                    DividerItem separatorFormItem = new DividerItem(mContext);
                    separatorFormItem.setHeight(BrightnessHelper.dpToPx(mContext, 1));
                    separatorFormItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_complete_content_separate_line));
                    formItemList.add(separatorFormItem);
                    formItemList.add(optionFormItem);
                });

        myVoucherChooserDialog = Utility.showFormDialog(mContext, getString(R.string.voucherpurchaseresult_a_choosemyvouchertitle),
                getString(R.string.g_cancel), formItemList);
    }
}
