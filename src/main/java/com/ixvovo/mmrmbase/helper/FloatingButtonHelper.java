/*
 * Builds a floating button from a handler class that is created by reflection from the name in the
 * floating_button_reflect string resource. The handler's view is then added to the
 * floating_button_container layout of the given Activity. Every public method afterwards forwards
 * to that handler and does nothing when the constructor could not create it, so callers never need
 * their own null check.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import logging.core.Logger;

public class FloatingButtonHelper {

    /**
     * Stays null when the named class is missing, is not a BaseFloatingButtonHandler, or has no
     * public no-argument constructor; every forwarding method checks it first.
     */
    private BaseFloatingButtonHandler mFloatingButtonHandler = null;

    // FloatingButtonDelegate 為每家公司客製化的漂浮按鈕
    public FloatingButtonHelper(Context context) {
        try {
            // 以下抓去客製化的 FloatingButtonDelegate class
            String FLOATING_BUTTON_DELEGATE_CLASS = BaseMyApplication.getContext().getString(R.string.floating_button_reflect);
            Class<?> baseFloatingButtonHandler = Class.forName(FLOATING_BUTTON_DELEGATE_CLASS);
            mFloatingButtonHandler = (BaseFloatingButtonHandler) baseFloatingButtonHandler.newInstance();
            // 將客製化的漂浮按鈕 add 到 container 中
            if (context instanceof Activity) {
                FrameLayout containerLayout = ((Activity)context).findViewById(R.id.floating_button_container);
                if(containerLayout != null) {
                    View view = mFloatingButtonHandler.initFloatingButtonSetting(context);
                    containerLayout.addView(view);
                }
            }
        } catch (Exception e) {
            // Failures are logged, not thrown; if adding the view fails after the handler was
            // created, the handler stays set and later calls still reach it.
            Logger.logException(e);
        }
    }

    // 顯示漂浮按鈕
    public void show() {
        if (mFloatingButtonHandler != null) {
            mFloatingButtonHandler.show();
        }
    }

    // 隱藏漂浮按鈕
    public void hide() {
        if (mFloatingButtonHandler != null) {
            mFloatingButtonHandler.hide();
        }
    }

    // 設置漂浮按鈕 ICON
    public void setButtonIcon(int iconDrawableRes) {
        // Zero is ignored as "no resource", since 0 is never a valid resource id.
        if (mFloatingButtonHandler != null && iconDrawableRes != 0) {
            mFloatingButtonHandler.setButtonIcon(iconDrawableRes);
        }
    }

    // 設置漂浮按鈕 ICON
    public void setButtonIcon(Drawable drawable) {
        if (mFloatingButtonHandler != null) {
            mFloatingButtonHandler.setButtonIcon(drawable);
        }
    }

    // 設置漂浮按鈕背景顏色
    public void setBackgroundColor(int colorId) {
        if (mFloatingButtonHandler != null) {
            mFloatingButtonHandler.setBackgroundColor(colorId);
        }
    }

    // 設置 OnClickListener
    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (mFloatingButtonHandler != null) {
            mFloatingButtonHandler.setOnClickListener(onClickListener);
        }
    }
}
