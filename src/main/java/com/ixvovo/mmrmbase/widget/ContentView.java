/*
 * Stacks a list of content views vertically and inserts divider rows between neighbours that share
 * a plain background color. Callers fill mContentViewList, directly or through setContentViewList,
 * and then call build. build clears the layout, drops hidden views, gives views without a
 * background a default color for their background type, and adds the views with dividers. build
 * must run again after the list or a view's visibility changes.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;

import java.util.ArrayList;
import java.util.List;

public class ContentView extends LinearLayout {

    /**
     * Public and mutable; build reads it on every call, so edits here take effect on the next
     * build.
     */
    public List<ContentViewBean> mContentViewList = new ArrayList<>();

    public ContentView(Context context) {
        super(context);
        initView();
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 取得背景分隔線
     */
    private View getDividerView(int viewBackgroundType) {
        // Inflated with this as the parent only to get layout params; the divider is not attached
        // here.
        View dividerView = LayoutInflater.from(getContext()).inflate(R.layout.view_content_view_divider, this, false);
        View dividerLine = dividerView.findViewById(R.id.divider_line);

        // Type 101 takes the background color pair and 102 the foreground pair; any other type
        // keeps the colors from the divider layout.
        if (viewBackgroundType == 101) {
            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_detail_content_background_background));
            dividerLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_detail_content_background_separate_line));
        }

        if (viewBackgroundType == 102) {
            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_detail_content_foreground_main));
            dividerLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_detail_content_foreground_separate_line));
        }

        return dividerView;
    }

    /**
     * 初始化
     */
    private void initView() {
        setOrientation(VERTICAL);
    }

    /**
     * 寫入區塊
     */
    public void build() {

        // 清除所有View
        if (getChildCount() > 0) {
            // Views are detached before they are added again, since a view that still has a parent
            // cannot be added.
            removeAllViews();
        }

        // 篩選可以顯示的view
        List<ContentViewBean> buildList = Stream.of(mContentViewList)
                .filter((bean) -> bean.getView().getVisibility() == VISIBLE)
                .toList();

        // 如果view沒有設置背景才設置預設的顏色
        Stream.of(buildList)
                .forEach((bean -> {
                    int viewBackgroundType = bean.getViewBackgroundType();
                    // A background already set on a view is kept; only views without one get the
                    // default for their type.
                    if (bean.getView().getBackground() == null) {
                        if (viewBackgroundType == 101) {
                            bean.getView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_detail_content_background_background));
                        }
                        if (viewBackgroundType == 102) {
                            bean.getView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_detail_content_foreground_main));
                        }
                    }
                }));

        // 加入view及分隔線
        Stream.of(buildList)
                .forEachIndexed((index, bean) -> {
                    int viewBackgroundType = bean.getViewBackgroundType();
                    addView(bean.getView());
                    // A divider goes only between two views whose backgrounds are both
                    // ColorDrawable with equal colors. For example, two type-101 views that both
                    // got the default above are separated by a divider, while a view with an image
                    // background next to them is not. The last view never gets a trailing divider.
                    if (index != buildList.size() - 1) {
                        Drawable currentColor = bean.getView().getBackground();
                        Drawable nextColor = buildList.get(index + 1).getView().getBackground();
                        if (currentColor instanceof ColorDrawable && nextColor instanceof ColorDrawable) {
                            if (((ColorDrawable) currentColor).getColor() == ((ColorDrawable) nextColor).getColor()) {
                                // The divider is styled by the current view's type, not the next
                                // view's.
                                addView(getDividerView(viewBackgroundType));
                            }
                        }
                    }
                });
    }

    /**
     * 清空所有內容
     */
    public void clear() {
        // Unlike setContentViewList, this also removes the displayed views at once.
        mContentViewList.clear();
        removeAllViews();
    }

    /**
     * 設置所有要顯示的View
     */
    public void setContentViewList(List<ContentViewBean> pContentViewList) {
        // Copies the entries into this view's own list, so later changes to the caller's list are
        // not seen; the views appear only after build.
        mContentViewList.clear();
        mContentViewList.addAll(pContentViewList);
    }

}
