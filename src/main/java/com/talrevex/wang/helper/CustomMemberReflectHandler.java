/*
 * Customizes member actions: opening the member card, verifying the member password, and clearing
 * the analytics identity on logout. startVerify shows a PasswordInputDialog, forwards a cancel to
 * the listener, and sends a confirm through performVerifyMemberPasswordRequest. A local config
 * switch decides whether typing is limited by an input filter together with a matching dialog
 * pattern.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import lib.common.util.helper.BrightnessHelper;
import com.alibaba.android.arouter.launcher.ARouter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrevex.wang.MyApplication;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmmember.dialog.PasswordInputDialog;
import com.ixvovo.mmrmmember.helper.MemberReflectHandler;
import com.wowprimeapp.app.R;

import java.util.regex.Pattern;

public class CustomMemberReflectHandler extends MemberReflectHandler {
    @Override
    public void showMemberCard(Context context) {
        // Navigation happens only while MyApplication.isNotInMemberCard is true; otherwise the
        // call does nothing.
        if (MyApplication.isNotInMemberCard) {
            ARouter.getInstance().build(context.getString(R.string.router_custom_member_card))
                    .navigation(context);
        }
    }

    @Override
    public void startVerify(final Context context, final BaseMemberReflectHelper.MemberVerifyListener memberVerifyListener) {
        // When BrightnessHelper reports the context as invalid, no dialog is shown and the
        // listener is never called.
        if (!BrightnessHelper.isInvalidContext(context)) {
            PasswordInputDialog dialog = PasswordInputDialog.newInstance(context, new PasswordInputDialog.PasswordInputDialogListener() {
                @Override
                public void onCancelClick() {
                    // A cancel is forwarded only when a listener was given.
                    if (memberVerifyListener != null) {
                        memberVerifyListener.onCancelClick();
                    }
                }

                @Override
                public void onConfirmClick(String password) {
                    // The typed password and the listener, which may be null, go to the inherited
                    // verify request.
                    performVerifyMemberPasswordRequest(context, password, memberVerifyListener);
                }
            });
            Utility.removeEditTextActionMenu(dialog.getEditText());
            // only allow letters and digits, at most 20 characters
            InputFilter[] filterArray = new InputFilter[]{(source, start, end, dest, dstart, dend) -> {

                //str = dest prefix + input content + dest suffix
                String destPrefix = dest.subSequence(0, dstart).toString();
                String sourceContent = source.subSequence(start, end).toString();
                String destSuffix = dest.subSequence(dend, dest.length()).toString();
                String str = destPrefix + sourceContent + destSuffix;
                // [^\W_] is \w without the underscore, that is ASCII letters and digits. The whole
                // resulting text must match, not just the insertion, so an insertion that would
                // push the total past 20 fails here even if each character is allowed.
                if (Pattern.matches("[^\\W_]{0,20}", str)) {
                    return source;
                } else {
                    // Input that arrives as a SpannableStringBuilder is dropped whole instead of
                    // trimmed.
                    if (source instanceof SpannableStringBuilder) {
                        return "";
                    } else {
                        // Removing every run of allowed characters leaves only the disallowed
                        // ones. Those are then stripped from the source as a character class, and
                        // the rest is cut to the room left under 20. Example: dest "abc" with the
                        // cursor at the end and source "d-e" gives str "abcd-e", which fails;
                        // filterString is "-", kept is "de", room is 17, so "de" is inserted.
                        String filterString = source.toString()
                                .replaceAll("[^\\W_]{0,20}", "");
                        // An empty result means every character was allowed and only the length
                        // failed, so the insertion is rejected whole.
                        if (TextUtils.isEmpty(filterString)) {
                            return "";
                        } else {
                            String kept = source.toString()
                                    .replaceAll("[" + Pattern.quote(filterString) + "]", "");
                            // Math.max keeps a negative room from reaching substring; in that case
                            // nothing is inserted.
                            int room = 20 - (destPrefix.length() + destSuffix.length());
                            return kept.length() <= room ? kept : kept.substring(0, Math.max(room, 0));
                        }
                    }
                }
            }};
            // This switch decides both the dialog's own pattern check and whether the input
            // filter above applies.
            if (LocalConfigHelper.getInstance()
                    .isAuthRelatedFormValidationDisabledForOldData()) {
                dialog.setInputPattern("");
            } else {
                dialog.getEditText()
                        .setFilters(filterArray);
                // This is the same expression the filter checks, so the dialog's pattern agrees
                // with what the filter lets in.
                dialog.setInputPattern("[^\\W_]{0,20}");
            }
            dialog.show();
        }
    }

    @Override
    public void logout(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BaseMyApplication.getContext());
        // This overwrites the analytics user ID that memberLoginSuccess set from the hashed access
        // token.
        firebaseAnalytics.setUserId("");
    }
}
