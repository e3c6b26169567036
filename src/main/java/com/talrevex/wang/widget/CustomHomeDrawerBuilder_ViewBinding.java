/*
 * Connects a CustomHomeDrawerBuilder to its inflated layout. The constructor looks up the two
 * required views and routes debounced clicks on the back view to drawerBack, and unbind undoes
 * each of these links.
 */
package com.talrevex.wang.widget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomHomeDrawerBuilder_ViewBinding implements Unbinder {
    private CustomHomeDrawerBuilder target;

    private View drawerBackView;

    public CustomHomeDrawerBuilder_ViewBinding(final CustomHomeDrawerBuilder target, View source) {
        this.target = target;

        View view;
        target.mHomeDrawerRootLayout = Utils.findRequiredViewAsType(source, R.id.home_drawer_root_layout, "field 'mHomeDrawerRootLayout'", RelativeLayout.class);
        target.mHomeDrawerLv1 = Utils.findRequiredViewAsType(source, R.id.home_drawer_lv1, "field 'mHomeDrawerLv1'", FormView.class);
        view = Utils.findRequiredView(source, R.id.home_drawer_back, "method 'drawerBack'");
        drawerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.drawerBack();
            }
        });
    }

    @Override
    public void unbind() {
        CustomHomeDrawerBuilder target = this.target;
        // A second unbind call fails here, because the target reference is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHomeDrawerRootLayout = null;
        target.mHomeDrawerLv1 = null;

        // Removing the listener drops the back view's reference to the target, so the builder is
        // no longer reachable through that view.
        drawerBackView.setOnClickListener(null);
        drawerBackView = null;
    }
}
