/*
 * Applies the two shared content-button colour schemes to form items, taking both the background
 * colour and the title text colour from colour resources.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.FormItemView;

public class ButtonStyleManager {

    /**
     * 設置CONTENT BUTTON(主色為背景)
     */
    public static void setButtonBackgroundInsideMainStyle(Context context, FormItemView formItemView) {
        // Only ButtonItem instances are styled; any other FormItemView, or null, is left
        // untouched.
        if (formItemView instanceof ButtonItem) {
            ButtonItem buttonItem = (ButtonItem) formItemView;
            buttonItem.setBackgroundColor(ContextCompat.getColor(context, R.color.common_btn_background_inside_main_background));
            buttonItem.setTitleTextColor(ContextCompat.getColor(context, R.color.common_btn_background_inside_main_text));
        }
    }

    /**
     * 設置CONTENT BUTTON(次要顏色為背景)
     */
    public static void setButtonBackgroundInsideSecondStyle(Context context, FormItemView formItemView) {
        // Same guard as the main style, but it uses the secondary background and text colour pair.
        if (formItemView instanceof ButtonItem) {
            ButtonItem buttonItem = (ButtonItem) formItemView;
            buttonItem.setBackgroundColor(ContextCompat.getColor(context, R.color.common_btn_background_inside_second_background));
            buttonItem.setTitleTextColor(ContextCompat.getColor(context, R.color.common_btn_background_inside_second_text));
        }
    }
}
