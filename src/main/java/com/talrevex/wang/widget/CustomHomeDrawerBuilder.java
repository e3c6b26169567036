/*
 * Builds a start-side drawer menu from a list of ButtonBean entries and splices it into an
 * Activity's content view. The constructor inflates the drawer layout, binds its views, and turns
 * each bean into a CustomHomeDrawerButtonItem held in a FormAdapter. Buttons with id 99 get a
 * nested adapter of sub-items that expands on tap. selectedIndex tracks the one expanded parent
 * item, with -1 meaning none, and is reset when an open drawer closes. Taps on any other item
 * close the drawer and report the bean to the ButtonClickListener.
 */
package com.talrevex.wang.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrevex.wang.formitem.CustomHomeDrawerButtonItem;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 首頁drawer(使用CustomHomeDrawerButtonItem)
 */

public class CustomHomeDrawerBuilder {

    public interface ButtonClickListener {
        void onButtonClick(ButtonBean buttonBean);
    }

    private Context context;
    private FormAdapter adapter = new FormAdapter();
    private List<ButtonBean> buttons = new ArrayList<>();
    private List<CustomHomeDrawerButtonItem> buttonItems = new ArrayList<>();
    private DrawerLayout drawerLayout;
    /**
     * Position in buttonItems of the expanded parent item, or -1 for none; it matches adapter
     * positions because createItems adds exactly one item per bean, in order.
     */
    private int selectedIndex;
    private ViewGroup contentView;
    private View contentChild;

    private ButtonClickListener listener;

    @BindView(R.id.home_drawer_root_layout)
    RelativeLayout mHomeDrawerRootLayout;
    @BindView(R.id.home_drawer_lv1)
    FormView mHomeDrawerLv1;

    public CustomHomeDrawerBuilder(Context context, List<ButtonBean> buttons) {
        this.context = context;
        // The context must be an Activity, since it is cast for its inflater; contentView is still
        // null at this point, so the layout is inflated without a parent.
        drawerLayout = (DrawerLayout) ((Activity) context).getLayoutInflater()
                .inflate(R.layout.view_custom_home_drawer, contentView, false);
        ButterKnife.bind(this, drawerLayout);

        // Beans are copied into this builder's own list, so later adding to or removing from the
        // caller's list does not change the menu.
        this.buttons.addAll(buttons);
        selectedIndex = -1;
        setupDrawer();
        createItems();
        mHomeDrawerLv1.setAdapter(adapter);
        adapter.refresh();
    }

    private void setupDrawer() {
        DrawerLayout.LayoutParams rootLayoutParams = new DrawerLayout.LayoutParams(
                DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT);
        // The panel fills the screen and sits at the start edge, the gravity that every open,
        // close and isDrawerOpen call in this class uses.
        rootLayoutParams.gravity = Gravity.START;
        mHomeDrawerRootLayout.setLayoutParams(rootLayoutParams);
        // A tap on the panel that no button handles closes the drawer.
        mHomeDrawerRootLayout.setOnClickListener((v -> closeDrawer()));
        // Locked closed so the user cannot swipe it open; the drawer is shown through openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);
    }

    private void createItems() {
        for (int i = 0; i < buttons.size(); i++) {
            ButtonBean parentButtonBean = buttons.get(i);
            CustomHomeDrawerButtonItem item = createItem(parentButtonBean, i, true);
            // A parent button's sub_buttons become their own adapter, each sub-item created with
            // isParentItem false and its index within the sub list, so sub-items never touch
            // selectedIndex.
            if (parentButtonBean.getButton_id() == 99) { // 99 : parent button
                item.setIndicatorVisibility(true);
                FormAdapter subItemAdapter = new FormAdapter();
                for (int index = 0; index < parentButtonBean.getSub_buttons().size(); index++) {
                    subItemAdapter.addItem(createItem(parentButtonBean.getSub_buttons().get(index), index, false));
                }
                item.setSubItemAdapter(subItemAdapter);
            } else {
                item.setIndicatorVisibility(false);
            }
            buttonItems.add(item);
            // buttonItems.get(i) is the item just added, which keeps buttonItems and the adapter
            // in the same order.
            adapter.addItem(buttonItems.get(i));
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
                // Collapses any expanded parent so the drawer reopens fully collapsed; if the
                // drawer was already closed, the selection is left as it was.
                if (selectedIndex != -1) {
                    buttonItems.get(selectedIndex).setIsSelected(false);
                    selectedIndex = -1;
                }
            }
        }
    }

    public boolean isDrawerOpen() {
        if (drawerLayout != null) {
            return drawerLayout.isDrawerOpen(Gravity.START);
        }
        return false;
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }

    @OnClick(R.id.home_drawer_back)
    public void drawerBack() {
        if (isDrawerOpen()) {
            closeDrawer();
        }
    }

    private CustomHomeDrawerButtonItem createItem(ButtonBean buttonBean, int index, boolean isParentItem) {
        int leftPadding = context.getResources().getDimensionPixelSize(R.dimen.common_padding_24);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.common_padding_14);
        CustomHomeDrawerButtonItem item = new CustomHomeDrawerButtonItem(context);
        item.setTitleText(buttonBean.getTitle(context));
        item.setTitleTextSize(R.dimen.s);
        item.setTitleTextColor(ContextCompat.getColor(context, R.color.fixed_white));
        item.setImageResId(buttonBean.getImage().getNormalResId(context));
        item.setSelectedIconRes(R.mipmap.btn_sidemenu_close_n_n);
        item.setUnselectedIconRes(R.mipmap.btn_sidemenu_open_n_n);
        item.setIsSelected(false);
        item.setIndicatorVisibility(false);
        item.setPadding(leftPadding, verticalPadding, leftPadding, verticalPadding);
        item.setSubItemBackgroundColor(ContextCompat.getColor(context, R.color.project_second));
        // Parent taps toggle expansion: with parent 2 expanded, tapping parent 4 collapses 2 and
        // sets selectedIndex to 4, and tapping 4 again collapses it and resets to -1. Any other
        // tap, sub-items included, closes the drawer and hands the bean to the listener.
        item.setOnclickListener(v -> {
            if (isParentItem && buttonBean.getButton_id() == 99) {
                if (selectedIndex != index) {
                    if (selectedIndex != -1) {
                        buttonItems.get(selectedIndex).setIsSelected(false);
                    }
                    selectedIndex = index;
                    buttonItems.get(selectedIndex).setIsSelected(true);
                } else {
                    buttonItems.get(selectedIndex).setIsSelected(false);
                    selectedIndex = -1;
                }
            } else {
                closeDrawer();
                if (listener != null) {
                    listener.onButtonClick(buttonBean);
                }
            }
        });
        return item;
    }

    /**
     * Moves the activity's content view into the drawer layout and puts the drawer layout in its place.
     */
    public void attachToActivity() {
        // Must run after the Activity has set its content, since the first child of
        // android.R.id.content is taken as the main content.
        contentView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        contentChild = contentView.getChildAt(0);
        contentView.removeView(contentChild);
        contentView.addView(drawerLayout);
        // The panel is detached and re-added after the content because DrawerLayout expects the
        // main content as its first child, with drawers after it.
        drawerLayout.removeView(mHomeDrawerRootLayout);
        drawerLayout.addView(contentChild, 0);
        drawerLayout.addView(mHomeDrawerRootLayout, 1);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }
}
