/*
 * Holds a location report: two coordinate strings, an appg_id and a mobile number, plus version,
 * apps_id and jrsyring fields that start from fixed values. Besides the constructor, every member
 * is a setter and nothing in the class reads the fields back.
 */
package com.talrevex.wang.model.backend.tracking;

public class TrackingData {
    private String version;

    private String apps_id;
    private String memb_locx;
    private String memb_locy;
    private String appg_id;
    private String memb_mobile;//手機號碼
    private String jrsyring = "666666666666666666666666666666666666";

    /**
     * The arguments are stored as given, with no null or format check; version is always "00001"
     * and apps_id "FMS" until their setters change them.
     */
    public TrackingData(String memb_locx, String memb_locy, String appg_id, String memb_mobile) {
        this.version = "00001";
        this.apps_id = "FMS";
        this.memb_locx = memb_locx;
        this.memb_locy = memb_locy;
        this.appg_id = appg_id;
        this.memb_mobile = memb_mobile;
    }

    public void setAppg_id(String appg_id) {
        this.appg_id = appg_id;
    }

    public void setApps_id(String apps_id) {
        this.apps_id = apps_id;
    }

    public void setJrsyring(String jrsyring) {
        this.jrsyring = jrsyring;
    }

    public void setMemb_locx(String memb_locx) {
        this.memb_locx = memb_locx;
    }

    public void setMemb_locy(String memb_locy) {
        this.memb_locy = memb_locy;
    }

    public void setMemb_mobile(String memb_mobile) {
        this.memb_mobile = memb_mobile;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
