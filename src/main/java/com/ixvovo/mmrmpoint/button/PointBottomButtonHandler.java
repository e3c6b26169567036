package com.ixvovo.mmrmpoint.button;

import android.content.Context;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

/**
 * What a point detail bottom button does, by id (PointBottomButtonConfig). Opening the point
 * information is left to the screen through the listener.
 */
public class PointBottomButtonHandler extends BaseButtonIdManager {

    public static void onBottomButtonsItemClick(Context context, ButtonBean button, PointButtonClickListener listener) {
        switch (button.getButton_id()) {
            case PointBottomButtonConfig.BUTTON_ID_POINT_INFORMATION:
                if (listener != null) {
                    listener.onPointInformationClick();
                }
                break;
            case PointBottomButtonConfig.BUTTON_ID_WEB_VIEW:
                openWebView(context, button, null);
                break;
            case PointBottomButtonConfig.BUTTON_ID_BROWSER:
                openBrowser(context, button, null);
                break;
            default:
                break;
        }
    }

    /**
     * What the screen does for the point information button.
     */
    public interface PointButtonClickListener {
        void onPointInformationClick();
    }
}
