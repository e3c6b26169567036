/*
 * Holds the request fields shared by the transaction bodies: version and jrsyring get fixed values
 * here, while memb_fmscard stays null until a subclass calls setMemb_fmscard.
 */
package com.talrevex.wang.model.backend.transaction;

public class BaseWowBody {

    private String version; //版本
    private String jrsyring;
    private String memb_fmscard;

    public BaseWowBody() {

        this.version = "00001";
        this.jrsyring = "666666666666666666666666666666666666";
    }

    public void setMemb_fmscard(String memb_fmscard) {

        this.memb_fmscard = memb_fmscard;
    }
}
