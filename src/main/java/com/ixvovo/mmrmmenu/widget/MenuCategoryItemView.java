package com.ixvovo.mmrmmenu.widget;

import android.content.Context;
import android.view.View;

import com.ixvovo.mmrmmenu.R;

/**
 * List row of a menu category: a picture on the left and the category title
 * (ids menu_menu_list_cart_image_id, menu_item_title).
 */
public class MenuCategoryItemView extends MenuImageItemView {

    public MenuCategoryItemView(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        return createText(R.id.menu_item_title, R.dimen.m, R.color.common_list_main_text);
    }
}
