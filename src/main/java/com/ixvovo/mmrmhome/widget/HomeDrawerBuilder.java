/*
 * Builds a left-side DrawerLayout menu with two levels of FunctionButtons. Level one is made from
 * the ButtonBeans whose ids are in DrawerButtonIdEnum's list. Level two shows the filtered
 * sub-buttons of the currently selected SUB_BUTTONS entry. The constructor inflates and binds the
 * layout, builds the buttons, fills both adapters and positions the selector image.
 * attachDrawerToContent() must then be called to move the activity's content inside the drawer.
 * selectedIndex, which is -1 when nothing is selected, is shared by the click handlers, the
 * selector code and the subButtonMap lookups.
 */
package com.ixvovo.mmrmhome.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.collection.SparseArrayCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.R;
import com.ixvovo.mmrmhome.buttonid.DrawerButtonIdEnum;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeDrawerBuilder {

  private Activity activity;
  @BindView(R.id.home_drawer_root_layout)
  RelativeLayout mHomeDrawerRootLayout;
  @BindView(R.id.main_menu_selector)
  ImageView mMainMenuSelectorImage;
  @BindView(R.id.home_drawer_main_scroll_view)
  ScrollView mHomeDrawerLv1ScrollView;
  @BindView(R.id.home_drawer_lv1)
  FormView mHomeDrawerLv1;
  @BindView(R.id.home_drawer_sub_scroll_view)
  ScrollView mHomeDrawerLv2ScrollView;
  @BindView(R.id.home_drawer_lv2)
  FormView mHomeDrawerLv2;
  @BindView(R.id.home_drawer_back)
  ImageView mDrawerBack;

  private DrawerLayout drawerLayout;
  private FormAdapter lv1Adapter = new FormAdapter();
  private FormAdapter lv2Adapter = new FormAdapter();
  private List<ButtonBean> buttonBeans = new ArrayList<>();
  private List<FunctionButton> functionButtons = new ArrayList<>();
  /**
   * Maps the position of a SUB_BUTTONS button in functionButtons to its filtered level-two
   * buttons.
   */
  private SparseArrayCompat<List<FunctionButton>> subButtonMap = new SparseArrayCompat<>();
  private int selectedIndex = -1;
  private DrawerItemClickListener itemClickListener;
  private ViewGroup contentParent;
  private View originalContent;

  public HomeDrawerBuilder(Activity activity, List<ButtonBean> buttonBeanList) {
    this.activity = activity;
    // contentParent is still null here because only attachDrawerToContent() assigns it, so the
    // layout is inflated without a parent and is not attached.
    drawerLayout = (DrawerLayout) activity.getLayoutInflater()
        .inflate(R.layout.home_view_home_drawer, contentParent, false);
    // Binding has to come before setupDrawerLayout() and buildFunctionButtons(), because both use
    // the bound views.
    ButterKnife.bind(this, drawerLayout);

    buttonBeans.addAll(buttonBeanList);

    setupDrawerLayout();

    buildFunctionButtons();

    mHomeDrawerLv1.setAdapter(lv1Adapter);
    mHomeDrawerLv2.setAdapter(lv2Adapter);

    lv1Adapter.notifyDataSetChanged();
    // When selectedIndex is -1, the lookup finds no entry and returns null, so the level-two list
    // stays empty.
    showSubButtons(subButtonMap.get(selectedIndex));

    alignSelectorToSelected();
    if(selectedIndex == -1){
      // With no preselected entry, the level-two panel and the selector start hidden and are shown
      // on the first SUB_BUTTONS click.
      setSubMenuVisible(false);
    }
  }

  public void setItemClickListener(DrawerItemClickListener listener) {
    this.itemClickListener = listener;
  }

  private void setupDrawerLayout() {
    DrawerLayout.LayoutParams layoutParams =
        new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = GravityCompat.START;
    mHomeDrawerRootLayout.setLayoutParams(layoutParams);
    // A tap on the drawer panel's own background closes the drawer.
    mHomeDrawerRootLayout.setOnClickListener(view -> {
      closeDrawer();
    });

    // While locked closed, the user cannot swipe the drawer open, so it is opened only through
    // openDrawer().
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    drawerLayout.setFocusableInTouchMode(false);
  }

  private void alignSelectorToSelected() {
    // Posting delays the work until after layout, so the screen location and the measured height
    // are real values.
    mHomeDrawerRootLayout.post(() -> {
      // This needs at least one level-one button. At construction selectedIndex is only ever 0 or
      // -1, so the first item is the selected one whenever there is a selection.
      View targetView = functionButtons.get(0).getRootLayout(); // get first item
      int targetLocation[] = new int[2];
      targetView.getLocationOnScreen(targetLocation);

      if (selectedIndex != -1) {
        functionButtons.get(selectedIndex).setIsSelected(true);
      }
      int defaultItemSize =
          activity.getResources().getDimensionPixelSize(R.dimen.home_drawer_item_size);
      int selectorImageViewHeight = mMainMenuSelectorImage.getMeasuredHeight();
      // Centres the selector over the first item, measured from below the status bar. For example,
      // an item size of 80, a selector height of 40, an item at y 200 and a status bar of 24 give
      // 20 + 200 - 24 = 196.
      int offset =
          (defaultItemSize - selectorImageViewHeight) / 2 + targetLocation[1] - Utility
              .getStatusBarHeight(activity);
      mMainMenuSelectorImage.setTranslationY(offset);
    });
  }

  private void buildFunctionButtons() {
    // Beans whose ids are not in the list are skipped, so a bean's index here can differ from its
    // position in functionButtons.
    for (int index = 0; index < buttonBeans.size(); index++) {
      ButtonBean buttonBean = buttonBeans.get(index);

      // Only ids in DrawerButtonIdEnum's list become buttons. Each button's position in
      // functionButtons is used for selectedIndex and the sub-button keys.
      if (DrawerButtonIdEnum.getButtonIdList().contains(buttonBean.getButton_id())) {
        FunctionButton functionButton =
            createFunctionButton(buttonBean, functionButtons.size(), true);
        functionButtons.add(functionButton);
        lv1Adapter.add(functionButton);

        if (buttonBean.getButton_id() == DrawerButtonIdEnum.SUB_BUTTONS) {
          // Only a SUB_BUTTONS bean that is first in the input is preselected. Being first, it is
          // also at position 0 in functionButtons.
          if (index == 0) {
            selectedIndex = 0;
          }

          List<FunctionButton> subButtons = new ArrayList<>();
          for (int subIndex = 0; subIndex < buttonBean.getSub_buttons().size(); subIndex++) {
            ButtonBean subButton = buttonBean.getSub_buttons().get(subIndex);
            if (DrawerButtonIdEnum.getButtonIdList().contains(subButton.getButton_id())) {
              // subIndex counts skipped sub-buttons as well, but level-two buttons take the
              // non-level-one click branch, where the index is not used.
              FunctionButton subFunctionButton = createFunctionButton(subButton, subIndex, false);
              subButtons.add(subFunctionButton);
            }
          }
          // Sub buttons are keyed by the button's position in functionButtons.
          subButtonMap.append(functionButtons.size() - 1, subButtons);
        }
      }
    }

    // The level-two panel starts hidden when the first bean is not a SUB_BUTTONS entry, which
    // matches the case where nothing is preselected.
    if (!buttonBeans.isEmpty() && buttonBeans.get(0).getButton_id() != DrawerButtonIdEnum.SUB_BUTTONS) {
      mHomeDrawerLv2ScrollView.setVisibility(View.INVISIBLE);
    }
  }

  public boolean isDrawerOpen() {
    if (drawerLayout != null) {
      return drawerLayout.isDrawerOpen(GravityCompat.START);
    } else {
      return false;
    }
  }

  @OnClick(R.id.home_drawer_back)
  public void drawerBack() {
    if (isDrawerOpen()) {
      closeDrawer();
    }
  }

  /**
   * Builds one styled FunctionButton. The click action depends on isLV1 and the bean's id: a
   * level-one SUB_BUTTONS button changes the selection and keeps the drawer open, and every other
   * button closes the drawer and reports the bean to the listener.
   */
  private FunctionButton createFunctionButton(final ButtonBean buttonBean, final int index,
      boolean isLV1) {
    int smallPadding = activity.getResources().getDimensionPixelSize(R.dimen.common_padding_6);
    int mediumPadding = activity.getResources().getDimensionPixelSize(R.dimen.common_padding_10);

    FunctionButton button = new FunctionButton(activity).setTitleText(buttonBean.getTitle(activity))
        .setTitleTextSize(R.dimen.s)
        .setImagePadding(0, smallPadding, 0, mediumPadding)
        .setNormalImage(buttonBean.getImage().getNormalResId(activity))
        .setSelectedImage(buttonBean.getImage().getSelectedResId(activity))
        .setOnclickListener(view -> {
          if (isLV1 && buttonBean.getButton_id() == DrawerButtonIdEnum.SUB_BUTTONS) {
            // Clicking the button that is already selected does nothing.
            if (selectedIndex != index) {
              if (selectedIndex != -1) {
                functionButtons.get(selectedIndex).setIsSelected(false);
              }
              selectedIndex = index;
              functionButtons.get(selectedIndex).setIsSelected(true);

              showSubButtons(subButtonMap.get(selectedIndex));
              // On the first selection after none, the level-two panel and selector become visible
              // with the slide-in animation.
              if (mHomeDrawerLv2ScrollView.getVisibility() != View.VISIBLE) {
                setSubMenuVisible(true);
              }
              animateSelectorTo(functionButtons.get(selectedIndex).getRootLayout());
            }
          } else {
            closeDrawer();
            if (itemClickListener != null) {
              itemClickListener.onItemClick(buttonBean);
            }
          }
        });

    int mainItemSize =
        (int) activity.getResources().getDimension(R.dimen.home_drawer_item_size);
    int subItemSize =
        (int) activity.getResources().getDimension(R.dimen.home_drawer_sub_item_size);
    if (isLV1) {
      // Level-one cells are square at the main item size. Level-two cells use the sub item width
      // with the main item height.
      button.getRootLayout().setLayoutParams(new ViewGroup.LayoutParams(mainItemSize, mainItemSize));
      button.setTitleTextNormalColor(
          ContextCompat.getColor(activity, R.color.individual_sidemenu_level1_normal_text))
          .setTitleTextSelectedColor(
              ContextCompat.getColor(activity, R.color.individual_sidemenu_level1_selected_text));
    } else {
      button.getRootLayout().setLayoutParams(new ViewGroup.LayoutParams(subItemSize, mainItemSize));
      button.setTitleTextNormalColor(
          ContextCompat.getColor(activity, R.color.individual_sidemenu_level2_text));
    }

    return button;
  }

  private void animateSelectorTo(View targetView) {
    int selectorImageViewLocation[] = new int[2];
    int targetLocation[] = new int[2];
    mMainMenuSelectorImage.getLocationOnScreen(selectorImageViewLocation);
    targetView.getLocationOnScreen(targetLocation);
    // The selector's own screen position already includes its current translation, so adding this
    // difference to translationY brings it level with the target.
    int offset = targetLocation[1] - selectorImageViewLocation[1];
    // An offset of 0 means the selector is already aligned, so no animation starts.
    if (offset == 0) {
      return;
    }
    // The selector's translationY moves by the screen offset, animated over 90 ms.
    float destination = mMainMenuSelectorImage.getTranslationY() + offset;
    ObjectAnimator animation =
        ObjectAnimator.ofFloat(mMainMenuSelectorImage, "translationY", destination);
    animation.setDuration(90);
    animation.start();
  }

  public void closeDrawer() {
    if (drawerLayout != null) {
      // Closes only an open drawer, so calling it while the drawer is closed does nothing.
      if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
        drawerLayout.closeDrawer(GravityCompat.START);
      }
    }
  }

  public void openDrawer() {
    if (drawerLayout != null && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.openDrawer(GravityCompat.START);
    }
  }

  private void showSubButtons(List<FunctionButton> buttons) {
    // Clearing comes first so that the new sub-buttons replace the old ones instead of being
    // appended to them.
    lv2Adapter.clear();
    if (buttons != null) {
      Stream.of(buttons).forEach(lv2Adapter::add);
      lv2Adapter.notifyDataSetChanged();
    }
  }

  private void setSubMenuVisible(boolean visible) {
    if (visible) {
      mHomeDrawerLv2ScrollView.setVisibility(View.VISIBLE);
      mMainMenuSelectorImage.setVisibility(View.VISIBLE);
      // Only showing the panel is animated. Hiding it takes effect at once.
      Animation animation =
          AnimationUtils.loadAnimation(activity, R.anim.home_sidemenu_sub_buttons_translate);
      mHomeDrawerLv2ScrollView.setAnimation(animation);
      animation.start();
    } else {
      mHomeDrawerLv2ScrollView.setVisibility(View.INVISIBLE);
      mMainMenuSelectorImage.setVisibility(View.INVISIBLE);
    }
  }

  public void attachDrawerToContent() {

    // Takes the first child of the activity's content frame as the page content. This must run
    // after the activity has set its content view.
    contentParent = activity.findViewById(android.R.id.content);
    originalContent = contentParent.getChildAt(0);

    contentParent.removeView(originalContent);
    contentParent.addView(drawerLayout);

    // DrawerLayout treats its first child as the main content and later children as drawers. The
    // panel is therefore removed and added again after the moved content.
    drawerLayout.removeView(mHomeDrawerRootLayout);
    drawerLayout.addView(originalContent, 0);
    drawerLayout.addView(mHomeDrawerRootLayout, 1);

    // With the transparent navigation bar type, the selector and back button get top padding equal
    // to the status bar height.
    if(TextUtils.equals("transparent", LocalConfigHelper.getInstance().getHomeNavigationBarType())){
      mMainMenuSelectorImage.setPadding(0, Utility.getStatusBarHeight(activity), 0, 0);
      mDrawerBack.setPadding(0, Utility.getStatusBarHeight(activity), 0, 0);
    }
  }

  public interface DrawerItemClickListener {

    void onItemClick(ButtonBean buttonBean);
  }
}
