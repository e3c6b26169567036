/*
 * A form item that shows a list of ButtonBean entries in one of two ways: as a grid in the bound
 * RecyclerView (multi-row, the default) or as a BottomButtonsBar added to the root layout. Callers
 * set options through the chained setters and then call build(), which reads the fields as they
 * are at that moment, so later option changes only take effect on the next build(). In both modes
 * a click is passed to the MainButtonsClickListener if one is set. Because the views are bound in
 * the constructor, the padding setters act on the views at once and need no build().
 */
package com.ixvovo.mmrmhome.formitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.R;
import com.ixvovo.mmrmhome.adapter.MultipleRowMainButtonsRecyclerAdapter;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.ArrayList;
import java.util.List;

public class MainButtons extends FormItemView {

  private Context mContext;
  @BindView(R.id.root_layout)
  RelativeLayout mRootLayout;
  @BindView(R.id.main_buttons_grid)
  RecyclerView mMainButtonsRecyclerView;

  /**
   * Holds its own copy of the constructor's list, so later changes to the caller's list are not
   * seen.
   */
  private List<ButtonBean> mDataList = new ArrayList<>();
  private BottomButtonsBar mBottomButtonsBar;

  /**
   * Chooses the path build() takes: the RecyclerView grid when true, the BottomButtonsBar when
   * false.
   */
  private boolean mIsMultiRow = true;
  /**
   * Starts at 0 and must be set to at least 1 before a multi-row build(). It is the grid's span
   * count and the divisor in the item offset calculation.
   */
  private int mItemNumberPerRow;
  /**
   * Half of this value goes on each side of every grid cell, and the full value goes on the outer
   * edges. For example, 10 gives 5 + 5 = 10 between neighbours and 10 at the borders.
   */
  private int mMultiRowItemSpacing;
  private int mMultiRowItemCornerRadius;
  private int mTitleColor;
  private int mBackgroundColor;
  private int mItemBackgroundColor;
  private MainButtonsClickListener mButtonClickListener;
  /**
   * Kept so that a later build() can remove the previous decoration before adding a new one.
   * Without this, the offsets of each build would stack.
   */
  private RecyclerView.ItemDecoration mGridItemDecoration;

  public interface MainButtonsClickListener {

    void onButtonClick(ButtonBean buttonBean);
  }

  public MainButtons(Context context, List<ButtonBean> dataList) {
    super(context);
    mContext = context;
    ButterKnife.bind(this, getView());

    mDataList.addAll(dataList);

    // A color int of 0 is fully transparent, so nothing is painted until the color setters are
    // called.
    mTitleColor = 0;
    mBackgroundColor = 0;
    mItemBackgroundColor = 0;
  }

  public void build() {
    // Removes the bar added by an earlier single-row build() so that building again does not leave
    // two bars in the root layout.
    if(mBottomButtonsBar != null){
      mRootLayout.removeView(mBottomButtonsBar.getView());
    }

    if (mIsMultiRow) {
      mRootLayout.setBackgroundColor(mBackgroundColor);

      // A new adapter is made on every build, so the colors and corner radius in effect at this
      // call are used.
      MultipleRowMainButtonsRecyclerAdapter multipleRowMainButtonsRecyclerAdapter =
          new MultipleRowMainButtonsRecyclerAdapter(mContext, mItemBackgroundColor, mTitleColor,
              mMultiRowItemCornerRadius);
      multipleRowMainButtonsRecyclerAdapter.addAll(mDataList);
      multipleRowMainButtonsRecyclerAdapter.setOnButtonClickListener(buttonBean -> {
        if(mButtonClickListener != null){
          mButtonClickListener.onButtonClick(buttonBean);
        }
      });

      mMainButtonsRecyclerView
          .setLayoutManager(new GridLayoutManager(mContext, mItemNumberPerRow));
      if (mGridItemDecoration != null) {
        mMainButtonsRecyclerView.removeItemDecoration(mGridItemDecoration);
      }
      // Gives each cell half the spacing on every side and doubles it on the grid's outer edges,
      // so inner gaps and borders are equal.
      mGridItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
          super.getItemOffsets(outRect, view, parent, state);

          // The layout position is the item's index in the laid-out grid, which gives its row and
          // column.
          int position = ((RecyclerView.LayoutParams) view.getLayoutParams())
              .getViewLayoutPosition();
          // This is the row index. For example, with 4 per row, position 6 gives row 1 and column
          // 2.
          int itemInRow = position / mItemNumberPerRow;
          int positionInRow = position % mItemNumberPerRow;
          // Integer division drops an odd remainder. For example, a spacing of 9 gives 4 per side
          // and 8 on the doubled edges.
          int topOffset = mMultiRowItemSpacing / 2;
          int bottomOffset = mMultiRowItemSpacing / 2;
          int leftOffset = mMultiRowItemSpacing / 2;
          int rightOffset = mMultiRowItemSpacing / 2;

          if (itemInRow == 0) {
            topOffset *= 2; //first row
          }

          // The last row is (size - 1) / perRow. For example, 10 items with 4 per row gives row 2,
          // which holds positions 8 and 9.
          if (itemInRow == (mDataList.size() - 1) / mItemNumberPerRow) {
            bottomOffset *= 2;
          }

          if (positionInRow == 0) {
            leftOffset *= 2; //first position in row
          }

          // Only a cell in the last column gets the wider right edge, so a short final row keeps
          // the normal half gap after its last item.
          if (positionInRow == mItemNumberPerRow - 1) { // last position in row
            rightOffset *= 2;
          }

          outRect.set(leftOffset, topOffset, rightOffset, bottomOffset);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
          super.onDraw(c, parent, state);
          // Fills the whole grid canvas with the background color before the items are drawn over
          // it.
          c.drawColor(mBackgroundColor);
        }
      };
      mMainButtonsRecyclerView.addItemDecoration(mGridItemDecoration);
      mMainButtonsRecyclerView.setAdapter(multipleRowMainButtonsRecyclerAdapter);
    } else {
      // In single-row mode the grid is hidden and the bar takes its place in the root layout.
      mMainButtonsRecyclerView.setVisibility(View.GONE);
      mBottomButtonsBar = new BottomButtonsBar.Builder(mContext)
          .setDataList(mDataList)
          .setBackgroundColor(mBackgroundColor)
          .setItemTitleTextColor(mTitleColor)
          .setClickListener(buttonBean -> {
            if(mButtonClickListener != null){
              mButtonClickListener.onButtonClick(buttonBean);
            }
          })
          .build();
      mRootLayout.addView(mBottomButtonsBar.getView());
    }
  }

  /**
   * Returns an empty list in multi-row mode, and also in single-row mode before build(). Otherwise
   * it returns the bar's buttons.
   */
  public List<FunctionButton> getFunctionButtonList() {
    if(mIsMultiRow){
      return new ArrayList<>();
    }
    return mBottomButtonsBar != null ? mBottomButtonsBar.getFunctionButtonList() : new ArrayList<>();
  }

  public MainButtons setIsMultiRow(boolean isMultiRow) {
    mIsMultiRow = isMultiRow;
    return this;
  }

  public MainButtons setBackgroundColor(int color){
    mBackgroundColor = color;
    return this;
  }

  public MainButtons setTitleColor(int color) {
    mTitleColor = color;
    return this;
  }

  public MainButtons setItemBackgroundColor(int color){
    mItemBackgroundColor = color;
    return this;
  }

  public MainButtons setItemNumberPerRow(int itemNumber) {
    mItemNumberPerRow = itemNumber;
    return this;
  }

  public MainButtons setMultiRowItemSpacing(int itemSpacing) {
    mMultiRowItemSpacing = itemSpacing;
    return this;
  }

  public MainButtons setMultiRowItemCornerRadius(int cornerRadius) {
    mMultiRowItemCornerRadius = cornerRadius;
    return this;
  }

  /**
   * Unlike the other setters, this one changes the bound view at once and does not wait for
   * build().
   */
  public MainButtons setRootLayoutPadding(int padding) {
    mRootLayout.setPadding(padding, padding, padding, padding);
    return this;
  }

  public MainButtons setRootLayoutPadding(int left, int top, int right, int bottom) {
    mRootLayout.setPadding(left, top, right, bottom);
    return this;
  }

  public MainButtons setMultiRowGridLayoutPadding(int padding) {
    mMainButtonsRecyclerView.setPadding(padding, padding, padding, padding);
    return this;
  }

  public MainButtons setMultiRowGridLayoutPadding(int left, int top, int right, int bottom) {
    mMainButtonsRecyclerView.setPadding(left, top, right, bottom);
    return this;
  }

  public MainButtons setClickListener(MainButtonsClickListener listener) {
    mButtonClickListener = listener;
    return this;
  }

  @Override
  public int getLayoutId() {
    return R.layout.home_formview_item_main_buttons;
  }

  @Override
  public String getErrorMsg() {
    return null;
  }
}
