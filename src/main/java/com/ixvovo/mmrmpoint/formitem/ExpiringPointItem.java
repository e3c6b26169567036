/*
 * A display row in a form that shows a point amount, its unit and an expiry date. Each setter
 * writes text or a colour to one bound TextView and returns the item, so calls can be chained. The
 * views are bound in the constructor, so the setters only work on a fully constructed item.
 */
package com.ixvovo.mmrmpoint.formitem;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmpoint.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class ExpiringPointItem extends FormItemView {

  /**
   * Kept only so setExpiringDateTextSize can resolve dimension resources.
   */
  private Context mContext;

  @BindView(R.id.root_layout) RelativeLayout mRootLayout;
  @BindView(R.id.point_unit) TextView mPointUnit;
  @BindView(R.id.point) TextView mPoint;
  @BindView(R.id.expiring_date) TextView mExpiringDate;

  public ExpiringPointItem(Context context) {
    super(context);
    mContext = context;
    // Must run before any setter is called, because every setter dereferences a field that this
    // call assigns from the view returned by getView().
    ButterKnife.bind(this, getView());
  }

  public ExpiringPointItem setPointText(String pointText) {
    mPoint.setText(pointText);
    return this;
  }

  public ExpiringPointItem setPointTextColor(int textColor) {
    mPoint.setTextColor(textColor);
    return this;
  }

  public ExpiringPointItem setPointUnitText(String unitText) {
    mPointUnit.setText(unitText);
    return this;
  }

  public ExpiringPointItem setPointUnitTextColor(int textColor) {
    mPointUnit.setTextColor(textColor);
    return this;
  }

  public ExpiringPointItem setExpiringDate(String expiringDate) {
    mExpiringDate.setText(expiringDate);
    return this;
  }

  public ExpiringPointItem setExpiringDateTextColor(int textColor) {
    mExpiringDate.setTextColor(textColor);
    return this;
  }

  public ExpiringPointItem setExpiringDateTextSize(int textSize) {
    // textSize is a dimension resource id, not a size. A value of 0 leaves the current size
    // unchanged. Any other id is resolved to whole pixels and applied in pixel units, so the text
    // is not scaled a second time.
    if (textSize != 0) {
      mExpiringDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          mContext.getResources().getDimensionPixelSize(textSize));
    }
    return this;
  }

  @Override
  public int getLayoutId() {
    return R.layout.point_formview_item_expiring_point;
  }

  @Override
  public String getErrorMsg() {
    // Returns null in every case, since the row only displays text.
    return null;
  }
}
