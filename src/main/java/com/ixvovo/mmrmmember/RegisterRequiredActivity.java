package com.ixvovo.mmrmmember;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmbase.model.local.RegistrationFormSection;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

/**
 * First registration step, for the required fields. It never starts from an existing profile.
 */
@Route(path = "/member/register_required")
public class RegisterRequiredActivity extends BaseRegisterActivity {
    @BindView(R.id.register_required_form) FormView mRegisterRequiredForm;
    @BindView(R.id.register_required_next) TextView mStartRegisterCheck;
    @BindView(R.id.register_required_image) ImageView mRegisterRequiredImage;

    private List<RegistrationFormSection> mRequiredItems = new ArrayList<>();

    private void initForm() {
        // setup navigation title
        setNavTitleText(R.string.memberregister_requiredtitle);

        // apply the register required ui
        if (!Utility.checkResourceImageExist(mContext, R.drawable.img_register_step_01_n))
            mRegisterRequiredImage.setVisibility(View.GONE);
    }

    /**
     * get member profile data
     *
     * @return the member profile data bean
     */
    @Override
    protected MemberProfileDataBean getMemberProfile() {
        // Always null; unlike the optional step, nothing is read from the intent extras here.
        return null;
    }

    /**
     * Define the layout resource
     *
     * @return the layout resource id
     */
    @Override
    protected int getContentView() {
        return R.layout.member_activity_register_required;
    }

    /**
     * get the form sections information
     *
     * @return the list of sections
     */
    @Override
    protected List<? extends FormSettingDataSection> getFormSections() {
        // Cached after the first non-empty lookup. An empty required config repeats the lookup on
        // each call.
        if (mRequiredItems.isEmpty()) {
            // use the FormHelper to get the form settings
            FormsHelper formsHelper = new FormsHelper(mContext);

            // get the required settings from FormHelper
            mRequiredItems.addAll(formsHelper.getMember().getRegistration().getRequired());
        }
        return mRequiredItems;
    }

    /**
     * get the form view
     *
     * @return the form view
     */
    @Override
    protected FormView getFormView() {
        return mRegisterRequiredForm;
    }

    /**
     * setup the recommend views
     */
    @Override
    protected void setupRecommendViews() {
        super.setupRecommendViews();

        // show next step button
        mStartRegisterCheck.setVisibility(View.VISIBLE);
    }

    /**
     * create the activity
     *
     * @param savedInstanceState the saved instance which record the pre-called
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initForm();

        // set the current register step
        goToStep(11);
    }

    /**
     * when the activity resumes, report the current screen
     */
    @Override
    protected void onResume() {
        super.onResume();

        setGACurrentScreen(getString(R.string.screen_registerrequired));
    }

    @OnClick(R.id.register_required_next)
    public void registerCheck() {

        // if the form view has no error, then go to the next step
        if (!showFormError(getFormAdapter()))
            goToStep(12);
    }

    /**
     * on error status function
     *
     * @param isError whether the request or event occur error
     */
    @Override
    public void setErrorStatus(boolean isError) {

        super.setErrorStatus(isError);

        // The next button is hidden while an error status is set and shown again once it clears.
        // It must therefore be bound before any setErrorStatus call.
        if (isError)
            mStartRegisterCheck.setVisibility(View.GONE);
        else
            mStartRegisterCheck.setVisibility(View.VISIBLE);
    }
}
