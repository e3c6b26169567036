/*
 * Shows the member's profile as an editable form, sends only the changed fields back to the
 * server, and lets the member bind or unbind a Facebook login. onCreate reads whether to skip the
 * password check, then either runs member verification or goes straight to refreshData. The first
 * refreshData only builds the form adapter; the adapter's ready callback calls refreshData again,
 * which fetches the profile and, when the member has any third-party binding, the binding list.
 * Each request adds a key to pendingRequests before it starts, and the progress dialog closes only
 * once that list is empty.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmmemberdataapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.helper.MemberReflectHandler;
import com.ixvovo.mmrmmember.model.backend.BindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationResponse;
import com.ixvovo.mmrmmember.model.backend.UnbindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.PickerItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberProfileActivity extends BaseActivity {

	// UI
	@BindView(R.id.member_profile_form)
	FormView mMemberProfileForm;

	// variable
	private MemberFormKit formKit;
	/**
	 * Stays null until loadFormAdapter's ready callback sets it; refreshData treats null as the
	 * signal to build the form before fetching any data.
	 */
	private FormAdapter formAdapter;
	/**
	 * Third-party source names from the last binding-info response; each success replaces the
	 * whole list.
	 */
	private List<String> thirdPartyBindings = new ArrayList<>();
	/**
	 * Keys of requests in flight, each the class name of the callback or helper that started it.
	 * Duplicates are allowed and List.remove drops one match, so two requests of the same kind
	 * need two completions before the dialog closes.
	 */
	protected List<String> pendingRequests = new ArrayList<>();
	/**
	 * Server profile used as the baseline for change detection. If it is still null when the next
	 * button is pressed, the comparison throws, the catch returns an empty bean and nothing is
	 * sent.
	 */
	private MemberProfileDataBean profile;
	/**
	 * Comes from the intent extra member_profile_skip_verify_password; it is false when the extra
	 * is absent, which makes onCreate run member verification first.
	 */
	private boolean skipVerifyPassword;
	/**
	 * Read once in initForm from the stored member. It gates both creating the Facebook helper and
	 * fetching the binding list.
	 */
	private boolean hasThirdPartyBinding;

	// facebook
	private FacebookLoginHelper facebookLoginHelper;

	/**
	 * Turns the Facebook switch on when any entry equals the FACEBOOK source, otherwise off; an
	 * empty list gives off.
	 */
	private void updateFacebookBindingStatus() {
		Stream.of(thirdPartyBindings).filter(source -> TextUtils.equals(source, ThirdPartySourceEnum.FACEBOOK)).findFirst().ifPresentOrElse(s -> {
			formKit.setFacebookBindingStatus(true);
		}, () -> formKit.setFacebookBindingStatus(false));
	}


	@Override
	protected int getContentView() {
		return R.layout.member_activity_member_profile;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// The Facebook login flow returns through this callback, so results are forwarded whenever
		// a helper exists.
		if (facebookLoginHelper != null) {
			facebookLoginHelper.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		readIntentExtras();
		initNavigation();
		initForm();

		// Verification success calls refreshData and cancel finishes the activity, so no profile
		// loads without passing verification unless the skip extra was set.
		if (!skipVerifyPassword) {
			startMemberVerify();
		} else {
			refreshData();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent reloads the data; the skip flag is not read again.
		refreshData();
	}

	@OnClick(R.id.member_profile_next)
	public void onViewClicked() {
		// Nothing happens until the adapter exists, and a validation failure shows a dialog and
		// stops the update.
		if (formAdapter != null && !showFormError(formAdapter)) {
			updateProfile(collectChangedProfile());
		}
	}

	/**
	 * Drops form entries that add nothing, so only new or changed fields reach the server. Values
	 * are compared as strings, so 1 and "1" count as equal. Example: origin {gender:"1",
	 * city:null} and form {gender:"1", city:"", nickname:"x"} leave only nickname. Keys present in
	 * the origin but absent from the form are never added.
	 */
	private MemberProfileDataBean collectChangedProfile() {
		try {
			Map<String, Object> originProfileMap = profile.getMemberProfileMap();
			Map<String, Object> newProfileMap = formKit.getData().getMemberProfileMap();

			// Removing through the iterator allows entries to be deleted while the key set is
			// being walked.
			Iterator<String> keys = newProfileMap.keySet().iterator();

			while (keys.hasNext()) {
				String nextKey = keys.next();
				Object originProfileVal = originProfileMap.get(nextKey);
				Object newProfileVal = newProfileMap.get(nextKey);

				// 如果相同，不入表單，僅上傳新增的欄位或異動的欄位
				if (originProfileVal != null && newProfileVal != null) {
					boolean isEqual = TextUtils.equals(String.valueOf(originProfileVal), String.valueOf(newProfileVal));
					if (isEqual) {
						keys.remove();
					}
				}

				// 若原資料為null，但輸入資料為空字串，不入表單
				if (originProfileVal == null && newProfileVal != null && TextUtils.isEmpty(String.valueOf(newProfileVal))) {
					keys.remove();
				}

			}
			return new MemberProfileDataBean(newProfileMap);
		} catch (Exception e) {
			return new MemberProfileDataBean();
		}
	}

	private void readIntentExtras() {
		if (getIntent() != null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				skipVerifyPassword = extras.getBoolean("member_profile_skip_verify_password");
			}
		}
	}

	private void initFacebookLoginHelper() {
		facebookLoginHelper = new FacebookLoginHelper(this, new FacebookLoginHelper.FacebookLoginHelperListener() {
			@Override
			public void onSuccess(String accessToken) {
				BindThirdPartyBody.Params params = new BindThirdPartyBody.Params();
				params.setSource(ThirdPartySourceEnum.FACEBOOK);
				FacebookVerifyData verifyData = new FacebookVerifyData();
				verifyData.setFacebookToken(accessToken);
				params.setVerify_data(verifyData.getVerifyDataMap());
				bindThirdParty(params);
			}

			@Override
			public void onFailure() {
				// do nothing
			}
		});
	}

	private void initForm() {
		// 初始化表單
		FormsHelper formsHelper = new FormsHelper(this.mContext);

		hasThirdPartyBinding = formsHelper.getMember().haveAnyThirdPartyBinding();

		formKit = new MemberFormKit(this.mContext, formsHelper.getMember().getProfile());
		// Items that are not redirects are locked: the dialog shows the item's own disable
		// message, or else a generic unmodifiable text built from its title. Redirect text items
		// open a route by id: 3 opens member_router_member_updating_mobile, 6 opens
		// member_router_member_updating_password, and other ids do nothing.
		formKit.setOnItemClickListener((formItem, item, isRedirect) -> {
			if (!isRedirect) {
				String hint = "";
				if (formItem instanceof TextItem) {
					hint = ((TextItem) formItem).getTitle();
				}
				if (formItem instanceof EditTextItem) {
					hint = ((EditTextItem) formItem).getTitleText();
				}
				// The last matching type sets the title; an item of none of these types leaves the
				// title empty in the message.
				if (formItem instanceof PickerItem) {
					hint = ((PickerItem) formItem).getTitleText();
				}
				if (!TextUtils.isEmpty(item.getDisableMessage(mContext))) {
					Utility.showCommonDialog(mContext, item.getDisableMessage(mContext), null);
				} else {
					Utility.showCommonDialog(mContext, getString(R.string.g_a_unmodifiable, hint), null);
				}
			} else {
				if (formItem instanceof TextItem) {
					if (item.getItem_id() == 3) {
						ARouter.getInstance().build(getString(R.string.member_router_member_updating_mobile)).navigation();
					}
					if (item.getItem_id() == 6) {
						ARouter.getInstance().build(getString(R.string.member_router_member_updating_password)).navigation();
					}
				}
			}
		});

		// Without any binding the helper is never created, so tapping the unbound Facebook switch
		// does nothing.
		if (hasThirdPartyBinding) {
			initFacebookLoginHelper();
		}
		formKit.setOnFacebookClickListener(isBound -> {
			// When bound, the member confirms and then the binding is removed. When unbound, the
			// Facebook login starts, and its success callback passes the token to bindThirdParty.
			if (isBound) {
				Utility.showTwoButtonCommonDialog(mContext, getString(R.string.memberprofile_a_fblogincancelbinding),
					getString(R.string.g_ok), view -> {
					unbindThirdParty(ThirdPartySourceEnum.FACEBOOK);
				});
			} else {
				if (facebookLoginHelper != null) {
					facebookLoginHelper.login();
				}
			}
		});
	}

	private void initNavigation() {
		setNavTitleText(R.string.memberprofile_title);
		setOnErrorViewClickListener(v -> {
			// 重新讀取資料
			refreshData();
		});
	}

	protected void fillForm(MemberProfileDataBean data) {
		// The city/district pair, gender and security question each go through their own setter
		// after setData, and the Facebook switch is then set from the current binding list.
		formKit.setData(data);
		formKit.setCityDistrict(data.getCity(), data.getDistrict());
		formKit.setGender(data.getGender());
		formKit.setSecurityQuestion(data.getSecurity_question());
		updateFacebookBindingStatus();
	}

	protected void setProfile(MemberProfileDataBean data) {
		this.profile = data;
	}

	/**
	 * The first call (no adapter yet) only builds the form. loadFormAdapter's ready callback calls
	 * back here, and that second pass fetches the profile and, if allowed, the bindings. Retry
	 * from the error view and onNewIntent follow the same path.
	 */
	protected void refreshData() {
		if (formAdapter == null) {
			loadFormAdapter();
		} else {
			fetchProfile();
			if (hasThirdPartyBinding) {
				fetchThirdPartyBindings();
			}
		}
	}

	protected void reloadForm() {
		loadFormAdapter();
	}

	/**
	 * Called after each request finishes; it closes the shared progress dialog only when no other
	 * request is still pending.
	 */
	protected void dismissProgressIfIdle() {
		if (pendingRequests.isEmpty()) {
			dismissProgressDialog();
		}
	}

	protected void startMemberVerify() {
		// onVerificationStart shows progress and adds the MemberReflectHandler key; success and
		// failure both remove it. The failure dialog's retry restarts verification with this same
		// listener.
		MemberReflectHelper.getInstance().startVerify(this.mContext, new BaseMemberReflectHelper.MemberVerifyListener() {
			@Override
			public void onVerificationSuccess(String token) {
				refreshData();
				pendingRequests.remove(MemberReflectHandler.class.getName());
				dismissProgressIfIdle();
			}

			@Override
			public void onVerificationFailure(boolean isServerError, String code, String message) {
				Utility.showRequestFailureDialog(mContext, isServerError, message, view -> {
					MemberReflectHelper.getInstance().startVerify(mContext, this);
				});
				pendingRequests.remove(MemberReflectHandler.class.getName());
				dismissProgressIfIdle();
			}

			@Override
			public void onCancelClick() {
				finish();
			}

			@Override
			public void onVerificationStart() {
				showProgressDialog();
				pendingRequests.add(MemberReflectHandler.class.getName());
			}
		});
	}

	protected void fetchProfile() {
		GetMemberProfileBody body = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(mContext));
		showProgressDialog();
		// The key is the anonymous callback's class name, so each kind of request has its own key.
		pendingRequests.add(memberProfileCallback.getClass().getName());
		ApiClient.getInstance().execute(body, new ApiCallbackWrapper<>(mContext, memberProfileCallback));
	}

	protected void fetchThirdPartyBindings() {
		// This is checked again here because bind and unbind success also call this method.
		if (hasThirdPartyBinding) {
			showProgressDialog();
			pendingRequests.add(bindInfoCallback.getClass().getName());
			MemberAPI.getInstance().getThirdPartyBindInformation(new GetThirdPartyBindInformationBody(), new ApiCallbackWrapper<>(mContext, bindInfoCallback));
		}
	}

	private void unbindThirdParty(@ThirdPartySourceEnum.SourceEnumDef String source) {
		showProgressDialog();
		pendingRequests.add(unbindCallback.getClass().getName());
		UnbindThirdPartyBody.Params params = new UnbindThirdPartyBody.Params();
		params.setSource(source);
		UnbindThirdPartyBody body = new UnbindThirdPartyBody(params);
		MemberAPI.getInstance().unbindThirdParty(body, new ApiCallbackWrapper<>(mContext, unbindCallback));
	}

	protected MemberFormKit getFormKit() {
		return formKit;
	}

	/**
	 * Returns true when an error dialog was shown, which tells the caller to stop.
	 */
	protected boolean showFormError(FormAdapter formAdapter) {
		String error = getFormError(formAdapter);

		if (TextUtils.isEmpty(error)) {
			return false;
		} else {
			Utility.showCommonDialog(mContext, error, null);
			return true;
		}
	}

	/**
	 * An empty string means the form is valid; otherwise the message comes from
	 * Utility.getFormEmptyErrorMessage.
	 */
	protected String getFormError(FormAdapter formAdapter) {
		if (!formAdapter.isValid()) {
			return Utility.getFormEmptyErrorMessage(formAdapter);
		}
		return "";
	}

	/**
	 * The ready callback binds the adapter from formKit to the view and calls refreshData, which
	 * now fetches data. On failure the error view is shown, and a tap on it retries through
	 * refreshData.
	 */
	protected void loadFormAdapter() {
		showProgressDialog();
		pendingRequests.add(formKit.getClass().getName());
		formKit.getFormAdapter(new BaseFormKitHelper.BaseFormKitHelperAdapterCallback() {
			@Override
			public void onAdapterReady(FormAdapter formAdapter) {
				MemberProfileActivity.this.formAdapter = formKit.getFormAdapter();
				mMemberProfileForm.setAdapter(MemberProfileActivity.this.formAdapter);
				refreshData();
				pendingRequests.remove(formKit.getClass().getName());
				dismissProgressIfIdle();
			}

			@Override
			public void onFailure(boolean showRetry, String requestTag, String message) {
				Utility.showRequestFailureDialog(mContext, showRetry, message);
				setErrorStatus(true);
				pendingRequests.remove(formKit.getClass().getName());
				dismissProgressIfIdle();
			}
		});
	}

	protected void updateProfile(MemberProfileDataBean memberProfile) {
		// Gson leaves out null fields by default, so a bean with no changed values serializes to
		// an empty object and no request is sent.
		JsonObject jsonObject = new JsonParser().parse(new Gson().toJson(memberProfile)).getAsJsonObject();
		if (jsonObject.size() > 0) {
			UpdateMemberProfileBody.Params params = new UpdateMemberProfileBody.Params();
			params.setMember_profile(memberProfile);
			UpdateMemberProfileBody body = new UpdateMemberProfileBody(params);
			showProgressDialog();
			pendingRequests.add(updateProfileCallback.getClass().getName());
			MemberAPI.getInstance().updateMemberProfile(body, new ApiCallbackWrapper<>(mContext, updateProfileCallback));
		}
	}

	private void bindThirdParty(BindThirdPartyBody.Params params) {
		showProgressDialog();
		pendingRequests.add(bindCallback.getClass().getName());
		BindThirdPartyBody body = new BindThirdPartyBody(params);
		MemberAPI.getInstance().bindThirdParty(body, new ApiCallbackWrapper<>(mContext, bindCallback));
	}

	// region callback
	private RequestCallback<GetMemberProfileResponse> memberProfileCallback = new RequestCallback<GetMemberProfileResponse>() {
		@Override
		public void onRequestSuccess(GetMemberProfileResponse response) {
			// Success fires the profile-opened event, stores the response as the new baseline,
			// fills the form and resets the item edit types; failure switches to the error view.
			setErrorStatus(false);
			MemberModuleEventHelper.getInstance().openMemberProfile(response.getData());
			setProfile(response.getData());
			fillForm(profile);
			formKit.resetFormItemEditType();
		}

		@Override
		public void onRequestDone(String requestId) {
			pendingRequests.remove(requestId);
			dismissProgressIfIdle();
		}

		@Override
		public void onRequestFailure(boolean isServerError, String code, String message) {
			Utility.showRequestFailureDialog(mContext, isServerError, message, null);
			setErrorStatus(true);
		}
	};
	private RequestCallback<EmptyResultResponse> updateProfileCallback = new RequestCallback<EmptyResultResponse>() {
		@Override
		public void onRequestSuccess(EmptyResultResponse response) {
			// Dismissing the server's message rebuilds the form, which fetches the profile again
			// so the saved values become the new baseline.
			Utility.showCommonDialog(mContext, response.getRm(), View -> {
				reloadForm();
			});
		}

		@Override
		public void onRequestDone(String requestId) {
			pendingRequests.remove(requestId);
			dismissProgressIfIdle();
		}

		@Override
		public void onRequestFailure(boolean isServerError, String code, String message) {
			Utility.showRequestFailureDialog(mContext, isServerError, message);
		}
	};
	private RequestCallback<GetThirdPartyBindInformationResponse> bindInfoCallback = new RequestCallback<GetThirdPartyBindInformationResponse>() {
		@Override
		public void onRequestSuccess(GetThirdPartyBindInformationResponse response) {
			thirdPartyBindings = response.getData();
			updateFacebookBindingStatus();
		}

		@Override
		public void onRequestDone(String requestId) {
			pendingRequests.remove(requestId);
			dismissProgressIfIdle();
		}

		@Override
		public void onRequestFailure(boolean isServerError, String code, String message) {
			setErrorStatus(true);
			Utility.showRequestFailureDialog(mContext, isServerError, message);
		}
	};
	private RequestCallback<EmptyResultResponse> unbindCallback = new RequestCallback<EmptyResultResponse>() {
		@Override
		public void onRequestSuccess(EmptyResultResponse response) {
			// After unbinding, the helper's permissions are revoked and the binding list is
			// fetched again to update the switch.
			if (facebookLoginHelper != null) {
				facebookLoginHelper.revokePermissions();
			}
			fetchThirdPartyBindings();
		}

		@Override
		public void onRequestDone(String requestId) {
			pendingRequests.remove(requestId);
			dismissProgressIfIdle();
		}

		@Override
		public void onRequestFailure(boolean isServerError, String code, String message) {
			Utility.showRequestFailureDialog(mContext, isServerError, message);
		}
	};
	private RequestCallback<EmptyResultResponse> bindCallback = new RequestCallback<EmptyResultResponse>() {
		@Override
		public void onRequestSuccess(EmptyResultResponse response) {
			// Only the list is fetched again here; the switch changes when that response arrives.
			fetchThirdPartyBindings();
		}

		@Override
		public void onRequestDone(String requestId) {
			pendingRequests.remove(requestId);
			dismissProgressIfIdle();
		}

		@Override
		public void onRequestFailure(boolean isServerError, String code, String message) {
			Utility.showRequestFailureDialog(mContext, isServerError, message);
		}
	};
	// endregion
}
