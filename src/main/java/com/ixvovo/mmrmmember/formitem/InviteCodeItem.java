/*
 * Provides a form row for entering an invite code, with a title, a note, an image and two tappable
 * award areas whose taps go to an optional InviteCodeListener. Setters return the item itself so a
 * caller can configure it in one chain. Validation combines an empty check with an optional
 * regular expression, and getErrorMsg turns the result into one of the messages set through the
 * two error-text setters.
 */
package com.ixvovo.mmrmmember.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmmember.R;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.regex.Pattern;

public class InviteCodeItem extends FormItemView {
    /**
     * May stay null, in which case taps on the award areas are ignored.
     */
    private InviteCodeListener listener;

    @BindView(R.id.invite_code_image)
    ImageView mInviteCodeImage;
    @BindView(R.id.invite_code_note)
    TextView mInviteCodeNote;
    @BindView(R.id.invite_code_title)
    TextView mInviteCodeTitle;
    @BindView(R.id.invite_code_edit_text)
    EditText mInviteCodeEditText;
    @BindView(R.id.invite_code_input_container)
    LinearLayout mInviteCodeInputContainer;
    @BindView(R.id.invite_code_register_award_container)
    LinearLayout mInviteCodeRegisterAwardContainer;
    @BindView(R.id.invite_code_tx_award_container)
    LinearLayout mInviteCodeTxAwardContainer;

    /**
     * Both texts are null until their setters are called, and getErrorMsg returns them as they
     * are.
     */
    private String regexErrorText;
    private String emptyErrorText;

    public InviteCodeItem(Context context) {
        super(context);
        // Binding must happen before initView, which attaches listeners to the bound award
        // containers.
        ButterKnife.bind(this, getView());

        initView();
    }

    private void initView() {
        // The listener is read at tap time, so one set after construction still receives the taps.
        mInviteCodeRegisterAwardContainer.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRegisterAwardClick();
            }
        });

        mInviteCodeTxAwardContainer.setOnClickListener(view -> {
            if (listener != null) {
                listener.onTxAwardClick();
            }
        });
    }

    public InviteCodeItem setNoteText(String noteText) {
        mInviteCodeNote.setText(noteText);
        return this;
    }

    public InviteCodeItem setTitleText(String titleText) {
        mInviteCodeTitle.setText(titleText);
        return this;
    }

    @Override
    public String getErrorMsg() {
        // Empty input returns the empty-error text without running the pattern. Input that
        // matches, or that has no pattern to match, returns "", and input that does not match
        // returns the regex-error text.
        if (TextUtils.isEmpty(this.getInputString())) {
            return emptyErrorText;
        } else if (validateRegexPattern()) {
            return "";
        }
        return regexErrorText;
    }

    public String getInputString() {
        return mInviteCodeEditText.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_formview_item_invite_code;
    }

    public InviteCodeItem setEmptyErrorMessage(String emptyErrorMessage) {
        this.emptyErrorText = emptyErrorMessage;
        return this;
    }

    /**
     * Takes EditText input-type flags, such as those in android.text.InputType.
     */
    public InviteCodeItem setInputType(int inputType) {
        mInviteCodeEditText.setInputType(inputType);
        return this;
    }

    public InviteCodeItem setRegexErrorMessage(String regexErrorMessage) {
        this.regexErrorText = regexErrorMessage;
        return this;
    }

    @Override
    public boolean validateRegexPattern() {
        // A null or empty pattern skips the check. Otherwise Pattern.matches needs the whole input
        // to match: with [0-9]{6}, "123456" passes but "1234567" fails.
        if (!TextUtils.isEmpty(getRegexPattern())) {
            return Pattern.matches(getRegexPattern(), this.getInputString());
        }

        return true; //no regular expression should be validated to true
    }

    /**
     * Switches between VISIBLE and GONE, the same as the other visibility setters; GONE also frees
     * the area's space in the layout.
     */
    public InviteCodeItem setRegisterAwardVisible(boolean visible) {
        if (visible) {
            mInviteCodeRegisterAwardContainer.setVisibility(View.VISIBLE);
        } else {
            mInviteCodeRegisterAwardContainer.setVisibility(View.GONE);
        }

        return this;
    }

    public InviteCodeItem setTxAwardVisible(boolean visible) {
        if (visible) {
            mInviteCodeTxAwardContainer.setVisibility(View.VISIBLE);
        } else {
            mInviteCodeTxAwardContainer.setVisibility(View.GONE);
        }

        return this;
    }

    public InviteCodeItem setHint(String hint) {
        mInviteCodeEditText.setHint(hint);
        return this;
    }

    public InviteCodeItem setNoteVisible(boolean visible) {
        if (visible) {
            mInviteCodeNote.setVisibility(View.VISIBLE);
        } else {
            mInviteCodeNote.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Hands out the live EditText, so callers can attach watchers or change it directly.
     */
    public EditText getEditText() {
        return mInviteCodeEditText;
    }

    public InviteCodeItem setImageVisible(boolean visible) {
        if (visible) {
            mInviteCodeImage.setVisibility(View.VISIBLE);
        } else {
            mInviteCodeImage.setVisibility(View.GONE);
        }

        return this;
    }

    public InviteCodeItem setInputText(String inputText) {
        mInviteCodeEditText.setText(inputText);
        return this;
    }

    public InviteCodeItem setListener(InviteCodeListener listener) {
        this.listener = listener;
        return this;
    }

    public interface InviteCodeListener {
        void onTxAwardClick();
        void onRegisterAwardClick();
    }
}
