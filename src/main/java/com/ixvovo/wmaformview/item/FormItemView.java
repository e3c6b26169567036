package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.error.FormErrorItem;

/**
 * One row of a form shown by {@link com.ixvovo.wmaformview.FormView} through
 * {@link com.ixvovo.wmaformview.adapter.FormAdapter}. An item is not a View itself: it owns the
 * view it shows ({@link #getView()}).
 * <p>
 * A subclass that returns a layout from {@link #getLayoutId()} gets that layout inflated here, so
 * its views can be bound right after {@code super(context)}. Without a layout the item shows one
 * text line (title / text setters below); the library's own items build their views in code and
 * hand them to {@link #setContentView(View)}.
 * <p>
 * {@link #getErrorMsg()} is the item's validation: null or "" means valid.
 */
public class FormItemView {

    private final Context mContext;
    private View mView;
    private TextView mTitleView;
    private String mTag;
    private String mRegexPattern;

    public FormItemView(Context context) {
        this(context, null);
    }

    /**
     * @param tag the item's key ({@link #getTag()})
     */
    public FormItemView(Context context, String tag) {
        mContext = context;
        mTag = tag;
        if (context == null) {
            return;
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // Inflated against a LinearLayout so the layout's own width/height are kept for the
            // FormView (a LinearLayout) the view goes into.
            mView = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        } else {
            mTitleView = new TextView(context);
            mTitleView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mView = mTitleView;
        }
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Replaces the item's view (items that build their views in code).
     */
    protected void setContentView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mView = view;
        mTitleView = null;
    }

    public View getView() {
        return mView;
    }

    /**
     * The layout to inflate for this item, 0 for none.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * The validation message of the item: null or "" when the item is valid.
     */
    public String getErrorMsg() {
        return null;
    }

    /**
     * The message when a required item is left empty; used by the "filled" checks of the adapter.
     * By default the item's whole validation.
     */
    public String getEmptyErrorMsg() {
        return getErrorMsg();
    }

    /**
     * The row the adapter shows under this item when it is invalid.
     */
    public FormErrorItem createErrorItem(String message) {
        return new FormErrorItem(mContext, message);
    }

    public boolean validateRegexPattern() {
        return true;
    }

    public String getRegexPattern() {
        return mRegexPattern;
    }

    public FormItemView setRegexPattern(String regexPattern) {
        mRegexPattern = regexPattern;
        return this;
    }

    /**
     * The item's key, such as the form field it edits.
     */
    public String getTag() {
        return mTag;
    }

    public FormItemView setTag(String tag) {
        mTag = tag;
        return this;
    }

    /**
     * Whether {@link com.ixvovo.wmaformview.FormView#setOnItemClickListener} wires this item.
     */
    public boolean isClickable() {
        return false;
    }

    // ---- the one text line of an item without layout ----

    public TextView getTitleView() {
        return mTitleView;
    }

    public FormItemView setTitle(int textRes) {
        if (mTitleView != null && textRes != 0) {
            mTitleView.setText(textRes);
        }
        return this;
    }

    public FormItemView setTitle(String text) {
        if (mTitleView != null) {
            mTitleView.setText(text);
        }
        return this;
    }

    public FormItemView setText(String text) {
        return setTitle(text);
    }

    public FormItemView setTitleTextColor(int color) {
        if (mTitleView != null) {
            mTitleView.setTextColor(color);
        }
        return this;
    }

    public FormItemView setTextColor(int color) {
        return setTitleTextColor(color);
    }

    /**
     * @param dimenRes text size as a dimension resource
     */
    public FormItemView setTitleTextSize(int dimenRes) {
        if (mTitleView != null) {
            setTextSizeRes(mTitleView, dimenRes);
        }
        return this;
    }

    public FormItemView setTextSizeRes(int dimenRes) {
        return setTitleTextSize(dimenRes);
    }

    public FormItemView setGravity(int gravity) {
        if (mTitleView != null) {
            mTitleView.setGravity(gravity);
        }
        return this;
    }

    public FormItemView setItemPadding(int left, int top, int right, int bottom) {
        if (mView != null) {
            mView.setPadding(left, top, right, bottom);
        }
        return this;
    }

    // ---- helpers for the items ----

    /**
     * Applies a dimension resource as the text size in pixels; 0 keeps the size.
     */
    protected void setTextSizeRes(TextView textView, int dimenRes) {
        if (dimenRes != 0 && mContext != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(dimenRes));
        }
    }

    protected String getString(int stringRes) {
        return stringRes == 0 || mContext == null ? "" : mContext.getString(stringRes);
    }
}
