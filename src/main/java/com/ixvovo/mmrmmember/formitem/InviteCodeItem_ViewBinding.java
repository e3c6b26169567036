/*
 * Connects an InviteCodeItem to its seven views by id and disconnects them again. The constructor
 * looks up each id under the given root view and stores the typed view in the matching field.
 * unbind clears the item reference and then every field.
 */
package com.ixvovo.mmrmmember.formitem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmember.R;

public class InviteCodeItem_ViewBinding implements Unbinder {

    private InviteCodeItem target;

    public InviteCodeItem_ViewBinding(InviteCodeItem target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type stops binding with an
        // error naming the field from the quoted description.
        target.mInviteCodeImage = Utils.findRequiredViewAsType(source, R.id.invite_code_image, "field 'mInviteCodeImage'", ImageView.class);
        target.mInviteCodeNote = Utils.findRequiredViewAsType(source, R.id.invite_code_note, "field 'mInviteCodeNote'", TextView.class);
        target.mInviteCodeTitle = Utils.findRequiredViewAsType(source, R.id.invite_code_title, "field 'mInviteCodeTitle'", TextView.class);
        target.mInviteCodeEditText = Utils.findRequiredViewAsType(source, R.id.invite_code_edit_text, "field 'mInviteCodeEditText'", EditText.class);
        target.mInviteCodeInputContainer = Utils.findRequiredViewAsType(source, R.id.invite_code_input_container, "field 'mInviteCodeInputContainer'", LinearLayout.class);
        target.mInviteCodeRegisterAwardContainer = Utils.findRequiredViewAsType(source, R.id.invite_code_register_award_container, "field 'mInviteCodeRegisterAwardContainer'", LinearLayout.class);
        target.mInviteCodeTxAwardContainer = Utils.findRequiredViewAsType(source, R.id.invite_code_tx_award_container, "field 'mInviteCodeTxAwardContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InviteCodeItem target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target first makes any later unbind throw instead of clearing twice; nulling the
        // fields then drops the item's view references.
        this.target = null;

        target.mInviteCodeImage = null;
        target.mInviteCodeNote = null;
        target.mInviteCodeTitle = null;
        target.mInviteCodeEditText = null;
        target.mInviteCodeInputContainer = null;
        target.mInviteCodeRegisterAwardContainer = null;
        target.mInviteCodeTxAwardContainer = null;
    }
}
