/*
 * Connects a CodeTextItem's title and code fields to the views with matching ids under a source
 * view, and clears both fields again on unbind.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class CodeTextItem_ViewBinding implements Unbinder {
    private CodeTextItem target;

    public CodeTextItem_ViewBinding(CodeTextItem target, View source) {
        this.target = target;

        // This throws if the id is missing or the view is not a TextView, so a layout without
        // these ids fails as soon as the item is constructed.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.code_text_title, "field 'mTitle'", TextView.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code_text_code, "field 'mCode'", TextView.class);
    }

    @Override
    public void unbind() {
        CodeTextItem target = this.target;
        // Because target is cleared below, a second unbind is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mCode = null;
    }
}
