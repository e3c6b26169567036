/*
 * Registration step for optional fields. It adds a paired memorial-date check to the inherited
 * empty-field validation, and asks the user to confirm a filled invite code before moving to step
 * 13.
 */
package com.talrevex.wang.member;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrevex.wang.helper.CustomFormItemIdHandler;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmember.RegisterOptionalActivity;
import com.ixvovo.mmrmmember.formitem.InviteCodeItem;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.PickerItem;
import com.wowprimeapp.app.R;

@Route(path = "/member/register_optional")
public class CustomRegisterOptionalActivity extends RegisterOptionalActivity {
    @Override
    protected String getEmptyError(FormAdapter formAdapter) {
        // Starts from the inherited message and appends to it; the memorial check applies only
        // when both picker items exist in the form.
        String errorMessage = super.getEmptyError(formAdapter);
        PickerItem memorialDayTypeItem =  (PickerItem) getFormKit().getItemView(CustomFormItemIdHandler.MEMORIAL_DATE_TYPE_ITEM_ID);
        PickerItem memorialDayItem =  (PickerItem) getFormKit().getItemView(CustomFormItemIdHandler.MEMORIAL_DATE_ITEM_ID);
        if(memorialDayTypeItem!=null && memorialDayItem!=null){
            // The two memorial fields are all-or-nothing: if either one is filled, each empty one
            // adds its own empty-field text. For example, a chosen type with no date appends only
            // the date's text, and two empty fields append nothing.
            if(!TextUtils.isEmpty(memorialDayTypeItem.getInputString()) ||
                    !TextUtils.isEmpty(memorialDayItem.getInputString())){
                String error="";
                if(TextUtils.isEmpty(memorialDayTypeItem.getInputString())){
                    error = Utility.getItemEmptyErrorText(this, memorialDayTypeItem.getTitleText());
                }
                if(TextUtils.isEmpty(memorialDayItem.getInputString())){
                    error+= Utility.getItemEmptyErrorText(this, memorialDayItem.getTitleText());
                }
                errorMessage += error;
            }
        }
        return errorMessage;
    }
    /**
     * Confirm goes to step 13; the cancel label is passed here with no action of its own.
     */
    private void showReferrerCodeDialog(String refferrercodes){
        Utility.showTwoButtonCommonDialog(mContext,
                getString(R.string.memberregister_a_referrercodecheckmsg,refferrercodes),
                getString(R.string.memberregister_a_referrercodecheckconfirm),
                v -> {
                    goToStep(13);
                },
                getString(R.string.memberregister_a_referrercodecheckcancel));
    }
    @Override
    public void onRegisterClick() {
        FormAdapter formAdapter = getFormAdapter();
        // showFormError returning false means no error was shown. The item with id 18 is then read
        // as the invite code, and a non-empty code must be confirmed in the dialog before the step
        // change.
        if (!showFormError(formAdapter)) {
            InviteCodeItem inviteCodeItem = (InviteCodeItem) getFormKit().getItemView(18);
            if(!TextUtils.isEmpty(inviteCodeItem.getInputString())) {
                showReferrerCodeDialog(inviteCodeItem.getInputString());
            } else {
                goToStep(13);
            }
        }
    }
}
