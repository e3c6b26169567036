package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One button of the button config (assets Buttons.json.txt): its id (what it does, see the
 * button id managers), title (a string resource name or the text), colors, image, the web view
 * it opens (ids 97/98), its url, the sub buttons of a button group (id 99), and whether it is
 * hidden.
 */
public class ButtonBean {

    private int button_id;
    private String title;
    private ColorSettingBean title_color;
    private ColorSettingBean background_color;
    private ImageBean image;
    private WebViewBean web_view;
    // the browser button's address: the config key whose value is the url (id 98)
    private WebViewBean url;
    private List<ButtonBean> sub_buttons;
    private String hidden;

    public int getButton_id() {
        return button_id;
    }

    public void setButton_id(int button_id) {
        this.button_id = button_id;
    }

    public String getTitle(Context context) {
        return ResourceHelper.getString(context, title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ColorSettingBean getTitle_color() {
        return title_color == null ? new ColorSettingBean() : title_color;
    }

    public ColorSettingBean getBackground_color() {
        return background_color == null ? new ColorSettingBean() : background_color;
    }

    public ImageBean getImage() {
        return image == null ? new ImageBean() : image;
    }

    public WebViewBean getWeb_view() {
        return web_view == null ? new WebViewBean() : web_view;
    }

    public WebViewBean getUrl() {
        return url == null ? new WebViewBean() : url;
    }

    /**
     * hidden is "true", or the name of a bool resource that says whether the button is hidden.
     */
    public boolean isButtonHidden(Context context) {
        if (hidden == null || hidden.isEmpty()) {
            return false;
        }
        if ("true".equalsIgnoreCase(hidden) || "false".equalsIgnoreCase(hidden)) {
            return Boolean.parseBoolean(hidden);
        }
        int id = ResourceHelper.getId(context, hidden, "bool");
        return id != 0 && context.getResources().getBoolean(id);
    }

    public List<ButtonBean> getSub_buttons() {
        return sub_buttons == null ? new ArrayList<>() : sub_buttons;
    }
}
