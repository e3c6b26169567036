/*
 * Starts an SMS-based password reset from the mobile account alone. initForm builds the account
 * field, a note and a send button into one FormAdapter. The button validates and then posts the
 * account to SmsAPI's forget-password call. On success the account and the returned data, used as
 * a temporary token, go through ARouter to the same verification route that ForgetPasswordActivity
 * uses. A failure shows a dialog, and the progress dialog closes when the request finishes.
 */
package com.ixvovo.mmrmmember;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmmember.network.SmsAPI;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;

/**
 * Registers this screen with ARouter under this path so other modules can navigate to it by route.
 */
@Route(path = "/member/forget_password_sms")
public class ForgetPasswordSMSActivity extends BaseActivity
{
	// 控制元件宣告
	@BindView(R.id.forgetpwd_form)
	FormView mForgetPwdForm;

	// form 控制器
	private EditTextItem accountItem;
	private TextItem noteItem;
	private ButtonItem sendButton;

	@Override protected int getContentView()
	{
		return R.layout.member_activity_forget_password_sms;
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 初始化 title, form
		initTitle();
		initForm();
	}

	/**
	 * 初始化 form
	 * 顯示資料到 widget
	 */
	private void initForm()
	{
		// helper, data
		BaseFormKitHelper<MemberProfileDataBean> baseMemberFormKitHelper = new com.ixvovo.mmrmmember.MemberFormKit(mContext, new ArrayList<>());
		int margin10 = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
		int padding14 = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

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
			// When the old-data flag is set, the account keeps only its empty-input check
			// settings. The pattern and its message become empty strings.
			this.accountItem.setRegexErrorMessage("").setRegexPattern("");
		}
		// setAutofillHints is available only from API 26 (O).
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			this.accountItem.getEditText().setAutofillHints("username");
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
		// A failed validation shows the failing items and sends nothing.
		button.setOnClickListener(v -> {
			// 通過驗證
			if(formAdapter.validate())
			{
				submitSmsForgetPassword();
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
		// The layout is account, 20 spacer, note, 20 spacer, send button.
		DividerItem accountDivider = new DividerItem(mContext);
		accountDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
		formAdapter.addItem(accountDivider);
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
	private void submitSmsForgetPassword()
	{
		// 組.建 request body
		ForgetPasswordSMSBody.Params params = new ForgetPasswordSMSBody.Params(mContext, accountItem.getInputString());
		// Unlike the question-based flow, the parameters are built from the context plus the
		// account text only.
		ForgetPasswordSMSBody body = new ForgetPasswordSMSBody(params);

		// show progress
		this.showProgressDialog();

		// forget password via server api
		SmsAPI.getInstance().forgetPassword(body, new ApiCallbackWrapper<>(this.mContext, this.smsListener));
	}

	/**
	 * forget password by sms request callback
	 */
	private RequestCallback smsListener = new RequestCallback<ForgetPasswordSMSResponse>()
	{
		@Override public void onRequestSuccess(ForgetPasswordSMSResponse data)
		{
			// 跳轉至 Activity
			Postcard router = ARouter.getInstance().build(getString(R.string.member_router_member_forgetpasswordverify));
			// The same extra keys as the question-based flow, so the verification screen handles
			// both flows alike.
			router.withString("member_forget_password_verify_mobile", accountItem.getInputString());
			router.withString("member_forget_password_verify_temp_token", data.getData());
			router.navigation();
		}

		@Override public void onRequestDone(String tag)
		{
			// Called after success or failure, so the progress dialog never stays open after a
			// finished request.
			dismissProgressDialog();
		}

		@Override public void onRequestFailure(boolean isServerError, String errCode, String errMsg)
		{
			Utility.showRequestFailureDialog(mContext, isServerError, errMsg);
		}
	};
}
