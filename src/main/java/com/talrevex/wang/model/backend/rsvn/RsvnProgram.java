/*
 * Holds one program record of a store as plain fields with getters and setters, and formats its
 * two prices into a localized string. String getters turn a null field into an empty string, so
 * callers never get null from them, and int fields left unset read as 0. Nothing here checks
 * ranges or the relation between paired values such as rvpg_price1 and rvpg_price2, or rvpg_man_f
 * and rvpg_man_t.
 */
package com.talrevex.wang.model.backend.rsvn;

import android.content.Context;

import com.wowprimeapp.app.R;

public class RsvnProgram {
    private String stor_id;
    private String rvpg_id;
    private String rvpg_name;
    private int rvpg_price1;
    private int rvpg_price2;
    private int rvpg_amt;
    private int rvpg_ord;
    private int rvpg_man_f;
    private int rvpg_man_t;
    private String d_rvpg_f;
    private String d_rvpg_t;
    private String rvpg_notice;
    private String brnd_id;


    /**
     * Each String getter below returns "" in place of null, so an unset value and an empty one
     * look the same to callers.
     */
    public String getBrnd_id() {
        return brnd_id == null ? "" : brnd_id;
    }

    public String getD_rvpg_f() {
        return d_rvpg_f == null ? "" : d_rvpg_f;
    }

    public String getD_rvpg_t() {
        return d_rvpg_t == null ? "" : d_rvpg_t;
    }

    public int getRvpg_amt() {
        return rvpg_amt;
    }

    public String getRvpg_id() {
        return rvpg_id == null ? "" : rvpg_id;
    }

    public int getRvpg_man_f() {
        return rvpg_man_f;
    }

    public int getRvpg_man_t() {
        return rvpg_man_t;
    }

    public String getRvpg_name() {
        return rvpg_name == null ? "" : rvpg_name;
    }

    public String getRvpg_notice() {
        return rvpg_notice == null ? "" : rvpg_notice;
    }

    public int getRvpg_ord() {
        return rvpg_ord;
    }

    public int getRvpg_price1() {
        return rvpg_price1;
    }

    public int getRvpg_price2() {
        return rvpg_price2;
    }

    public String getStor_id() {
        return stor_id == null ? "" : stor_id;
    }

    /**
     * Fills the rsvn_cost string resource with rvpg_price1 and rvpg_price2 as decimal text, in
     * that order: for prices 500 and 800 the arguments are "500" and "800". A Context is needed to
     * resolve the resource, and unset prices show as "0".
     */
    public String getprice(Context context){
        return context.getString(R.string.rsvn_cost,String.valueOf(getRvpg_price1()),String.valueOf(getRvpg_price2()));
    }

    public void setBrnd_id(String brnd_id) {
        this.brnd_id = brnd_id;
    }

    public void setD_rvpg_f(String d_rvpg_f) {
        this.d_rvpg_f = d_rvpg_f;
    }

    public void setD_rvpg_t(String d_rvpg_t) {
        this.d_rvpg_t = d_rvpg_t;
    }

    public void setRvpg_amt(int rvpg_amt) {
        this.rvpg_amt = rvpg_amt;
    }

    public void setRvpg_id(String rvpg_id) {
        this.rvpg_id = rvpg_id;
    }

    public void setRvpg_man_f(int rvpg_man_f) {
        this.rvpg_man_f = rvpg_man_f;
    }

    public void setRvpg_man_t(int rvpg_man_t) {
        this.rvpg_man_t = rvpg_man_t;
    }

    public void setRvpg_name(String rvpg_name) {
        this.rvpg_name = rvpg_name;
    }

    public void setRvpg_notice(String rvpg_notice) {
        this.rvpg_notice = rvpg_notice;
    }

    public void setRvpg_ord(int rvpg_ord) {
        this.rvpg_ord = rvpg_ord;
    }

    public void setRvpg_price1(int rvpg_price1) {
        this.rvpg_price1 = rvpg_price1;
    }

    public void setRvpg_price2(int rvpg_price2) {
        this.rvpg_price2 = rvpg_price2;
    }

    public void setStor_id(String stor_id) {
        this.stor_id = stor_id;
    }
}
