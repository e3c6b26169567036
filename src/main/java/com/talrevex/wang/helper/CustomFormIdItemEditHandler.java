/*
 * Tunes two form fields chosen by item id: 22, the recommend-store field, and 18, the invite-code
 * field. For each one it installs an input filter that refuses edits leaving the text outside a
 * partial pattern. It also sets a strict pattern with an error message for final validation and
 * removes the text action menu. Other ids are left untouched.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormIdItemEditHandler;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmmember.formitem.InviteCodeItem;
import com.ixvovo.mmrmmember.formitem.RecommendStoreItem;
import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

import logging.core.Logger;

import java.util.regex.Pattern;

public class CustomFormIdItemEditHandler extends BaseFormIdItemEditHandler {

    /**
     * While typing, 0 to 6 ASCII letters or digits are allowed, but the final check needs exactly
     * 6. So "AB12" can be typed but fails validation.
     */
    public static final String REFERRAL_CODE_INPUT_PATTERN = "^[A-Za-z0-9]{0,6}$";
    public static final String REFERRAL_CODE_PATTERN = "^[A-Za-z0-9]{6}$";

    /**
     * Same split for the store number: up to 6 digits while typing, exactly 6 at validation.
     */
    public static final String RECOMMEND_STORE_INPUT_PATTERN = "^\\d{0,6}$";
    public static final String RECOMMEND_STORE_PATTERN = "^\\d{6}$";

    //region ==========BaseFormIdItemEditHandler==========
    @Override
    public void editSpecificItemIdItem(Context context, FormSettingDataItem formSettingDataItem, FormItemView formItemView) {
        // Logs the whole form setting as JSON on every call, for every item id.
        Logger.debug(new Gson().toJson(formSettingDataItem));

        // 22: recommend store item
        if (formSettingDataItem.getItem_id() == 22) {
            // This cast has no type check, so item 22 must be a RecommendStoreItem or a
            // ClassCastException is thrown.
            RecommendStoreItem recommendStoreItem = (RecommendStoreItem) formItemView;

            InputFilter filter_plusPlaceholder = (source, start, end, dest, dstart, dend) -> {
                // Builds the text as it would read after the edit: the kept start of dest, the
                // inserted slice of source, then the kept rest of dest.
                CharSequence input = TextUtils.concat(dest.subSequence(0, dstart), source.subSequence(start, end), dest.subSequence(dend, dest.length()));

                // Accepts the edit when the result still matches the partial pattern. Otherwise a
                // SpannableStringBuilder source is dropped whole, and a plain source has its own
                // characters stripped. For example, "12345" plus "a" fails; "a" does not match the
                // anchored pattern, stays "a", and stripping it leaves "". For "123456" plus "7",
                // "7" matches, is replaced to empty, and "" is returned.
                return Pattern.matches(RECOMMEND_STORE_INPUT_PATTERN, input) ? source : source instanceof SpannableStringBuilder ? "" : !TextUtils.isEmpty(source.toString().replaceAll(RECOMMEND_STORE_INPUT_PATTERN, "")) ? source.toString().replaceAll("[" + Pattern.quote(source.toString().replaceAll(RECOMMEND_STORE_INPUT_PATTERN, "")) + "]", "") : "";
            };

            // Replaces any filters already on the field with this one.
            recommendStoreItem.getInputEditText().setFilters(new InputFilter[]{filter_plusPlaceholder});
            recommendStoreItem.setInputType(InputType.TYPE_CLASS_NUMBER);
            recommendStoreItem.setRegexPattern(RECOMMEND_STORE_PATTERN);
            recommendStoreItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectrecommendstoreformat));
            Utility.removeEditTextActionMenu(recommendStoreItem.getInputEditText());
        }


        // 18: invite code item
        if (formSettingDataItem.getItem_id() == 18) {
            // Unlike item 22, a view of another type is skipped without error.
            if (formItemView instanceof InviteCodeItem) {
                InviteCodeItem inviteCodeItem = (InviteCodeItem) formItemView;

                // Filters run in array order, so an over-long insert is cut down before the
                // pattern filter sees it. For example, inserting "XY" into "ABC12" keeps only "X".
                InputFilter lengthLimit = new InputFilter.LengthFilter(6);

                InputFilter filter_plusPlaceholder = (source, start, end, dest, dstart, dend) -> {
                    CharSequence input = TextUtils.concat(dest.subSequence(0, dstart), source.subSequence(start, end), dest.subSequence(dend, dest.length()));

                    return Pattern.matches(REFERRAL_CODE_INPUT_PATTERN, input) ? source : source instanceof SpannableStringBuilder ? "" : !TextUtils.isEmpty(source.toString().replaceAll(REFERRAL_CODE_INPUT_PATTERN, "")) ? source.toString().replaceAll("[" + Pattern.quote(source.toString().replaceAll(REFERRAL_CODE_INPUT_PATTERN, "")) + "]", "") : "";
                };

                inviteCodeItem.getEditText().setFilters(new InputFilter[]{lengthLimit, filter_plusPlaceholder});

                // No number input type is set here, since letters are allowed.
                inviteCodeItem.setRegexPattern(REFERRAL_CODE_PATTERN);
                inviteCodeItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectreferralcodeformat));
                Utility.removeEditTextActionMenu(inviteCodeItem.getEditText());
            }
        }
    }
    //endregion
}
