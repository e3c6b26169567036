/*
 * Connects an RsvnActivity to its layout: the constructor looks up the form view and brand slide
 * menu by id into the activity's fields and routes clicks on the next button to btnNext, keeping
 * that button so unbind can later detach its listener and null the fields.
 */
package com.talrevex.wang.rsvn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbrand.widget.BrandSlideMenu;
import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class RsvnActivity_ViewBinding implements Unbinder {
  private RsvnActivity target;

  private View btnNextView;

  public RsvnActivity_ViewBinding(final RsvnActivity target, View source) {
    this.target = target;

    View view;
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
    target.mBrandSlideMenu = Utils.findRequiredViewAsType(source, R.id.brand_slide_menu, "field 'mBrandSlideMenu'", BrandSlideMenu.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btnNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override
  public void unbind() {
    RsvnActivity target = this.target;
    // Clearing target first makes unbind one-shot; a second call throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;
    target.mBrandSlideMenu = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
