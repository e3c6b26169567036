/*
 * Customizes the my-coupon detail screen's transfer step. The inherited transfer dialog is
 * replaced by showRedeemDialog, which asks for an account in an edit-text dialog, and
 * isValidAccount accepts only ten digits starting with 09. An input filter keeps the field to at
 * most ten digits. OK dismisses the dialog and then either calls confirmTransfer or shows the
 * incorrect-format message.
 */
package com.talrevex.wang.coupon;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lib.common.util.helper.BrightnessHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmycoupon.MyCouponDetailActivity;
import com.wowprimeapp.app.R;

import java.util.regex.Pattern;

@Route(path = "/mycoupon/mycoupondetail")
public class CustomMyCouponDetailActivity extends MyCouponDetailActivity {

    @Override
    protected boolean isValidAccount(String transferAccount) {
        // For example, "0912345678" passes, while "912345678" and "09123456789" fail; the pattern
        // is compiled on each call.
        Pattern pattern = Pattern.compile("^09[0-9]{8}$");
        return pattern.matcher(transferAccount).matches();
    }

    @Override
    protected void showTransferAccountDialog() {
        showRedeemDialog();
    }


    public void showRedeemDialog() {
        if (BrightnessHelper.isInvalidContext(mContext)) {
            return;
        }

        final Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        View contentView =
                LayoutInflater.from(mContext).inflate(R.layout.view_edittext_dialog, null);
        TextView dialogTitle = contentView.findViewById(R.id.dialog_title);
        TextView dialogMessage = contentView.findViewById(R.id.dialog_message);
        final EditText dialogContent = contentView.findViewById(R.id.dialog_content);
        Button rightBtn = contentView.findViewById(R.id.dialog_right_btn);
        Button leftBtn = contentView.findViewById(R.id.dialog_left_btn);
        rightBtn.setText(getString(R.string.g_ok));
        leftBtn.setText(getString(R.string.g_cancel));
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.show();

        dialogContent.setFilters(new InputFilter[] {(source, start, end, dest, dstart, dend) -> {
            // Builds the text the edit would produce. For dest "0912" with "34" inserted at the
            // end, the candidate is "091234", which passes the check below and keeps the input as
            // typed.
            String destString = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length()).toString();

            if (Pattern.matches("\\d{0,10}", destString)) { // up to 10 digits allowed

                return source;
            } else if (source instanceof SpannableStringBuilder) {

                return "";
            } else {
                // Removing digit runs from the whole source leaves nothing when the source is all
                // digits. Reaching here means the result failed the ten-digit check, so such input
                // is dropped entirely.
                String temp = source.toString().replaceAll("\\d{0,10}", "");
                if (TextUtils.isEmpty(temp)) {

                    return "";
                } else {

                    // Mixed input keeps only its digits, cut to the room left. A plain source
                    // "0912-345-678" on an empty field gives digits "0912345678" and room 10, so
                    // all ten stay.
                    String digits = source.subSequence(start, end).toString().replaceAll("\\D", "");
                    int room = Math.max(0, 10 - (dest.length() - (dend - dstart)));
                    return digits.length() > room ? digits.substring(0, room) : digits;
                }
            }
        }});

        dialogTitle.setText(getString(R.string.mycoupondetail_a_transfertitle));
        dialogMessage.setText(getString(R.string.mycoupondetail_a_transfermsg));
        dialogMessage.setVisibility(View.VISIBLE);
        dialogContent.setInputType(InputType.TYPE_CLASS_PHONE);
        leftBtn.setOnClickListener(view -> dialog.dismiss());
        rightBtn.setOnClickListener(view -> {
            // Dismissed before validation, so a bad entry closes the dialog and shows the error
            // instead of leaving the text for correction.
            dialog.dismiss();
            if (isValidAccount(dialogContent.getText().toString())) {

                confirmTransfer(dialogContent.getText().toString());
            } else {

                Utility.showCommonDialog(mContext,
                        getString(R.string.g_e_formincorrectmobileformat), null);
            }
        });
    }

}
