/*
 * Connects RsvnInlineActivity to its layout. The constructor fills the form, delete button, search
 * field and empty-state fields from the source view. It also attaches debouncing click listeners
 * that call btnDelete, btnRecord and btnSearch on the activity. The three clicked views are kept
 * here so unbind can detach their listeners after clearing the activity's fields. unbind throws if
 * the binding was already cleared.
 */
package com.talrevex.wang.rsvn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class RsvnInlineActivity_ViewBinding implements Unbinder {
  private RsvnInlineActivity target;

  private View btnDeleteView;
  private View btnRecordView;
  private View btnSearchView;

  public RsvnInlineActivity_ViewBinding(final RsvnInlineActivity target, View source) {
    this.target = target;

    View view;
    target.mForm = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mForm'", FormView.class);
    // The delete button is both a field and a click target, so it is found once as a plain view
    // and then cast. The cast throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'btnDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDelete();
      }
    });
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", EditText.class);
    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'emptyIcon'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    // The empty view is stored as a plain View because the field is declared as View, so no type
    // check applies.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // The record and search buttons only trigger methods; the activity holds no field for either.
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'btnRecord'");
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'btnSearch'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearch();
      }
    });
  }

  @Override
  public void unbind() {
    RsvnInlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForm = null;
    target.btnDelete = null;
    target.textSearch = null;
    target.emptyIcon = null;
    target.emptyText = null;
    target.emptyView = null;

    // Detaching the listeners stops a late click from calling into the activity after its fields
    // are null.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
