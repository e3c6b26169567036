package com.ixvovo.mmrmpoint.button;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.ButtonBean;

/**
 * The point detail bottom button actions under the name the app's point screen uses.
 */
public class PointButtonActions extends PointBottomButtonHandler {

    public static void onButtonClick(Context context, ButtonBean button, PointButtonClickListener listener) {
        onBottomButtonsItemClick(context, button, listener);
    }
}
