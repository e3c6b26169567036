/*
 * A drawer entry made of a clickable title row (icon, title and indicator) above an expandable
 * panel that holds a nested form of sub-items. Selection drives both parts: setIsSelected swaps
 * the indicator image between the two stored icon resources and expands or collapses the panel.
 * This means setSelectedIconRes and setUnselectedIconRes must be called before setIsSelected for
 * the icons to change. The item starts collapsed, and every setter returns the item so calls can
 * be chained.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CustomHomeDrawerButtonItem extends FormItemView {

    /**
     * Kept so that setTitleTextSize can resolve dimension resources.
     */
    private Context context;
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.item_title_container)
    LinearLayout mTitleContainer;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.indicator)
    ImageView mIndicator;
    @BindView(R.id.item_expandable_container)
    ExpandableLayout mExpandableLayout;
    @BindView(R.id.sub_item_form)
    FormView mSubItemFormView;
    /**
     * Drawable resource ids for the indicator. The default 0 means setIsSelected leaves the
     * current indicator image as it is.
     */
    private int selectedIconRes;
    private int unselectedIconRes;

    public CustomHomeDrawerButtonItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
        this.context = context;
        // The entry starts collapsed, so the sub-item form stays hidden until setIsSelected(true)
        // is called.
        mExpandableLayout.collapse();
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_custom_home_drawer_button;
    }

    public CustomHomeDrawerButtonItem setImageResId(int resId) {
        // A zero id is skipped, which keeps the image from the layout.
        if (resId != 0) {
            mImage.setImageResource(resId);
        }
        return this;
    }

    public CustomHomeDrawerButtonItem setIndicatorVisibility(boolean visibility) {
        if (visibility) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the title does not shift
            // when the indicator is hidden.
            mIndicator.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public CustomHomeDrawerButtonItem setIsSelected(boolean isSelected) {
        if (isSelected) {
            // If no icon is stored, the indicator keeps whatever image it had, but the panel still
            // expands.
            if (selectedIconRes != 0) {
                mIndicator.setImageResource(selectedIconRes);
            }
            mExpandableLayout.expand();
        } else {
            if (unselectedIconRes != 0) {
                mIndicator.setImageResource(unselectedIconRes);
            }
            mExpandableLayout.collapse();
        }
        return this;
    }

    public CustomHomeDrawerButtonItem setOnclickListener(View.OnClickListener onclickListener) {
        mRootLayout.setOnClickListener(onclickListener);
        return this;
    }

    public CustomHomeDrawerButtonItem setPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        // Only the title container gets this padding; the expandable panel and the other views
        // keep their layout values.
        mTitleContainer.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        return this;
    }

    public CustomHomeDrawerButtonItem setSelectedIconRes(int iconRes) {
        this.selectedIconRes = iconRes;
        return this;
    }

    public CustomHomeDrawerButtonItem setSubItemAdapter(FormAdapter subItemAdapter) {
        // The nested form shows whatever the adapter holds, but it is visible only while the panel
        // is expanded.
        mSubItemFormView.setAdapter(subItemAdapter);
        return this;
    }

    public CustomHomeDrawerButtonItem setSubItemBackgroundColor(int color) {
        mSubItemFormView.setBackgroundColor(color);
        return this;
    }

    public CustomHomeDrawerButtonItem setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public CustomHomeDrawerButtonItem setTitleTextColor(int textColor) {
        mTitle.setTextColor(textColor);
        return this;
    }

    public CustomHomeDrawerButtonItem setTitleTextSize(int textSizeRes) {
        if (textSizeRes != 0) {
            // textSizeRes is a dimension resource id, not a size. It is resolved to whole pixels
            // and applied in px, so the text view does no further scaling. For example, a 16dp
            // resource on a 2.0-density screen gives 32px. Zero keeps the layout's size.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(textSizeRes));
        }
        return this;
    }

    public CustomHomeDrawerButtonItem setUnselectedIconRes(int iconRes) {
        this.unselectedIconRes = iconRes;
        return this;
    }

}
