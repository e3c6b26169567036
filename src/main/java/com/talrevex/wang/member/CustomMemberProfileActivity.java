/*
 * Adds memorial-day handling to the member profile screen. getFormError extends the parent's error
 * text with a rule tying the memorial day type and date pickers together. fillForm sets the type
 * picker from the abbreviation stored under the type key.
 */
package com.talrevex.wang.member;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrevex.wang.helper.CustomFormItemIdHandler;
import com.talrevex.wang.helper.MemorialDayTypeHelper;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmember.MemberProfileActivity;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.PickerItem;

/**
 * 修改註冊會員您的紀念日
 */

@Route(path = "/member/profile")
public class CustomMemberProfileActivity extends MemberProfileActivity {

    @Override
    protected String getFormError(FormAdapter formAdapter) {
        String errMessage = super.getFormError(formAdapter);
        PickerItem memorialDayTypeItem =
                (PickerItem) getFormKit().getItemView(CustomFormItemIdHandler.MEMORIAL_DATE_TYPE_ITEM_ID);
        PickerItem memorialDayItem =
                (PickerItem) getFormKit().getItemView(CustomFormItemIdHandler.MEMORIAL_DATE_ITEM_ID);

        // 紀念日類型與紀念日需同時填寫
        if (!TextUtils.isEmpty(memorialDayTypeItem.getInputString()) || !TextUtils.isEmpty(memorialDayItem.getInputString())) {
            String memorialDayTypeErrMessage = TextUtils.isEmpty(memorialDayTypeItem.getInputString())
                    ? Utility.getItemEmptyErrorText(this, memorialDayTypeItem.getTitleText()) : "";
            errMessage = errMessage + (TextUtils.isEmpty(memorialDayItem.getInputString())
                    ? Utility.getItemEmptyErrorText(this, memorialDayItem.getTitleText()) : memorialDayTypeErrMessage);
        }

        return errMessage;
    }

    @Override
    protected void fillForm(MemberProfileDataBean dataBean) {
        super.fillForm(dataBean);
        PickerItem memorialDayTypeItem = (PickerItem) getFormKit().getItemView(CustomFormItemIdHandler.MEMORIAL_DATE_TYPE_ITEM_ID);

        Object memorialType = dataBean.getCustomKeyParameter(CustomFormItemIdHandler.MEMORIAL_DATE_TYPE_ITEM_KEY);
        // String.valueOf turns a missing value into the text null before the helper maps the
        // abbreviation to display text.
        memorialDayTypeItem.setInputString(MemorialDayTypeHelper.getMemorialDayTypeFromAbbr(this, String.valueOf(memorialType)));
    }

}
