/*
 * Connects a `ThirdPartyDividerItem` to its left-line, "or" and right-line image views, then later
 * disconnects them. The constructor resolves each id in `source` as an `ImageView` and stores it
 * in the item's field. `unbind` reverses those assignments and is allowed only once.
 */
package com.ixvovo.mmrmmember.formitem;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmember.R;

public class ThirdPartyDividerItem_ViewBinding implements Unbinder {

    private ThirdPartyDividerItem target;

    /**
     * @param target ThirdPartyDividerItem
     * @param source 資料來源
     */
    public ThirdPartyDividerItem_ViewBinding(ThirdPartyDividerItem target, View source) {
        this.target = target;

        target.dividerLeftLineView =
                Utils.findRequiredViewAsType(source, R.id.divider_left_line_view, "field 'dividerLeftLineView'", ImageView.class);
        target.dividerOrView =
                Utils.findRequiredViewAsType(source, R.id.divider_or_view, "field 'dividerOrView'", ImageView.class);
        target.dividerRightLineView =
                Utils.findRequiredViewAsType(source, R.id.divider_right_line_view, "field 'dividerRightLineView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ThirdPartyDividerItem target = this.target;
        // Guards against a repeated `unbind`, since `target` is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the item's references to the views after unbinding.
        target.dividerLeftLineView = null;
        target.dividerOrView = null;
        target.dividerRightLineView = null;
    }
}
