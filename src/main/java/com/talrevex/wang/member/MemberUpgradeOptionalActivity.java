/*
 * Optional-field step of the member upgrade, built on the shared registration activity. onCreate
 * sets the title and goes straight to step 11. The overridden getters supply the form view, the
 * lazily loaded sections and the profile, which readThirdPartySource parses from a JSON extra.
 * Tapping the upgrade container validates the form, confirms any invite code and then submits, and
 * SMS verification opens in the upgrade's own verify screen.
 */
package com.talrevex.wang.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.talrevex.wang.helper.CustomFormItemIdHandler;
import com.talrevex.wang.helper.MemberUpgradeFormGetter;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmbase.model.local.RegistrationFormSection;
import com.ixvovo.mmrmmember.BaseRegisterActivity;
import com.ixvovo.mmrmmember.formitem.InviteCodeItem;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.PickerItem;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/member_upgrade_optional")
public class MemberUpgradeOptionalActivity extends BaseRegisterActivity {

    // View
    @BindView(R.id.upgrade_optional_form)
    FormView mRegisterOptionalForm;
    // Data
    private List<RegistrationFormSection> formSections = new ArrayList<>();
    /**
     * Null until readThirdPartySource sets it, and it stays null if the intent carries no extras.
     */
    private MemberProfileDataBean profileData;

    @Override
    protected int getContentView() {
        return R.layout.activity_member_upgrade_optional;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initForm();
        // initForm only sets the title; step 11 is entered right after it.
        goToStep(11);
    }

    private void showReferrerCodeDialog(String refferrercodes){
        Utility.showTwoButtonCommonDialog(mContext,
                getString(R.string.memberregister_a_referrercodecheckmsg,refferrercodes),
                getString(R.string.memberregister_a_referrercodecheckconfirm),
                v -> {
                    // Confirm submits; cancel has no action passed here.
                    submitRegister();
                },
                getString(R.string.memberregister_a_referrercodecheckcancel));
    }

    private void initForm() {
        setNavTitleText(R.string.memberupgrade_optionaltitle);
    }

    /**
     * The generated binding attaches this to the upgrade container through a debouncing listener.
     */
    @OnClick(R.id.upgrade_container)
    public void onRegisterClick() {
        FormAdapter formAdapter = getFormAdapter();
        if (!showFormError(formAdapter)) {
            // The item with id 18 is read as the invite code. A non-empty code goes through the
            // confirmation dialog, and an empty one submits at once.
            InviteCodeItem inviteCodeItem = (InviteCodeItem) getFormKit().getItemView(18);
            if(!TextUtils.isEmpty(inviteCodeItem.getInputString())) {
                showReferrerCodeDialog(inviteCodeItem.getInputString());
            } else {
                submitRegister();
            }
        }
    }

    @Override
    protected FormView getFormView() {
        return mRegisterOptionalForm;
    }

    @Override
    protected List<? extends FormSettingDataSection> getFormSections() {
        // Loads the sections once and returns the same list on later calls.
        if (formSections.isEmpty()) {
            formSections.addAll(MemberUpgradeFormGetter.getMemberUpgradeOptionalForm(mContext));
        }
        return formSections;
    }

    @Override
    protected MemberProfileDataBean getMemberProfile() {
        return profileData;
    }

    @Override
    protected void readThirdPartySource() {
        super.readThirdPartySource();

        // Missing or empty JSON gives an empty profile bean, while a missing intent or extras
        // bundle leaves profileData unchanged.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String memberProfileString = getIntent().getExtras().getString("member_register_optional_profile");
            if (!TextUtils.isEmpty(memberProfileString)) {
                // Parses the member_register_optional_profile extra into the profile bean with
                // Gson.
                profileData = new Gson().fromJson(memberProfileString, MemberProfileDataBean.class);
            } else {
                profileData = new MemberProfileDataBean();
            }
        }
    }

    @Override
    protected String getEmptyError(FormAdapter formAdapter) {
        String errorMessage = super.getEmptyError(formAdapter);
        // When a required item is empty, the inherited message is replaced by the form-wide empty
        // message, and the memorial check then appends to it.
        if (!formAdapter.isAllRequiredFilled()) {
            errorMessage = Utility.getFormEmptyErrorMessage(formAdapter);
        }
        PickerItem memorialDayTypeItem =  (PickerItem) getFormKit().getItemView(CustomFormItemIdHandler.MEMORIAL_DATE_TYPE_ITEM_ID);
        PickerItem memorialDayItem =  (PickerItem) getFormKit().getItemView(CustomFormItemIdHandler.MEMORIAL_DATE_ITEM_ID);
        if(memorialDayTypeItem!=null && memorialDayItem!=null){
            // Same all-or-nothing rule for the memorial type and date as on the registration
            // screen: when either one is filled, each empty one appends its empty-field text.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name through setGACurrentScreen each time the screen resumes.
        setGACurrentScreen(getString(R.string.screen_registeroptional));
    }

    /**
     * The upgrade's SMS code is verified on its own verify screen, which takes the same extras as the
     * registration's.
     */
    @Override
    protected void openVerifyPage(String temp) {
        Intent intent = new Intent(mContext, MemberUpgradeVerifyActivity.class);
        intent.putExtra("member_register_verify_temp_token", temp);
        // The mobile number comes from the form kit's current data, not from profileData.
        intent.putExtra("member_register_verify_mobile", getFormKit().getData().getMobile());
        startActivity(intent);
    }
}
