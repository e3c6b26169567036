/*
 * Holds one slot record as seven String fields, each with a getter and a setter, and has no other
 * logic. Every getter turns null into an empty string, so reading a field that was never set
 * yields "" rather than null.
 */
package com.talrevex.wang.model.backend.rsvn;

public class RsvnSlot {

    /**
     * All identifiers here, including rvpn_id, rvtb_id, rvst_id and stor_id, are kept as opaque
     * strings, and nothing parses or validates them on set.
     */
    private String rvpn_id;
    private String rvtb_name;
    private String rvtb_id;
    private String rvst_id;
    private String stor_id;
    private String d_rvnm;
    private String t_rvnm;

    public String getD_rvnm() {
        return d_rvnm == null ? "" : d_rvnm;
    }

    public String getRvpn_id() {
        return rvpn_id == null ? "" : rvpn_id;
    }

    public String getRvst_id() {
        return rvst_id == null ? "" : rvst_id;
    }

    public String getRvtb_id() {
        return rvtb_id == null ? "" : rvtb_id;
    }

    public String getRvtb_name() {
        return rvtb_name == null ? "" : rvtb_name;
    }

    public String getStor_id() {
        return stor_id == null ? "" : stor_id;
    }

    public String getT_rvnm() {
        return t_rvnm == null ? "" : t_rvnm;
    }

    public void setD_rvnm(String d_rvnm) {
        this.d_rvnm = d_rvnm;
    }

    public void setRvpn_id(String rvpn_id) {
        this.rvpn_id = rvpn_id;
    }

    public void setRvst_id(String rvst_id) {
        this.rvst_id = rvst_id;
    }

    public void setRvtb_id(String rvtb_id) {
        this.rvtb_id = rvtb_id;
    }

    public void setRvtb_name(String rvtb_name) {
        this.rvtb_name = rvtb_name;
    }

    public void setStor_id(String stor_id) {
        this.stor_id = stor_id;
    }

    public void setT_rvnm(String t_rvnm) {
        this.t_rvnm = t_rvnm;
    }
}
