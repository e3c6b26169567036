/*
 * One invoice of a sale, the element type of listi in CustomTransactionRecordResponse, where
 * getInvoiceMeta reads the invoice number and amount. All fields are strings and each getter maps
 * null to "", so an absent amount shows as "" in the invoice rows.
 */
package com.talrevex.wang.model.backend.transaction;

public class Listi {
    private String sale_id;
    private String recno;
    private String sale_invno;
    private String sale_invamt;
    private String sale_taxid;

    public String getRecno() {
        return this.recno == null ? "" : this.recno;
    }

    public String getSale_id() {
        return this.sale_id == null ? "" : this.sale_id;
    }

    /**
     * Kept as text exactly as received; no numeric parsing or currency formatting happens here.
     */
    public String getSale_invamt() {
        return this.sale_invamt == null ? "" : this.sale_invamt;
    }

    public String getSale_invno() {
        return this.sale_invno == null ? "" : this.sale_invno;
    }

    public String getSale_taxid() {
        return this.sale_taxid == null ? "" : this.sale_taxid;
    }

    public void setRecno(String recno) {
        this.recno = recno;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public void setSale_invamt(String sale_invamt) {
        this.sale_invamt = sale_invamt;
    }

    public void setSale_invno(String sale_invno) {
        this.sale_invno = sale_invno;
    }

    public void setSale_taxid(String sale_taxid) {
        this.sale_taxid = sale_taxid;
    }
}
