/*
 * Binds the fragment's image, content view and link-block button fields to views under the given
 * root view, sends taps on the button to linkBlockClick, and undoes all of this on unbind.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.R;

public class TaskInformationFragment_ViewBinding implements Unbinder {
  private TaskInformationFragment target;

  /**
   * Kept so that unbind can remove the click listener even after the fragment's own field is
   * cleared.
   */
  private View linkBlockView;

  public TaskInformationFragment_ViewBinding(final TaskInformationFragment target, View source) {
    this.target = target;

    target.mTaskImage = Utils.findRequiredViewAsType(source, R.id.task_image, "field 'mTaskImage'", TicketImageView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ContentView.class);
    View view;
    // The button is looked up once and used for both the field cast and the click listener; the
    // quoted text names both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.task_link_block, "field 'mLinkBlockButton' and method 'linkBlockClick'");
    target.mLinkBlockButton = Utils.castView(view, R.id.task_link_block, "field 'mLinkBlockButton'", TextView.class);
    linkBlockView = view;
    // The debouncing listener drops rapid repeat taps before it calls linkBlockClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linkBlockClick();
      }
    });
  }

  @Override
  public void unbind() {
    TaskInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskImage = null;
    target.mContentView = null;
    target.mLinkBlockButton = null;

    // Removing the listener drops its reference to the fragment.
    linkBlockView.setOnClickListener(null);
    linkBlockView = null;
  }
}
