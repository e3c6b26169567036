/*
 * Starts a password reset from a mobile account, a chosen security question and its answer.
 * initForm puts the items into one FormAdapter. The send button runs the adapter's validation and
 * only on success posts the account, the question's enum value and the answer to the
 * forget-password API. On success the account and the returned data, used as a temporary token,
 * are passed through ARouter to the verification screen. A failure shows a dialog, and the
 * progress dialog closes when the request finishes either way.
 */
package com.ixvovo.mmrmmember;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmmember.helper.MemberSecurityQuestionHelper;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import lib.common.util.helper.BrightnessHelper;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.PickerItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ForgetPasswordActivity extends BaseActivity
{
	// 控制元件宣告
	@BindView(R.id.forgetpwd_form)
	FormView mForgetPwdForm;

	// form 控制器
	private EditTextItem accountItem;
	private PickerItem securityQuestionItem;
	private EditTextItem answerItem;
	private TextItem noteItem;
	private ButtonItem sendButton;

	@Override protected int getContentView()
	{
		return R.layout.member_activity_forget_password;
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 初始化 title, form
		initTitle();
		initForm();
	}

	private void initForm()
	{
		// helper, data
		BaseFormKitHelper<MemberProfileDataBean> baseMemberFormKitHelper = new com.ixvovo.mmrmmember.MemberFormKit(mContext, new ArrayList<>());
		int margin10 = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
		int padding14 = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);
		// The picker is given this same list, so the index it reports maps directly back to the
		// question text shown.
		List<String> securityQuestions = Arrays.asList(getResources().getStringArray(R.array.member_security_question));

		// adapter
		FormAdapter formAdapter = new FormAdapter();

		this.accountItem = baseMemberFormKitHelper.getDefaultSettingMobileItem(R.drawable.bg_formkit_corner)
				.setTitleText(R.string.memberforgetpwd_account)
				.setHint(R.string.memberforgetpwd_p_account)
				.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberforgetpwd_account))
				.setInputType(InputType.TYPE_CLASS_PHONE);
		// 是否還沒強制要求遵循新規格
		if(LocalConfigHelper.getInstance().isAuthRelatedFormValidationDisabledForOldData())
		{
			// When the old-data flag is set, the account's pattern and pattern message are
			// replaced with empty strings. Otherwise the helper's defaults stay.
			this.accountItem.setRegexErrorMessage("").setRegexPattern("");
		}
		// setAutofillHints exists only from API 26 (O), hence the version guard.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			this.accountItem.getEditText().setAutofillHints("username");
		}

		this.securityQuestionItem = baseMemberFormKitHelper.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
		this.securityQuestionItem.setTitleText(R.string.memberforgetpwd_securityquestion);
		this.securityQuestionItem.setHint(R.string.memberforgetpwd_p_securityquestion);
		this.securityQuestionItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberforgetpwd_securityquestion));
		this.securityQuestionItem.setOnPickerClickListener(pickerItem -> {
			// Hides the soft keyboard so it does not cover the picker.
			BrightnessHelper.hideKeyboard((Activity) mContext);
			// show picker
			pickerItem.showPicker(pickerItem.getTitleText(), mContext.getString(R.string.g_ok), mContext.getString(R.string.g_cancel), securityQuestions, new ArrayList<>(), (optionPosition, option2Position, option3Position, clickView) -> {
				// 取得選到的資料
				String result = securityQuestions.get(optionPosition);
				// 設定至畫面
				pickerItem.setDisplayText(result);
				// The display text is the localized question, while the value stored is the enum
				// from the helper. submitForgetPassword sends that enum value, not the text.
				pickerItem.setValue(MemberSecurityQuestionHelper.getSecurityQuestionEnum(mContext, result));
				// 關閉顯示圖示
				pickerItem.setRightIconVisibility(false);
			});
		});

		this.answerItem = baseMemberFormKitHelper.getSecurityQuestionAnswerItem(R.drawable.bg_formkit_corner)
				.setTitleText(R.string.memberforgetpwd_securityquestionanswer)
				.setHint(R.string.memberforgetpwd_p_securityquestionanswer)
				.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberforgetpwd_securityquestionanswer))
				.setInputType(InputType.TYPE_CLASS_TEXT);
		// The answer's pattern and message are emptied only when the old-data flag is set, the
		// same as the account item.
		if(LocalConfigHelper.getInstance().isAuthRelatedFormValidationDisabledForOldData())
		{
			this.answerItem.setRegexPattern("");
			this.answerItem.setRegexErrorMessage("");
		}

		TextItem note = new TextItem(mContext);
		note.setTextResource(R.string.memberforgetpwd_note);
		note.setTextSize(R.dimen.s);
		note.setTextColor(ContextCompat.getColor(mContext, R.color.background_text_second));
		note.setPadding(padding14, 0, padding14, 0);
		this.noteItem = note;

		ButtonItem button = new ButtonItem(this.mContext);
		button.setTitleText(R.string.memberforgetpwd_b_send);
		button.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
		button.setTitleTextSize(R.dimen.m);
		button.setPadding(0, padding14, 0, padding14);
		button.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
		button.setMargin(margin10, 0, margin10, 0);
		// Validation must pass before any request is sent. Otherwise a dialog lists the failing
		// items.
		button.setOnClickListener(v -> {
			// 通過驗證
			if(formAdapter.validate())
			{
				submitForgetPassword();
			}
			// 驗證失敗，顯示問題項目
			else
			{
				Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
			}
		});
		this.sendButton = button;

		// add item to form
		formAdapter.addItem(accountItem);
		// The order of the items sets the layout: account, 10 spacer, question, 10 spacer, answer,
		// 20 spacer, note, 20 spacer, button.
		DividerItem accountDivider = new DividerItem(mContext);
		accountDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
		formAdapter.addItem(accountDivider);
		formAdapter.addItem(securityQuestionItem);
		DividerItem questionDivider = new DividerItem(mContext);
		questionDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
		formAdapter.addItem(questionDivider);
		formAdapter.addItem(answerItem);
		DividerItem answerDivider = new DividerItem(mContext);
		answerDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
		formAdapter.addItem(answerDivider);
		formAdapter.addItem(noteItem);
		DividerItem noteDivider = new DividerItem(mContext);
		noteDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
		formAdapter.addItem(noteDivider);
		formAdapter.addItem(sendButton);

		// set form
		this.mForgetPwdForm.setAdapter(formAdapter);
	}

	/**
	 * 初始化 title
	 */
	private void initTitle()
	{
		// 設定 title text
		this.setNavTitleText(R.string.memberforgetpwd_title);
	}

	/**
	 * 送出忘記密碼資料
	 */
	private void submitForgetPassword()
	{
		// 組.建 request body
		ForgetPasswordBody.Params params = new ForgetPasswordBody.Params(this.accountItem.getInputString(), this.securityQuestionItem.getValue(), this.answerItem.getInputString());
		// The parameters are the account text, the picker's stored enum value and the answer text,
		// in that order.
		ForgetPasswordBody body = new ForgetPasswordBody(params);

		// show progress
		this.showProgressDialog();

		// forget password via server api
		MemberAPI.getInstance().forgetPassword(body, new ApiCallbackWrapper<>(this.mContext, this.forgetPasswordListener));
	}

	/**
	 * forget password request callback
	 */
	private RequestCallback forgetPasswordListener = new RequestCallback<ForgetPasswordResponse>()
	{
		@Override public void onRequestSuccess(ForgetPasswordResponse data)
		{
			// 跳轉至 Activity
			Postcard router = ARouter.getInstance().build(getString(R.string.member_router_member_forgetpasswordverify));
			// The verification screen reads these two extra keys: the entered mobile number and
			// the temporary token taken from the response data.
			router.withString("member_forget_password_verify_mobile", accountItem.getInputString());
			router.withString("member_forget_password_verify_temp_token", data.getData());
			router.navigation();
		}

		@Override public void onRequestDone(String tag)
		{
			// Only one request is in flight here, so the dialog is closed directly, without the
			// pending-list counting used on the carrier screen.
			dismissProgressDialog();
		}

		@Override public void onRequestFailure(boolean isServerError, String errCode, String errMsg)
		{
			Utility.showRequestFailureDialog(mContext, isServerError, errMsg);
		}
	};
}
