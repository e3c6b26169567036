/*
 * Shows one transaction's details in two FormViews: a top form of titled product, invoice and
 * payment record views, and an entries form listing the purchased items. onCreate reads the
 * transaction id from the intent and builds the top form with empty record views. It then requests
 * the member card, whose success stores the card number and requests the transaction record with
 * the id and card number. The record's success stores the result and asks the injected brand
 * provider for the sale's brand, and only that reply calls fillRecordViews to fill the views
 * buildForm created. A failure at either request shows a failure dialog and the error view.
 */
package com.talrevex.wang.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.talrevex.wang.formitem.CustomRecordView;
import com.talrevex.wang.model.backend.transaction.CustomTransactionRecordBody;
import com.talrevex.wang.model.backend.transaction.CustomTransactionRecordResponse;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.backend.data.MemberCardInfoBean;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.TitleItem;
import com.wowprimeapp.app.R;

import androidx.core.content.ContextCompat;

import com.talrevex.wang.api.TransactionApi;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/transaction/transaction_record")
public class CustomTransactionRecordActivity extends BaseActivity {
    /**
     * Data of the last successful record response; it is stored before the brand lookup starts so
     * fillRecordViews, run from the lookup reply, can read it.
     */
    private CustomTransactionRecordResponse.Result transactionResult;
    
    /**
     * These three views are created and added to the top form in buildForm and are filled later by
     * fillRecordViews, so buildForm must have run before any record data arrives.
     */
    private CustomRecordView productRecordView;
    private CustomRecordView invoiceRecordView;
    private CustomRecordView paymentRecordView;

    /**
     * Read from the extra "transaction_detail_transaction_id", the same key the search result list
     * sets on item click; it stays null when the intent has no extras and is passed unchanged into
     * the record request body.
     */
    private String transactionId;
    /**
     * Null until a member card request succeeds; the error view listener checks it to decide which
     * request to retry.
     */
    private String cardNumber;

    @BindView(R.id.tx_detail_form)
    FormView mTxDetailForm;

    @BindView(R.id.tx_detail_entries)
    FormView mTxDetailEntries;
    /**
     * Package-private with no annotation here; the ARouter injector in this package assigns it,
     * and it may be null.
     */
    BaseBrandInfoProvider brandInfoProvider;
    /**
     * Brand of the current sale, set only in the brand lookup reply just before fillRecordViews
     * reads its small feature image.
     */
    private BrandInformationBean brandInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_transaction_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the id must be read before any request uses it, and buildForm must create
        // the record views before fetchMemberCard can lead to fillRecordViews.
        readTransactionId();
        setupToolbar();
        buildForm();
        fetchMemberCard();
    }

    /**
     * Leaves transactionId unchanged when there is no intent or no extras.
     */
    private void readTransactionId() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                transactionId = extras.getString("transaction_detail_transaction_id");
            }
        }
    }
    
    /**
     * The dialog shown here stays up through the record request. transactionCallback's
     * onRequestDone dismisses it, or memberCardCallback's failure handler if this request fails.
     */
    private void fetchMemberCard() {
        showProgressDialog();
        GetMemberCardBody body = new GetMemberCardBody();
        MemberAPI.getInstance().getMemberCard(body, new ApiCallbackWrapper<>(mContext, memberCardCallback));
    }

    /**
     * Reached only once cardNumber is set, either from the member card success or from an error
     * view retry.
     */
    private void fetchTransactionRecord() {
        showProgressDialog();
        CustomTransactionRecordBody body = new CustomTransactionRecordBody(transactionId, cardNumber);
        TransactionApi.getInstance().getTransactionRecord(body, 
                new ApiCallbackWrapper<>(mContext, this.transactionCallback));
    }

    public void setupToolbar() {
        this.setNavTitleText(R.string.txnrecord_title);
        // Retrying from the error view repeats the record request with the known cardNumber, or
        // starts again from the member card request when no card number is set yet.
        setOnErrorViewClickListener(v -> {
            if (cardNumber == null) {
                fetchMemberCard();
            } else {
                fetchTransactionRecord();
            }
        });
    }

    /**
     * The item order on screen is the order of the addItem calls. It starts with a top spacer
     * (common_margin_size_20). The info, invoice and payment sections each get a title, a small
     * spacer (common_margin_size_8), their record view and a large spacer. The entries title and
     * its small spacer come last, and the entries themselves go to mTxDetailEntries. All titles
     * share dark gray color, size m and common_padding_16 side padding.
     */
    public void buildForm() {
        FormAdapter formAdapter = new FormAdapter();
        int form_margin = getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        int form_record_margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_8);
        int form_top_margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_20);
        
        {
            TitleItem infoTitleItem = new TitleItem(mContext);
            infoTitleItem.setTitle(R.string.txnrecord_infotitle);
            infoTitleItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
            infoTitleItem.setTitleSize(R.dimen.m);
            infoTitleItem.setPadding(form_margin, 0, form_margin, 0);

            CustomRecordView productView = new CustomRecordView(mContext);
            productView.setTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
            productView.setTitleTextSize(R.dimen.s);
            productView.setAmountTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
            productView.setAmountTextSize(R.dimen.m);
            productRecordView = productView;

            TitleItem invoiceTitleItem = new TitleItem(mContext);
            invoiceTitleItem.setTitle(R.string.txnrecord_invoice);
            invoiceTitleItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
            invoiceTitleItem.setTitleSize(R.dimen.m);
            invoiceTitleItem.setPadding(form_margin, 0, form_margin, 0);

            CustomRecordView invoiceView = new CustomRecordView(mContext);
            invoiceView.setTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
            invoiceView.setTitleTextSize(R.dimen.s);
            invoiceView.setAmountTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
            invoiceView.setAmountTextSize(R.dimen.m);
            // Unlike the product view, the invoice and payment views hide the icon label and
            // amount and drop the key-value margin, so they show only their key-value rows.
            invoiceView.setIconLabelVisibility(View.GONE);
            invoiceView.setAmountVisibility(View.GONE);
            invoiceView.setKeyValueFormMargin(0);
            invoiceRecordView = invoiceView;

            TitleItem payTitleItem = new TitleItem(mContext);
            payTitleItem.setTitle(R.string.txnrecord_payment);
            payTitleItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
            payTitleItem.setTitleSize(R.dimen.m);
            payTitleItem.setPadding(form_margin, 0, form_margin, 0);

            CustomRecordView payView = new CustomRecordView(mContext);
            payView.setTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
            payView.setTitleTextSize(R.dimen.s);
            payView.setAmountTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
            payView.setAmountTextSize(R.dimen.m);
            payView.setIconLabelVisibility(View.GONE);
            payView.setAmountVisibility(View.GONE);
            payView.setKeyValueFormMargin(0);
            paymentRecordView = payView;

            TitleItem listTitleItem = new TitleItem(mContext);
            listTitleItem.setTitle(R.string.txnrecord_entriestitle);
            listTitleItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
            listTitleItem.setTitleSize(R.dimen.m);
            listTitleItem.setPadding(form_margin, 0, form_margin, 0);

            DividerItem topDividerItem = new DividerItem(mContext);
            topDividerItem.setHeight(form_top_margin);
            formAdapter.addItem(topDividerItem);

            formAdapter.addItem(infoTitleItem);
            DividerItem recordTitleDividerItem = new DividerItem(mContext);
            recordTitleDividerItem.setHeight(form_record_margin);
            formAdapter.addItem(recordTitleDividerItem);

            // The same object stored in productRecordView is added, so data set on that field
            // later appears in this form.
            formAdapter.addItem(productRecordView);
            DividerItem recordMainDividerItem = new DividerItem(mContext);
            recordMainDividerItem.setHeight(form_top_margin);
            formAdapter.addItem(recordMainDividerItem);

            formAdapter.addItem(invoiceTitleItem);
            DividerItem invoiceTitleDividerItem = new DividerItem(mContext);
            invoiceTitleDividerItem.setHeight(form_record_margin);
            formAdapter.addItem(invoiceTitleDividerItem);

            formAdapter.addItem(invoiceRecordView);
            DividerItem invoiceMainDividerItem = new DividerItem(mContext);
            invoiceMainDividerItem.setHeight(form_top_margin);
            formAdapter.addItem(invoiceMainDividerItem);

            formAdapter.addItem(payTitleItem);
            DividerItem payTitleDividerItem = new DividerItem(mContext);
            payTitleDividerItem.setHeight(form_record_margin);
            formAdapter.addItem(payTitleDividerItem);

            formAdapter.addItem(paymentRecordView);
            DividerItem payMainDividerItem = new DividerItem(mContext);
            payMainDividerItem.setHeight(form_top_margin);
            formAdapter.addItem(payMainDividerItem);

            formAdapter.addItem(listTitleItem);
            DividerItem listTitleDividerItem = new DividerItem(mContext);
            listTitleDividerItem.setHeight(form_record_margin);
            formAdapter.addItem(listTitleDividerItem);
        }

        mTxDetailForm.setAdapter(formAdapter);
    }

    /**
     * Fills the views once both the record and its brand are known. Each record view receives its
     * data before build(). The product view also takes the brand's small feature image URL, the
     * sale's brand name and its sale amount. The entries form then gets a new adapter: a black
     * header row with the product name and quantity labels, a common_margin_size_10 spacer, and
     * one dark gray row per listd entry.
     */
    private void fillRecordViews() {
        int form_divider_margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        FormAdapter formAdapter = new FormAdapter();

        CustomRecordView customRecordView = productRecordView;
        customRecordView.setIcon(brandInfo.getFeature_image_small().getUrl());

        customRecordView.setTitleText(transactionResult.getSaleh().getBrnd_name());
        customRecordView.setAmountText(transactionResult.getSaleh().getSaleAmount(mContext));
        customRecordView.setKeyValueData(transactionResult.getInfoMeta(mContext));
        
        customRecordView.build();
        // The refund marker is made visible only when sale_id_p is non-empty, and it is never
        // hidden again here.
        if (!TextUtils.isEmpty(transactionResult.getSaleh().getSale_id_p())) {
            productRecordView.setRefundVisibility(View.VISIBLE);
        }

        customRecordView = invoiceRecordView;
        customRecordView.setKeyValueData(transactionResult.getInvoiceMeta(mContext));
        customRecordView.build();

        customRecordView = paymentRecordView;
        customRecordView.setKeyValueData(transactionResult.getPayMeta(mContext));
        customRecordView.build();

        {
            KeyValueBean keyValueBean = new KeyValueBean();
            keyValueBean.setKey(mContext.getString(R.string.txnrecord_productname));
            keyValueBean.setValue(mContext.getString(R.string.txnrecord_productquantity));
            KeyValueView productTitleView = createKeyValueView(R.color.fixed_black, R.color.fixed_black)
                    .addKeyValueData(keyValueBean)
                    .build();
            formAdapter.addItem(productTitleView);

            DividerItem dividerItem = new DividerItem(mContext);
            dividerItem.setHeight(form_divider_margin);
            formAdapter.addItem(dividerItem);
        }

        // Rows follow the order of getListd(); each row is a single key-value pair of part name
        // and part quantity.
        Stream.of(transactionResult.getListd())
                .forEachIndexed((index, listd) -> {
                    KeyValueBean keyValueBean = new KeyValueBean();
                    keyValueBean.setKey(listd.getPart_name());
                    keyValueBean.setValue(listd.getPart_qty());
                    List<KeyValueBean> keyValueBeanList = new ArrayList<>();
                    keyValueBeanList.add(keyValueBean);
                    KeyValueView productTitleView = createKeyValueView(R.color.fixed_dark_gray, R.color.fixed_dark_gray)
                            .addKeyValueDataList(keyValueBeanList)
                            .build();
                    formAdapter.addItem(productTitleView);
                });
        
        mTxDetailEntries.setAdapter(formAdapter);
    }
    
    /**
     * Shared styling for entry rows. Callers pass color resource ids, which are resolved here.
     * Keys and values use size s, values are right-aligned, and each row is kept on one line.
     */
    public KeyValueView createKeyValueView(int keyColor, int valueColor) {
        KeyValueView recordView = new KeyValueView(mContext)
                .setKeyTextSize(R.dimen.s)
                .setKeyTextColor(ContextCompat.getColor(mContext, keyColor))
                .setValueTextSize(R.dimen.s)
                .setValueTextColor(ContextCompat.getColor(mContext, valueColor))
                .setKeyTextWidthByTextLength(0)
                .setValueTextGravity(Gravity.RIGHT)
                .setIsItemSingleLine(true);
        return recordView;
    }

    /**
     * Uses only the first card_info entry's value as the card number; an empty list throws
     * IndexOutOfBoundsException.
     */
    private RequestCallback<GetMemberCardResponse> memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        @Override
        public void onRequestSuccess(GetMemberCardResponse data) {
            MemberCardInfoBean info = data.getData().getCode_info();
            cardNumber = info.getCard_info().get(0).getValue();
            fetchTransactionRecord();
        }

        @Override
        public void onRequestFailure(boolean isShouldRetry, String status, String message) {
            // The dialog is dismissed here because no record request follows to close it.
            dismissProgressDialog();
            Utility.showRequestFailureDialog(mContext, isShouldRetry, message);
            // Shows the error view; its click runs the listener from setupToolbar, which restarts
            // from the member card while cardNumber is still null.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
        }
    };

    private RequestCallback<CustomTransactionRecordResponse> transactionCallback = new RequestCallback<CustomTransactionRecordResponse>() {
        @Override
        public void onRequestSuccess(CustomTransactionRecordResponse data) {
            // Clears any error view left by an earlier failed attempt.
            setErrorStatus(false);
            // Only the sale's single brand id is looked up, wrapped in a one-element list.
            String brnd_id = data.getData().getSaleh().getBrnd_id();
            List<String> brand_ids = new ArrayList<>();
            brand_ids.add(brnd_id);
            transactionResult = data.getData();
            // Without an injected provider, the result is stored but the record views stay empty.
            if(brandInfoProvider != null){
                brandInfoProvider.getBrandInformationFromBrandCode(brand_ids, brandInformationBeanMap -> {
                    // Fall back to an empty bean when the brand is unknown
                    brandInfo = brandInformationBeanMap.get(brnd_id) != null? brandInformationBeanMap.get(brnd_id):new BrandInformationBean();
                    fillRecordViews();
                });
            }

        }

        @Override
        public void onRequestDone(String tag) {
            // The failure handler below leaves the dialog open, so it is closed here.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isShouldRetry, String status, String message) {
            Utility.showRequestFailureDialog(mContext, isShouldRetry, message, null);
            setErrorStatus(true);
        }
    };
}
