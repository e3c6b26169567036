/*
 * Shows a ticket-type button on a card with an icon, a type name and a quantity, binding the views
 * from its own layout in the constructor. The ticket setters write straight to those views and
 * return this for chaining. Four alias methods forward to them: setIcon, setTitle, setCount and
 * setOnButtonClickListener.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

public class MyTicketButtonItem extends FormItemView {

    @BindView(R.id.root_layout)
    CardView            mRootLayout;
    @BindView(R.id.ticket_type_icon)
    ImageView           mTicketTypeIcon;
    @BindView(R.id.ticket_type_name)
    TextView            mTicketTypeName;
    @BindView(R.id.ticket_quantity)
    TextView            mTicketQuantity;

    public MyTicketButtonItem(Context context) {
        super(context);

        // Must run before any setter, since each one dereferences a bound field.
        ButterKnife.bind(this, getView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_my_ticket_button_item;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public MyTicketButtonItem setTicketQuantity(String quantity) {
        // Takes display text, so any number formatting happens in the caller.
        mTicketQuantity.setText(quantity);

        return this;
    }

    public MyTicketButtonItem setTicketTypeName(String typeName) {
        mTicketTypeName.setText(typeName);

        return this;
    }

    public MyTicketButtonItem setTicketTypeIcon(int iconResId) {
        mTicketTypeIcon.setImageResource(iconResId);

        return this;
    }

    public MyTicketButtonItem setClickListener(View.OnClickListener mClickListener) {
        // Unlike MemberPortalButtonItem, the listener is set on the card directly, with no wrapper
        // around it.
        mRootLayout.setOnClickListener(mClickListener);

        return this;
    }

    /**
     * Names the portal screen uses for the same setters.
     */
    public MyTicketButtonItem setIcon(int iconResId) {
        return setTicketTypeIcon(iconResId);
    }

    /**
     * Overrides the base setTitle so the text lands in the ticket-type name view. The narrowed
     * return type keeps chains typed as this class.
     */
    @Override
    public MyTicketButtonItem setTitle(String title) {
        return setTicketTypeName(title);
    }

    public MyTicketButtonItem setCount(String count) {
        return setTicketQuantity(count);
    }

    public MyTicketButtonItem setOnButtonClickListener(View.OnClickListener clickListener) {
        return setClickListener(clickListener);
    }
}
