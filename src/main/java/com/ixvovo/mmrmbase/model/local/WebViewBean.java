package com.ixvovo.mmrmbase.model.local;

/**
 * Settings for a web view screen. Title and config key read as "" when unset; config_type stays 0
 * and toolbar_enabled false until set.
 */
public class WebViewBean {

    // title of web
    private String title;
    // button config type
    private @ButtonsWebViewConfigTypeEnum.ButtonsWebViewConfigTypeEnumDef int config_type;
    // button config key
    private String config_key;
    // title bar show / hide
    private boolean toolbar_enabled;

    public String getTitle() {
        return title != null ? title : "";
    }

    // button config type
    public int getConfig_type() {
        return config_type;
    }

    // button config key
    public String getConfig_key() {
        return config_key != null ? config_key : "";
    }

    // title bar show / hide
    public boolean isToolbar_enabled() {
        return toolbar_enabled;
    }


    public void setConfig_key(String config_key) {
        this.config_key = config_key;
    }

    public void setConfig_type(@ButtonsWebViewConfigTypeEnum.ButtonsWebViewConfigTypeEnumDef int config_type) {
        this.config_type = config_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToolbar_enabled(boolean toolbar_enabled) {
        this.toolbar_enabled = toolbar_enabled;
    }

}
