package com.talrevex.wang.action;

import com.talrevex.wang.rsvn.RsvnRecordActivity;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

/**
 * What a bottom button of the reservation record does, by the id CustomButtons.json.txt gives it
 * (rsvn_record.main_button): 1 add to calendar, 2 share, 3 navigate to the store, 4 edit the
 * booking on the booking web page, 5 change or cancel it; 97 / 98 open the button's link in the
 * app's web view / the browser. Other ids do nothing.
 */
public class ButtonActionHandler extends BaseButtonIdManager {

    public static final int BUTTON_ID_CALENDAR = 1;
    public static final int BUTTON_ID_SHARE = 2;
    public static final int BUTTON_ID_NAVIGATION = 3;
    public static final int BUTTON_ID_EDIT = 4;
    public static final int BUTTON_ID_UPDATE = 5;

    public static void handle(RsvnRecordActivity activity, ButtonBean button) {
        switch (button.getButton_id()) {
            case BUTTON_ID_CALENDAR:
                activity.btnCalendar();
                break;
            case BUTTON_ID_SHARE:
                activity.btnShare();
                break;
            case BUTTON_ID_NAVIGATION:
                activity.navigateToStore();
                break;
            case BUTTON_ID_EDIT:
                activity.editRsvn();
                break;
            case BUTTON_ID_UPDATE:
                activity.updateRsvn();
                break;
            case BUTTON_ID_WEB_VIEW:
                openWebView(activity, button, null);
                break;
            case BUTTON_ID_BROWSER:
                openBrowser(activity, button, null);
                break;
            default:
                break;
        }
    }
}
