/*
 * Text field that shows a clear icon in its right compound drawable while it is focused and not
 * empty, and empties itself when that icon is tapped. The touch, text-change and focus listeners
 * set up in init all end in updateClearIcon. That method keeps the other three compound drawables
 * and sets or removes the right one. The icon and background come from setClearDrawables; until
 * then the icon is null and never appears. An optional FocusChangeCallback hears each focus change
 * before the icon is updated.
 */
package my.com.elnefen.SSMobileGarnoVio.ui.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class CustomClearableEditText extends EditText {

    public interface FocusChangeCallback {

        public void onFocusChange(View v, boolean hasFocus);
    }

    private Drawable clearIcon, background;

    private FocusChangeCallback focusChangeCallback;

    private View parentView;

    public CustomClearableEditText(Context context) {
        super(context);
        init();
    }

    public CustomClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomClearableEditText(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        // Constructors run init before setClearDrawables can be called, so background is null here
        // and the default background becomes a transparent ColorDrawable (color 0).
        if (background == null)
            setBackgroundDrawable(new ColorDrawable(0));

        setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom());
        updateClearIcon();
        setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 is the right drawable; with no icon shown, taps pass through untouched.
                if (getCompoundDrawables()[2] == null)
                    return false;
                // Only the release of a touch can clear the field.
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // a tap on the clear icon at the right edge empties the field
                if (event.getX() > getWidth() - getPaddingRight()
                        - clearIcon.getIntrinsicWidth()) {
                    // Example: width 400, right padding 10 and icon width 40 give a hit zone for x
                    // above 350. setText also fires onTextChanged, which already hides the icon.
                    setText("");
                    updateClearIcon();
                }
                // Returning false leaves normal EditText touch handling (focus, cursor) in place.
                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows the icon on the first typed character and hides it when the text becomes
                // empty.
                updateClearIcon();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeCallback != null) {
                    focusChangeCallback.onFocusChange(v, hasFocus);
                }
                // Losing focus hides the icon even when text remains.
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        Drawable left;
        Drawable top;
        Drawable right;
        Drawable bottom;
        // The icon shows only when the text is non-empty and the view is focused.
        if (getText().toString().equals("") || !isFocused()) {
            left = getCompoundDrawables()[0];
            top = getCompoundDrawables()[1];
            right = null;
            bottom = getCompoundDrawables()[3];
        } else {
            left = getCompoundDrawables()[0];
            top = getCompoundDrawables()[1];
            right = clearIcon;
            bottom = getCompoundDrawables()[3];
        }
        setCompoundDrawables(left, top, right, bottom);
    }

    private void applyDrawables(Drawable clearImage,
                                Drawable backgroundImage) {

        this.clearIcon = clearImage;
        background = backgroundImage;

        // setCompoundDrawables draws a drawable with its own bounds, so the icon needs its
        // intrinsic size set here. A null icon is skipped.
        if (clearIcon != null)
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                    clearIcon.getIntrinsicHeight());
        setBackgroundDrawable(background);

    }

    /**
     * Does not refresh the visible icon; the new one appears at the next text or focus change.
     */
    public void setClearDrawables(Drawable clearImage,
                                  Drawable backgroundImage) {

        applyDrawables(clearImage, backgroundImage);
    }

    /**
     * Replaces any earlier callback; null stops notifications.
     */
    public void setCustomClearableEditTextOnFocusChangeListener(
            FocusChangeCallback callback) {
        this.focusChangeCallback = callback;
    }

}
