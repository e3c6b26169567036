/*
 * Builds a bar of buttons, one per ButtonBean, shown through a FormView and its FormAdapter.
 * Builder collects the data list, colors, click listener and style. build passes the Builder to
 * the constructor, which binds the views, applies the colors and listener, copies the list and
 * turns each bean into a FunctionButton. Every button reports a tap by handing its own bean to the
 * shared BottomButtonClickListener.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.ArrayList;
import java.util.List;

public class BottomButtonsBar extends FormItemView {

    private Context mContext;
    /**
     * Buttons in the same order as mDataList; filled once during construction and returned as-is
     * by getFunctionButtonList.
     */
    private List<FunctionButton> mFunctionButtonList = new ArrayList<>();
    /**
     * A copy of the builder's list, so changing that list after build does not change the bar.
     */
    private List<ButtonBean> mDataList;
    private BottomButtonClickListener mButtonClickListener;
    /**
     * Fallback title color for beans whose title color has neither a name nor a hex value.
     */
    private int mItemTitleColor;

    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.form)
    FormView mFormView;

    public BottomButtonsBar(Builder builder) {
        super(builder.mContext);
        this.mContext = builder.mContext;
        this.mDataList = new ArrayList<>();

        // Must run before the color setup and transDataToView, which use the bound root layout and
        // form view.
        ButterKnife.bind(this, getView());

        setBackgroundColor(builder.mItemBackgroundColor);
        setItemTitleTextColor(builder.mItemTitleColor);
        setClickListener(builder.mButtonClickListener);
        // The builder's list must not be null, since addAll of null throws NullPointerException.
        mDataList.addAll(builder.mDataList);

        transDataToView(builder.mButtonStyle);
    }

    public List<FunctionButton> getFunctionButtonList() {
        // Returns the live list, not a copy.
        return mFunctionButtonList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_bottom_buttons_bar;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    private void setBackgroundColor(int color) {
        mRootLayout.setBackgroundColor(color);
    }

    private void setItemTitleTextColor(int color) {
        this.mItemTitleColor = color;
    }

    private void setClickListener(BottomButtonClickListener listener) {
        mButtonClickListener = listener;
    }

    // "text" builds text-only buttons; "icon" and any other style build icon buttons.
    private void transDataToView(String buttonStyle) {
        FormAdapter formAdapter = new FormAdapter();
        // Buttons are added to the adapter and to mFunctionButtonList in data order; an empty list
        // gives an empty adapter.
        Stream.of(mDataList).forEach(buttonBean -> {
            FunctionButton functionButton;
            if (TextUtils.equals(buttonStyle, "text")) {
                functionButton = generateTextButton(buttonBean);
            } else if (TextUtils.equals(buttonStyle, "icon")) {
                functionButton = generateFunctionButton(buttonBean);
            } else {
                functionButton = generateFunctionButton(buttonBean);
            }
            formAdapter.addItem(functionButton);
            mFunctionButtonList.add(functionButton);
        });

        // The adapter is attached only after all buttons have been added.
        mFormView.setAdapter(formAdapter);
    }

    private FunctionButton generateFunctionButton(ButtonBean buttonBean) {
        int titleTextColor;

        // Example: a bean whose title color has an empty name and an empty hex value gets
        // mItemTitleColor; if either is set, the bean's own color is resolved through the context.
        if (TextUtils.isEmpty(buttonBean.getTitle_color().getName())
            && TextUtils.isEmpty(buttonBean.getTitle_color().getHex())) {
            titleTextColor = mItemTitleColor;
        } else {
            titleTextColor = buttonBean.getTitle_color().getColor(mContext);
        }

        // Icon button: small xxs title and the bean's normal image.
        return new FunctionButton(mContext).setHorizonPacked()
                .setTitleText(buttonBean.getTitle(mContext))
                .setTitleTextSize(R.dimen.xxs)
                .setTitleTextNormalColor(titleTextColor)
                .setTitleTextSelectedColor(titleTextColor)
                .setNormalImage(buttonBean.getImage().getNormalResId(mContext))
                .setOnclickListener(view -> {
                    // Checked at tap time, so a bar built without a listener ignores taps.
                    if (mButtonClickListener != null) {
                        mButtonClickListener.onButtonClick(buttonBean);
                    }
                });
    }

    private FunctionButton generateTextButton(ButtonBean buttonBean) {
        // Text button: the same padding value is used above and below, and image padding is zeroed
        // because no image is set.
        int verticalPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14);
        int titleTextColor;

        if (TextUtils.isEmpty(buttonBean.getTitle_color().getName())
            && TextUtils.isEmpty(buttonBean.getTitle_color().getHex())) {
            titleTextColor = mItemTitleColor;
        } else {
            titleTextColor = buttonBean.getTitle_color().getColor(mContext);
        }

        return new FunctionButton(mContext).setHorizonPacked()
                .setTitleText(buttonBean.getTitle(mContext))
                .setTitleTextSize(R.dimen.m)
                .setTitleTextNormalColor(titleTextColor)
                .setTitleTextSelectedColor(titleTextColor)
                .setPadding(0, verticalPadding, 0, verticalPadding)
                .setImagePadding(0, 0, 0, 0)
                .setOnclickListener(view -> {
                    if (mButtonClickListener != null) {
                        mButtonClickListener.onButtonClick(buttonBean);
                    }
                });
    }

    /**
     * Receives the bean of the tapped button, so one listener can serve every button.
     */
    public interface BottomButtonClickListener {
        void onButtonClick(ButtonBean buttonBean);
    }

    /**
     * Defaults: an empty data list, icon style, the tab bar text color for titles, and a
     * background color of 0, which is fully transparent.
     */
    public static class Builder {
        private Context mContext;
        private List<ButtonBean> mDataList;
        private int mItemBackgroundColor;
        private int mItemTitleColor;
        private String mButtonStyle;
        private BottomButtonClickListener mButtonClickListener;

        public Builder(Context context) {
            mContext = context;

            mDataList = new ArrayList<>();

            mItemTitleColor = ContextCompat.getColor(context, R.color.common_btn_background_tabbar_text);
            mButtonStyle = "icon";
        }

        public Builder setDataList(List<ButtonBean> datalist) {
            // Stores the reference; the bar copies the items only when build runs.
            mDataList = datalist;
            return this;
        }

        public BottomButtonsBar.Builder setBackgroundColor(int color) {
            mItemBackgroundColor = color;
            return this;
        }

        public BottomButtonsBar.Builder setItemTitleTextColor(int color) {
            mItemTitleColor = color;
            return this;
        }

        public BottomButtonsBar.Builder setClickListener(BottomButtonClickListener listener) {
            mButtonClickListener = listener;
            return this;
        }

        public BottomButtonsBar.Builder setStyle(String style) {
            // Only the exact value text gives text buttons; any other value, null included, gives
            // icon buttons.
            mButtonStyle = style;
            return this;
        }

        public BottomButtonsBar build() {
            return new BottomButtonsBar(this);
        }
    }
}
