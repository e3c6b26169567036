package com.ixvovo.mmrmmember;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmbase.model.local.RegistrationFormSection;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration step for the optional fields. It can start from a profile passed as JSON in the
 * intent extras.
 */
public class RegisterOptionalActivity extends BaseRegisterActivity {

    @BindView(R.id.register_optional_form) FormView mRegisterOptionalForm;
    @BindView(R.id.register_optional_image) ImageView mRegisterOptionalImage;
    @BindView(R.id.reigster_container) LinearLayout mRegisterButtonContainer;

    /**
     * Null when the intent has no extras, an empty bean when the extra is missing or empty, and
     * otherwise parsed from JSON.
     */
    private MemberProfileDataBean mMemberProfileDataBean;
    private List<RegistrationFormSection> mOptionalItems = new ArrayList<>();

    private void initForm() {
        setNavTitleText(R.string.memberregister_optionaltitle);

        // apply the register optional ui
        if (!Utility.checkResourceImageExist(mContext, R.drawable.img_register_step_02_n))
            mRegisterOptionalImage.setVisibility(View.GONE);
    }

    /**
     * get member profile data
     *
     * @return the member profile data bean
     */
    @Override
    protected MemberProfileDataBean getMemberProfile() {
        return mMemberProfileDataBean;
    }

    /**
     * Define the layout resource
     *
     * @return the layout resource id
     */
    @Override
    protected int getContentView() {
        return R.layout.member_activity_register_optional;
    }

    /**
     * get the form sections information
     *
     * @return the list of sections
     */
    @Override
    protected List<? extends FormSettingDataSection> getFormSections() {
        // Sections are fetched once and cached. If the config has no optional sections, the lookup
        // repeats on every call.
        if (mOptionalItems.isEmpty()) {
            // use the FormHelper to get the form settings
            FormsHelper formsHelper = new FormsHelper(mContext);

            // get the optional settings from FormHelper
            mOptionalItems.addAll(formsHelper.getMember().getRegistration().getOptional());
        }
        return mOptionalItems;
    }

    /**
     * get the form view
     *
     * @return the form view
     */
    @Override
    protected FormView getFormView() {
        return mRegisterOptionalForm;
    }

    /**
     * get the bundle from other source
     */
    @Override
    protected void readThirdPartySource() {
        super.readThirdPartySource();

        // Without extras the profile stays null rather than becoming an empty bean.
        if (getIntent() != null && getIntent().getExtras() != null) {

            String memberDataStr = getIntent().getExtras().getString("member_register_optional_profile");
            if (!TextUtils.isEmpty(memberDataStr))
                mMemberProfileDataBean = new Gson().fromJson(memberDataStr, MemberProfileDataBean.class);
            else
                mMemberProfileDataBean = new MemberProfileDataBean();
        }
    }

    /**
     * setup the recommend views
     */
    @Override
    protected void setupRecommendViews() {
        super.setupRecommendViews();

        // show the register action container
        mRegisterButtonContainer.setVisibility(View.VISIBLE);
    }

    /**
     * create the activity
     *
     * @param savedInstanceState the saved instance which record the pre-called
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the profile before goToStep, so getMemberProfile already reflects the extras when
        // the step begins.
        readThirdPartySource();
        initForm();

        // set the current register step
        goToStep(11);
    }

    @OnClick(R.id.reigster_container)
    public void onRegisterClick() {

        // if the form view has no error, then go to the next step
        if (!showFormError(getFormAdapter()))
            goToStep(13);
    }

    /**
     * when the activity resumes, report the current screen
     */
    @Override
    protected void onResume() {
        super.onResume();

        setGACurrentScreen(getString(R.string.screen_registeroptional));
    }
}
