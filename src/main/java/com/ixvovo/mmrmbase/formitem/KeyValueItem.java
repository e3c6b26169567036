/*
 * Builds one row of a key, a separator and a value, each a TextView inside a LinearLayout inflated
 * from formview_item_key_value_item. Setters write directly to those views and return this.
 * KeyValueView chains them while building its rows, then uses the getters to set widths and line
 * limits. Resource-id overloads ignore 0 and keep the layout's value, while the String and color
 * setters always apply.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.FormItemView;

/**
 * 裡面以 {@link TextView} 文字形式顯示項目的 key, separator, value
 */
public class KeyValueItem extends FormItemView {

    @BindView(R.id.container)
    LinearLayout mContainer;

    @BindView(R.id.key)
    TextView mKey;

    @BindView(R.id.separator)
    TextView mSeparator;

    @BindView(R.id.value)
    TextView mValue;

    /**
     * Used only to resolve dimension ids to pixels for text sizes and icon padding.
     */
    private Context mContext;

    public KeyValueItem(Context context) {
        super(context);
        mContext = context;
        ButterKnife.bind(this, getView());
    }

    /**
     * Exposed so callers can size or ellipsize the key view directly, as KeyValueView does.
     */
    public TextView getKey() {
        return mKey;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_key_value_item;
    }

    public TextView getSeparator() {
        return mSeparator;
    }

    public TextView getValue() {
        return mValue;
    }


    /**
     * Each argument is checked on its own. A 0 icon keeps the current drawable yet still applies
     * the spacing, and a 0 spacing keeps the layout's drawable padding. The icon goes on the left
     * at its intrinsic size.
     */
    public KeyValueItem setIcon(int iconResId, int spacingRes) {
        if (iconResId != 0) {
            mKey.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }

        if (spacingRes != 0) {
            mKey.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(spacingRes));
        }

        return this;
    }

    public KeyValueItem setKeyText(int textRes) {
        if (textRes != 0) {
            mKey.setText(textRes);
        }
        return this;
    }

    /**
     * Takes a packed color, not a resource id, so 0 renders transparent text.
     */
    public KeyValueItem setKeyTextColor(int textColorResId) {
        mKey.setTextColor(textColorResId);
        return this;
    }

    /**
     * The size is resolved to pixels first and applied as COMPLEX_UNIT_PX, so a 12sp dimension at
     * a scaled density of 3.0 becomes 36 px without being scaled again.
     */
    public KeyValueItem setKeyTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return this;
    }

    public KeyValueItem setPadding(int left, int top, int right, int bottom) {
        mContainer.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Goes through setPadding, so left, top and right padding are reset to 0 rather than kept.
     */
    public KeyValueItem setPaddingBottom(int padding) {
        setPadding(0, 0, 0, padding);
        return this;
    }

    public KeyValueItem setSeparatorText(int textRes) {
        if (textRes != 0) {
            mSeparator.setText(textRes);
        }
        return this;
    }

    public KeyValueItem setSeparatorTextColor(int textColorResId) {
        mSeparator.setTextColor(textColorResId);
        return this;
    }

    public KeyValueItem setSeparatorTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mSeparator.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return this;
    }

    public KeyValueItem setValueText(int textRes) {
        if (textRes != 0) {
            mValue.setText(textRes);
        }
        return this;
    }

    public KeyValueItem setValueTextColor(int textColorResId) {
        mValue.setTextColor(textColorResId);
        return this;
    }

    /**
     * Takes Gravity flags such as Gravity.END. KeyValueView passes 0 when none was set, and
     * TextView then falls back to start and top.
     */
    public KeyValueItem setValueTextGravity(int gravity) {
        mValue.setGravity(gravity);
        return this;
    }

    public KeyValueItem setValueTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return this;
    }

    /**
     * No null guard here, so null empties the key, unlike setKeyText(int), which skips 0.
     */
    public KeyValueItem setKeyText(String keyText) {
        mKey.setText(keyText);
        return this;
    }

    public KeyValueItem setSeparatorText(String separatorText) {
        mSeparator.setText(separatorText);
        return this;
    }

    public KeyValueItem setValueText(String valueText) {
        mValue.setText(valueText);
        return this;
    }

    /**
     * Neither argument is checked. A null icon removes the left drawable, and spacingRes must be a
     * real dimension id because getDimensionPixelSize throws Resources.NotFoundException for an
     * unknown one.
     */
    public KeyValueItem setIcon(Drawable icon, int spacingRes) {
        mKey.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        mKey.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(spacingRes));
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}
