/*
 * Builds a toolbar row in code with four children: a left item group at the start, a badge pinned
 * to the right edge, a right item group placed just left of the badge, and a centred container.
 * Callers and subclasses fill the exposed groups. The badge's text decides its background. Its
 * visibility decides whether the right items sit beside the badge or against the parent's right
 * edge.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.R;

public class RootListToolbar extends RelativeLayout {

    protected LinearLayout mLeftItems;
    protected LinearLayout mRightItems;
    protected RelativeLayout mCenterItem;
    protected TextView mBadge;

    public RootListToolbar(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public RootListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public RootListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Runs from every constructor after super(), so a background set through XML attributes or a
     * style already exists when it is checked below.
     */
    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        int padding20 = getResources().getDimensionPixelSize(R.dimen.common_padding_20);
        int padding16 = getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        // Only horizontal padding is set; each child is centred vertically by its CENTER_VERTICAL
        // or CENTER_IN_PARENT rule.
        setPadding(padding20, 0, padding20, 0);

        // background color
        if (getBackground() == null) {
            // The default color is applied only when no background came from XML or a style.
            setBackgroundColor(ContextCompat.getColor(context, R.color.common_filter_bar_background));
        }
        // left items
        RelativeLayout.LayoutParams leftItemsParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        leftItemsParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftItemsParam.addRule(RelativeLayout.CENTER_VERTICAL);
        mLeftItems = new LinearLayout(getContext());
        mLeftItems.setGravity(Gravity.CENTER_VERTICAL);
        mLeftItems.setOrientation(LinearLayout.HORIZONTAL);
        mLeftItems.setId(R.id.root_list_left_items);
        mLeftItems.setLayoutParams(leftItemsParam);
        // badge
        RelativeLayout.LayoutParams badgeParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        badgeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        badgeParam.addRule(RelativeLayout.CENTER_VERTICAL);
        mBadge = new TextView(getContext());
        mBadge.setTextColor(ContextCompat.getColor(getContext(), R.color.fixed_white));
        // Pixel units are used because getDimensionPixelSize already converts the dimension; the
        // default sp unit would scale it a second time.
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xxs));
        mBadge.setId(R.id.root_list_toolbar_badge);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setLayoutParams(badgeParam);
        // right item
        RelativeLayout.LayoutParams rightItemsParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // With alignWithParent, a GONE badge makes the LEFT_OF rule fall back to the parent's
        // right edge, so the right items move over when the badge is hidden.
        rightItemsParam.alignWithParent = true;
        rightItemsParam.addRule(RelativeLayout.LEFT_OF, mBadge.getId()); // 設定badge在右側
        rightItemsParam.addRule(RelativeLayout.CENTER_VERTICAL);
        // Keeps a 16-size gap between the right items and the badge.
        rightItemsParam.rightMargin = padding16;
        mRightItems = new LinearLayout(getContext());
        mRightItems.setGravity(Gravity.CENTER_VERTICAL);
        mRightItems.setOrientation(LinearLayout.HORIZONTAL);
        mRightItems.setId(R.id.root_list_toolbar_right_items);
        mRightItems.setLayoutParams(rightItemsParam);
        // center item
        RelativeLayout.LayoutParams centerItemsParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        centerItemsParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        mCenterItem = new RelativeLayout(getContext());
        mCenterItem.setId(R.id.root_list_center_item);
        mCenterItem.setLayoutParams(centerItemsParam);

        // Children draw in the order they are added, so the center item is drawn over the others
        // where they overlap.
        addView(mLeftItems);
        addView(mBadge);
        addView(mRightItems);
        addView(mCenterItem);
    }

    public TextView getBadge() {
        return mBadge;
    }

    public void setBadgeText(String text) {
        mBadge.setText(text);
        // Empty or null text also clears the badge background, so no bare bubble shows. The view
        // stays visible either way.
        if (TextUtils.isEmpty(text)) {
            mBadge.setBackground(null);
        } else {
            mBadge.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_toolbar_badge));
        }
    }

    public void setBadgeTextVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE is used, which lets the right items shift to the parent edge
        // through alignWithParent.
        if (isVisible) {
            mBadge.setVisibility(VISIBLE);
        } else {
            mBadge.setVisibility(GONE);
        }
    }
}
