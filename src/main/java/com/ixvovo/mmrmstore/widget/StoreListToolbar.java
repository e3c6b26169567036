package com.ixvovo.mmrmstore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmstore.R;

/**
 * Toolbar that puts a brand button and a divider in front of the base toolbar's right-side items.
 * Both start hidden, and they are shown or hidden together.
 */
public class StoreListToolbar extends BasicListToolbar {
    /**
     * 品牌按鈕的 TextView
     */
    private TextView brandButton;

    /**
     * 品牌按鈕旁的分隔灰線
     */
    private View brandDivider;

    /**
     * 品牌按鈕點擊監聽介面
     */
    public interface BrandButtonClickListener {
        /**
         * 監聽當使用者按下品牌按鈕
         */
        void onClick();
    }

    private BrandButtonClickListener brandButtonClickListener;


    /**
     * 補上 brandButtonTxt 和 Image Button 之間的灰線
     * 把 brandButtonTxt 加到 View
     */
    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The base class must build the view first, because mRightItems is used at the end of this
        // method.
        super.initView(context, attrs, defStyleAttr);

        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_20);
        int verticalMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        // 初始化分隔線
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(BrightnessHelper.dpToPx(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT);
        // The divider is 1dp wide and fills the height less the vertical margins. The horizontal
        // margins keep it apart from the button on both sides.
        dividerParams.setMargins(horizontalMargin, verticalMargin
                , horizontalMargin, verticalMargin);
        brandDivider = new View(getContext());
        brandDivider.setLayoutParams(dividerParams);
        brandDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.foreground_separate_line));

        // 初始化品牌按鈕
        LinearLayout.LayoutParams brandBtnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        brandButton = new TextView(getContext());
        brandButton.setLayoutParams(brandBtnParams);
        brandButton.setTextColor(ContextCompat.getColor(getContext(),
                R.color.common_filter_bar_btn_text));
        // getDimensionPixelSize already gives pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        brandButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.m));
        // The listener is read at click time, so it can be set after init. A click with no
        // listener does nothing.
        brandButton.setOnClickListener(view -> {
            if (brandButtonClickListener != null) {
                brandButtonClickListener.onClick();
            }
        });
        // GONE rather than INVISIBLE, so the hidden button and divider take no space.
        setBrandButtonVisibility(false);

        // 把 brandButtonTxt 加到 View
        mRightItems.addView(brandDivider, 0);
        // Both views go in at index 0, and the button is added last. The order is therefore
        // button, divider, then the existing right items.
        mRightItems.addView(brandButton, 0);
    }


    /**
     * Instantiates a new Store list toolbar.
     *
     * @param context the context
     */
    public StoreListToolbar(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Store list toolbar.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public StoreListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Store list toolbar.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public StoreListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 取得品牌按鈕
     *
     * @return brand button
     */
    public TextView getBrandButton() {
        return brandButton;
    }

    /**
     * 設置品牌按鈕點擊事件
     *
     * @param brandButtonClickListener the brand button click listener
     */
    public void setBrandButtonClickListener(BrandButtonClickListener brandButtonClickListener) {
        this.brandButtonClickListener = brandButtonClickListener;
    }

    /**
     * 設置品牌按鈕的文字
     *
     * @param resId res id
     */
    public void setBrandButtonText(int resId) {
        // brandButton is only assigned in initView, so the text and visibility setters need
        // initView to have run.
        brandButton.setText(resId);
    }

    /**
     * 設置品牌按鈕的文字
     *
     * @param text the text
     */
    public void setBrandButtonText(String text) {
        brandButton.setText(text);
    }

    /**
     * 設置品牌按鈕是否可視
     *
     * @param isVisible 是否可視
     */
    public void setBrandButtonVisibility(boolean isVisible) {
        // The button and divider always share one visibility state.
        if (isVisible) {
            brandButton.setVisibility(VISIBLE);
            brandDivider.setVisibility(VISIBLE);
        } else {
            brandButton.setVisibility(GONE);
            brandDivider.setVisibility(GONE);
        }
    }
}
