package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

/**
 * A line of an information item: its title (a string resource name or text), or the source the
 * title is filled from (title_source, see InformationModel), with prefix and suffix, and whether
 * the indicator shows.
 */
public class InformationElement {

    private String title;
    private String title_source;
    private String prefix;
    private String suffix;
    private boolean indicator_visible;

    public String getTitle(Context context) {
        return ResourceHelper.getString(context, title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_source() {
        return title_source == null ? "" : title_source;
    }

    public String getPrefix(Context context) {
        return ResourceHelper.getString(context, prefix);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix(Context context) {
        return ResourceHelper.getString(context, suffix);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isIndicator_visible() {
        return indicator_visible;
    }

    public void setIndicator_visible(boolean indicator_visible) {
        this.indicator_visible = indicator_visible;
    }
}
