package com.ixvovo.mmrmnetwork.model;

/**
 * One key and its value, as the meta lists of the backend send them.
 */
public class KeyValueBean {

    private String key;
    private String value;

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
