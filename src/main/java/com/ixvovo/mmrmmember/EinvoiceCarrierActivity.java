/*
 * Lets a member bind, replace or unbind an e-invoice carrier number on a single form screen.
 * onCreate reads the launch mode, starts loading the saved profile into the carrier field and then
 * builds the form. The send button validates the form and asks the server whether the carrier
 * exists. Only if it does is a profile update posted with the new number. The delete icon posts
 * the same update with an empty number after a confirmation dialog. Each request adds a tag to
 * pendingRequests when it starts and removes it when it finishes, so the shared progress dialog
 * closes only when all of them are done.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.List;

public class EinvoiceCarrierActivity extends BaseActivity
{
	@BindView(R.id.einvoice_carrier_form)
	FormView mEinvoiceCarrierForm;
	private EditTextItem carrierItem;
	private TextItem footerItem;
	private ButtonItem sendButton;

	/**
	 * True only when the launching intent carries read type 111. It decides whether initForm adds
	 * the delete icon, and whether a successful bind returns the number to the caller or reloads
	 * the profile.
	 */
	private boolean isForResult = false;

	/**
	 * Tags of in-flight requests. Profile loads and carrier checks both use the reflect helper's
	 * class name, and the update uses the listener's class name. Because this is a list,
	 * duplicates are kept: two overlapping profile loads add two entries and need two removals
	 * before the progress dialog closes.
	 */
	private List<String> pendingRequests = new ArrayList<>();

	@Override protected int getContentView()
	{
		return R.layout.member_activity_einvoice_carrier;
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// loadMemberProfile runs before initForm, and its success callback writes into
		// carrierItem, which initForm creates. That callback therefore has to arrive after
		// initForm returns.
		super.onCreate(savedInstanceState);

		// 讀取 extra
		readIntentExtras();

		// 初始化 title
		initTitle();

		// 載入已儲存情況
		loadMemberProfile();

		// 初始化 form
		initForm();

		// 設定 error view handler
		setOnErrorViewClickListener(v -> loadMemberProfile());
	}

	private void readIntentExtras()
	{
		// With no intent or no extras, isForResult stays false. Bundle.getInt returns 0 for a
		// missing key, so only an explicit 111 turns on result mode.
		if(getIntent() != null && getIntent().getExtras() != null)
		{
			// read type 為 111 時，結果回傳給前頁
			this.isForResult = getIntent().getExtras().getInt("member_einvoicecarrier_read_type") == 111;
		}
	}

	private void initForm()
	{
		// helper, data
		BaseFormKitHelper<MemberProfileDataBean> baseMemberFormKitHelper = new com.ixvovo.mmrmmember.MemberFormKit(mContext, new ArrayList<>());
		int margin10 = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
		int padding14 = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

		// adapter
		FormAdapter formAdapter = new FormAdapter();

		// item
		this.carrierItem = baseMemberFormKitHelper.getDefaultSettingInvoiceCarrierItem(R.drawable.bg_formkit_corner)
				.setTitleText(R.string.einvoicecarrier_carrierid)
				.setHint(R.string.einvoicecarrier_p_carrierid)
				.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.einvoicecarrier_carrierid));

		// 如果不是從接結果進入，則顯示 delete icon
		if(!isForResult)
		{
			// The delete icon and its handler are attached only outside result mode. Tapping the
			// icon opens the unbind confirmation, which sends an empty carrier number.
			this.carrierItem
					.setRightIconVisibility(true)
					.setRightIcon(R.mipmap.btn_member_invoicecarrier_delete_n)
					.setOnRightIconClickListener(this::showCancelBindingDialog);
		}

		TextItem footer = new TextItem(mContext);
		footer.setText(getString(R.string.einvoicecarrier_footer));
		footer.setTextColor(ContextCompat.getColor(mContext, R.color.background_text_second));
		footer.setTextSize(R.dimen.s);
		footer.setPadding(padding14, 0, padding14, 0);
		this.footerItem = footer;

		ButtonItem button = new ButtonItem(this.mContext);
		button.setTitleText(R.string.einvoicecarrier_b_send);
		button.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
		button.setTitleTextSize(R.dimen.m);
		button.setPadding(0, padding14, 0, padding14);
		button.setMargin(margin10, 0, margin10, 0);
		button.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
		button.setOnClickListener(v -> {
			// 通過驗證
			if(formAdapter.validate())
			{
				// Only verification uses this argument. After the server confirms the carrier
				// exists, updateCarrierProfile reads the field again.
				verifyCarrierBarcode(carrierItem.getInputString());
			}
			// 驗證失敗，顯示問題項目
			else
			{
				Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
			}
		});
		this.sendButton = button;

		// add item to form
		formAdapter.addItem(this.carrierItem);
		// The order of the items sets the layout: carrier field, 20-dimension spacer, footer text,
		// 20-dimension spacer, send button.
		DividerItem firstDivider = new DividerItem(mContext);
		firstDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
		formAdapter.addItem(firstDivider);
		formAdapter.addItem(this.footerItem);
		DividerItem secondDivider = new DividerItem(mContext);
		secondDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
		formAdapter.addItem(secondDivider);
		formAdapter.addItem(this.sendButton);

		// set form
		mEinvoiceCarrierForm.setAdapter(formAdapter);
	}

	private void initTitle()
	{
		setNavTitleText(R.string.einvoicecarrier_title);
	}

	/**
	 * 顯示取消綁定載具 dialog
	 */
	private void showCancelBindingDialog()
	{
		// 組.顯示 dialog
		Utility.showTwoButtonCommonDialog(mContext, getString(R.string.einvoicecarrier_a_cancelbindingmsg), getString(R.string.einvoicecarrier_a_unbind), v -> {
			// 執行 update member profile
			updateCarrierProfile("");
		}, getString(R.string.einvoicecarrier_a_cancel));
	}

	/**
	 * 關閉進度條狀態
	 */
	private void dismissProgressIfDone()
	{
		// isDone? 關閉 progress
		if(pendingRequests.isEmpty())
		{
			// For example, if a profile load and an update overlap, the first one to finish leaves
			// one tag in the list, so the dialog stays open until the second finishes.
			dismissProgressDialog();
		}
	}

	/**
	 * 讀取會員資料
	 */
	private void loadMemberProfile()
	{
		// Called at startup, from the error view's retry click, and after a successful bind
		// outside result mode.
		MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener()
		{
			@Override public void onFailure(boolean isServerError, String errCode, String errMsg)
			{
				// show err msg dialog
				Utility.showRequestFailureDialog(mContext, isServerError, errMsg);

				// switch status view to error
				setErrorStatus(true);
			}

			@Override public void onRequestDone()
			{
				// Removes the same key that onStart added, so the pair keeps the list balanced for
				// this request.
				pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
				dismissProgressIfDone();
			}

			@Override public void onStart()
			{
				showProgressDialog();
				pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
			}

			@Override public void onSuccess(MemberProfileDataBean memberProfile)
			{
				// 是否有儲存載具
				String carrierNo = memberProfile.getEinvoiceCarrierNo();

				// 已儲存的編號
				carrierItem.setInputString(memberProfile.getEinvoiceCarrierNo());

				// 若有儲存，顯示 delete icon
				if(!TextUtils.isEmpty(carrierNo))
				{
					// TextUtils.isEmpty treats both null and "" as empty. After an unbind saves
					// "", the reload hides the icon.
					carrierItem.setRightIconVisibility(true);
				}
				else
				{
					carrierItem.setRightIconVisibility(false);
				}
			}
		});
	}

	/**
	 * verify carrier id via server api
	 *
	 * @param carrierId carrier
	 */
	private void verifyCarrierBarcode(String carrierId)
	{
		MemberReflectHelper.getInstance().verifyMemberBarcode(mContext, carrierId, new BaseMemberReflectHelper.VerifyMobileBarcodeListener()
		{
			@Override public void onFailure(boolean isServerError, String errCode, String errMsg)
			{
				Utility.showRequestFailureDialog(mContext, isServerError, errMsg);
			}

			@Override public void onFinishLoad()
			{
				pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
				dismissProgressIfDone();
			}

			@Override public void onStartLoad()
			{
				showProgressDialog();
				pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
			}

			// When the server reports that the carrier does not exist, the user sees only a dialog
			// and no update is sent.
			@Override public void onSuccess(boolean isExist)
			{
				if(isExist)
				{
					// 執行 update member profile
					updateCarrierProfile(carrierItem.getInputString());
				}
				else
				{
					// 顯示 dialog
					Utility.showCommonDialog(mContext, getString(R.string.einvoicecarrier_a_carrieridnotexistmsg), null);
				}
			}
		});
	}

	/**
	 * update carrier no.
	 *
	 * @param carrierId carrier
	 */
	protected void updateCarrierProfile(String carrierId)
	{
		// 組.建 request body
		UpdateMemberProfileBody.Params memberProfileParam = new UpdateMemberProfileBody.Params();
		// The body carries only the carrier number. The unbind path passes an empty string through
		// this same method.
		MemberProfileDataBean memberProfile = new MemberProfileDataBean();
		memberProfile.setEinvoiceCarrierNo(carrierId);
		memberProfileParam.setMember_profile(memberProfile);
		UpdateMemberProfileBody memberProfileBody = new UpdateMemberProfileBody(memberProfileParam);

		// show progress
		showProgressDialog();
		// The tag added here is the listener's class name. onRequestDone removes whatever tag the
		// callback wrapper passes back.
		pendingRequests.add(bindingRequestListener.getClass().getName());

		// update member profile via server api
		MemberAPI.getInstance().updateMemberProfile(memberProfileBody, new ApiCallbackWrapper<>(mContext, bindingRequestListener));
	}

	/**
	 * binding carrier request callback
	 */
	private RequestCallback bindingRequestListener = new RequestCallback<EmptyResultResponse>()
	{
		// The success dialog's confirm action chooses between returning the result and reloading
		// the profile, based on isForResult.
		@Override public void onRequestSuccess(EmptyResultResponse data)
		{
			// 組.顯示 dialog
			Utility.showCommonDialog(mContext, getString(R.string.einvoicecarrier_a_bindingsuccessmsg), v -> {
				// 從接結果進來
				if(isForResult)
				{
					// 回傳值給前頁
					returnCarrierResult();
				}
				else
				{
					// 重新讀取資料
					loadMemberProfile();
				}
			});
		}

		// Runs on both success and failure, so the tag is cleared either way.
		@Override public void onRequestDone(String tag)
		{
			pendingRequests.remove(tag);
			dismissProgressIfDone();
		}

		@Override public void onRequestFailure(boolean isServerError, String errCode, String errMsg)
		{
			Utility.showRequestFailureDialog(mContext, isServerError, errMsg);
		}
	};

	/**
	 * Returns whatever the carrier field currently holds under the key member_einvoicecarrier with
	 * RESULT_OK, then closes the screen.
	 */
	private void returnCarrierResult()
	{
		Intent resultIntent = new Intent();
		// carrier id
		resultIntent.putExtra("member_einvoicecarrier", this.carrierItem.getInputString());
		// 回傳值給前頁
		setResult(RESULT_OK, resultIntent);
		// finish
		finish();
	}
}
