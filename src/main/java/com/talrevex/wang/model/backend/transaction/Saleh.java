/*
 * Sale header used by both responses, as an element of the history list and as the saleh of a
 * record result. Its getters map null fields to "", and two derived getters format data for
 * display: getSaleAmount through a string resource, and getSaleTime by re-formatting the date and
 * optional time strings through DateUtils.
 */
package com.talrevex.wang.model.backend.transaction;

import android.content.Context;
import android.text.TextUtils;

import com.talrevex.wang.util.DateUtils;
import com.wowprimeapp.app.R;

import java.text.SimpleDateFormat;

public class Saleh {
    private String sale_id;

    private String sale_id_p;
    private String d_sale;
    private String t_sale;
    private String brnd_id;
    private String brnd_name;
    private String stor_id;
    private String stor_name;
    private String sale_invamt;

    /**
     * Private, so the raw amount is reachable only as getSaleAmount's formatted text.
     */
    private String getSale_invamt() {
        return sale_invamt == null ? "" : sale_invamt;
    }

    public String getBrnd_id() {
        return this.brnd_id == null ? "" : this.brnd_id;
    }

    public String getBrnd_name() {
        return this.brnd_name == null ? "" : this.brnd_name;
    }

    public String getD_sale() {
        return this.d_sale == null ? "" : this.d_sale;
    }

    /**
     * A null amount still formats, with "" as the argument to txn_amount.
     */
    public String getSaleAmount(Context context) {
        return context.getString(R.string.txn_amount, this.getSale_invamt());
    }

    /**
     * Chooses the pattern by whether t_sale is present: a date-only d_sale is read as yyyyMMdd and
     * shown as yyyy/MM/dd, while with a time the two strings are joined before parsing, so a
     * t_sale of "093005" ends as " 09:30:05" after the date.
     */
    public String getSaleTime() {

        if (TextUtils.isEmpty(this.getT_sale())) {

            SimpleDateFormat inputSDF = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat outputSDF = new SimpleDateFormat("yyyy/MM/dd");
            return DateUtils.format(DateUtils.parse(this.getD_sale(), inputSDF), outputSDF);
        } else {

            // The joined string is read by position, so this relies on d_sale holding exactly
            // eight digits and t_sale exactly six.
            SimpleDateFormat inputSDF = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat outputSDF = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            return DateUtils.format(DateUtils.parse(this.getD_sale() + this.getT_sale(), inputSDF), outputSDF);
        }

    }

    public String getSale_id() {
        return this.sale_id == null ? "" : this.sale_id;
    }

    public String getSale_id_p() {
        return this.sale_id_p == null ? "" : this.sale_id_p;
    }

    public String getStor_id() {
        return this.stor_id == null ? "" : this.stor_id;
    }

    public String getStor_name() {
        return this.stor_name == null ? "" : this.stor_name;
    }

    public String getT_sale() {
        return this.t_sale == null ? "" : this.t_sale;
    }

    public void setBrnd_id(String brnd_id) {
        this.brnd_id = brnd_id;
    }

    public void setBrnd_name(String brnd_name) {
        this.brnd_name = brnd_name;
    }

    public void setD_sale(String d_sale) {
        this.d_sale = d_sale;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public void setSale_id_p(String sale_id_p) {
        this.sale_id_p = sale_id_p;
    }

    public void setSale_invamt(String sale_invamt) {
        this.sale_invamt = sale_invamt;
    }

    public void setStor_id(String stor_id) {
        this.stor_id = stor_id;
    }

    public void setStor_name(String stor_name) {
        this.stor_name = stor_name;
    }

    public void setT_sale(String t_sale) {
        this.t_sale = t_sale;
    }
}
