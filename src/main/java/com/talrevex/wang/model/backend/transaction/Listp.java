/*
 * One payment entry of a sale, the element type of listp in CustomTransactionRecordResponse, where
 * getPayMeta pairs the payment type name with the paid amount. All fields are strings and every
 * getter returns "" in place of null; payd_type and cardbin are held but not read by getPayMeta.
 */
package com.talrevex.wang.model.backend.transaction;

public class Listp {
    private String sale_id;
    private String recno;
    private String payd_type;
    private String payd_type_name;
    private String sale_payamt;
    private String cardbin;

    public String getCardbin() {
        return this.cardbin == null ? "" : this.cardbin;
    }

    public String getPayd_type() {
        return this.payd_type == null ? "" : this.payd_type;
    }

    /**
     * getPayMeta shows this name rather than payd_type; null shows as "".
     */
    public String getPayd_type_name() {
        return this.payd_type_name == null ? "" : this.payd_type_name;
    }

    public String getRecno() {
        return this.recno == null ? "" : this.recno;
    }

    public String getSale_id() {
        return this.sale_id == null ? "" : this.sale_id;
    }

    public String getSale_payamt() {
        return this.sale_payamt == null ? "" : this.sale_payamt;
    }

    public void setCardbin(String cardbin) {
        this.cardbin = cardbin;
    }

    public void setPayd_type(String payd_type) {
        this.payd_type = payd_type;
    }

    public void setPayd_type_name(String payd_type_name) {
        this.payd_type_name = payd_type_name;
    }

    public void setRecno(String recno) {
        this.recno = recno;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public void setSale_payamt(String sale_payamt) {
        this.sale_payamt = sale_payamt;
    }
}
