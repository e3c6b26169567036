/*
 * A clickable form row made of an image and a title inside a LinearLayout. The constructor binds
 * the child views from the layout given by getLayoutId. Fluent setters then style those views and
 * attach the click listener to the root layout. The row reports no validation error.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.wmaformview.item.FormItemView;

public class PopupMenuButtonItem extends FormItemView {

  private Context mContext;
  @BindView(R.id.root_layout)
  LinearLayout mRootLayout;
  @BindView(R.id.image)
  ImageView mImage;
  @BindView(R.id.title)
  TextView mTitle;

  public PopupMenuButtonItem(Context context) {
    super(context);
    ButterKnife.bind(this, getView());
    mContext = context;
  }

  @Override
  public String getErrorMsg() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.formview_item_popup_menu_button;
  }

  public LinearLayout getRootLayout() {
    return mRootLayout;
  }

  public PopupMenuButtonItem setBackgroundColor(int color) {
    mRootLayout.setBackgroundColor(color);
    return this;
  }

  /**
   * Unlike the String title setter, this int overload passes any id, including zero, straight to
   * the image view.
   */
  public PopupMenuButtonItem setButtonImage(int imageRes) {
    mImage.setImageResource(imageRes);
    return this;
  }

  /**
   * A zero id leaves the title unchanged, while the String overload below always overwrites it.
   */
  public PopupMenuButtonItem setButtonText(int pageTitle) {
    if (pageTitle != 0)
      mTitle.setText(pageTitle);
    return this;
  }

  public PopupMenuButtonItem setButtonTextColor(int color) {
    mTitle.setTextColor(color);
    return this;
  }
  public PopupMenuButtonItem setButtonTextSize(@DimenRes int textSizeRes) {
    if (textSizeRes != 0)
      mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    return this;
  }

  /**
   * The cast expects the image to sit directly in a LinearLayout. Sizes are raw pixel values
   * written into the existing params and then set back so that layout runs again.
   */
  public PopupMenuButtonItem setImageHeightAndWidth(int height, int width) {
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mImage.getLayoutParams();
    lp.height = height;
    lp.width = width;
    mImage.setLayoutParams(lp);

    return this;
  }

  public PopupMenuButtonItem setImagePadding(int left, int top, int right, int bottom) {
    mImage.setPadding(left, top, right, bottom);
    return this;
  }

  public PopupMenuButtonItem setOnclickListener(View.OnClickListener onClickListener) {
    mRootLayout.setOnClickListener(onClickListener);
    return this;
  }

  /**
   * The four values go straight to setPadding as pixels; no resources are looked up here.
   */
  public PopupMenuButtonItem setPadding(int leftRes, int topRes, int rightRes, int bottomRes) {
    mRootLayout.setPadding(leftRes, topRes, rightRes, bottomRes);
    return this;
  }

  /**
   * 設置影像
   */
  public PopupMenuButtonItem setButtonImage(String resId) {
    ImageHelper.loadImage(mContext, mImage, resId);

    return this;
  }

  public PopupMenuButtonItem setButtonText(String pageTitle) {

    mTitle.setText(pageTitle);
    return this;
  }
}
