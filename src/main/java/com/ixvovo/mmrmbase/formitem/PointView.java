/*
 * A form row that shows a points figure with its unit, a title, a description and an optional
 * image. The row is inflated from getLayoutId and bound in the constructor. Every setter writes
 * straight into the bound child views and returns this, so calls can be chained. The row never
 * reports a validation error.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.wmaformview.item.FormItemView;

public class PointView extends FormItemView {

  /**
   * Kept for looking up dimension resources and for loading the image from a URL.
   */
  private Context mContext;
  @BindView(R.id.root_layout)
  RelativeLayout mRootLayout;
  @BindView(R.id.point_image)
  ImageView mPointImage;
  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.point)
  TextView mPoint;
  @BindView(R.id.point_unit)
  TextView mPointUnit;
  @BindView(R.id.description)
  TextView mDescription;

  /**
   * Binding runs after super, which must already have inflated the layout from getLayoutId;
   * otherwise the required ids would not be found.
   */
  public PointView(Context context) {
    super(context);
    mContext = context;
    ButterKnife.bind(this, getView());
  }

  /**
   * Null means the row never blocks form validation.
   */
  @Override
  public String getErrorMsg() {
    return null;
  }

  public TextView getDescription() {
    return mDescription;
  }

  @Override
  public int getLayoutId() {
    return R.layout.formview_item_point_view;
  }

  public TextView getPoint() {
    return mPoint;
  }

  public RelativeLayout getRootLayout() {
    return mRootLayout;
  }

  public TextView getTitle() {
    return mTitle;
  }

  public PointView setBackgroundDrawable(@DrawableRes int drawableRes) {
    mRootLayout.setBackgroundResource(drawableRes);
    return this;
  }

  public PointView setDescriptionText(String descriptionText) {
    mDescription.setText(descriptionText);
    return this;
  }

  public PointView setDescriptionText(@StringRes int descriptionText) {
    mDescription.setText(descriptionText);
    return this;
  }

  public PointView setDescriptionTextColor(int color) {
    mDescription.setTextColor(color);
    return this;
  }

  /**
   * A zero id is ignored and the current size kept. Otherwise the dimension is turned into whole
   * pixels and applied in px units, so density is not applied twice.
   */
  public PointView setDescriptionTextSize(@DimenRes int descriptionTextDimenRes) {
    if (descriptionTextDimenRes != 0)
      mDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(descriptionTextDimenRes));
    return this;
  }

  public PointView setPadding(int left, int top, int right, int bottom) {
    mRootLayout.setPadding(left, top, right, bottom);
    return this;
  }

  /**
   * 設置影像
   */
  public PointView setPointImageRes(@DrawableRes int resId) {
    // A zero id is ignored rather than hiding the image. A valid id makes the image visible before
    // it is set.
    if (resId != 0) {
      setPointImageVisibility(true);
      mPointImage.setImageResource(resId);
    }
    return this;
  }

  /**
   * 設置影像連結
   */
  public PointView setPointImageUrl(String url) {
    // An empty or null URL leaves the image view unchanged. Otherwise the view is shown first and
    // the load is handed to ImageHelper.
    if (!TextUtils.isEmpty(url)) {
      setPointImageVisibility(true);
      ImageHelper.loadImage(mContext, mPointImage, url);
    }
    return this;
  }

  /**
   * False uses GONE, so the hidden image takes no space in the layout.
   */
  public PointView setPointImageVisibility(boolean visibility) {
    if (visibility)
      mPointImage.setVisibility(View.VISIBLE);
    else
      mPointImage.setVisibility(View.GONE);
    return this;
  }

  public PointView setPointText(@StringRes int pointText) {
    mPoint.setText(pointText);
    return this;
  }
  public PointView setPointText(String pointText) {
    mPoint.setText(pointText);
    return this;
  }

  public PointView setPointTextColor(int color) {
    mPoint.setTextColor(color);
    return this;
  }

  public PointView setPointTextSize(@DimenRes int pointTextDimenRes) {
    if (pointTextDimenRes != 0)
      mPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(pointTextDimenRes));
    return this;
  }

  public PointView setPointUnitText(@StringRes int pointUnitText) {
    mPointUnit.setText(pointUnitText);
    return this;
  }

  public PointView setPointUnitText(String pointUnitText) {
    mPointUnit.setText(pointUnitText);
    return this;
  }

  public PointView setPointUnitTextColor(int color) {
    mPointUnit.setTextColor(color);
    return this;
  }

  public PointView setPointUnitTextSize(@DimenRes int pointUnitTextDimenRes) {
    if (pointUnitTextDimenRes != 0)
      mPointUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(pointUnitTextDimenRes));
    return this;
  }

  public PointView setTitleText(@StringRes int titleText) {
    mTitle.setText(titleText);
    return this;
  }
  public PointView setTitleText(String titleText) {
    mTitle.setText(titleText);
    return this;
  }

  public PointView setTitleTextColor(int color) {
    mTitle.setTextColor(color);
    return this;
  }

  public PointView setTitleTextSize(@DimenRes int titleTextDimenRes) {
    if (titleTextDimenRes != 0)
      mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(titleTextDimenRes));
    return this;
  }

}
