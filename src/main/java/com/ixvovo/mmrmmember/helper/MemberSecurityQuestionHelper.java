/*
 * Converts in both directions between the security-question codes "sq01" to "sq07" and their
 * display text, using the seven membersecurityquestion string resources. Each method builds a
 * fresh map from the Context's current strings on every call and returns "" when the input has no
 * entry. Because the text is resolved through the Context, a display text captured under one
 * language maps back to its code only when the same language is active.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmmember.R;

import java.util.HashMap;
import java.util.Map;

public class MemberSecurityQuestionHelper {

    /**
     * For example, "sq03" yields the text of membersecurityquestion_sq03. "sq3", "SQ03" and null
     * are not keys, so get returns null, TextUtils.isEmpty treats that as empty, and "" is
     * returned. A resource whose text is empty also yields "".
     */
    public static String getSecurityQuestionDisplayText(Context context, String questionCode) {
        Map<String, String> questionDisplayMap = new HashMap<>();
        questionDisplayMap.put("sq01", context.getString(R.string.membersecurityquestion_sq01));
        questionDisplayMap.put("sq02", context.getString(R.string.membersecurityquestion_sq02));
        questionDisplayMap.put("sq03", context.getString(R.string.membersecurityquestion_sq03));
        questionDisplayMap.put("sq04", context.getString(R.string.membersecurityquestion_sq04));
        questionDisplayMap.put("sq05", context.getString(R.string.membersecurityquestion_sq05));
        questionDisplayMap.put("sq06", context.getString(R.string.membersecurityquestion_sq06));
        questionDisplayMap.put("sq07", context.getString(R.string.membersecurityquestion_sq07));
        return !TextUtils.isEmpty(questionDisplayMap.get(questionCode)) ? questionDisplayMap.get(questionCode) : "";
    }

    /**
     * The lookup needs an exact match on the full display text, including case and spacing. If two
     * resources had the same text, the later put would overwrite the earlier one, so that text
     * would map to the higher code, for example "sq05" rather than "sq02".
     */
    public static String getSecurityQuestionEnum(Context context, String questionDisplayText) {
        Map<String, String> questionCodeMap = new HashMap<>();
        questionCodeMap.put(context.getString(R.string.membersecurityquestion_sq01), "sq01");
        questionCodeMap.put(context.getString(R.string.membersecurityquestion_sq02), "sq02");
        questionCodeMap.put(context.getString(R.string.membersecurityquestion_sq03), "sq03");
        questionCodeMap.put(context.getString(R.string.membersecurityquestion_sq04), "sq04");
        questionCodeMap.put(context.getString(R.string.membersecurityquestion_sq05), "sq05");
        questionCodeMap.put(context.getString(R.string.membersecurityquestion_sq06), "sq06");
        questionCodeMap.put(context.getString(R.string.membersecurityquestion_sq07), "sq07");
        return !TextUtils.isEmpty(questionCodeMap.get(questionDisplayText)) ? questionCodeMap.get(questionDisplayText) : "";
    }
}
