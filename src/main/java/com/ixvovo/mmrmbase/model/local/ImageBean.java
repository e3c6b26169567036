package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

/**
 * An image of the button config: resource names (mipmap or drawable) for the normal and selected
 * state, or a url.
 */
public class ImageBean {

    private String normal;
    private String selected;
    private String url;

    public String getNormal() {
        return normal == null ? "" : normal;
    }

    public String getSelected() {
        return selected == null ? "" : selected;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     * The mipmap id of the normal image; 0 when there is none.
     */
    public int getNormalResId(Context context) {
        return getResId(context, normal);
    }

    /**
     * The mipmap id of the selected image; 0 when there is none.
     */
    public int getSelectedResId(Context context) {
        return getResId(context, selected);
    }

    /**
     * A mipmap of that name, else a drawable; 0 when neither exists.
     */
    private static int getResId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        int id = ResourceHelper.getId(context, name, "mipmap");
        return id != 0 ? id : ResourceHelper.getId(context, name, "drawable");
    }
}
