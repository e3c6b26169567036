/*
 * Describes where a payload comes from through system, app and type strings, with four type
 * constants. The one-argument constructor sets fixed system and app values and stores the given
 * type. The no-argument constructor leaves all three fields null.
 */
package com.talrevex.wang.model.local;

public class SourceBean {

    public static final String SOURCE_TYPE_MEMBER_CARD = "member";
    public static final String SOURCE_TYPE_BOOKING = "booking";
    public static final String SOURCE_TYPE_COUPON = "coupon";
    public static final String SOURCE_TYPE_PREORDER = "preorder";

    private String system;
    private String app;
    private String type;

    public SourceBean() {
    }

    public SourceBean(@SourceTypeDef String sourceType) {
        this.system = "MMRM";
        this.app = "FMS";
        this.type = sourceType;
    }

    public String getApp() {
        // A null app reads as an empty string.
        return app != null ? app : "";
    }

    public void setApp(String app) {
        this.app = app;
    }

    public @interface SourceTypeDef {
    }
}
