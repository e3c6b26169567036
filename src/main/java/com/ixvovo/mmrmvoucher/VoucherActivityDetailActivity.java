/*
 * Shows one voucher activity. It reads the activity id from the launching intent, fetches that
 * activity, then fetches the vouchers in its programs and each voucher's brands and store
 * availability, and the activity brand. The page is bound only when all of those requests have
 * finished. Every request records a marker in pendingRequests, and each completion removes one
 * marker and calls renderIfReady, which binds views only once the list is empty and no error
 * status is set. A program picker and the purchase button both act on selectedProgram, which
 * drives the price, status badge and voucher ticket list.
 */
package com.ixvovo.mmrmvoucher;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.bigkoo.pickerview.view.OptionsPickerView;
import common.util.helper.format.FormatHelper;
import com.common.api.provider.VoucherInfoProvider;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmvoucher.helper.VoucherImagesHelper;
import com.ixvovo.mmrmvoucher.helper.VoucherPurchaseSuccessRefreshController;
import com.ixvovo.mmrmvoucher.model.VoucherActivityData;
import com.ixvovo.mmrmvoucher.model.VoucherInfoData;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationResponse;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityProgramBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * Reachable through this router path; the caller passes the activity id under the
 * "voucher_activity_detail_activity_id" extra.
 */
@Route(path = "/voucher/voucher_activity_detail")
public class VoucherActivityDetailActivity extends BaseActivity {

	@BindView(R.id.activity_status)
	TextView mActivityStatus;
	@BindView(R.id.activity_detail_image)
	ImageView mActivityImage;
	@BindView(R.id.activity_detail_nav_container)
	RelativeLayout mNavContainer;
	@BindView(R.id.brand_image_container)
	MaskableFrameLayout mBrandImageContainer;
	@BindView(R.id.activity_brand_image)
	ImageView mActivityBrandImage;
	@BindView(R.id.nav_bar)
	ConstraintLayout mNavBar;
	@BindView(R.id.activity_content_view)
	ContentView mContentView;
	@BindView(R.id.activity_detail_scroll_view)
	ImageScrollView mScrollView;
	@BindView(R.id.original_price)
	TextView mOriginalPrice;
	@BindView(R.id.discount_price)
	TextView mDiscountPrice;

	/**
	 * Program whose prices and vouchers are shown and sent to checkout; null until an activity
	 * with at least one program has loaded.
	 */
	private VoucherActivityProgramBean selectedProgram;
	private VoucherActivityData activityData;
	private int activityId;
	private RelativeLayout titleLayout;
	private TextView activityTitle;
	private FormView keyValueForm;
	private TextView chooseProgramText;
	private RelativeLayout voucherLayout;
	private FormView voucherInfoForm;
	private FrameLayout contentLayout;
	private WebView contentWebView;
	private OptionsPickerView<String> programPicker;

	private FormAdapter voucherAdapter;
	/**
	 * Measured height of the header image, 0 until the first layout pass has run; the scroll
	 * listener ignores scrolling while it is 0.
	 */
	private int activityImageHeight;
	/**
	 * Brand details keyed by brand id, merged from every brand lookup (voucher brands and the
	 * activity brand).
	 */
	private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
	/**
	 * Voucher details keyed by voucher id, filled by requestVouchers and later updated with store
	 * availability.
	 */
	private Map<Integer, VoucherInfoData> voucherInfoMap = new HashMap<>();
	/**
	 * Class names of in-flight requests, one entry per request, so duplicates are expected;
	 * ArrayList.remove drops only the first match, so each completion clears exactly one entry.
	 */
	private List<String> pendingRequests = new ArrayList<>();

	@Override
	protected int getContentView() {
		return R.layout.voucher_activity_voucher_activity_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The id must be read before the request is built, and the views must exist before any
		// callback binds data into them.
		readActivityId();
		initViews();
		requestActivityDetail();

	}

	/**
	 * Does nothing until a program is selected; otherwise it passes the activity and program ids
	 * to the checkout route through the login check.
	 */
	@OnClick(R.id.activity_purchase)
	void onPurchaseClick() {
		if (selectedProgram != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("voucher_checkout_activity_id", activityId);
			bundle.putInt("voucher_checkout_program_id", selectedProgram.getId());
			LoginChecker.loginCheck(mContext, getString(R.string.voucher_router_voucher_checkout), bundle);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static flag is cleared before reloading so that one completed purchase triggers only
		// one refresh.
		if (VoucherPurchaseSuccessRefreshController.IS_DETAIL_NEED_REFRESH) {
			VoucherPurchaseSuccessRefreshController.IS_DETAIL_NEED_REFRESH = false;
			reloadActivity();
		}
	}

	/**
	 * In error state the bar is fully opaque and the status bar uses the navigation colour (API
	 * 23+); otherwise both start transparent and the scroll listener fades them in.
	 */
	@Override
	public void setErrorStatus(boolean isErrorStatus) {
		super.setErrorStatus(isErrorStatus);
		if (isErrorStatus) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				int navColor = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
				VoucherActivityDetailActivity.this.getWindow().setStatusBarColor(navColor);
			}
			mNavBar.setAlpha(1f);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				int transparentColor = ContextCompat.getColor(mContext, R.color.common_transparent);
				VoucherActivityDetailActivity.this.getWindow().setStatusBarColor(transparentColor);
			}
			mNavBar.setAlpha(0f);
		}
	}


	private void initViews() {
		setTransparentNavigationAndStatusTextColor(mNavContainer, mNavBar);
		setOnErrorViewClickListener(view -> requestActivityDetail());

		VoucherImagesHelper voucherImagesHelper = new VoucherImagesHelper(mContext);
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mActivityImage.getLayoutParams();
		// The configured ratio overrides the layout's own ratio only when it is non-empty.
		if (!TextUtils.isEmpty(voucherImagesHelper.getVoucherActivityDetail().getSize_ratio().getDimenRatio())) {
			layoutParams.dimensionRatio = voucherImagesHelper.getVoucherActivityDetail().getSize_ratio().getDimenRatio();
		}
		mActivityStatus.setEnabled(false);
		mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Posted so the height is read after layout; reading it directly here would give 0.
		mActivityImage.post(new Runnable() {
			@Override
			public void run() {
				activityImageHeight = mActivityImage.getHeight();
			}
		});
		mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				if (activityImageHeight != 0) {
					// Alpha follows scrollY / imageHeight. For example, a height of 600 and
					// scrollY 150 gives 0.25. Past the image height the bar stays at full alpha.
					float alpha = Math.min(1f, (float) scrollY / (float) activityImageHeight);
					mNavBar.setAlpha(alpha);
					// When status-bar padding is enabled the status bar colour is left alone and
					// only the bar's alpha follows the scroll.
					if (!LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							int navColor = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
							int finalColor = Utility.adjustAlpha(navColor, alpha);
							VoucherActivityDetailActivity.this.getWindow().setStatusBarColor(finalColor);
						}
					}
				}
			}
		});

		// These three sections are inflated once and reused; setupContentViews hands them to
		// mContentView after each render.
		titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.voucher_view_voucher_activity_detail_title, mContentView, false);
		activityTitle = titleLayout.findViewById(R.id.activity_detail_title);
		keyValueForm = titleLayout.findViewById(R.id.activity_detail_keyvalue_form);
		chooseProgramText = titleLayout.findViewById(R.id.activity_choose_program);

		voucherLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.voucher_view_voucher_activity_detail_voucher, mContentView, false);
		voucherInfoForm = voucherLayout.findViewById(R.id.activity_detail_voucher_info_form);

		contentLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.voucher_view_voucher_activity_detail_content, mContentView, false);
		contentWebView = contentLayout.findViewById(R.id.activity_detail_content);

		voucherAdapter = new FormAdapter();
		voucherInfoForm.setAdapter(voucherAdapter);

		chooseProgramText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (programPicker != null) {
					programPicker.show();
				}
			}
		});

		// The picker's option index is used directly as an index into activityData.getPrograms(),
		// which relies on the labels being set in the same order in onRequestSuccess.
		programPicker = Utility.getBasePickerView(mContext, getString(R.string.voucheractivitydetail_chooseprogram),
				(option1, option2, option3, view) -> {
					// Switching program clears the ticket list before rebinding so tickets from
					// the previous program don't remain.
					if (!activityData.getPrograms().isEmpty()) {
						selectedProgram = activityData.getPrograms().get(option1);
						voucherAdapter.clearItems();
						bindProgramPrice();
						bindVoucherTickets();
					}
				}
		);


	}

	private void requestActivityDetail() {
		showProgressDialog();
		// The marker is removed in onRequestDone by the id that callback receives.
		pendingRequests.add(voucherActivityCallback.getClass().getName());
		Set<Integer> voucherActivityIdSet = new HashSet<>();
		voucherActivityIdSet.add(activityId);
		// The request asks for a single activity, so the response is filtered by activityId again
		// in the callback.
		VoucherActivityInformationBody.Params params = new VoucherActivityInformationBody.Params(new HashSet<>(voucherActivityIdSet), true);
		VoucherActivityInformationBody body = new VoucherActivityInformationBody(params);
		ApiManager.getInstance().getVoucherActivityInformation(body, new ApiCallbackWrapper(mContext, voucherActivityCallback));
	}

	private void bindProgramPrice() {
		if (selectedProgram != null) {
			chooseProgramText.setText(selectedProgram.getTitle());
			mOriginalPrice.setText(getString(R.string.voucheractivity_price, selectedProgram.getOriginal_price()));
			mDiscountPrice.setText(getString(R.string.voucheractivity_price, selectedProgram.getDiscounted_price()));
			// A parsed amount of 0 shows sold out and takes precedence over the activity status;
			// an empty amount skips this check.
			if (!TextUtils.isEmpty(selectedProgram.getAmount()) && FormatHelper.parseInt(selectedProgram.getAmount()) == 0) {
				mActivityStatus.setVisibility(View.VISIBLE);
				mActivityStatus.setText(R.string.voucheractivitydetail_b_soldout);
			} else if (TextUtils.equals(activityData.getActivityStatus(), "opening")) {
				mActivityStatus.setVisibility(View.GONE);
			} else {
				mActivityStatus.setVisibility(View.VISIBLE);
				if (TextUtils.equals(activityData.getActivityStatus(), "unopened")) {
					mActivityStatus.setText(getString(R.string.voucheractivitydetail_b_unopened));
				} else if (TextUtils.equals(activityData.getActivityStatus(), "closed")) {
					mActivityStatus.setText(getString(R.string.voucheractivitydetail_b_closed));
				}
			}

		}
	}

	private void bindVoucherTickets() {
		int dividerHeight = getResources().getDimensionPixelSize(R.dimen.common_padding_10);
		if (selectedProgram != null) {
			// Tickets follow the program's voucher order, each taking the amount from the program
			// entry.
			Stream.of(selectedProgram.getVoucher_info())
					.map(voucherInfoBean -> {
						// If the voucher's details haven't arrived, a blank VoucherInfoData is
						// used so the ticket still shows the amount.
						VoucherInfoData voucherInfoData = voucherInfoMap.get(voucherInfoBean.getId());
						if (voucherInfoData == null) {
							voucherInfoData = new VoucherInfoData();
						}
						voucherInfoData.setAmount(voucherInfoBean.getAmount());
						return voucherInfoData;
					}).forEachIndexed((itemIndex, data) -> {
				TicketView ticketView = new TicketView(mContext);
				// Without a brand entry the ticket keeps no label or icon.
				BrandInformationBean brandInformationBean = brandInfoMap.get(data.getBrandId());

				if (brandInformationBean != null) {
					ticketView
							.setLabelText(brandInformationBean.getTitle())
							.setIconImageUrl(brandInformationBean.getFeature_image_small().getUrl());
				}
				String duration = String.format("%s%s%s", getString(R.string.voucheractivitydetail_voucherduration),
						getString(R.string.g_colon), data.getDuration());
				String validBrand;
				// Vouchers valid at all stores show the all-brand text; otherwise the text
				// includes the counted store ids from loadStoreAvailability.
				if (data.isAllStoreAvailable()) {
					validBrand = getString(R.string.voucheractivitydetail_voucherinfoallbrand, data.getTotal());
				} else {
					validBrand = getString(R.string.voucheractivitydetail_voucherinfo, String.valueOf(data.getAvailableStore()), data.getTotal());
				}
				List<KeyValueBean> keyValueBeanList = new ArrayList<>();
				KeyValueBean durationKeyValueBean = new KeyValueBean();
				durationKeyValueBean.setKey(duration);
				KeyValueBean brandKeyValueBean = new KeyValueBean();
				brandKeyValueBean.setKey(validBrand);
				keyValueBeanList.add(durationKeyValueBean);
				keyValueBeanList.add(brandKeyValueBean);

				ticketView.getContentView().getKeyValueView().setIsItemSingleLine(true);
				ticketView.getContentView().getTitle().setMaxLines(1);
				ticketView.getContentView().getTitle().setEllipsize(TextUtils.TruncateAt.END);
				ticketView
						.setLeftLayoutSize(getResources().getDimensionPixelSize(R.dimen.voucheractivity_detail_voucher_image_width),
								getResources().getDimensionPixelSize(R.dimen.voucheractivity_detail_voucher_image_height))
						.setTitleText(data.getTitle())
						.setKeyValueData(keyValueBeanList)
						.setLeftLayoutMask(R.drawable.img_common_coupon_mask_left)
						.setContentViewBackgroundResource(R.drawable.img_common_coupon_mask_right)
						.setBottomDescriptionText(getString(R.string.voucheractivitydetail_voucheramount, data.getAmount()))
						.setBottomDescriptionTextViewVisibility(true)
						.setItemClickListener(view -> {
							Postcard request = ARouter.getInstance().build(getString(R.string.voucher_router_voucher_detail));
							request.withInt("voucher_detail_voucher_id", data.getVoucherId());
							request.navigation(mContext);
						});
				ImageHelper.loadImage(mContext, ticketView.getTicketImageView().getImageView(), data.getVoucherImageUrl());
				voucherAdapter.addItem(ticketView);

				// A divider goes between tickets but not after the last one, so 3 vouchers give
				// ticket, divider, ticket, divider, ticket: 5 items.
				if (!(itemIndex == (selectedProgram.getVoucher_info().size() - 1))) {
					DividerItem dividerItem = new DividerItem(mContext);
					dividerItem.setHeight(dividerHeight);
					voucherAdapter.addItem(dividerItem);
				}
			});
			// The adapter is refreshed once after all items have been added.
			voucherAdapter.notifyItemsChanged();
		}
	}

	private void readActivityId() {
		if ((getIntent() != null) && (getIntent().getExtras() != null)) {
			// Bundle.getInt returns 0 when the key is absent, and activityId also stays 0 when
			// there are no extras.
			activityId = getIntent().getExtras().getInt("voucher_activity_detail_activity_id");
		}
	}


	private void bindActivityData() {
		// The brand title and image fall back to whatever VoucherActivityData already holds when
		// the brand lookup has no entry.
		BrandInformationBean brandInformationBean = brandInfoMap.get(activityData.getBrandId());
		if (brandInformationBean != null) {
			activityData.setBrandTitle(brandInformationBean.getTitle());
			activityData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
		}

		ImageHelper.loadImage(mContext, mActivityImage, activityData.getActivityImageUrl());
		ImageHelper.loadRoundImage(mContext, mActivityBrandImage, activityData.getBrandImageUrl(), true);

		setNavTitleText(activityData.getActivityTitle());
		activityTitle.setText(activityData.getActivityTitle());
		List<KeyValueBean> durationMeta = activityData.getDurationMeta(mContext, mContext.getString(R.string.voucheractivitydetail_saledurationkey));
		KeyValueView keyValueView = new KeyValueView(mContext)
				.setKeyValueTextSize(R.dimen.s)
				.setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_foreground_second_text))
				.setSeparator(R.string.g_colon)
				.setKeyTextWidthByTextLength(0)
				.addKeyValueDataList(durationMeta)
				.build();
		FormAdapter formAdapter = new FormAdapter();
		formAdapter.addItem(keyValueView);
		keyValueForm.setAdapter(formAdapter);
		// Same status rules as bindProgramPrice, without the sold-out check, which depends on the
		// selected program.
		if (TextUtils.equals(activityData.getActivityStatus(), "opening")) {
			mActivityStatus.setVisibility(View.GONE);
		} else {
			mActivityStatus.setEnabled(false);
			mActivityStatus.setVisibility(View.VISIBLE);
			switch (activityData.getActivityStatus()) {
				case "unopened":
					mActivityStatus.setText(getString(R.string.voucheractivitydetail_b_unopened));
					break;
				case "closed":
					mActivityStatus.setText(getString(R.string.voucheractivitydetail_b_closed));
					break;
				default:
					break;

			}
		}

		// Empty content hides the whole section instead of loading an empty page.
		if (!TextUtils.isEmpty(activityData.getActivityContent())) {
			BrightnessHelper.loadContent(mContext, contentWebView, activityData.getActivityContent());
		} else {
			contentLayout.setVisibility(View.GONE);
		}

	}


	/**
	 * Clears the previously built sections before re-fetching, so the rebuild in setupContentViews
	 * starts from an empty view.
	 */
	private void reloadActivity() {
		mContentView.clear();
		this.requestActivityDetail();
	}

	private void setupContentViews() {
		List<ContentViewBean> contentViewBeanList = new ArrayList<>();

		// Sections appear in this order: title, vouchers, content.
		contentViewBeanList.add(new ContentViewBean(titleLayout, 102));
		contentViewBeanList.add(new ContentViewBean(voucherLayout, 101));
		contentViewBeanList.add(new ContentViewBean(contentLayout, 102));
		mContentView.setContentViewList(contentViewBeanList);
		mContentView.build();
	}


	private void requestVouchers(List<Integer> voucherIds) {
		showProgressDialog();
		pendingRequests.add(VoucherInfoProvider.getInstance().getClass().getName());
		// The brand and store requests below add their own markers before this request's marker is
		// removed, so renderIfReady cannot bind before they finish.
		VoucherInfoProvider.getInstance().getVoucherInformation(mContext, voucherIds, true, voucherInformationMap -> {
			loadBrandInfo(Stream.of(voucherInformationMap)
					.flatMap(entry -> Stream.of(entry.getValue().getBrand_ids()))
					.toList());
			Stream.of(voucherInformationMap)
					.map(entry -> new VoucherInfoData(entry.getValue()))
					.forEach(data -> voucherInfoMap.put(data.getVoucherId(), data));

			// One store lookup per distinct voucher id.
			Stream.of(voucherInformationMap)
					.map(entry -> entry.getValue().getVoucher_id())
					.distinct()
					.forEach(voucherId -> loadStoreAvailability(voucherId));
			// Removes this request's marker; the list stays non-empty while brand and store
			// lookups are still running.
			pendingRequests.remove(VoucherInfoProvider.getInstance().getClass().getName());
			renderIfReady();
		});
	}

	private void loadStoreAvailability(int voucherId) {
		if (getStoreProvider() != null) {
			pendingRequests.add(getStoreProvider().getClass().getName());
			// Every call adds the same class name, so several concurrent lookups each hold one
			// entry.
			getStoreProvider().searchVoucherAvailableStore(voucherId, searchVoucherAvailableStoreResponse -> {
				VoucherInfoData voucherInfoData = voucherInfoMap.get(voucherId);
				if (voucherInfoData != null) {
					voucherInfoData.setAllStoreAvailable(searchVoucherAvailableStoreResponse.isAll_brands_available());
					// The count of available stores is the size of the returned store id list.
					voucherInfoData.setAvailableStore(searchVoucherAvailableStoreResponse.getStore_ids().size());
				}
				pendingRequests.remove(getStoreProvider().getClass().getName());
				renderIfReady();
			}, (isNetworkError, statusCode, errorMessage) -> {
				Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
				setErrorStatus(true);
				pendingRequests.remove(getStoreProvider().getClass().getName());
				renderIfReady();
			});
		}
	}

	private void loadBrandInfo(List<Integer> brandIds) {
		if (getBrandInfoProvider() != null) {
			pendingRequests.add(getBrandInfoProvider().getClass().getName());
			// Results are merged into brandInfoMap, so the voucher-brand and activity-brand
			// lookups add to each other instead of replacing each other.
			getBrandInfoProvider().getBrandInformation(brandIds, result -> {
				brandInfoMap.putAll(result);
				pendingRequests.remove(getBrandInfoProvider().getClass().getName());
				renderIfReady();
			});
		}
	}

	/**
	 * Handles the activity response. It builds activityData, picks the first program, fills the
	 * picker and starts the voucher and activity-brand lookups.
	 */
	private RequestCallback voucherActivityCallback = new RequestCallback<VoucherActivityInformationResponse>() {
		@Override
		public void onRequestSuccess(VoucherActivityInformationResponse response) {
			// If no entry in the response matches activityId, the page is put into error status.
			Stream.of(response.getData())
					.filter(voucherActivityInformationBean -> voucherActivityInformationBean.getVoucher_activity_id() == activityId)
					.findFirst().ifPresentOrElse(activityInformationBean -> {
				setErrorStatus(false);
				activityData = new VoucherActivityData(activityInformationBean);
				if (!activityData.getPrograms().isEmpty()) {
					// Picks the first program whose amount is non-empty and parses to non-zero,
					// falling back to the first program. For example, amounts "0" then "5" select
					// the second program; "0" then "0" select the first.
					selectedProgram = Stream.of(activityData.getPrograms())
							.filter(voucherActivityProgramBean -> !TextUtils.isEmpty(voucherActivityProgramBean.getAmount())
									&& FormatHelper.parseInt(voucherActivityProgramBean.getAmount()) != 0)
							.findFirst().orElse(activityData.getPrograms().get(0));

					// Labels: an empty amount shows only the title, an amount of 0 shows the
					// sold-out text, and any other amount shows the title with that amount.
					programPicker.setPicker(Stream.of(activityData.getPrograms()).map(activityProgramBean -> {
						if (TextUtils.isEmpty(activityProgramBean.getAmount())) {
							return activityProgramBean.getTitle();
						} else {
							if (FormatHelper.parseInt(activityProgramBean.getAmount()) == 0) {
								return getString(R.string.voucheractivitydetail_programsoldout, activityProgramBean.getTitle());
							} else {
								return getString(R.string.voucheractivitydetail_program, activityProgramBean.getTitle(), activityProgramBean.getAmount());
							}
						}
					}).toList());
				}
				// Voucher ids from all programs, with duplicates removed, so switching programs
				// later needs no new request; this runs even when there are no programs.
				List<Integer> voucherInfoIds = Stream.of(activityData.getPrograms())
						.flatMap(activityProgramBean -> Stream.of(activityProgramBean.getVoucher_info()))
						.map(voucherInfoBean -> voucherInfoBean.getId())
						.distinct().toList();
				requestVouchers(
						voucherInfoIds
				);
				// The activity's own brand is looked up separately from the voucher brands.
				List<Integer> brandIds = new ArrayList<>();
				brandIds.add(activityInformationBean.getBrand_id());
				loadBrandInfo(brandIds);
			}, () -> setErrorStatus(true));
		}

		@Override
		public void onRequestDone(String requestId) {
			// Completion is counted here rather than in onRequestSuccess, so the marker is also
			// cleared when the request fails.
			pendingRequests.remove(requestId);
			renderIfReady();
		}

		@Override
		public void onRequestFailure(boolean isServerError, String statusCode, String errorMessage) {
			Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
			setErrorStatus(true);
		}
	};

	// Binds the page only once every pending request has finished.
	private void renderIfReady() {
		// While any marker remains nothing is bound and the progress dialog stays up.
		if (pendingRequests.isEmpty()) {
			dismissProgressDialog();
			if ((activityData != null)
					&& (!isErrorStatus())) {
				bindActivityData();
				bindProgramPrice();
				// Clearing before rebinding keeps a repeated render from duplicating tickets.
				voucherAdapter.clearItems();
				bindVoucherTickets();
				setupContentViews();
			}
		}
	}
}
