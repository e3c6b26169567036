/*
 * Builds a list-screen toolbar on top of RootListToolbar, with a segmented view-mode switch on the
 * left and a clickable filter label on the right. initView creates both widgets and routes their
 * clicks, along with clicks on the inherited badge, to one listener that can be set or replaced at
 * any time. A caller then picks a button set with setSwitchButtonGroupType, which fills the switch
 * and preselects a mode. After that the caller can change the selection, the filter label's text
 * and its visibility.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.SwitchButtonBean;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;

import java.util.ArrayList;
import java.util.List;

public class BasicListToolbar extends RootListToolbar {

    /**
     * Group type values accepted by setSwitchButtonGroupType: a map/list pair, a big/list pair, or
     * caller-supplied buttons.
     */
    public static final int SWITCH_BUTTON_GROUP_MAP = 201;
    public static final int SWITCH_BUTTON_GROUP_LIST = 202;
    public static final int SWITCH_BUTTON_GROUP_CUSTOM = 203;

    protected TextView mFilterText;
    protected SwitchButton mSwitchButton;
    /**
     * Each click lambda reads this field when the click happens, so a listener set after initView
     * still receives events; while it is null, clicks are ignored.
     */
    private BasicListToolbarButtonClickListener mClickListener;

    public BasicListToolbar(Context context) {
        super(context);
    }

    public BasicListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView getFilterText() {
        return mFilterText;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);
        // Applied only as top and bottom padding, so the label grows vertically but keeps no side
        // padding.
        int textPadding = getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        mSwitchButton = new SwitchButton(getContext());
        mSwitchButton.setSwitchButtonClickListener((id) -> {
            if (mClickListener != null) {
                mClickListener.onSwitchButtonClick(id);
            }
        });
        mFilterText = new TextView(getContext());
        mFilterText.setPadding(0, textPadding, 0, textPadding);
        mFilterText.setTextColor(ContextCompat.getColor(getContext(), R.color.common_filter_bar_btn_text));
        mFilterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.m));
        mFilterText.setOnClickListener((v) -> {
            if (mClickListener != null) {
                mClickListener.onFilterButtonClick();
            }
        });
        // The badge inherited from the parent toolbar acts as part of the filter button and fires
        // the same callback.
        mBadge.setOnClickListener((v) -> {
            if (mClickListener != null) {
                mClickListener.onFilterButtonClick();
            }
        });
        mLeftItems.addView(mSwitchButton);
        mRightItems.addView(mFilterText);
    }

    public void setClickListener(BasicListToolbarButtonClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setFilterTextButtonVisibility(boolean isVisible) {
        if (isVisible) {
            mFilterText.setVisibility(VISIBLE);
        } else {
            mFilterText.setVisibility(GONE);
        }
    }

    public void setFilterTextTitle(int titleRes) {
        mFilterText.setText(titleRes);
    }

    public void setFilterTextTitle(String title) {
        mFilterText.setText(title);
    }

    /**
     * 設置顯示的列表種類
     */
    public void setSwitchButtonGroupType(@SwitchButtonGroupDef int groupType, List<SwitchButtonBean> customButtons) {
        // The list button is built up front because both the map group and the list group include
        // it, in different positions.
        SwitchButtonBean filterViewListButton = new SwitchButtonBean(ViewModeEnum.VIEW_TYPE_LIST);
        filterViewListButton.setImageSelectedRes(R.mipmap.btn_filter_view_list_h);
        filterViewListButton.setImageUnselectedRes(R.mipmap.btn_filter_view_list_n);

        // The order of addOption calls sets the button order. The map group shows list then map
        // with list selected, and the list group shows big then list with big selected. A value
        // outside the three constants adds nothing.
        switch (groupType) {
            case SWITCH_BUTTON_GROUP_MAP: {
                SwitchButtonBean filterViewMapButton = new SwitchButtonBean(ViewModeEnum.VIEW_TYPE_MAP);
                filterViewMapButton.setImageSelectedRes(R.mipmap.btn_filter_view_map_h);
                filterViewMapButton.setImageUnselectedRes(R.mipmap.btn_filter_view_map_n);

                mSwitchButton.addOption(filterViewListButton);
                mSwitchButton.addOption(filterViewMapButton);
                mSwitchButton.setSelected(filterViewListButton.getId());
                break;
            }

            case SWITCH_BUTTON_GROUP_LIST: {
                SwitchButtonBean filterViewBigButton = new SwitchButtonBean(ViewModeEnum.VIEW_TYPE_BIG);
                filterViewBigButton.setImageSelectedRes(R.mipmap.btn_filter_view_big_h);
                filterViewBigButton.setImageUnselectedRes(R.mipmap.btn_filter_view_big_n);

                mSwitchButton.addOption(filterViewBigButton);
                mSwitchButton.addOption(filterViewListButton);
                mSwitchButton.setSelected(filterViewBigButton.getId());
                break;
            }

            case SWITCH_BUTTON_GROUP_CUSTOM: {
                // The custom group needs a non-empty list, because the first button is
                // preselected; with an empty list, get(0) fails.
                Stream.of(customButtons)
                        .forEach((button) -> mSwitchButton.addOption(button));
                mSwitchButton.setSelected(customButtons.get(0).getId());
                break;
            }
        }
    }

    public void setSwitchButtonGroupType(@SwitchButtonGroupDef int groupType) {
        // Meant for the map and list groups, which build their own buttons; with the custom group,
        // the empty list reaches get(0) and fails.
        setSwitchButtonGroupType(groupType, new ArrayList<>());
    }

    public void setSwitchButtonSelected(@ViewModeEnum.ViewTypeDef int viewModeType) {
        mSwitchButton.setSelected(viewModeType);
    }

    public @interface SwitchButtonGroupDef {
    }

    /**
     * Callback for the two toolbar controls; onSwitchButtonClick receives the id reported by the
     * switch.
     */
    public interface BasicListToolbarButtonClickListener {
        void onFilterButtonClick();

        void onSwitchButtonClick(int viewModeType);
    }

}
