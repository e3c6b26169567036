/*
 * Holds a request source's system, app and type; the typed constructor fills system and app with
 * fixed values, and getApp returns an empty string when app is null.
 */
package com.ixvovo.mmrmtswallet.model.backend.local;

public class SourceBean {

    public static final String SOURCE_TYPE_WALLET = "TSBankWallet";

    public @interface SourceTypeDef {
    }

    private String system, app, type;


    public SourceBean() {
        //noop
    }

    public SourceBean(@SourceTypeDef String  type) {
        this.type = type;
        system = "MMRM";
        app = "FMS";
    }

    public String getApp() {
        if (app == null) return "";
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
