package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The app's floating button (named by floating_button_reflect, used through FloatingButtonHelper).
 */
public abstract class BaseFloatingButtonHandler {

    /**
     * Builds the button view that FloatingButtonHelper places on the screen.
     */
    protected abstract View initFloatingButtonSetting(Context context);

    public abstract void show();

    public abstract void hide();

    public abstract void setButtonIcon(int iconResId);

    public abstract void setButtonIcon(Drawable iconDrawable);

    public abstract void setBackgroundColor(int color);

    public abstract void setOnClickListener(View.OnClickListener onClickListener);
}
