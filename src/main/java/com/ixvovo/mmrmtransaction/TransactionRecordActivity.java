/*
 * Shows the details of one transaction. onCreate reads the transaction id from the launching
 * intent, sets the title and builds the upper form, which holds section titles, spacers and an
 * empty RecordView. It then asks the API for the detail. On success the detail is stored, and the
 * brand for its brand id is looked up through the brand info provider. bindDetail then fills the
 * RecordView and builds the lower entries form: one row plus one divider per entry, followed by
 * the subtotal and total rows. setupForm has to run before any response is bound, because
 * bindDetail writes into the recordView that setupForm creates.
 */
package com.ixvovo.mmrmtransaction;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmtransactionapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.kit.util.ui.ScreenUtils;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueItem;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.RecordView;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransaction.formitem.EntriesView;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.TextItem;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity {

    /**
     * Read from the "transaction_detail_transaction_id" extra; it stays 0 when the intent carries
     * no extras.
     */
    private int transactionId;

    /**
     * Set only in detailCallback's success path; bindDetail reads it, so it must be assigned
     * before bindDetail runs.
     */
    private TransactionDetailBean detail;

    /**
     * Either the provider's entry for the detail's brand id or an empty BrandInformationBean when
     * the provider has no entry for that id.
     */
    private BrandInformationBean brandInfo;

    @BindView(R.id.tx_detail_form)
    FormView mTxDetailForm;

    @BindView(R.id.tx_detail_entries)
    FormView mTxDetailEntries;

    /**
     * Created and added to the upper form in setupForm, then filled in place by bindDetail once
     * the detail and brand are known.
     */
    private RecordView recordView;

    @Override
    protected int getContentView() {
        return R.layout.transaction_activity_transaction_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // readArguments must come before requestDetail so the request carries the id, and
        // setupForm must come before it so recordView exists when the response is bound.
        readArguments();
        setupTitle();
        setupForm();
        requestDetail();
    }

    private void readArguments() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            transactionId = this.getIntent().getExtras().getInt(
                    "transaction_detail_transaction_id");
        }

        new FloatingButtonHelper(mContext);
    }

    /**
     * Sends the transaction id together with the member access token. It is also the retry action
     * of the error view, so each retry shows a new progress dialog, which onRequestDone dismisses.
     */
    private void requestDetail() {
        TransactionDetailBody.Params params = new TransactionDetailBody.Params();
        params.setTransaction_id(transactionId);

        TransactionDetailBody body =
                new TransactionDetailBody(params, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();

        ApiClient.getInstance().getTransactionDetail(body, new ApiCallbackWrapper(mContext, detailCallback));
    }

    private RequestCallback<TransactionDetailResponse> detailCallback =
            new RequestCallback<TransactionDetailResponse>() {
                @Override
                public void onRequestSuccess(TransactionDetailResponse response) {
                    setErrorStatus(false);

                    // Kept in a final local so the brand lookup lambda can use it as the key into
                    // the returned map.
                    final int brandId = response.getData().getBrand_id();

                    List<Integer> providerBrandIds = new ArrayList<>();
                    providerBrandIds.add(brandId);

                    detail = response.getData();

                    // The detail is bound only inside the provider's callback, so when
                    // getBrandInfoProvider returns null the response is stored but nothing is
                    // shown.
                    if (getBrandInfoProvider() != null) {
                        getBrandInfoProvider()
                                .getBrandInformation(providerBrandIds, brandInfoMap -> {
                                    // Falls back to an empty bean when the map has no entry for
                                    // this brand, so bindDetail always has a brandInfo object to
                                    // read from.
                                    brandInfo =
                                            brandInfoMap
                                                    .get(brandId) != null ? brandInfoMap.get(brandId)
                                                    : new BrandInformationBean();

                                    bindDetail();
                                });
                    }
                }

                @Override
                public void onRequestDone(String name) {
                    // Dismisses the progress dialog that requestDetail showed.
                    dismissProgressDialog();
                }

                @Override
                public void onRequestFailure(boolean isServerError, String code, String message) {
                    Utility.showRequestFailureDialog(mContext, isServerError, message, null);

                    // Switches to the error view, whose click listener from setupTitle calls
                    // requestDetail again.
                    setErrorStatus(true);

                }
            };

    /**
     * Builds a fresh adapter on every call, so binding a second response replaces the entries list
     * instead of appending to it. The recordView, by contrast, is updated in place.
     */
    private void bindDetail() {
        int paddingVertical =
                getResources().getDimensionPixelSize(R.dimen.common_padding_24);

        final FormAdapter formAdapter = new FormAdapter();

        String amountFormat;

        // Only the type "normal" uses the positive amount format. Any other type, including null
        // (TextUtils.equals returns false when one side is null), uses the negative format.
        if (TextUtils.equals(detail.getTransaction_type(), "normal")) {
            amountFormat = getString(R.string.txn_positiveamount, detail.getAmount());
        } else {
            amountFormat = getString(R.string.txn_negativeamount, detail.getAmount());
        }

        // Fills the record header with the brand's small feature image, the brand title, the
        // signed amount and the transaction's meta key-value rows.
        recordView.setIcon(brandInfo.getFeature_image_small().getUrl())
                .setTitleText(brandInfo.getTitle())
                .setAmountText(amountFormat)
                .setKeyValueData(detail.getMeta())
                .build();

        // Each entry adds two adapter items: an EntriesView holding one key-value row (key built
        // from price and quantity, value from the entry total), then a separator divider. For
        // example, two entries give entry, divider, entry, divider, followed by the subtotal and
        // total.
        Stream.of(detail.getTransaction_entries())
                .forEach(txEntryBean -> {
                    KeyValueBean entry = new KeyValueBean();

                    entry.setKey(getString(R.string.txnrecord_quantity,
                            txEntryBean.getPrice(),
                            txEntryBean.getQuantity()));

                    entry.setValue(getString(R.string.txnrecord_amount, txEntryBean.getTotal()));

                    List<KeyValueBean> keyValueDataList = new ArrayList<>();

                    keyValueDataList.add(entry);

                    EntriesView entriesView = new EntriesView(mContext);
                    entriesView.setPadding(0, paddingVertical, 0, paddingVertical);
                    entriesView.setTitleText(txEntryBean.getTitle());
                    entriesView.setKeyValueData(keyValueDataList);
                    entriesView.build();

                    formAdapter.addItem(entriesView);

                    DividerItem dividerItem = new DividerItem(mContext);
                    dividerItem.setDividerHeight(getResources().getDimensionPixelSize(
                            R.dimen.common_padding_1));
                    dividerItem.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.common_list_separate_line));

                    formAdapter.addItem(dividerItem);
                });

        // The subtotal and the total both show detail.getAmount(); neither is summed from the
        // entry totals.
        List<KeyValueBean> entriesKeyValue = new ArrayList<>();

        KeyValueBean subtotal = new KeyValueBean();
        subtotal.setKey(getString(R.string.txnrecord_subtatal));
        subtotal.setValue(getString(R.string.txnrecord_amount, detail.getAmount()));
        entriesKeyValue.add(subtotal);

        // The subtotal gets only top padding and the total item gets only bottom padding, so the
        // pair reads as one block separated from the last divider.
        KeyValueView subtotalKeyValueView = new KeyValueView(mContext)
                .setPadding(0, paddingVertical, 0, 0)
                .setKeyValueTextSize(R.dimen.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text))
                .setSeparator(R.string.g_colon)
                .setValueTextGravity(Gravity.RIGHT)
                .addKeyValueDataList(entriesKeyValue)
                .build();

        KeyValueItem totalKeyValueItem = new KeyValueItem(mContext)
                .setKeyText(R.string.txnrecord_total)
                .setKeyTextColor(ContextCompat.getColor(mContext, R.color.text_important))
                .setSeparatorTextColor(ContextCompat.getColor(mContext, R.color.text_important))
                .setValueTextColor(ContextCompat.getColor(mContext, R.color.text_important))
                .setKeyTextSize(R.dimen.s)
                .setSeparatorText(R.string.g_colon)
                .setSeparatorTextSize(R.dimen.s)
                .setValueText(getString(R.string.txnrecord_amount, detail.getAmount()))
                .setValueTextSize(R.dimen.s)
                .setValueTextGravity(Gravity.RIGHT)
                .setPaddingBottom(paddingVertical);

        // Key column is five text sizes wide, but never wider than the screen
        int keyTextWidth = mContext.getResources().getDimensionPixelSize(R.dimen.s) * 5;
        // Example: if dimen s is 14 px, the key width is 70 px, and on a 1080 px wide screen it
        // stays 70 px.
        int screenWidth = ScreenUtils.getScreenWidth((Activity) mContext);
        int totalKeyWidth = keyTextWidth > screenWidth ? screenWidth : keyTextWidth;
        // Writes the width into the key view's existing layout params rather than setting new
        // ones.
        totalKeyValueItem.getKey().getLayoutParams().width = totalKeyWidth;

        formAdapter.addItem(subtotalKeyValueView);
        formAdapter.addItem(totalKeyValueItem);

        // Replaces any previously set entries adapter.
        mTxDetailEntries.setAdapter(formAdapter);
    }

    public void setupTitle() {
        setNavTitleText(R.string.txnrecord_title);

        // Retrying through the error view repeats the whole detail request, including the brand
        // lookup.
        setOnErrorViewClickListener(v -> requestDetail());
    }

    /**
     * Builds the static upper form once, before any data arrives. Its order is: 20-size spacer,
     * info title, 8-size spacer, recordView, 20-size spacer, entries title, 8-size spacer.
     */
    public void setupForm() {
        FormAdapter formAdapter = new FormAdapter();

        int padding16 = getResources().getDimensionPixelSize(
                R.dimen.common_padding_16);

        TextItem infoTitle = new TextItem(mContext);
        infoTitle.setTitle(R.string.txnrecord_infotitle);
        infoTitle.setTitleColor(ContextCompat.getColor(mContext, R.color.background_text_second));
        infoTitle.setTitleSize(R.dimen.m);
        infoTitle.setTitlePadding(padding16, 0, padding16, 0);

        recordView = new RecordView(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text))
                .setTitleTextSize(R.dimen.s)
                .setAmountTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text))
                .setAmountTextSize(R.dimen.m)
                .setSeparator(R.string.g_colon);

        TextItem entriesTitle = new TextItem(mContext);
        entriesTitle.setTitle(R.string.txnrecord_entriestitle);
        entriesTitle.setTitleColor(ContextCompat.getColor(mContext, R.color.background_text_second));
        entriesTitle.setTitleSize(R.dimen.m);
        entriesTitle.setTitlePadding(padding16, 0, padding16, 0);

        DividerItem dividerItem = new DividerItem(mContext);
        dividerItem.setDividerHeight(getResources().getDimensionPixelSize(
                R.dimen.common_margin_size_20));

        formAdapter.addItem(dividerItem);
        formAdapter.addItem(infoTitle);

        // The variable is reused, but each spacer is a new DividerItem instance, so every addItem
        // call receives its own view.
        dividerItem = new DividerItem(mContext);
        dividerItem.setDividerHeight(getResources().getDimensionPixelSize(
                R.dimen.common_margin_size_8));

        formAdapter.addItem(dividerItem);
        formAdapter.addItem(recordView);

        dividerItem = new DividerItem(mContext);
        dividerItem.setDividerHeight(getResources().getDimensionPixelSize(
                R.dimen.common_margin_size_20));

        formAdapter.addItem(dividerItem);
        formAdapter.addItem(entriesTitle);

        dividerItem = new DividerItem(mContext);
        dividerItem.setDividerHeight(getResources().getDimensionPixelSize(
                R.dimen.common_margin_size_8));

        formAdapter.addItem(dividerItem);

        mTxDetailForm.setAdapter(formAdapter);
    }

}
