/*
 * Shows a form row with two stacked lines, top and bottom, each made of an icon, a prefix, a
 * title, a suffix and an indicator inflated from formview_item_information_item. The constructor
 * binds the views through InformationItem_ViewBinding. After that, every setter writes straight to
 * one view and returns this, so calls chain in any order. Setters taking a resource id skip 0 and
 * leave the layout's value, while the String overloads and the color setters always apply their
 * argument. Text sizes are resolved into pixels through the stored Context.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class InformationItem extends FormItemView {

    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;

    @BindView(R.id.top_icon)
    ImageView mTopIcon;

    @BindView(R.id.top_prefix)
    TextView mTopPrefix;

    @BindView(R.id.top_title)
    TextView mTopTitle;

    @BindView(R.id.top_suffix)
    TextView mTopSuffix;

    @BindView(R.id.top_indicator)
    ImageView mTopIndicator;

    @BindView(R.id.bottom_icon)
    ImageView mBottomIcon;

    @BindView(R.id.bottom_prefix)
    TextView mBottomPrefix;

    @BindView(R.id.bottom_title)
    TextView mBottomTitle;

    @BindView(R.id.bottom_suffix)
    TextView mBottomSuffix;

    @BindView(R.id.bottom_indicator)
    ImageView mBottomIndicator;

    @BindView(R.id.top_bottom_barrier)
    Barrier mTopBottomBarrier;

    /**
     * Kept only to reach Resources when the text-size setters convert dimension ids to pixel
     * sizes.
     */
    private Context mContext;

    public InformationItem(Context context) {
        super(context);
        // Assigns every @BindView field from the item's view, so a missing id or a wrong view type
        // fails here rather than in a later setter.
        ButterKnife.bind(this, getView());
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, because each binding is required.
        return R.layout.formview_item_information_item;
    }

    /**
     * The background and click setters act on this root, so they cover the whole row.
     */
    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * View.setBackgroundColor reads the int as a packed ARGB color, so the argument must already
     * be a resolved color value, for example one from ContextCompat.getColor.
     */
    public InformationItem setBackgroundColor(int backgroundColorResId) {
        getRootLayout().setBackgroundColor(backgroundColorResId);
        return this;
    }

    /**
     * Replaces any background with the drawable resource, including a color set above; an id of 0
     * removes the background.
     */
    public InformationItem setBackgroundImage(int backgroundImageResId) {
        getRootLayout().setBackgroundResource(backgroundImageResId);
        return this;
    }

    /**
     * A 0 id is ignored, so the image from the layout stays.
     */
    public InformationItem setBottomIconImage(int bottomIconImageResId) {
        if (bottomIconImageResId != 0) {
            mBottomIcon.setImageResource(bottomIconImageResId);
        }
        return this;
    }

    public InformationItem setBottomIndicatorImage(int IndicatorImageResId) {
        if (IndicatorImageResId != 0) {
            mBottomIndicator.setImageResource(IndicatorImageResId);
        }
        return this;
    }

    public InformationItem setBottomPrefixText(int textRes) {
        if (textRes != 0) {
            mBottomPrefix.setText(textRes);
        }
        return this;
    }

    /**
     * TextView.setTextColor takes the int as a packed color, and there is no 0 check here, so 0
     * renders transparent text; the same holds for every color setter in this class.
     */
    public InformationItem setBottomPrefixTextColor(int textColorResId) {
        mBottomPrefix.setTextColor(textColorResId);
        return this;
    }

    /**
     * getDimensionPixelSize already scales the dimension to pixels, which is why the size is
     * applied in COMPLEX_UNIT_PX. For example, 14sp at a scaled density of 2.0 becomes 28 px and
     * is not scaled a second time.
     */
    public InformationItem setBottomPrefixTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mBottomPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return this;
    }

    public InformationItem setBottomSuffixText(int textRes) {
        if (textRes != 0) {
            mBottomSuffix.setText(textRes);
        }
        return this;
    }

    public InformationItem setBottomSuffixTextColor(int textColorResId) {
        mBottomSuffix.setTextColor(textColorResId);
        return this;
    }

    public InformationItem setBottomSuffixTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mBottomSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return this;
    }

    public InformationItem setBottomTitleText(int textRes) {
        if (textRes != 0) {
            mBottomTitle.setText(textRes);
        }
        return this;
    }

    public InformationItem setBottomTitleTextColor(int textColorResId) {
        mBottomTitle.setTextColor(textColorResId);
        return this;
    }

    public InformationItem setBottomTitleTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mBottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return this;
    }

    /**
     * The listener goes on the root layout, so a tap anywhere on the row triggers it, and the
     * return type lets it chain with the other setters.
     */
    public InformationItem setOnClickListener(View.OnClickListener listener) {
        getRootLayout().setOnClickListener(listener);
        return this;
    }

    /**
     * Writes a gap in pixels above the bottom title into its existing params. The cast needs a
     * ConstraintLayout parent, and because the params change in place, the gap shows on the next
     * layout pass.
     */
    public InformationItem setTopBottomMargin(int margin) {
        ((ConstraintLayout.LayoutParams) mBottomTitle.getLayoutParams()).topMargin = margin;
        return this;
    }

    public InformationItem setTopIconImage(int topIconImageResId) {
        if (topIconImageResId != 0) {
            mTopIcon.setImageResource(topIconImageResId);
        }
        return this;
    }

    public InformationItem setTopIndicatorImage(int IndicatorImageResId) {
        if (IndicatorImageResId != 0) {
            mTopIndicator.setImageResource(IndicatorImageResId);
        }
        return this;
    }

    public InformationItem setTopPrefixText(int textRes) {
        if (textRes != 0) {
            mTopPrefix.setText(textRes);
        }
        return this;
    }

    public InformationItem setTopPrefixTextColor(int textColorResId) {
        mTopPrefix.setTextColor(textColorResId);
        return this;
    }

    public InformationItem setTopPrefixTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mTopPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return this;
    }

    public InformationItem setTopSuffixText(int textRes) {
        if (textRes != 0) {
            mTopSuffix.setText(textRes);
        }
        return this;
    }

    public InformationItem setTopSuffixTextColor(int textColorResId) {
        mTopSuffix.setTextColor(textColorResId);
        return this;
    }

    public InformationItem setTopSuffixTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mTopSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return this;
    }

    public InformationItem setTopTitleText(int textRes) {
        if (textRes != 0) {
            mTopTitle.setText(textRes);
        }
        return this;
    }

    public InformationItem setTopTitleTextColor(int textColorResId) {
        mTopTitle.setTextColor(textColorResId);
        return this;
    }

    public InformationItem setTopTitleTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return this;
    }

    /**
     * The String overloads have no guard, so null or "" blanks the view, unlike the int overloads,
     * which skip 0.
     */
    public InformationItem setBottomPrefixText(String prefixText) {
        mBottomPrefix.setText(prefixText);
        return this;
    }

    public InformationItem setBottomSuffixText(String suffixText) {
        mBottomSuffix.setText(suffixText);
        return this;
    }

    public InformationItem setBottomTitleText(String titleText) {
        mBottomTitle.setText(titleText);
        return this;
    }

    public InformationItem setTopPrefixText(String prefixText) {
        mTopPrefix.setText(prefixText);
        return this;
    }

    public InformationItem setTopSuffixText(String suffixText) {
        mTopSuffix.setText(suffixText);
        return this;
    }

    public InformationItem setTopTitleText(String titleText) {
        mTopTitle.setText(titleText);
        return this;
    }

    /**
     * This item has no input to validate, so it never reports an error.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }
}
