/*
 * A form row that shows a progress bar with an optional title and detail line. The max and
 * progress setters store their values in fields and then recompute the bar. Values below the max
 * show as primary progress, and values at or above it fill the secondary progress instead. Title
 * and detail views become visible when their text is set.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class ProgressView extends FormItemView {
  private Context mContext;
  @BindView(R.id.root_layout)
  RelativeLayout mRootLayout;
  /**
   * Stored in the field and applied only through updateProgressBarColor; it is never passed to
   * setProgress directly.
   */
  private int mProgressValue;
  /**
   * Defaults to 0. Until the max is set, any progress value takes the at-or-above-max branch.
   */
  private int mMaxValue;
  @BindView(R.id.progress_bar)
  ProgressBar mProgressBar;
  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.detail)
  TextView mDetail;

  public ProgressView(Context context) {
    super(context);
    mContext = context;
    ButterKnife.bind(this, getView());
  }

  /**
   * Same binding as the one-argument constructor; the label text is handed to the base class.
   */
  public ProgressView(Context context, String labelText) {
    super(context, labelText);
    mContext = context;
    ButterKnife.bind(this, getView());
  }

  @Override
  public String getErrorMsg() {
    return null;
  }


  @Override
  public int getLayoutId() {
    return R.layout.formview_item_progress_view;
  }

  public RelativeLayout getRootLayout() {
    return mRootLayout;
  }


  public ProgressView setDetailText(String detailText) {
    // Setting any text, even an empty one, makes the detail line visible.
    mDetail.setVisibility(View.VISIBLE);
    mDetail.setText(detailText);
    return this;
  }

  public ProgressView setDetailText(@StringRes int detailText) {
    mDetail.setVisibility(View.VISIBLE);
    mDetail.setText(detailText);
    return this;
  }

  public ProgressView setDetailTextColor(int color) {
    mDetail.setTextColor(color);
    return this;
  }

  public ProgressView setDetailTextSize(@DimenRes int detailTextDimenRes) {
    if (detailTextDimenRes != 0)
      mDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(detailTextDimenRes));
    return this;
  }

  public ProgressView setPadding(int left, int top, int right, int bottom) {
    mRootLayout.setPadding(left, top, right, bottom);
    return this;
  }

  /**
   * 設定最大值
   *
   * @param maxValue 進度條最大值
   **/
  public ProgressView setProgressBarMaxValue(int maxValue) {
    // The bar's max is set before the recompute, so the comparison and the drawn progress use the
    // same limit.
    mMaxValue = maxValue;
    mProgressBar.setMax(maxValue);
    updateProgressBarColor();
    return this;
  }

  /**
   * 設定進度值
   *
   * @param progressValue 進度條目前位置
   **/
  public ProgressView setProgressBarProgressValue(int progressValue) {
    // For example, with max 100 a value of 40 draws primary progress 40, while 120 draws secondary
    // progress 100 and primary 0.
    mProgressValue = progressValue;
    updateProgressBarColor();
    return this;
  }

  /**
   * @param progressDrawable
   *            The drawable to use as a progress bar.
   */
  public ProgressView setProgressDrawable(Drawable progressDrawable) {
    mProgressBar.setProgressDrawable(progressDrawable);
    return this;
  }

  public ProgressView setTitleText(String titleText) {
    mTitle.setVisibility(View.VISIBLE);
    mTitle.setText(titleText);
    return this;
  }

  public ProgressView setTitleText(@StringRes int titleText) {
    mTitle.setVisibility(View.VISIBLE);
    mTitle.setText(titleText);
    return this;
  }

  public ProgressView setTitleTextColor(int color) {
    mTitle.setTextColor(color);
    return this;
  }


  public ProgressView setTitleTextSize(@DimenRes int titleTextDimenRes) {
    if (titleTextDimenRes != 0)
      mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(titleTextDimenRes));
    return this;
  }


  // Below the maximum the primary progress is drawn; at or above it the bar is filled with the secondary progress.
  private void updateProgressBarColor() {
    if (mProgressValue < mMaxValue) {
      mProgressBar.setProgress(mProgressValue);
      mProgressBar.setSecondaryProgress(0);
    } else {
      // A zero max cannot show a filled bar, so the bar's max becomes 1. Progress 0 stays empty
      // and any nonzero progress, such as 5, fills it fully. mMaxValue itself stays 0.
      if (mMaxValue == 0) {
        mProgressBar.setMax(1);
        if (mProgressValue == 0) {
          mProgressBar.setSecondaryProgress(0);
        } else {
          mProgressBar.setSecondaryProgress(1);
        }
      } else {
        mProgressBar.setSecondaryProgress(mMaxValue);
      }
      // Primary progress is reset so only the secondary fill shows once the max is reached.
      mProgressBar.setProgress(0);
    }
  }
}
