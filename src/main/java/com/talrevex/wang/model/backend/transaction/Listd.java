/*
 * One line item of a sale's details, the element type of listd in CustomTransactionRecordResponse.
 * Every field is a string, the quantity included, and every getter returns "" for a null field, so
 * code that parses part_qty as a number must still handle "" itself.
 */
package com.talrevex.wang.model.backend.transaction;

public class Listd {
    private String sale_id;
    private String recno;
    private String part_id;
    private String part_qty;
    private String part_unit;
    private String part_name;

    public String getPart_id() {
        return this.part_id == null ? "" : this.part_id;
    }

    public String getPart_name() {
        return this.part_name == null ? "" : this.part_name;
    }

    /**
     * Returned as text, not as a number; null becomes "".
     */
    public String getPart_qty() {
        return this.part_qty == null ? "" : this.part_qty;
    }

    public String getPart_unit() {
        return this.part_unit == null ? "" : this.part_unit;
    }

    public String getRecno() {
        return this.recno == null ? "" : this.recno;
    }

    public String getSale_id() {
        return this.sale_id == null ? "" : this.sale_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public void setPart_qty(String part_qty) {
        this.part_qty = part_qty;
    }

    public void setPart_unit(String part_unit) {
        this.part_unit = part_unit;
    }

    public void setRecno(String recno) {
        this.recno = recno;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }
}
