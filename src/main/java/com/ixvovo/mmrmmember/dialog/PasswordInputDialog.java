/*
 * Builds one dialog in the constructor from the shared edit-text layout and keeps its views. Every
 * text change and every pattern change re-runs updateConfirmButton, so the confirm state follows
 * both the current input and the current pattern. The listener is fixed at creation and is reached
 * by the confirm click and by the dialog's cancel listener.
 */
package com.ixvovo.mmrmmember.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovo.mmrmmember.R;

import java.util.regex.Pattern;

/**
 * Asks for the member password (e.g. before the profile opens). Confirm stays disabled until the
 * input matches the validation pattern (any non-empty input when the pattern is empty); confirm
 * hands the password to the listener, cancel and back report a cancel. Both close the dialog.
 */
public class PasswordInputDialog {

    private Dialog mDialog;
    private EditText mEditText;
    private Button mConfirmButton;
    /**
     * Starts empty, so until setValidationRegex is called any non-empty input enables confirm.
     */
    private String mValidationRegex = "";
    private PasswordInputDialogListener mListener;

    private PasswordInputDialog(Context context, PasswordInputDialogListener listener) {
        mListener = listener;
        // Inflated without a parent because the Dialog below becomes its container through
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_edittext_dialog, null);

        TextView titleView = view.findViewById(R.id.dialog_title);
        titleView.setText(R.string.memberlogin_pwd);
        // The shared layout has a message line that this dialog hides.
        view.findViewById(R.id.dialog_message).setVisibility(View.GONE);

        mEditText = view.findViewById(R.id.dialog_content);
        mEditText.setHint(R.string.memberlogin_p_pwd);
        // The password variation masks the typed characters.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, including text set from outside through getEditText.
                updateConfirmButton();
            }
        });

        Button cancelButton = view.findViewById(R.id.dialog_left_btn);
        cancelButton.setText(R.string.g_cancel);
        cancelButton.setOnClickListener(v -> {
            // Dismissing through cancel() runs the cancel listener below once.
            mDialog.cancel();
        });

        mConfirmButton = view.findViewById(R.id.dialog_right_btn);
        mConfirmButton.setText(R.string.g_ok);
        mConfirmButton.setOnClickListener(v -> {
            // The text is read before dismiss, and the listener runs only after the dialog has
            // closed.
            String password = mEditText.getText().toString();
            // dismiss does not fire the cancel listener, so a confirm never also reports a cancel.
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onConfirmClick(password);
            }
        });

        mDialog = new Dialog(context);
        mDialog.setContentView(view);
        // A touch outside is ignored; only the back key and the cancel button reach the cancel
        // listener.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnCancelListener(dialog -> {
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
        // Clearing the window background lets the layout's own background show.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Needs mEditText and mConfirmButton already assigned; the field starts empty, so confirm
        // starts disabled at half opacity.
        updateConfirmButton();
    }

    public static PasswordInputDialog create(Context context, PasswordInputDialogListener listener) {
        return new PasswordInputDialog(context, listener);
    }

    /**
     * Alias of create.
     */
    public static PasswordInputDialog newInstance(Context context, PasswordInputDialogListener listener) {
        return create(context, listener);
    }

    /**
     * The pattern the whole input must match before confirm is enabled; "" or null accepts any
     * non-empty input.
     */
    public PasswordInputDialog setValidationRegex(String validationRegex) {
        // Null is stored as empty so updateConfirmButton treats both alike.
        mValidationRegex = validationRegex == null ? "" : validationRegex;
        // Re-checks at once, because text already typed may pass or fail the new pattern.
        updateConfirmButton();
        return this;
    }

    /**
     * Same as setValidationRegex.
     */
    public PasswordInputDialog setInputPattern(String inputPattern) {
        return setValidationRegex(inputPattern);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void show() {
        mDialog.show();
    }

    private void updateConfirmButton() {
        String input = mEditText.getText().toString();
        boolean isValid;
        if (TextUtils.isEmpty(input)) {
            isValid = false;
        } else if (TextUtils.isEmpty(mValidationRegex)) {
            isValid = true;
        } else {
            // Pattern.matches requires the whole input to match: with "\\d{4}", "1234" passes but
            // "12345" fails. An invalid pattern throws PatternSyntaxException here.
            isValid = Pattern.matches(mValidationRegex, input);
        }
        mConfirmButton.setEnabled(isValid);
        // Half alpha marks the disabled state.
        mConfirmButton.setAlpha(isValid ? 1f : 0.5f);
    }

    public interface PasswordInputDialogListener {
        void onCancelClick();

        void onConfirmClick(String password);
    }
}
