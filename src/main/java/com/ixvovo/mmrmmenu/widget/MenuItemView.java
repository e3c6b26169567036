package com.ixvovo.mmrmmenu.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvovo.mmrmmenu.R;

/**
 * List row of a menu item: its picture on the left; title, summary and price on the right
 * (ids menu_menu_list_cart_image_id, menu_item_title, menu_item_summary, menu_item_price).
 */
public class MenuItemView extends MenuImageItemView {

    public MenuItemView(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        LinearLayout contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(createText(R.id.menu_item_title, R.dimen.m, R.color.common_list_main_text));
        contentView.addView(createText(R.id.menu_item_summary, R.dimen.s, R.color.common_list_second_text));
        contentView.addView(createText(R.id.menu_item_price, R.dimen.m, R.color.common_list_emphasize_text));
        return contentView;
    }
}
