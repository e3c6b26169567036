/*
 * Creates and drives the floating action button that returns to the home screen.
 * initFloatingButtonSetting builds the button, stores it in mFloatingActionButton and returns it.
 * Every other method acts on that stored button and does nothing until it has been built.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvovo.mmrmbase.helper.BaseFloatingButtonHandler;
import com.wowprimeapp.app.R;

public class FloatingButtonHandler extends BaseFloatingButtonHandler {
    /**
     * This is null until initFloatingButtonSetting runs; each later call to it replaces the stored
     * button.
     */
    private FloatingActionButton mFloatingActionButton;

    @Override
    public void hide() {
        if (mFloatingActionButton != null) {
            mFloatingActionButton.hide();
        }
    }

    @Override
    protected View initFloatingButtonSetting(final Context context) {
        mFloatingActionButton = new FloatingActionButton(context);
        mFloatingActionButton.setCustomSize(context.getResources().getDimensionPixelSize(R.dimen.floating_button_size));
        mFloatingActionButton.setImageResource(R.mipmap.btn_common_floating_home_n_n);
        mFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.project_second)));
        // Zero elevation removes the default shadow.
        mFloatingActionButton.setCompatElevation(0);
        mFloatingActionButton.setOnClickListener((view -> {
            // The tap is logged before navigating. CLEAR_TOP with SINGLE_TOP brings an existing
            // home activity in the task to the front and finishes the activities above it, instead
            // of stacking a new copy.
            FirebaseEventHelper.backToHome(context);
            Postcard routerRequest = ARouter.getInstance().build(context.getString(R.string.router_home_home));
            routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            routerRequest.navigation(context);
        }));
        return mFloatingActionButton;
    }

    @Override
    public void setBackgroundColor(int color) {
        if (mFloatingActionButton != null) {
            mFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public void setButtonIcon(int iconResId) {
        if (mFloatingActionButton != null) {
            mFloatingActionButton.setImageResource(iconResId);
        }
    }

    @Override
    public void setButtonIcon(Drawable iconDrawable) {
        if (mFloatingActionButton != null) {
            mFloatingActionButton.setImageDrawable(iconDrawable);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // This replaces the home-navigation listener set at build time, and with it the backToHome
        // analytics call.
        if (mFloatingActionButton != null) {
            mFloatingActionButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void show() {
        if (mFloatingActionButton != null) {
            mFloatingActionButton.show();
        }
    }
}
