/*
 * Plain data holder combining rvpl_id, rvpl_title, stor_id and recno with part_id, part_qty,
 * part_qty_default and the integer pair rvnm_man_f and rvnm_man_t. The string getters return empty
 * text for unset fields.
 */
package com.talrevex.wang.model.backend.rsvn;

public class RsvnLevel {

    /**
     * The create body carries these names with a 1 suffix, as part_id1, part_qty1 and rvpl_title1;
     * any copying is done outside this class.
     */
    private String part_id;
    private String part_qty;
    private String part_qty_default;
    private String recno;
    /**
     * These are the only int fields. Unset they read as 0 rather than empty text, so a real 0
     * cannot be told apart from an absent value.
     */
    private int rvnm_man_f;
    private int rvnm_man_t;
    private String rvpl_id;
    private String rvpl_title;
    private String stor_id;

    public String getPart_id() {
        return part_id == null ? "" : part_id;
    }

    /**
     * part_qty and part_qty_default are strings, so arithmetic needs parsing first. An unset value
     * reads as empty text, which Integer.parseInt rejects with a NumberFormatException.
     */
    public String getPart_qty() {
        return part_qty == null ? "" : part_qty;
    }

    public String getPart_qty_default() {
        return part_qty_default == null ? "" : part_qty_default;
    }

    public String getRecno() {
        return recno == null ? "" : recno;
    }

    public int getRvnm_man_f() {
        return rvnm_man_f;
    }

    public int getRvnm_man_t() {
        return rvnm_man_t;
    }

    public String getRvpl_id() {
        return rvpl_id == null ? "" : rvpl_id;
    }

    public String getRvpl_title() {
        return rvpl_title == null ? "" : rvpl_title;
    }

    public String getStor_id() {
        return stor_id == null ? "" : stor_id;
    }

    /**
     * Setters store values as given, including null, which the string getters then report as empty
     * text.
     */
    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public void setPart_qty(String part_qty) {
        this.part_qty = part_qty;
    }

    public void setPart_qty_default(String part_qty_default) {
        this.part_qty_default = part_qty_default;
    }

    public void setRecno(String recno) {
        this.recno = recno;
    }

    public void setRvnm_man_f(int rvnm_man_f) {
        this.rvnm_man_f = rvnm_man_f;
    }

    public void setRvnm_man_t(int rvnm_man_t) {
        this.rvnm_man_t = rvnm_man_t;
    }

    public void setRvpl_id(String rvpl_id) {
        this.rvpl_id = rvpl_id;
    }

    public void setRvpl_title(String rvpl_title) {
        this.rvpl_title = rvpl_title;
    }

    public void setStor_id(String stor_id) {
        this.stor_id = stor_id;
    }
}
