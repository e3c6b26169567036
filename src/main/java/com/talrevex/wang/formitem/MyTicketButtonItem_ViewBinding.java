/*
 * Binds and releases the four views of a MyTicketButtonItem. The constructor looks up each id
 * under the source view and fails fast on a missing or mistyped view. unbind nulls the target and
 * the fields once, and it throws on any further call.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class MyTicketButtonItem_ViewBinding implements Unbinder {
    /**
     * The item whose fields this binding fills; it is null once unbound.
     */
    private MyTicketButtonItem target;

    public MyTicketButtonItem_ViewBinding(MyTicketButtonItem target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", CardView.class);
        target.mTicketTypeIcon = Utils.findRequiredViewAsType(source, R.id.ticket_type_icon, "field 'mTicketTypeIcon'", ImageView.class);
        target.mTicketTypeName = Utils.findRequiredViewAsType(source, R.id.ticket_type_name, "field 'mTicketTypeName'", TextView.class);
        target.mTicketQuantity = Utils.findRequiredViewAsType(source, R.id.ticket_quantity, "field 'mTicketQuantity'", TextView.class);
    }

    @Override
    public void unbind() {
        MyTicketButtonItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared before the fields, so a repeated unbind hits the check above.
            this.target = null;
            target.mRootLayout = null;
            target.mTicketTypeIcon = null;
            target.mTicketTypeName = null;
            target.mTicketQuantity = null;
        }
    }
}
