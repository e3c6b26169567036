/*
 * Binds the `FlexboxLayout` with id `root_layout` to a `ThirdPartyLoginSectionView` and later
 * releases it. Construction fails if the view is missing or has the wrong type, and `unbind` may
 * run only once.
 */
package com.ixvovo.mmrmmember.formitem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvovo.mmrmmember.R;

public class ThirdPartyLoginSectionView_ViewBinding implements Unbinder {

    private ThirdPartyLoginSectionView target;

    /**
     * @param target ThirdPartyLoginSectionView
     * @param source 資料來源
     */
    public ThirdPartyLoginSectionView_ViewBinding(ThirdPartyLoginSectionView target, View source) {
        this.target = target;

        target.rootLayout =
                Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        ThirdPartyLoginSectionView target = this.target;
        // A null `target` means `unbind` has already run, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
    }
}
