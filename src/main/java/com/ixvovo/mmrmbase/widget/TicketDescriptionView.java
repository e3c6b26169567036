/*
 * Stacks three children vertically: an icon-and-label row inflated from a layout, a single-line
 * title that ends with an ellipsis, and a FormView whose adapter holds one KeyValueView.
 * Constructors build the children first and then apply the labelText and iconImage XML attributes.
 * The public setters forward to those children. Most of them treat 0 or null as leave unchanged,
 * so unset XML or code values keep the current look.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.List;

public class TicketDescriptionView extends LinearLayout {
    private ImageView mIcon;
    private KeyValueView mKeyValueView;
    private FormView mKeyValueForm;
    private LinearLayout mIconLabelContainer;
    private TextView mLabel;
    private TextView mTitle;

    public TicketDescriptionView(Context context) {
        super(context);
        initView();
    }

    public TicketDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // With no AttributeSet there is nothing to read, so the defaults from initView remain.
        if (attrs != null) {
            initAttrs(attrs, 0, 0);
        }
    }

    public TicketDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        if (attrs != null) {
            initAttrs(attrs, defStyleAttr, 0);
        }
    }

    /**
     * 初始化屬性.
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Both values are read before recycle, and the setters run only after it, so the
        // TypedArray is no longer used once recycled.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TicketDescriptionView, defStyleAttr, defStyleRes);
        String labelText = typedArray.getString(R.styleable.TicketDescriptionView_labelText);
        Drawable iconImage = typedArray.getDrawable(R.styleable.TicketDescriptionView_iconImage);
        typedArray.recycle();

        setLabelText(labelText);
        setIconImage(iconImage);
    }

    private void initView() {
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_12);
        // Inflated with a null root. The row's size comes from the MATCH_PARENT and WRAP_CONTENT
        // arguments passed to addView.
        mIconLabelContainer = (LinearLayout) View.inflate(getContext(), R.layout.view_icon_label, null);
        mIcon = mIconLabelContainer.findViewById(R.id.icon);
        mLabel = mIconLabelContainer.findViewById(R.id.label);
        mTitle = new TextView(getContext());
        mKeyValueForm = new FormView(getContext());
        mKeyValueView = new KeyValueView(getContext());
        // This adapter holds only mKeyValueView, so the form shows exactly one item.
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(mKeyValueView);
        mKeyValueForm.setAdapter(formAdapter);
        mTitle.setPadding(0, padding, 0, padding);
        mTitle.setMaxLines(1);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mIcon.setVisibility(VISIBLE);
        mKeyValueForm.setOrientation(VERTICAL);
        addView(mIconLabelContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mKeyValueForm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // KeyValueView

    public void buildKeyValue() {
        mKeyValueView.build();
    }

    public void clearKeyValue() {
        mKeyValueView.clear();
    }

    public ImageView getIcon() {
        return mIcon;
    }

    public LinearLayout getIconLabelContainer() {
        return mIconLabelContainer;
    }

    public KeyValueView getKeyValueView() {
        return mKeyValueView;
    }

    public TextView getLabel() {
        return mLabel;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public void setIconImage(int iconImage) {
        if (iconImage == 0) {
            return;
        }
        mIcon.setImageResource(iconImage);
    }

    public void setKeyValueData(KeyValueBean data) {
        mKeyValueView.addKeyValueData(data);
    }

    public void setKeyValueDataList(List<KeyValueBean> keyValueDataList) {
        mKeyValueView.addKeyValueDataList(keyValueDataList);
    }

    public void setKeyValueKeySeparatorColor(int keySeparatorColor) {
        mKeyValueView.setSeparatorTextColor(keySeparatorColor);
    }

    public void setKeyValueKeyTextColor(int keyTextColor) {
        mKeyValueView.setKeyTextColor(keyTextColor);
    }

    /**
     * 0 keeps the current size, and any other number goes to KeyValueView unchanged, unlike the
     * label and title sizes, which are resource ids.
     */
    public void setKeyValueKeyTextSize(int keyTextSize) {
        if (keyTextSize == 0) {
            return;
        }
        mKeyValueView.setKeyTextSize(keyTextSize);
    }

    public void setKeyValueKeyWidth(int keyWidth) {
        mKeyValueView.setKeyTextViewWidth(keyWidth);
    }

    public void setKeyValueSeparatorTextSize(int keySeparatorTextSize) {
        if (keySeparatorTextSize == 0) {
            return;
        }
        mKeyValueView.setSeparatorTextSize(keySeparatorTextSize);
    }

    public void setKeyValueTextColor(int keyValueTextColor) {
        mKeyValueView.setKeyValueTextColor(keyValueTextColor);
    }

    public void setKeyValueTextSize(int keyValueTextSize) {
        mKeyValueView.setKeyValueTextSize(keyValueTextSize);
    }

    public void setKeyValueValueTextColor(int keyValueValueTextSize) {
        mKeyValueView.setValueTextColor(keyValueValueTextSize);
    }

    public void setKeyValueValueTextSize(int keyValueValueTextSize) {
        if (keyValueValueTextSize == 0) {
            return;
        }
        mKeyValueView.setValueTextSize(keyValueValueTextSize);
    }

    public void setLabelText(String labelText) {
        mLabel.setText(labelText);
    }

    public void setLabelTextColor(int labelTextColor) {
        mLabel.setTextColor(labelTextColor);
    }

    /**
     * Expects a dimension resource id and resolves it to pixels. For example, passing R.dimen.l
     * applies that dimension's pixel value with no further scaling.
     */
    public void setLabelTextSize(int labelTextSize) {
        if (labelTextSize == 0) {
            return;
        }
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(labelTextSize));
    }

    public void setTitleText(String titleText) {
        mTitle.setText(titleText);
    }

    public void setTitleTextColor(int titleTextColor) {
        mTitle.setTextColor(titleTextColor);
    }

    public void setTitleTextSize(int titleTextSize) {
        if (titleTextSize == 0) {
            return;
        }
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(titleTextSize));
    }

    /**
     * A null drawable, such as an absent iconImage attribute, keeps the icon from the inflated
     * layout.
     */
    public void setIconImage(Drawable iconImage) {
        if (iconImage == null) {
            return;
        }
        mIcon.setImageDrawable(iconImage);
    }

    /**
     * Takes a string resource id. 0 is never a valid resource id, so it is ignored instead of
     * being looked up.
     */
    public void setLabelText(int labelText) {
        if (labelText == 0) {
            return;
        }
        mLabel.setText(labelText);
    }

    public void setTitleText(int titleText) {
        if (titleText == 0) {
            return;
        }
        mTitle.setText(titleText);
    }
}
