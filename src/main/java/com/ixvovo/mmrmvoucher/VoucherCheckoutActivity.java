/*
 * Runs a voucher checkout screen: it loads an activity, the member profile, voucher details, brand
 * details and store availability in parallel, then builds a form with the program's voucher
 * tickets, a price summary and purchaser fields. Every request adds a tag to pendingRequests and
 * removes it when it finishes, and the form is built only once that list empties while the step is
 * LOAD_DATA. A valid purchase tap creates an order, and a successful order response starts the
 * payment flow with data taken from the loaded maps. New steps are only entered while no request
 * is pending.
 */
package com.ixvovo.mmrmvoucher;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import com.ixvovo.mmrmvoucherapi.network.ApiManager;
import com.common.api.provider.VoucherInfoProvider;
import common.util.helper.format.FormatHelper;
import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.mmrmvoucher.formitem.VoucherPriceItem;
import com.ixvovo.mmrmvoucher.helper.PaymentMetaParser;
import com.ixvovo.mmrmvoucher.helper.VoucherPaymentReflectHelper;
import com.ixvovo.mmrmvoucher.model.VoucherActivityData;
import com.ixvovo.mmrmvoucher.model.VoucherInfoData;
import com.ixvovo.mmrmvoucher.model.VoucherPaymentData;
import com.ixvovo.mmrmvoucherapi.model.order.VoucherCreateOrderBody;
import com.ixvovo.mmrmvoucherapi.model.order.VoucherCreateOrderInvoiceBean;
import com.ixvovo.mmrmvoucherapi.model.order.VoucherCreateOrderResponse;
import com.ixvovo.mmrmvoucherapi.model.order.VoucherOrderInfoBean;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationBean;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationResponse;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityProgramBean;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInfoBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.FormItemView;
import com.ixvovo.wmaformview.item.PickerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Reached by router path; the caller supplies the activity and program ids as int extras read in
 * initData.
 */
@Route(path = "/voucher/voucher_checkout")
public class VoucherCheckoutActivity extends BaseActivity {

	/**
	 * Host view for every form row; rows are appended through formAdapter, not added to this view
	 * directly.
	 */
	@BindView(R.id.checkout_form)
	FormView mCheckoutForm;

	/**
	 * Used only as a factory for preset form items and headers; its data and click hooks are
	 * no-ops.
	 */
	private BaseFormKitHelper formKitHelper;
	private FormAdapter formAdapter;
	/**
	 * Null until the profile load succeeds; buildPurchaserForm prefills the purchaser fields only
	 * when it is set.
	 */
	private MemberProfileDataBean memberProfile;

	// UI
	private EditTextItem purchaserNameItem;
	private EditTextItem purchaserMobileItem;
	private EditTextItem purchaserEmailItem;
	private EditTextItem purchaserTaxIdItem;
	/**
	 * Assigned from the picker built in buildSummaryItems, which always shows the wallet method
	 * with its arrow hidden, so it is display-only.
	 */
	private PickerItem checkoutMethodItem;
	private PickerItem invoiceMethodItem;

	/**
	 * Both ids are 0 when the extras are missing, because Bundle.getInt returns 0 for an absent
	 * key.
	 */
	private int activityId;
	private int programId;
	/**
	 * Step most recently entered through goToStep; checkAllRequestsDone builds the form only while
	 * this is LOAD_DATA, so finishing the order requests does not rebuild it.
	 */
	private int checkoutStep;
	/**
	 * Set only when the response contains the requested activity; startPaymentFlow reads its brand
	 * id, so an order must follow a successful load.
	 */
	private VoucherActivityData activityData;
	private VoucherActivityProgramBean activityProgram;
	/**
	 * Brand details by brand id, merged from every loadBrandInfo call; a later result for the same
	 * id replaces the earlier one.
	 */
	private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
	/**
	 * Voucher details keyed by voucher id, filled by loadVoucherInfo and updated in place by
	 * loadStoreAvailability.
	 */
	private Map<Integer, VoucherInfoData> voucherInfoMap = new HashMap<>();

	// work flow stuff
	private List<String> pendingRequests = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE blocks screenshots and keeps the window off non-secure displays while
		// purchaser data is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		initData();
		initViews();
		// initViews must run first, because the load callbacks end in buildForm, which writes to
		// formAdapter.
		goToStep(StepFlag.LOAD_DATA);
	}

	@OnClick(R.id.purchase_button)
	void onPurchaseClick() {
		// Reads purchaserTaxIdItem below, so it relies on buildPurchaserForm having created the
		// purchaser items.
		boolean formIsValid = formAdapter.validate();

		StringBuilder stringBuilder = new StringBuilder();
		if (!formIsValid) {
			// The empty-field message comes first and ends with a newline so that a tax id
			// message, if any, starts on its own line.
			stringBuilder.append(Utility.getFormEmptyErrorMessage(formAdapter)).append("\n");
		}

		// check purchaser tax id number
		if (!TextUtils.isEmpty(purchaserTaxIdItem.getInputString())
				&& !Utility.isValidCompanyId(purchaserTaxIdItem.getInputString())) {
			stringBuilder.append(getString(R.string.g_e_formincorrecttaxidformat));
		}

		String errorMsg = stringBuilder.toString();

		// Any collected message blocks the order; for example, a valid form with a malformed tax
		// id shows only the tax id message.
		if (!TextUtils.isEmpty(errorMsg)) {
			Utility.showCommonDialog(mContext, stringBuilder.toString(), null);
		} else {
			// goToStep does nothing while requests are still pending, so a tap during loading is
			// dropped silently.
			goToStep(StepFlag.CREATE_ORDER);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of screens opened by the payment flow are passed to the payment helper, which
		// owns that request code handling.
		VoucherPaymentReflectHelper.getInstance().activityResult(mContext, requestCode, resultCode, data);
	}

	@Override
	protected int getContentView() {
		return R.layout.voucher_activity_voucher_checkout;
	}

	private void initData() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			activityId = getIntent().getExtras().getInt("voucher_checkout_activity_id");
			programId = getIntent().getExtras().getInt("voucher_checkout_program_id");
		}

		// All four hooks are empty because the helper is used only to create items; getData
		// returns null and setData ignores its argument.
		formKitHelper = new BaseFormKitHelper(mContext, new ArrayList<FormSettingDataItem>()) {
			@Override
			public Object getData() {
				return null;
			}

			@Override
			public void setData(Object o) {

			}

			@Override
			public void itemClick(FormItemView formItemView, FormSettingDataItem formSettingDataItem, boolean isFocusable) {}

			@Override
			public void checkItemEditType(FormItemView formItemView, FormSettingDataItem formSettingDataItem) {}
		};
	}

	private void initViews() {
		setNavTitleText(R.string.vouchercheckout_title);
		formAdapter = new FormAdapter();
		mCheckoutForm.setAdapter(formAdapter);
	}

	/**
	 * Called by every completion path; the progress dialog closes only when the last pending tag
	 * is removed.
	 */
	private void checkAllRequestsDone() {
		if (pendingRequests.isEmpty()) {
			dismissProgressDialog();
			if (checkoutStep == StepFlag.LOAD_DATA) {
				buildForm();
			}
		}
	}

	/**
	 * While any tag is pending the request is ignored and checkoutStep is left unchanged.
	 */
	private void goToStep(int step) {
		//check pending request
		if (pendingRequests.isEmpty()) {
			checkoutStep = step;
			switch (step) {
				case StepFlag.LOAD_DATA:
					// Both loads start back to back; each adds its tag before returning, so the
					// list cannot empty before both have finished.
					requestActivityInfo();
					loadMemberProfile();
					break;
				case StepFlag.CREATE_ORDER:
					createOrder();
					break;
			}
		}
	}

	private void buildForm() {
		// Order matters: the form reads top to bottom as tickets, price summary, then purchaser
		// fields, and refresh is called once after all rows are added.
		buildProgramTickets();
		buildSummaryItems();
		buildPurchaserForm();
		formAdapter.refresh();
	}

	/**
	 * Only completion is recognized if the tag passed to onRequestDone equals the class name that
	 * requestActivityInfo added.
	 */
	private RequestCallback<VoucherActivityInformationResponse> activityInfoCallback =
			new RequestCallback<VoucherActivityInformationResponse>() {
				@Override
				public void onRequestSuccess(VoucherActivityInformationResponse voucherActivityInformationResponse) {
					// The response may hold several activities; only the one whose id equals
					// activityId is used, and no match sets the error status.
					Stream.of(voucherActivityInformationResponse.getData())
							.filter(voucherActivityInformationBean ->
									voucherActivityInformationBean.getVoucher_activity_id() == activityId)
							.findFirst()
							.ifPresentOrElse(voucherActivityInformationBean -> {
								setErrorStatus(false);
								activityData = new VoucherActivityData(voucherActivityInformationBean);
								if (!activityData.getPrograms().isEmpty()) {
									// Picks the program whose id matches programId, else the first
									// one; for example, programs 5 and 7 with programId 9 select
									// program 5.
									activityProgram =
											Stream.of(activityData.getPrograms())
													.filter(voucherActivityProgramBean ->
															voucherActivityProgramBean.getId() == programId)
													.findFirst()
													.orElse(activityData.getPrograms().get(0));
								}
								// Collects distinct voucher ids across all programs, not only the
								// chosen one, so details are loaded for every voucher in the
								// activity.
								List<Integer> voucherIdList =
										Stream.of(activityData.getPrograms())
												.flatMap((Function) ((Function<VoucherActivityProgramBean, Stream>)
														voucherActivityProgramBean ->
																Stream.of(voucherActivityProgramBean.getVoucher_info())))
												.map((Function<VoucherInfoBean, Integer>) VoucherInfoBean::getId)
												.distinct()
												.toList();

								// Both loads are started here and add their own tags, so the list
								// stays non-empty while their results are outstanding.
								loadVoucherInfo(voucherIdList);

								List<Integer> brandIdList = new ArrayList<>();
								brandIdList.add(voucherActivityInformationBean.getBrand_id());
								loadBrandInfo(brandIdList);
							}, () -> {
								setErrorStatus(true);
							});
				}

				@Override
				public void onRequestDone(String tag) {
					pendingRequests.remove(tag);
					checkAllRequestsDone();
				}

				@Override
				public void onRequestFailure(boolean isServerError, String code, String message) {
					Utility.showRequestFailureDialog(mContext, isServerError, message);
					setErrorStatus(true);
				}
			};

	/**
	 * Failure shows a dialog without setting the error status, so the filled form stays usable for
	 * another attempt.
	 */
	private RequestCallback<VoucherCreateOrderResponse> createOrderCallback =
			new RequestCallback<VoucherCreateOrderResponse>() {
				@Override
				public void onRequestSuccess(VoucherCreateOrderResponse voucherCreateOrderResponse) {
					// The order data is passed to startPaymentFlow, which adds its own tag before
					// this request's completion is handled.
					startPaymentFlow(voucherCreateOrderResponse.getData());
				}

				@Override
				public void onRequestDone(String tag) {
					pendingRequests.remove(tag);
					checkAllRequestsDone();
				}

				@Override
				public void onRequestFailure(boolean isServerError, String code, String message) {
					Utility.showRequestFailureDialog(mContext, isServerError, message);
				}
			};

	private void loadMemberProfile() {
		// The tag is added in onStart and removed in onRequestDone, so the two must be called in
		// that order for the list to balance.
		MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
			@Override
			public void onStart() {
				showProgressDialog();
				pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
			}

			@Override
			public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
				memberProfile = memberProfileDataBean;
			}

			@Override
			public void onFailure(boolean showErrorMsg, String stepName, String errorMsg) {
				Utility.showRequestFailureDialog(mContext, showErrorMsg, errorMsg);
				// Failure marks the screen as errored, but the form is still built once all tags
				// clear, just without prefilled values.
				setErrorStatus(true);
			}

			@Override
			public void onRequestDone() {
				pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
				checkAllRequestsDone();
			}
		});
	}

	private void requestActivityInfo() {
		showProgressDialog();
		// The tag is added before the call is issued so that the list is non-empty throughout the
		// request.
		pendingRequests.add(activityInfoCallback.getClass().getName());
		Set<Integer> activityIds = new HashSet<>();
		activityIds.add(activityId);

		VoucherActivityInformationBody.Params params =
				new VoucherActivityInformationBody.Params(new HashSet<>(activityIds), true);
		VoucherActivityInformationBody request =
				new VoucherActivityInformationBody(params);
		ApiManager.getInstance().getVoucherActivityInformation(request,
				new ApiCallbackWrapper(mContext, activityInfoCallback));
	}

	private void buildProgramTickets() {
		int ticketSpace =
				getResources().getDimensionPixelSize(R.dimen.common_padding_10);

		// With no program chosen nothing is added, so the form starts with the summary or
		// purchaser section.
		if (activityProgram != null) {
			this.formAdapter.addItem(createGapSpacer());

			// program title
			this.formAdapter.addItem(formKitHelper.getHeaderOrFooter(getString(
					R.string.vouchercheckout_programtitle, activityProgram.getTitle())));

			//Build voucher tickets
			List<VoucherInfoBean> voucherList = activityProgram.getVoucher_info();
			Stream.of(voucherList)
					.map((Function<VoucherInfoBean, VoucherInfoData>) voucherInfoBean -> {
						// The cache is keyed by voucher id and the lookup uses the program entry's
						// id; if nothing is found a blank VoucherInfoData is used, so the ticket
						// renders with empty details.
						VoucherInfoData vId = voucherInfoMap.get(voucherInfoBean.getId());
						if (vId == null) vId = new VoucherInfoData();
						// The amount comes from the program entry and is written onto the cached
						// object, so the shared map entry is changed too.
						vId.setAmount(voucherInfoBean.getAmount());
						return vId;
					})
					.forEachIndexed((i, voucherInfoBeanData) -> {
						TicketView voucherView = new TicketView(mContext);
						BrandInformationBean brandInformationBean =
								brandInfoMap.get(voucherInfoBeanData.getBrandId());
						// The label and icon are skipped when the voucher's brand has not been
						// loaded.
						if (brandInformationBean != null) {
							voucherView.setLabelText(brandInformationBean.getTitle())
									.setIconImageUrl(brandInformationBean.getFeature_image_small().getUrl());
						}

						//key value
						String durationString = String.format("%s%s%s",
								getString(R.string.vouchercheckout_voucherduration),
								getString(R.string.g_colon),
								voucherInfoBeanData.getDuration());
						String storeAvailabilityString;
						if (voucherInfoBeanData.isAllStoreAvailable()) {
							// Shows the all-stores text when the availability response flagged
							// every brand; otherwise the count of returned store ids is shown with
							// the total.
							storeAvailabilityString = getString(R.string.vouchercheckout_voucherinfoallbrand, voucherInfoBeanData.getTotal());
						} else {
							storeAvailabilityString = getString(R.string.vouchercheckout_voucherinfo,
									String.valueOf(voucherInfoBeanData.getAvailableStore()), voucherInfoBeanData.getTotal());
						}
						List<KeyValueBean> keyValueList = new ArrayList<>();
						KeyValueBean durationKeyValueBean = new KeyValueBean();
						durationKeyValueBean.setKey(durationString);
						KeyValueBean storeAvailabilityKeyValueBean = new KeyValueBean();
						storeAvailabilityKeyValueBean.setKey(storeAvailabilityString);

						keyValueList.add(durationKeyValueBean);
						keyValueList.add(storeAvailabilityKeyValueBean);
						// Single-line key values and a one-line ellipsized title keep each ticket
						// at a fixed height.
						voucherView.getContentView().getKeyValueView().setIsItemSingleLine(true);
						voucherView.getContentView().getTitle().setMaxLines(1);
						voucherView.getContentView().getTitle().setEllipsize(TextUtils.TruncateAt.END);

						voucherView.setLeftLayoutSize(
								getResources().getDimensionPixelSize(R.dimen.voucheractivity_detail_voucher_image_width),
								getResources().getDimensionPixelSize(R.dimen.voucheractivity_detail_voucher_image_height))
								.setTitleText(voucherInfoBeanData.getTitle())
								.setKeyValueData(keyValueList)
								.setLeftLayoutMask(R.mipmap.img_common_coupon_mask_left)
								.setContentViewBackgroundResource(R.mipmap.img_common_coupon_mask_right)
								.setBottomDescriptionText(getString(R.string.vouchercheckout_voucheramount,
										voucherInfoBeanData.getAmount()))
								.setBottomDescriptionTextViewVisibility(true)
								.setItemClickListener((v) -> {
									Postcard request = ARouter.getInstance()
											.build(getString(R.string.voucher_router_voucher_detail));
									// Opens the voucher detail screen for the ticket's voucher id.
									request.withInt("voucher_detail_voucher_id", voucherInfoBeanData.getVoucherId());
									request.navigation(mContext);
								});

						ImageHelper.loadImage(mContext, voucherView.getTicketImageView().getImageView(), voucherInfoBeanData.getVoucherImageUrl());
						this.formAdapter.addItem(voucherView);

						//the last one does not add.
						if (i != activityProgram.getVoucher_info().size() - 1) {
							DividerItem spacer = new DividerItem(mContext);
							spacer.setHeight(ticketSpace);
							this.formAdapter.addItem(spacer);
						}
					});
		}
	}

	/**
	 * This reads activityProgram, so it adds nothing until a program has been chosen.
	 */
	private void buildSummaryItems() {
		if (activityProgram == null) {
			return;
		}
		VoucherPriceItem priceItem = new VoucherPriceItem(mContext);
		priceItem.setTotalText(getString(R.string.voucheractivity_price, activityProgram.getDiscounted_price()));

		int discount;
		if (!TextUtils.isEmpty(activityProgram.getOriginal_price())) {
			// Both prices are strings; with parsed values 500 and 400, the discount shown is 100.
			discount = FormatHelper.parse(activityProgram.getOriginal_price())
					- FormatHelper.parse(activityProgram.getDiscounted_price());
			// The subtotal is set only when an original price exists; otherwise no subtotal is set
			// and the discount is 0.
			priceItem.setSubtotalText(getString(R.string.voucheractivity_price, activityProgram.getOriginal_price()));
		} else {
			discount = 0;
		}

		priceItem.setDiscountText(getString(R.string.voucheractivity_price, String.valueOf(discount)));

		//checkout method
		PickerItem checkoutMethodItem = formKitHelper.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
		checkoutMethodItem.setTitleText(R.string.vouchercheckout_checkoutmethod);
		checkoutMethodItem.setContentText(getString(R.string.vouchercheckout_checkoutmethodwallet));
		checkoutMethodItem.setSelectedValue(getString(R.string.vouchercheckout_checkoutmethodwallet));
		checkoutMethodItem.setRightIconVisibility(false);
		// The local variable shadows the field, so the field is assigned explicitly before it is
		// added below.
		this.checkoutMethodItem = checkoutMethodItem;

		//invoice method
		PickerItem invoiceMethodItem = formKitHelper.getDefaultSettingPickerItem(R.drawable.bg_formkit_corner);
		invoiceMethodItem.setTitleText(R.string.vouchercheckout_invoicemethod);
		invoiceMethodItem.setContentText(getString(R.string.vouchercheckout_invoicemethodeinvoice));
		invoiceMethodItem.setSelectedValue(getString(R.string.vouchercheckout_invoicemethodeinvoice));
		invoiceMethodItem.setRightIconVisibility(false);
		this.invoiceMethodItem = invoiceMethodItem;

		this.formAdapter.addItem(createSectionSpacer());
		this.formAdapter.addItem(formKitHelper.getHeaderOrFooter(getString(R.string.vouchercheckout_purchasertitle)));
		this.formAdapter.addItem(priceItem);
		this.formAdapter.addItem(createGapSpacer());
		this.formAdapter.addItem(this.checkoutMethodItem);
		this.formAdapter.addItem(createGapSpacer());
		this.formAdapter.addItem(this.invoiceMethodItem);
	}

	/**
	 * This reads memberProfile to prefill fields when the member profile load has succeeded.
	 */
	private void buildPurchaserForm() {
		//purchaser name
		purchaserNameItem = formKitHelper.getDefaultSettingNameItem(R.drawable.bg_formkit_top_corner)
				.setTitleText(R.string.vouchercheckout_purchasername)
				.setInputString(memberProfile != null ? memberProfile.getName() : null)
				.setHint(R.string.vouchercheckout_p_purchasername)
				.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.vouchercheckout_purchasername));
		/* add Autofill hint */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// setAutofillHints exists only from API 26 (Android O), hence the version check on
			// each field.
			purchaserNameItem.getEditText().setAutofillHints("personName");
		}

		//purchaser mobile
		purchaserMobileItem = formKitHelper.getDefaultSettingMobileItem(R.drawable.bg_formkit_no_corner)
				.setTitleText(R.string.vouchercheckout_purchasermobile)
				.setInputString(memberProfile != null ? memberProfile.getMobile() : null)
				.setHint(R.string.vouchercheckout_p_purchasermobile)
				.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.vouchercheckout_purchasermobile));
		/* add Autofill hint */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			purchaserMobileItem.getEditText().setAutofillHints("phoneNumber");
		}

		//purchaser email
		purchaserEmailItem = formKitHelper.getDefaultSettingEmailItem(R.drawable.bg_formkit_no_corner)
				.setTitleText(R.string.vouchercheckout_purchaseremail)
				.setInputString(memberProfile != null ? memberProfile.getEmail() : null)
				.setHint(R.string.vouchercheckout_p_purchaseremail)
				.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.vouchercheckout_purchaseremail));
		/* add Autofill hint */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			purchaserEmailItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS);
		}

		//purchaser tax id
		purchaserTaxIdItem = formKitHelper.getDefaultSettingEditTextItem(R.drawable.bg_formkit_bottom_corner)
				.setTitleText(R.string.vouchercheckout_purchasertaxid)
				.setHint(R.string.vouchercheckout_p_purchasertaxid);

		// Rows are added in display order, with a separator between each pair of fields and a gap
		// after the last one.
		this.formAdapter.addItem(createSectionSpacer());
		this.formAdapter.addItem(formKitHelper.getHeaderOrFooter(getString(R.string.vouchercheckout_purchasertitle)));

		this.formAdapter.addItem(purchaserNameItem);
		this.formAdapter.addItem(createFieldSeparator());
		this.formAdapter.addItem(purchaserMobileItem);
		this.formAdapter.addItem(createFieldSeparator());
		this.formAdapter.addItem(purchaserEmailItem);
		this.formAdapter.addItem(createFieldSeparator());
		this.formAdapter.addItem(purchaserTaxIdItem);

		this.formAdapter.addItem(createGapSpacer());
	}

	/**
	 * Full-width divider in the input background color; its line starts after a left inset so it
	 * lines up with the field content.
	 */
	private DividerItem createFieldSeparator() {
		int insetMargin =
				mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14);

		DividerItem dividerItem = new DividerItem(mContext);
		dividerItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_form_input_background));
		dividerItem.setLineColor(ContextCompat.getColor(mContext, R.color.common_form_input_separate_line));
		dividerItem.setLineVisible(true);
		dividerItem.setPaddings(insetMargin, 0, 0, 0);

		return dividerItem;
	}

	/**
	 * Taller plain spacer in the page background color that separates form sections.
	 */
	private DividerItem createSectionSpacer() {
		int sectionSpacing =
				mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14);

		DividerItem dividerItem = new DividerItem(mContext);
		dividerItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_main));
		dividerItem.setHeight(sectionSpacing);
		return dividerItem;
	}

	/**
	 * Small spacer whose size comes from equal padding on all sides rather than a set height.
	 */
	private DividerItem createGapSpacer() {
		int gapSpacing =
				mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_4);

		DividerItem dividerItem = new DividerItem(mContext);
		dividerItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_main));
		dividerItem.setPaddings(gapSpacing, gapSpacing, gapSpacing, gapSpacing);
		return dividerItem;
	}

	/**
	 * Called only from goToStep after onPurchaseClick has passed validation, so the input strings
	 * are the validated ones.
	 */
	private void createOrder() {
		showProgressDialog();
		pendingRequests.add(createOrderCallback.getClass().getName());
		String purchaserName = purchaserNameItem.getInputString();
		String purchaserMobile = purchaserMobileItem.getInputString();
		String purchaserEmail = purchaserEmailItem.getInputString();
		String purchaserTaxId = purchaserTaxIdItem.getInputString();

		//create invoice
		VoucherCreateOrderInvoiceBean invoiceBean = new VoucherCreateOrderInvoiceBean();
		// The invoice tool is fixed, matching the e-invoice choice shown in the invoice picker.
		invoiceBean.setInvoice_tool("e-invoice");

		VoucherCreateOrderBody.Params params =
				new VoucherCreateOrderBody.Params(activityId,
						activityProgram != null ? activityProgram.getId() : programId,
						purchaserName, purchaserMobile, purchaserEmail, invoiceBean);

		// The tax id is set on the body only when entered, so an empty field leaves it out.
		if (!TextUtils.isEmpty(purchaserTaxId)) {
			params.setPurchaser_tax_id_number(purchaserTaxId);
		}

		VoucherCreateOrderBody request =
				new VoucherCreateOrderBody(params, MemberHelper.getMemberAccessToken(mContext));

		ApiManager.getInstance().createVoucherOrder(request,
				new ApiCallbackWrapper(mContext, createOrderCallback));
	}

	// brand api
	private void loadBrandInfo(List<Integer> brandIdList) {
		// With no brand provider, nothing is added to pendingRequests, so the flow continues
		// without brand details.
		if (getBrandInfoProvider() != null) {
			showProgressDialog();
			// The tag is the provider's class name, so the activity's brand and the vouchers'
			// brands may be pending under the same name at once; ArrayList keeps both entries, and
			// each completion removes one.
			pendingRequests.add(getBrandInfoProvider().getClass().getName());
			getBrandInfoProvider().getBrandInformation(brandIdList,
					brandInformationMap -> {
						brandInfoMap.putAll(brandInformationMap);
						pendingRequests.remove(getBrandInfoProvider().getClass().getName());
						checkAllRequestsDone();
					});
		}
	}

	// voucher api
	private void loadVoucherInfo(List<Integer> voucherIdList) {
		showProgressDialog();
		pendingRequests.add(VoucherInfoProvider.getInstance().getClass().getName());
		VoucherInfoProvider.getInstance().getVoucherInformation(mContext, voucherIdList,
				(voucherInfoMap) -> {
					// Loads the brands of all returned vouchers before this request's own tag is
					// removed, so the list cannot empty in between.
					loadBrandInfo(Stream.of(voucherInfoMap)
							.flatMap((Function) ((Function<Map.Entry, Stream>)
							        e -> Stream.of(((VoucherInformationBean) e.getValue()).getBrand_ids())))
							.toList());

					Stream.of(voucherInfoMap)
							.map((Function<Map.Entry, VoucherInfoData>)
							        s -> new VoucherInfoData((VoucherInformationBean) s.getValue()))
							.forEach((s) -> {
								// Keys the cache by each voucher's own id so that later lookups by
								// voucher id find it.
								this.voucherInfoMap.put(s.getVoucherId(), s);
							});

					Stream.of(voucherInfoMap)
							.map((Function<Map.Entry, Integer>)
							        s -> ((VoucherInformationBean) s.getValue()).getVoucher_id())
							.distinct()
							.forEach((s) -> {
								// One availability request per distinct voucher id; each adds a
								// tag before this callback removes its own, so the form waits for
								// all of them.
								loadStoreAvailability(s);
							});

					// This tag is removed last, after all follow-up requests have added their
					// tags.
					pendingRequests.remove(VoucherInfoProvider.getInstance().getClass().getName());
					checkAllRequestsDone();
				});
	}

	/**
	 * With no store provider, availability stays at its defaults and no tag is added.
	 */
	private void loadStoreAvailability(int voucherId) {
		if (getStoreProvider() != null) {
			showProgressDialog();
			// Several vouchers add the same class name; each response or failure removes one
			// occurrence, so the list empties only after all have answered.
			pendingRequests.add(getStoreProvider().getClass().getName());
			getStoreProvider()
					.searchVoucherAvailableStore(voucherId,
					                             (voucherAvailableStoreResponse) -> {
						VoucherInfoData data = voucherInfoMap.get(voucherId);
						// A voucher missing from the cache is skipped, and its tag is still
						// removed.
						if (data != null) {
							data.setAllStoreAvailable(voucherAvailableStoreResponse.isAll_brands_available());
							// The count of returned store ids is stored, not the ids, and is used
							// in the ticket's availability text.
							data.setAvailableStore(voucherAvailableStoreResponse.getStore_ids().size());
						}
						pendingRequests.remove(getStoreProvider().getClass().getName());
						checkAllRequestsDone();
					}, (isShowError, stepName, errorMsg) -> {
						Utility.showRequestFailureDialog(mContext, isShowError, errorMsg);
						// Failure still removes the tag, so the remaining loads can finish and the
						// form is built, with the error status set.
						setErrorStatus(true);
						pendingRequests.remove(getStoreProvider().getClass().getName());
						checkAllRequestsDone();
					});
		}
	}

	// Payment api
	private void startPaymentFlow(VoucherOrderInfoBean voucherOrderInfoBean) {
		showProgressDialog();
		// The tag stays until onFinishLoad, which keeps the progress dialog open and blocks new
		// steps until the payment loading finishes.
		pendingRequests.add(VoucherPaymentReflectHelper.getInstance().getClass().getName());

		BrandInformationBean brandInformationBean =
				brandInfoMap.get(voucherOrderInfoBean.getVoucher_activity().getBrand_id());
		if (brandInformationBean == null) {
			// An empty bean stands in for an unloaded brand so that getTitle below has an object
			// to call.
			brandInformationBean = new BrandInformationBean();
		}

		// Vouchers come from the program in the order response, not from activityProgram; any
		// voucher missing from the cache becomes a blank entry.
		List<VoucherInfoData> voucherInfoDataList = Stream.of(
				voucherOrderInfoBean.getVoucher_activity().getProgram().getVoucher_info())
				.map((Function<VoucherInfoBean, VoucherInfoData>) voucherInfoBean -> {
					VoucherInfoData data = voucherInfoMap.get(voucherInfoBean.getId());
					return data == null ? new VoucherInfoData() : data;
				})
				.toList();

		// Arguments are positional: the type label, order number, created time, brand title,
		// payment amount, wallet tool label, an empty string, email invoice label, activity title,
		// program title and the voucher list.
		PaymentMetaParser paymentMetaParser = new PaymentMetaParser(mContext, getString(R.string.voucherpurchaseresult_typevoucher),
				voucherOrderInfoBean.getOrder().getOrder_no(),
				voucherOrderInfoBean.getOrder().getCreated_time(),
				brandInformationBean.getTitle(),
				voucherOrderInfoBean.getOrder().getPayment_amount(),
				mContext.getString(R.string.voucherpurchaseresult_paymenttoolwallet),
				"",
				mContext.getString(R.string.voucherpurchaseresult_invoicetoolemail),
				voucherOrderInfoBean.getVoucher_activity().getTitle(),
				voucherOrderInfoBean.getVoucher_activity().getProgram().getTitle(),
				voucherInfoDataList);

		// start payment
		VoucherPaymentData vpd = new VoucherPaymentData();
		vpd.setOrderNo(voucherOrderInfoBean.getOrder().getOrder_no());
		// The brand id comes from activityData, not from the order response, so it requires a
		// successful activity load.
		vpd.setBrandId(activityData.getBrandId());
		vpd.setStoreId(null);
		vpd.setMetaParser(paymentMetaParser);
		// The amount string from the order is parsed into the number the payment data expects.
		vpd.setPaymentAmount(FormatHelper.parse(voucherOrderInfoBean.getOrder().getPayment_amount()));
		vpd.setPaymentItem("voucher");

		// Starts payment with the assembled data; the outcome of screens it opens returns through
		// onActivityResult.
		VoucherPaymentReflectHelper.getInstance().startPayment(mContext, vpd, new VoucherPaymentCallback() {
			@Override
			public void onFinishLoad() {
				pendingRequests.remove(VoucherPaymentReflectHelper.getInstance().getClass().getName());
				checkAllRequestsDone();
			}
		});
	}

	/**
	 * Annotation type used only as a holder for step constants; its fields are implicitly static
	 * and final, and the two values only need to be distinct.
	 */
	private @interface StepFlag {
		int LOAD_DATA = 11;
		int CREATE_ORDER = 12;
	}
}
