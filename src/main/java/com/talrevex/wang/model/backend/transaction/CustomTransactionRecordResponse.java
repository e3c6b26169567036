/*
 * Response for a single sale's details: the Result payload holds the Saleh header and the listi,
 * listd and listp lists, and turns them into KeyValueBean rows for display. Each get...Meta method
 * sets only the value of each bean, using a string resource with the field as its format argument.
 * The lists are read through the null-safe getters, so missing data yields empty lists instead of
 * a NullPointerException.
 */
package com.talrevex.wang.model.backend.transaction;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

public class CustomTransactionRecordResponse extends BaseWowResponse<CustomTransactionRecordResponse.Result> {

    public class Result {
        private Saleh saleh;
        private List<Listi> listi;
        private List<Listd> listd;
        private List<Listp> listp;

        /**
         * Always returns two rows in fixed order, store name then sale time; a missing saleh is
         * replaced by an empty Saleh, so the store row shows "" rather than failing.
         */
        public List<KeyValueBean> getInfoMeta(Context context) {
            List<KeyValueBean> metas = new ArrayList<>();
            KeyValueBean metaStore = new KeyValueBean();
            metaStore.setValue(context.getString(R.string.txnrecord_store, getSaleh().getStor_name()));

            KeyValueBean metaTime = new KeyValueBean();
            metaTime.setValue(context.getString(R.string.txnrecord_date, getSaleh().getSaleTime()));

            metas.add(metaStore);
            metas.add(metaTime);

            return metas;
        }

        public List<KeyValueBean> getInvoiceMeta(Context context) {
            List<KeyValueBean> metas = new ArrayList<>();

            // Emits two rows per invoice, number then amount, in list order: two invoices give
            // four rows, and no invoices give an empty list.
            for (Listi listi : getListi()) {
                KeyValueBean metaInvoiceNumber = new KeyValueBean();
                metaInvoiceNumber.setValue(context.getString(R.string.txnrecord_invoicenumber, listi.getSale_invno()));

                KeyValueBean metaInvoiceAmount = new KeyValueBean();
                metaInvoiceAmount.setValue(context.getString(R.string.txnrecord_invoiceamount, listi.getSale_invamt()));

                metas.add(metaInvoiceNumber);
                metas.add(metaInvoiceAmount);
            }
            return metas;
        }

        public List<Listd> getListd() {
            return this.listd == null ? new ArrayList<>() : this.listd;
        }

        public List<Listi> getListi() {
            return this.listi == null ? new ArrayList<>() : this.listi;
        }

        public List<Listp> getListp() {
            return this.listp == null ? new ArrayList<>() : this.listp;
        }

        public List<KeyValueBean> getPayMeta(Context context) {
            List<KeyValueBean> metas = new ArrayList<>();

            // Pairs the rows the same way as the invoice rows, using the payment type name and the
            // amount of each payment entry.
            for (Listp listp : getListp()) {
                KeyValueBean metaPaymentType = new KeyValueBean();
                metaPaymentType.setValue(context.getString(R.string.txnrecord_paymenttype, listp.getPayd_type_name()));

                KeyValueBean metaPaymentAmount = new KeyValueBean();
                metaPaymentAmount.setValue(context.getString(R.string.txnrecord_paymentamount, listp.getSale_payamt()));

                metas.add(metaPaymentType);
                metas.add(metaPaymentAmount);
            }
            return metas;
        }

        public Saleh getSaleh() {
            return this.saleh == null ? new Saleh() : this.saleh;
        }
    }
}
