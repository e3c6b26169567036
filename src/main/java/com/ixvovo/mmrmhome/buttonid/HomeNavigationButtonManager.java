/*
 * Builds the home navigation bar from a NavigationBar config onto the hosting BaseActivity and
 * later finds its buttons again by id. The constructor first checks whether a drawer button is
 * present, then fills the left, center and right areas; the check must come first because the left
 * build reads it to hide the back button. Left and right buttons are ImageViews tagged with their
 * button id as a string, and their clicks go to HomeButtonIdManager.navigationBarItemClick with
 * the stored listener. The lookup and setter methods search the activity's left or right button
 * lists by that tag.
 */
package com.ixvovo.mmrmhome.buttonid;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.NavigationBar;
import com.ixvovo.mmrmhome.R;

import java.util.List;
import java.util.Set;

public class HomeNavigationButtonManager {

    private Context mContext;

    private HomeButtonIdManager.NavBarItemClickListener mClickListener;

    private boolean mIsNeedDrawer;

    public HomeNavigationButtonManager(Context context, NavigationBar navigationBar,
                                       HomeButtonIdManager.NavBarItemClickListener clickListener) {
        // Nothing is built unless context is a BaseActivity, since every later step casts it;
        // otherwise the fields stay null and mIsNeedDrawer stays false.
        if (context instanceof BaseActivity) {
            mContext = context;
            mClickListener = clickListener;
            // button id 1 opens the side menu
            mIsNeedDrawer = Stream.of(navigationBar.getLeft()).anyMatch(item -> item.getButton_id() == NavigationButtonIdEnum.DRAWER);

            buildLeftButtons(navigationBar.getLeft());
            buildCenterButtons(navigationBar.getCenter());
            buildRightButtons(navigationBar.getRight());
        }
    }

    private void buildCenterButtons(ButtonBean buttonBean) {
        // A non-zero image resource wins over the title; with no image and an empty title the nav
        // title is left as it is.
        if (buttonBean.getImage().getNormalResId(mContext) != 0) {
            ((BaseActivity) mContext).setNavTitleImage(buttonBean.getImage().getNormalResId(mContext));
        } else if (!TextUtils.isEmpty(buttonBean.getTitle(mContext))) {
            ((BaseActivity) mContext).setNavTitleText(buttonBean.getTitle(mContext));
        }
    }

    private void buildLeftButtons(List<ButtonBean> buttonBeanList) {
        // With a drawer button on the left, the back button is hidden.
        if (mIsNeedDrawer) {
            ((BaseActivity) mContext).setNavBackVisibility(false);
        }

        final Set<Integer> buttonIdList = NavigationButtonIdEnum.getButtonIdList();
        Stream.of(buttonBeanList).forEach(buttonBean -> {
            // Ids outside NavigationButtonIdEnum.getButtonIdList() are skipped, so no view is
            // added for them.
            if (buttonIdList.contains(buttonBean.getButton_id())) {
                ImageView navButton = new ImageView(mContext);
                navButton.setImageResource(buttonBean.getImage().getNormalResId(mContext));

                final int padding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_12);
                navButton.setPadding(padding, padding, padding, padding);
                navButton.setOnClickListener(view ->
                        HomeButtonIdManager.navigationBarItemClick(mContext, buttonBean, mClickListener));
                // The tag is the id as text, e.g. id 5 becomes "5", which getNavLeftButton and
                // getNavRightButton compare against.
                navButton.setTag(String.valueOf(buttonBean.getButton_id()));

                ((BaseActivity)mContext).addNavLeftButton(navButton);
            }
        });
    }

    private void buildRightButtons(List<ButtonBean> buttonBeanList) {
        final Set<Integer> buttonIdList = NavigationButtonIdEnum.getButtonIdList();
        Stream.of(buttonBeanList).forEach(buttonBean -> {
            // Same filtering, padding, click and tag rules as the left side, only added to the
            // right area.
            if (buttonIdList.contains(buttonBean.getButton_id())) {
                ImageView navButton = new ImageView(mContext);
                navButton.setImageResource(buttonBean.getImage().getNormalResId(mContext));

                final int padding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_12);
                navButton.setPadding(padding, padding, padding, padding);
                navButton.setOnClickListener(view ->
                        HomeButtonIdManager.navigationBarItemClick(mContext, buttonBean, mClickListener));
                navButton.setTag(String.valueOf(buttonBean.getButton_id()));

                ((BaseActivity)mContext).addNavRightButton(navButton);
            }
        });
    }

    public View getNavLeftButton(final int buttonId) {
        // Returns the first left view whose tag equals the id's text, or null when none matches;
        // each tag must be a String or null, since it is cast before comparing.
        return Stream.of(((BaseActivity)mContext).getNavLeftButtonList())
                .filter(item -> item.getTag() != null
                        && TextUtils.equals((String)item.getTag(), String.valueOf(buttonId))).findFirst().orElse(null);
    }

    public View getNavRightButton(final int buttonId) {
        // Right-side version of the same tag lookup.
        return Stream.of(((BaseActivity)mContext).getNavRightButtonList())
                .filter(item -> item.getTag() != null
                        && TextUtils.equals((String)item.getTag(), String.valueOf(buttonId))).findFirst().orElse(null);
    }

    public boolean isHomeDrawerNeed() {
        return mIsNeedDrawer;
    }

    public void setNavLeftButtonImage(int buttonId, int resId) {
        View button = getNavLeftButton(buttonId);
        // Does nothing when no button has that id or the match is not an ImageView.
        if (button instanceof ImageView) {
            ((ImageView)button).setImageResource(resId);
        }
    }

    public void setNavLeftButtonString(int buttonId, String string) {
        View button = getNavLeftButton(buttonId);
        // Acts only when the matching view is a TextView; a missing or other view is ignored.
        if (button instanceof TextView) {
            ((TextView)button).setText(string);
        }
    }

    public void setNavRightButtonImage(int buttonId, int resId) {
        View button = getNavRightButton(buttonId);
        // Does nothing when no right button has that id or the match is not an ImageView.
        if (button instanceof ImageView) {
            ((ImageView)button).setImageResource(resId);
        }
    }

    public void setNavRightButtonString(int buttonId, String string) {
        View button = getNavRightButton(buttonId);
        // Acts only when the matching right view is a TextView; otherwise nothing changes.
        if (button instanceof TextView) {
            ((TextView)button).setText(string);
        }
    }
}
