/*
 * Text input for a security question answer that adds an emoji check on top of the base item's
 * validation.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.wmaformview.item.EditTextItem;

public class SecurityQuestionAnswerItem extends EditTextItem {
    private String mContainsEmojiMessage;

    public SecurityQuestionAnswerItem(Context context) {
        super(context);
    }

    public SecurityQuestionAnswerItem setContainsEmojiMessage(String msg) {
        mContainsEmojiMessage = msg;
        return this;
    }

    public String getContainsEmojiMessage() {
        return mContainsEmojiMessage == null ? "" : mContainsEmojiMessage;
    }

    /**
     * The base error wins; only input that passes it is checked for emoji, giving the configured
     * message or "" when none was set. Otherwise the base result, possibly null or empty, is
     * returned unchanged.
     */
    @Override
    public String getErrorMsg() {
        String errorMsg = super.getErrorMsg();
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }
        if (Utility.containsEmoji(getInputString())) {
            return getContainsEmojiMessage();
        }
        return errorMsg;
    }
}
