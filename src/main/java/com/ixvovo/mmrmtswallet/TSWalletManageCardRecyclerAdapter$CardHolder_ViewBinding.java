/*
 * Looks up each view of one card row by id and assigns it to the matching public field of
 * CardHolder. CardHolder's constructor triggers this through ButterKnife.bind, so every field is
 * filled before onBindData first uses the holder. unbind sets all the fields to null, and a second
 * call throws because target has already been cleared.
 */
package com.ixvovo.mmrmtswallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

@SuppressWarnings("ALL")
public class TSWalletManageCardRecyclerAdapter$CardHolder_ViewBinding implements Unbinder {
    private TSWalletManageCardRecyclerAdapter.CardHolder target;

    /**
     * Each lookup throws an exception naming the field if its id is missing from the row layout or
     * the view has a different type. Every id listed here must therefore exist in the row item
     * layout, with the type its field declares.
     */
    public TSWalletManageCardRecyclerAdapter$CardHolder_ViewBinding(TSWalletManageCardRecyclerAdapter.CardHolder target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
        target.ivCardType = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'ivCardType'", ImageView.class);
        target.btnDeleteCard = Utils.findRequiredViewAsType(source, R.id.btn_delete_card, "field 'btnDeleteCard'", LinearLayout.class);
        target.btnSetDefaultCard = Utils.findRequiredViewAsType(source, R.id.btn_set_default_card, "field 'btnSetDefaultCard'", RelativeLayout.class);
        target.imgCheckmark = Utils.findRequiredViewAsType(source, R.id.img_checkmark, "field 'imgCheckmark'", ImageView.class);
        target.btnSelectCardPay = Utils.findRequiredViewAsType(source, R.id.btn_select_card_pay, "field 'btnSelectCardPay'", RelativeLayout.class);
        // This field is bound to the iv_online_pay id, whose name differs from the field's own
        // name.
        target.selectCardPay = Utils.findRequiredViewAsType(source, R.id.iv_online_pay, "field 'selectCardPay'", ImageView.class);
    }

    @Override
    public void unbind() {
        TSWalletManageCardRecyclerAdapter.CardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind fails at the check above rather
        // than touching the holder again.
        this.target = null;

        target.rootLayout = null;
        target.tvBankName = null;
        target.tvCardNumber = null;
        target.ivCardType = null;
        target.btnDeleteCard = null;
        target.btnSetDefaultCard = null;
        target.imgCheckmark = null;
        target.btnSelectCardPay = null;
        target.selectCardPay = null;
    }
}
