package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a form: its items and the texts above and below it (string resource names or
 * texts, or the copywriting config values of header_config_key / footer_config_key), with their
 * alignment (android Gravity).
 */
public class FormSettingDataSection {

    private List<FormSettingDataItem> items;
    private String header;
    private String footer;
    private int header_alignment;
    private int footer_alignment;
    private String header_config_key;
    private String footer_config_key;

    public List<FormSettingDataItem> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public String getHeader(Context context) {
        return ResourceHelper.getString(context, header);
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter(Context context) {
        return ResourceHelper.getString(context, footer);
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public int getHeader_alignment() {
        return header_alignment;
    }

    public int getFooter_alignment() {
        return footer_alignment;
    }

    public String getHeader_config_key() {
        return header_config_key == null ? "" : header_config_key;
    }

    public String getFooter_config_key() {
        return footer_config_key == null ? "" : footer_config_key;
    }
}
