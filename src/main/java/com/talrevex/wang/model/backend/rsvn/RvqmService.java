/*
 * Pairs a tabd_id with its dict_word text, and both getters return an empty string instead of
 * null.
 */
package com.talrevex.wang.model.backend.rsvn;

public class RvqmService {
    private String tabd_id;
    private String dict_word;

    public String getDict_word() {
        return dict_word == null ? "" : dict_word;
    }

    public String getTabd_id() {
        return tabd_id == null ? "" : tabd_id;
    }

    public void setDict_word(String dict_word) {
        this.dict_word = dict_word;
    }

    public void setTabd_id(String tabd_id) {
        this.tabd_id = tabd_id;
    }
}
