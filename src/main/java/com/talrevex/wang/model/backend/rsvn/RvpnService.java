/*
 * Holds one service entry as three String fields, rvpn_service1, dict_word and rvpn_id, each with
 * a plain setter and a getter that maps null to an empty string.
 */
package com.talrevex.wang.model.backend.rsvn;

public class RvpnService {

    private String rvpn_service1;
    private String dict_word;
    private String rvpn_id;

    public String getDict_word() {
        return dict_word == null ? "" : dict_word;
    }

    public String getRvpn_id() {
        return rvpn_id == null ? "" : rvpn_id;
    }

    public String getRvpn_service1() {
        return rvpn_service1 == null ? "" : rvpn_service1;
    }

    public void setDict_word(String dict_word) {
        this.dict_word = dict_word;
    }

    public void setRvpn_id(String rvpn_id) {
        this.rvpn_id = rvpn_id;
    }

    public void setRvpn_service1(String rvpn_service1) {
        this.rvpn_service1 = rvpn_service1;
    }
}
