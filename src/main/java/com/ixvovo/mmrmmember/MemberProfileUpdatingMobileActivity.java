/*
 * Lets the member change the mobile number by entering the new number and the current password.
 * onCreate builds a form with a mobile field, a password field and an update button, separated by
 * dividers. The button validates the form and, if it passes, sends both values in an update
 * request; success opens the verify route and passes the submitted number along.
 */
package com.ixvovo.mmrmmember;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberMobileBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;

import java.util.ArrayList;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

@Route(path = "/member/updating_mobile")
public class MemberProfileUpdatingMobileActivity extends BaseActivity {


	// UI
	@BindView(R.id.member_update_mobile_form)
	FormView mMemberUpdateMobileForm;

	// variable
	private FormAdapter formAdapter;
	private EditTextItem mobileItem;
	private PasswordItem passwordItem;
	private ButtonItem updateButton;
	/**
	 * Saved at submit time so navigateToVerify passes the number that was sent, even if the field
	 * is edited while the request runs.
	 */
	private String mobile;

	@Override
	protected int getContentView() {
		return R.layout.member_activity_member_profile_updating_mobile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupTitle();
		initForm();
	}

	private void setupTitle() {
		setNavTitleText(R.string.memberprofileupdatemobile_title);
	}

	/**
	 * Called only after validation passes; onRequestDone closes the progress dialog whether the
	 * request succeeded or failed.
	 */
	private void submitUpdate() {
		mobile = mobileItem.getInputString();
		UpdateMemberMobileBody.Params params = new UpdateMemberMobileBody.Params();
		params.setMobile(mobile);
		params.setPassword(passwordItem.getInputString());
		UpdateMemberMobileBody body = new UpdateMemberMobileBody(params);
		showProgressDialog();

		MemberAPI.getInstance().updateMemberMobile(body, new ApiCallbackWrapper<>(mContext, updateCallback));
	}

	private RequestCallback<EmptyResultResponse> updateCallback = new RequestCallback<EmptyResultResponse>() {
		@Override
		public void onRequestSuccess(EmptyResultResponse response) {
			// Success goes straight to verification; failure only shows the error dialog and
			// leaves the form as typed.
			navigateToVerify();
		}

		@Override
		public void onRequestDone(String requestId) {
			dismissProgressDialog();
		}

		@Override
		public void onRequestFailure(boolean isServerError, String code, String message) {
			Utility.showRequestFailureDialog(mContext, isServerError, message);
		}
	};

	protected void initForm() {
		// 初始化表單
		BaseFormKitHelper formKit = new MemberFormKit(mContext, new ArrayList<>());
		// getDimensionPixelSize rounds to at least one pixel, while getDimensionPixelOffset
		// truncates.
		int buttonMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
		int buttonPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);
		formAdapter = new FormAdapter();
		mobileItem = formKit.getDefaultSettingMobileItem(R.drawable.bg_formkit_corner).setTitleText(R.string.memberprofileupdatemobile_mobile)
			.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberprofileupdatemobile_mobile))
			.setHint(R.string.memberprofileupdatemobile_p_mobile)
			.setInputType(InputType.TYPE_CLASS_PHONE);

		// setAutofillHints exists only from API 26 (O), so older devices skip the hints.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mobileItem.getEditText().setAutofillHints("phoneNumber");
		}
		passwordItem = (PasswordItem) formKit.getDefaultSettingPasswordItem(R.drawable.bg_formkit_corner).setTitleText(R.string.memberprofileupdatemobile_pwd)
			.setHint(R.string.memberprofileupdatemobile_p_pwd)
			.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberprofileupdatemobile_pwd));
		// When this local config flag is set, the password item's regex pattern and its error
		// message are blanked, and its empty-field message stays in place.
		if (LocalConfigHelper.getInstance().isAuthRelatedFormValidationDisabledForOldData()) {
			passwordItem.setRegexErrorMessage("").setRegexPattern("");
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			passwordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
		}

		updateButton = new ButtonItem(mContext);
		updateButton.setTitleText(R.string.memberprofileupdatemobile_b_update);
		updateButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
		updateButton.setTitleTextSize(R.dimen.m);
		updateButton.setPadding(0, buttonPadding, 0, buttonPadding);
		updateButton.setMargin(buttonMargin, 0, buttonMargin, 0);
		updateButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
		updateButton.setOnButtonClickListener(view -> {
			validateAndSubmit();
		});

		// Adapter order is the order on screen: mobile, gap, password, gap, button.
		formAdapter.addItem(mobileItem);
		DividerItem mobileDivider = new DividerItem(mContext);
		mobileDivider.setHeight(getResources().getDimensionPixelSize(R.dimen.common_margin_size_10));
		formAdapter.addItem(mobileDivider);
		formAdapter.addItem(passwordItem);
		DividerItem passwordDivider = new DividerItem(mContext);
		passwordDivider.setHeight(getResources().getDimensionPixelSize(R.dimen.common_margin_size_10));
		formAdapter.addItem(passwordDivider);
		formAdapter.addItem(updateButton);

		mMemberUpdateMobileForm.setAdapter(formAdapter);
	}

	/**
	 * Only the adapter's validity decides. An invalid form shows Utility's empty-field message
	 * plus a newline in a dialog, and nothing is sent.
	 */
	protected void validateAndSubmit() {
		boolean formValid = getFormAdapter().isValid();
		StringBuilder builder = new StringBuilder();
		if (!formValid) {
			builder.append(Utility.getFormEmptyErrorMessage(getFormAdapter()));
			builder.append("\n");
		}
		String errMsg = builder.toString();
		if (!TextUtils.isEmpty(errMsg)) {
			Utility.showCommonDialog(mContext, errMsg, null);
			return;
		}
		submitUpdate();
	}

	protected FormAdapter getFormAdapter() {
		return formAdapter;
	}

	protected void navigateToVerify() {
		// Opens the route in member_router_member_updating_mobile_verify with the number under the
		// extra key member_profile_updating_mobile_verify_mobile; this screen is not finished.
		Postcard request = ARouter.getInstance().build(getString(R.string.member_router_member_updating_mobile_verify));
		request.withString("member_profile_updating_mobile_verify_mobile", mobile);
		request.navigation(mContext);
	}
}
