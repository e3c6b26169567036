/*
 * Connects a SearchDrawerItem to the views of its inflated layout. The constructor looks up each
 * view by id inside the source view and stores it in the matching field of the target, and unbind
 * later drops every one of those references. The binding must exist before the target uses any of
 * these fields, and unbind may run only once.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SearchDrawerItem_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private SearchDrawerItem target;

  /**
   * Each lookup throws if the id is absent from source or the view found is not of the requested
   * class. A layout missing any of these twelve views therefore fails here rather than later with
   * a null field, and the quoted field names only feed those error messages.
   */
  public SearchDrawerItem_ViewBinding(SearchDrawerItem target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mViewModeContainer = Utils.findRequiredViewAsType(source, R.id.view_mode, "field 'mViewModeContainer'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mBadge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'mBadge'", TextView.class);
    target.mNextIcon = Utils.findRequiredViewAsType(source, R.id.next_icon, "field 'mNextIcon'", ImageView.class);
    // Looked up as a plain View, so the bottom line may be any view class in the layout.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mWholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'mWholeLayout'", ConstraintLayout.class);
    target.mPickerExpandalbleLayout = Utils.findRequiredViewAsType(source, R.id.picker_layout, "field 'mPickerExpandalbleLayout'", ExpandableLayout.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
    target.mOptionPickerContainer = Utils.findRequiredViewAsType(source, R.id.picker, "field 'mOptionPickerContainer'", LinearLayout.class);
    target.mOption1Picker = Utils.findRequiredViewAsType(source, R.id.option1_picker, "field 'mOption1Picker'", NumberPicker.class);
    target.mOption2Picker = Utils.findRequiredViewAsType(source, R.id.option2_picker, "field 'mOption2Picker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    SearchDrawerItem target = this.target;
    // A second unbind lands here because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, the target no longer holds views of this layout, and any later use of these
    // fields sees null.
    target.mTitle = null;
    target.mViewModeContainer = null;
    target.mContent = null;
    target.mBadge = null;
    target.mNextIcon = null;
    target.mBottomLine = null;
    target.mWholeLayout = null;
    target.mPickerExpandalbleLayout = null;
    target.mDatePicker = null;
    target.mOptionPickerContainer = null;
    target.mOption1Picker = null;
    target.mOption2Picker = null;
  }
}
