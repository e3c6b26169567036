/*
 * Shows one of the member's own vouchers and drives its transfer flows. A detail request creates
 * voucherData, its callback starts the voucher information and available-store requests, and the
 * information callback starts a brand lookup; each fills in voucherData before the page is bound.
 * Every request adds the class name of its callback or provider to pendingRequests and removes it
 * when it finishes. onRequestComplete binds the views once that list is empty and the last action
 * was a detail load. New actions start only through dispatchAction, which refuses to run while
 * anything is pending, so user taps never overlap an in-flight request.
 */
package com.ixvovo.mmrmvoucher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.common.api.provider.VoucherInfoProvider;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheResult;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.mmrmvoucher.helper.VoucherImagesHelper;
import com.ixvovo.mmrmvoucher.helper.VoucherLocalConfigHelper;
import com.ixvovo.mmrmvoucher.model.MyVoucherData;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyRedeemVoucherTransferCodeBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyRedeemVoucherTransferCodeResponse;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherDetailBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherDetailResponse;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.TransferMyVoucherBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.VoucherTransactionTypeEnum;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInformationBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInformationResponse;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Registered with ARouter under this path; callers pass the voucher id as the int extra that
 * readIntentExtras reads.
 */
@Route(path = "/voucher/my_voucher_detail")
public class MyVoucherDetailActivity extends BaseActivity {

    /**
     * Action ids stored in currentAction; only STATE_GET_MY_VOUCHER_INFORMATION makes
     * onRequestComplete bind the page, while the two transfer-code actions only end with the
     * progress dialog dismissed.
     */
    private static final int STATE_GET_MY_VOUCHER_INFORMATION = 11;
    private static final int STATE_REDEEM_VOUCHER_TRANSFER_CODE = 12;
    private static final int STATE_REDEEM_VOUCHER_TRANSFER_CODE_CANCEL = 13;

    @BindView(R.id.nav_bar)
    ConstraintLayout mNavBar;

    @BindView(R.id.nav_container)
    RelativeLayout mNavContainer;

    @BindView(R.id.content_view)
    ContentView mContentView;

    @BindView(R.id.voucher_image)
    ImageView mVoucherImage;

    @BindView(R.id.brand_image)
    ImageView mBrandImage;

    @BindView(R.id.voucher_status_title)
    TextView mVoucherStatusTitle;

    @BindView(R.id.voucher_status_subtitle)
    TextView mVoucherStatusSubtitle;

    @BindView(R.id.voucher_usage_history)
    TextView mVoucherUsageHistory;

    @BindView(R.id.voucher_use)
    TextView mVoucherUse;

    @BindView(R.id.bottom_button_divider_left)
    View mBottomButtonDividerLeft;

    @BindView(R.id.voucher_transfer)
    TextView mVoucherTransfer;

    @BindView(R.id.voucher_use_option_container)
    LinearLayout mVoucherUseOptionContainer;

    @BindView(R.id.bottom_button_divider_right)
    View mBottomButtonDividerRight;

    @BindView(R.id.bottom_share_code)
    TextView mBottomShareCode;

    @BindView(R.id.bottom_cancel_transfer)
    TextView mBottomCancelTransfer;

    @BindView(R.id.bottom_voucher_status)
    TextView mBottomVoucherStatus;

    @BindView(R.id.image_scroll_view)
    ImageScrollView mScrollView;

    @BindView(R.id.voucher_image_mask)
    View mVoucherImageMask;

    // Class names of the requests still running; the page is bound once this is empty
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Taken from the intent, and stays 0 when the extra or the extras bundle is missing; it is
     * sent unchanged in the detail, transfer and transfer-code requests and in the usage-history
     * route.
     */
    private int voucherId;
    /**
     * Action most recently started by dispatchAction, or set directly after a transfer is
     * cancelled; onRequestComplete reads it to decide whether the page must be rebound.
     */
    private int currentAction;
    /**
     * Height of the voucher image in pixels, written by a runnable posted after layout; it is 0
     * until then, and the scroll listener skips the fade while it is 0.
     */
    private int voucherImageHeight;

    /**
     * The title, info form and content views are inflated once in initViews and handed to
     * mContentView in buildContentViews; they are filled by the bind methods.
     */
    private RelativeLayout titleLayout;
    private FrameLayout contentLayout;
    private WebView contentWebView;
    private FormView titleKeyValueForm;
    private FormView infoForm;
    private TextView titleText;

    /**
     * Null until the detail request succeeds; the information, store and brand callbacks then
     * write into the same instance before binding reads it.
     */
    private MyVoucherData voucherData;

    @Override
    protected int getContentView() {
        return R.layout.voucher_activity_my_voucher_detail;
    }

    @OnClick(R.id.bottom_cancel_transfer)
    public void onCancelTransferClick(View view) {
        // Only the OK button dispatches the cancel request, and dispatchAction drops it if another
        // request is still pending.
        Utility.showTwoButtonCommonDialog(mContext, getString(R.string.myvoucherdetail_a_canceltransfermsg),
                getString(R.string.g_ok), view1 -> dispatchAction(STATE_REDEEM_VOUCHER_TRANSFER_CODE_CANCEL),
                getString(R.string.myvoucherdetail_a_canceltransfercancel));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read before the first request so the detail request carries the id, and
        // initViews must run first because the callbacks bind into the views it inflates.
        readIntentExtras();
        initViews();
        dispatchAction(STATE_GET_MY_VOUCHER_INFORMATION);
    }

    @OnClick(R.id.voucher_transfer)
    public void onTransferClick(View view) {
        showTransferDialog();
    }

    @OnClick(R.id.voucher_usage_history)
    public void onUsageHistoryClick(View view) {
        // The usage page gets voucherId from the intent rather than the id inside voucherData.
        Postcard router = ARouter.getInstance()
                .build(getString(R.string.voucher_router_my_voucher_usage));
        router.withInt("my_voucher_usage_my_voucher_id", voucherId);
        router.navigation(mContext);
    }

    @OnClick(R.id.voucher_use)
    public void onUseClick(View v) {
        Postcard router = ARouter.getInstance().build(getString(R.string.voucher_router_voucher_code));
        // The code screen receives the whole voucher model as a JSON string, serialized from
        // voucherData as it is at tap time.
        router.withString("voucher_code_voucher_data", new Gson().toJson(voucherData));
        router.navigation(mContext);
    }

    @Override
    public void setErrorStatus(boolean isError) {
        // On error the status bar takes the navigation bar colour and the bar becomes fully
        // opaque, so the error view has a visible header; otherwise both turn transparent and the
        // scroll listener fades them back in. The status bar colour is only changed on API 23 and
        // above.
        super.setErrorStatus(isError);
        if (isError) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int color = ContextCompat.getColor(mContext,
                        R.color.common_navigation_bar_background);
                getWindow().setStatusBarColor(color);
            }
            mNavBar.setAlpha(1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int color = ContextCompat.getColor(mContext,
                        R.color.common_transparent);
                getWindow().setStatusBarColor(color);
            }
            mNavBar.setAlpha(0);
        }
    }

    private void buildContentViews() {
        // List order sets the order on the page: title block, information bar, then the HTML
        // content; build is called after the list is set.
        List<ContentViewBean> list = new ArrayList<>();
        list.add(new ContentViewBean(titleLayout, 102));
        list.add(new ContentViewBean(infoForm, 101));
        list.add(new ContentViewBean(contentLayout, 102));
        mContentView.setContentViewList(list);
        mContentView.build();
    }

    /**
     * Builds a two-cell bar. The first cell shows the store count with a unit, or an all-brands
     * label when allBrandAvailable is set, and has an indicator; the second shows the amount with
     * a suffix formatted from voucherTotal. It relies on loadAvailableStores having filled the
     * store fields, which the pending-request drain normally ensures.
     */
    private void bindInformationBar() {
        InformationElement infoTop1 = new InformationElement();
        infoTop1.setTitle(getString(R.string.myvoucherdetail_infostore));
        infoTop1.setIndicator_visible(true);

        InformationElement infoBottom1 = new InformationElement();

        // Example: three store ids from the store search show "3" followed by the store unit,
        // while an all-brands result replaces the number entirely.
        if (voucherData.isAllBrandAvailable()) {
            infoBottom1.setTitle(getString(R.string.myvoucherdetail_infostoreallbrands));
        } else {
            infoBottom1.setTitle(String.valueOf(voucherData.getAvailableStore()));
            infoBottom1.setSuffix(getString(R.string.myvoucherdetail_infostoreunit));
        }

        InformationModel data1 = new InformationModel();
        data1.setTop(infoTop1);
        data1.setBottom(infoBottom1);

        InformationElement infoTop2 = new InformationElement();
        infoTop2.setTitle(getString(R.string.myvoucherdetail_infoamount));

        InformationElement infoBottom2 = new InformationElement();
        infoBottom2.setTitle(voucherData.getAmount());
        infoBottom2.setSuffix(getString(R.string.myvoucherdetail_amountunit, voucherData.getVoucherTotal()));

        InformationModel data2 = new InformationModel();
        data2.setTop(infoTop2);
        data2.setBottom(infoBottom2);

        List<InformationModel> items = new ArrayList<>();
        items.add(data1);
        items.add(data2);

        InformationBar bar = new InformationBar(mContext)
                .setBackgroundColor(
                        ContextCompat.getColor(mContext, R.color.common_detail_content_background_background)
                ).setItemClickListener(
                        informationModel -> {
                            // The tapped cell is recognized by comparing its top title with the
                            // store label string, so only the first cell routes; both uses must
                            // keep the same resource for the match to hold.
                            if (TextUtils.equals(informationModel.getTop().
                                            getTitle(mContext),
                                    getString(R.string.myvoucherdetail_infostore)) && voucherData != null) {

                                Postcard router = ARouter.getInstance()
                                        .build(getString(R.string.router_store_voucheravailablestore));
                                // The store page gets the id from voucherData, not the intent id.
                                router.withInt("voucher_available_store_coupon_id", voucherData.getVoucherId());
                                router.navigation(mContext);
                            }
                        }
                ).setItemTopTitleColor(
                        ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text)
                ).setItemBottomTitleColor(
                        ContextCompat.getColor(mContext, R.color.common_detail_content_background_emphasize_text)
                ).setItemBottomSuffixColor(
                        ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text)
                ).setData(items);
        bar.build();

        FormAdapter adapter = new FormAdapter();
        adapter.addItem(bar);
        infoForm.setAdapter(adapter);
    }

    private void bindMetaKeyValues() {
        // Key-value rows come from voucherData.getMeta and are joined by a colon separator; each
        // bind installs a new adapter, replacing earlier rows.
        KeyValueView keyValueBuilder = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext,
                        R.color.common_detail_content_foreground_second_text))
                .setSeparator(R.string.g_colon)
                .addKeyValueDataList(voucherData.getMeta(mContext)).build();

        FormAdapter adapter = new FormAdapter();
        adapter.addItem(keyValueBuilder);
        titleKeyValueForm.setAdapter(adapter);
    }

    private void bindVoucherData() {
        // These defaults are set before the status switch narrows them, so a rebind after a
        // cancelled transfer starts again from the full action row.
        mVoucherUseOptionContainer.setVisibility(View.VISIBLE);
        mVoucherImageMask.setVisibility(View.GONE);
        mVoucherUsageHistory.setVisibility(View.VISIBLE);
        mVoucherUse.setVisibility(View.VISIBLE);
        mBottomButtonDividerLeft.setVisibility(View.VISIBLE);

        setNavTitleText(voucherData.getVoucherName());
        titleText.setText(voucherData.getVoucherName());

        // isTransferable requires transfer not to be hidden by local config, the voucher to allow
        // transfer, and a status of available or notyet.
        if (!isTransferable()) {
            mVoucherTransfer.setVisibility(View.GONE);
            mBottomButtonDividerRight.setVisibility(View.GONE);
        } else {
            mVoucherTransfer.setVisibility(View.VISIBLE);
            mBottomButtonDividerRight.setVisibility(View.VISIBLE);
        }

        // Status strings not listed match no case and keep the defaults, as "available" does
        // explicitly.
        switch (voucherData.getStatus()) {
            case "available":
                break;
            case "notyet":
                // A transferable notyet voucher is shown locked with only Transfer left; a
                // non-transferable one shows its status name in the disabled bottom label instead.
                if (isTransferable()) {
                    mVoucherImageMask.setVisibility(View.VISIBLE);
                    mVoucherStatusTitle.setText(R.string.myvoucherdetail_unopened);
                    mVoucherUsageHistory.setVisibility(View.GONE);
                    mVoucherUse.setVisibility(View.GONE);
                    mBottomButtonDividerLeft.setVisibility(View.GONE);
                    mBottomButtonDividerRight.setVisibility(View.GONE);
                } else {
                    mBottomVoucherStatus.setVisibility(View.VISIBLE);
                    mBottomVoucherStatus.setText(voucherData.getStatusName(mContext));
                }
                break;
            // Expired vouchers keep the history and use buttons; only the mask and the two status
            // texts change.
            case "expired":
                mVoucherImageMask.setVisibility(View.VISIBLE);
                mVoucherStatusTitle.setText(R.string.myvoucherdetail_expired);
                mVoucherStatusSubtitle.setText(R.string.myvoucherdetail_expireddescription);
                break;
            case "obsolete":
            case "redeemed":
            case "transferred":
                mBottomVoucherStatus.setVisibility(View.VISIBLE);
                mBottomVoucherStatus.setText(voucherData.getStatusName(mContext));
                break;
            case "transferring":
                mVoucherImageMask.setVisibility(View.VISIBLE);
                mVoucherStatusTitle.setText(R.string.g_myvoucherlist_transfering);
                mVoucherUsageHistory.setVisibility(View.GONE);
                mVoucherUse.setVisibility(View.GONE);
                // Transfer is already hidden above, since isTransferable is false for this status.
                mVoucherTransfer.setVisibility(View.GONE);
                mBottomButtonDividerRight.setVisibility(View.GONE);
                break;
        }

        // Share-code and cancel buttons appear only while transferring; local config can hide the
        // share-code button, leaving only cancel. The else branch hides both so a rebind after
        // cancelling removes them.
        if (TextUtils.equals(voucherData.getStatus(), "transferring")) {
            if (!VoucherLocalConfigHelper.getInstance().isMyVoucherTransferCodeHidden()) {
                mBottomShareCode.setVisibility(View.VISIBLE);
                mBottomButtonDividerLeft.setVisibility(View.GONE);
            }

            mBottomCancelTransfer.setVisibility(View.VISIBLE);
        } else {
            mBottomShareCode.setVisibility(View.GONE);
            mBottomCancelTransfer.setVisibility(View.GONE);
        }

        // Empty or null content hides the whole content section instead of loading an empty page.
        if (!TextUtils.isEmpty(voucherData.getContent())) {
            BrightnessHelper.loadHtml(mContext, contentWebView, voucherData.getContent());
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        ImageHelper.loadImage(mContext, mVoucherImage, voucherData.getVoucherImageUrl());
        // The brand image URL is set only by loadBrandInformation, and only when the brand lookup
        // returned an entry.
        ImageHelper.loadRoundImage(mContext, mBrandImage, voucherData.getBrandImageUrl(), true);
    }

    /**
     * Two options separated by 1 dp dividers: direct transfer opens the code input dialog, while
     * transfer by code requests a new code and ends in the share sheet. The dialog cannot be
     * dismissed by back or outside taps; its single button, labelled cancel, is the only way out
     * besides the options.
     */
    private void showTransferDialog() {
        int paddingSize = getResources().getDimensionPixelSize(R.dimen.common_padding_12);

        final Dialog metaDialog = new Dialog(mContext, R.style.CommonDialog);
        View rootView = LayoutInflater.from(mContext)
                .inflate(R.layout.view_form_dialog, null);

        TextView dialogTitle = rootView.findViewById(R.id.dialog_title);
        FormView dialogForm = rootView.findViewById(R.id.dialog_form);
        Button dialogBtnConfirm = rootView.findViewById(R.id.dialog_btn_confirm);

        dialogBtnConfirm.setText(getString(R.string.g_cancel));
        // Back and outside taps are ignored, so only the button or an option closes the dialog.
        metaDialog.setCancelable(false);
        metaDialog.setContentView(rootView);

        dialogTitle.setText(getString(R.string.myvoucherdetail_a_transfertypetitle));
        dialogBtnConfirm.setOnClickListener(view -> metaDialog.dismiss());

        FormAdapter adapter = new FormAdapter();
        TextItem option1 = new TextItem(mContext);
        option1.setItemPadding(0, paddingSize, 0, paddingSize);
        option1.setTitle(getString(R.string.myvoucherdetail_a_transferdirectly));
        option1.setTitleColor(ContextCompat.getColor(mContext, R.color.form_dialog_option_text_color));
        option1.setTitleSize(R.dimen.m);
        option1.getTitleView().setGravity(Gravity.CENTER);
        option1.getTitleView().setOnClickListener(view -> {
            metaDialog.dismiss();
            showTransferCodeInputDialog();
        });

        TextItem option2 = new TextItem(mContext);
        option2.setItemPadding(0, paddingSize, 0, paddingSize);
        option2.setTitle(getString(R.string.myvoucherdetail_a_transfercode));
        option2.setTitleColor(ContextCompat.getColor(mContext, R.color.form_dialog_option_text_color));
        option2.setTitleSize(R.dimen.m);
        option2.getTitleView().setGravity(Gravity.CENTER);
        option2.getTitleView().setOnClickListener(view -> {
            // The dialog closes before dispatching, and dispatchAction drops this request if
            // another is still pending.
            metaDialog.dismiss();

            dispatchAction(STATE_REDEEM_VOUCHER_TRANSFER_CODE);
        });

        DividerItem divider1 = new DividerItem(mContext);
        divider1.setDividerHeight(BrightnessHelper.dpToPx(mContext, 1));
        divider1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fixed_light_gray));
        adapter.addItem(divider1);
        adapter.addItem(option1);

        DividerItem divider2 = new DividerItem(mContext);
        divider2.setDividerHeight(BrightnessHelper.dpToPx(mContext, 1));
        divider2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fixed_light_gray));
        adapter.addItem(divider2);
        adapter.addItem(option2);
        dialogForm.setAdapter(adapter);

        // The dialog is shown only while the activity is not finishing, since showing it needs a
        // live window.
        if (!BrightnessHelper.isActivityFinishing(mContext)) {
            metaDialog.show();
        }
    }

    private void showTransferCodeInputDialog() {
        Utility.showEditTextCommonDialog(mContext, getString(R.string.myvoucherdetail_a_transfertitle),
                getString(R.string.myvoucherdetail_a_transfermsg),
                new Utility.EditTextCommonDialogClickListener() {
                    @Override
                    public void onPositiveClick(String transferCode) {
                        // The entered text is sent as the recipient code for a direct transfer.
                        transferVoucher(transferCode);
                    }

                    @Override
                    public void onNegativeCLick() {
                        // Nothing to do when the dialog is cancelled
                    }
                });
    }

    /**
     * Called at the end of every request. Each request shows the progress dialog, but it is
     * dismissed only when the last one drains. Binding runs only for a detail load, with
     * bindVoucherData first and buildContentViews last so the sections are filled before they are
     * added.
     */
    private void onRequestComplete() {
        if (pendingRequests.isEmpty()) {
            if (currentAction == STATE_GET_MY_VOUCHER_INFORMATION) {
                bindVoucherData();
                bindMetaKeyValues();
                bindInformationBar();
                buildContentViews();
            }
            dismissProgressDialog();
        }
    }

    private void initViews() {
        setTransparentNavigationAndStatusTextColor(mNavContainer, mNavBar);
        // Retrying from the error view calls loadVoucherDetail directly, bypassing dispatchAction
        // and its pending check.
        setOnErrorViewClickListener(view -> loadVoucherDetail());

        // The bottom status label is disabled, so it only displays the status name.
        mBottomVoucherStatus.setEnabled(false);

        VoucherImagesHelper voucherImagesHelper = new VoucherImagesHelper(mContext);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVoucherImage.getLayoutParams();
        // A ratio from the voucher image config overrides the layout's ratio only when it is
        // non-empty.
        if (!TextUtils.isEmpty(voucherImagesHelper.getMyVoucherDetail().getSize_ratio().getDimenRatio())) {
            layoutParams.dimensionRatio = voucherImagesHelper.getMyVoucherDetail().getSize_ratio().getDimenRatio();
        }

        // The height is known only after layout, so it is read in a runnable posted to the view.
        mVoucherImage.post(() -> voucherImageHeight = mVoucherImage.getHeight());
        // Fade in the navigation bar while the voucher image scrolls out of view
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // voucherImageHeight stays 0 until the image has been laid out, and the check
                // avoids dividing by it. Past the image bottom the bar stays at full alpha.
                // Example: a 600 px image scrolled by 150 px gives alpha 0.25.
                if (voucherImageHeight != 0) {
                    float alphaPercentage = Math.min(1f, (float) scrollY / (float) voucherImageHeight);

                    mNavBar.setAlpha(alphaPercentage);

                    // The status bar tint follows the same alpha only when parallax status-bar
                    // padding is off and the API level allows setting it.
                    if (!LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled() &&
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int color = ContextCompat.getColor(mContext,
                                R.color.common_navigation_bar_background);
                        getWindow().setStatusBarColor(Utility.adjustAlpha(color, alphaPercentage));
                    }
                }
            }
        });

        // Inflated against mContentView for layout params but not attached; buildContentViews adds
        // them later.
        titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.voucher_view_my_voucher_detail_title, mContentView, false);

        titleText = titleLayout.findViewById(R.id.title);
        titleKeyValueForm = titleLayout.findViewById(R.id.title_keyvalue_form);
        infoForm = (FormView) LayoutInflater.from(mContext).inflate(
                R.layout.voucher_view_my_voucher_detail_info, mContentView, false);
        contentLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(
                R.layout.voucher_view_my_voucher_detail_content, mContentView, false);
        contentWebView = contentLayout.findViewById(R.id.detail_content);
    }

    private void shareTransferCode(String transferCode) {
        // The progress dialog is dismissed only when the config load succeeds, before the share
        // sheet opens.
        showProgressDialog();
        ConfigCacheHelper.getInstance().getConfigs(mContext, new ArrayList<String>() {
            {
                add("ios_app_url");
                add("android_app_url");
            }
        }, new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigCacheResult result) {
                dismissProgressDialog();

                // The message is formatted from the voucher name, both store URLs from config, and
                // the transfer code returned by the server.
                String shareMsg = getString(R.string.myvoucherdetail_transfercodesharemsg,
                        voucherData.getVoucherName(), result.getIosAppUrl(), result.getAndroidAppUrl(), transferCode);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.g_sharetitle)));
            }

            @Override
            public void onLoadFail(boolean isCancel, String nativeErrorCode, String serverErrorMessage) {
                Utility.showRequestFailureDialog(mContext, isCancel, serverErrorMessage);
            }
        });
    }

    /**
     * The only path for user-started actions. While any request is pending the call does nothing,
     * so repeated taps are dropped, not queued. "normal" asks the server for a new transfer code
     * and "cancel" withdraws a pending transfer.
     */
    private void dispatchAction(int target) {
        if (pendingRequests.isEmpty()) {
            currentAction = target;

            switch (target) {
                case STATE_GET_MY_VOUCHER_INFORMATION:
                    loadVoucherDetail();
                    break;
                case STATE_REDEEM_VOUCHER_TRANSFER_CODE:
                    redeemTransferCode("normal");
                    break;
                case STATE_REDEEM_VOUCHER_TRANSFER_CODE_CANCEL:
                    redeemTransferCode("cancel");
                    break;
            }
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            voucherId = getIntent().getExtras().getInt("my_voucher_detail_my_voucher_id");
        }
    }

    /**
     * Recomputed from voucherData on each call, so it must run after the detail request has
     * created voucherData.
     */
    private boolean isTransferable() {
        return !VoucherLocalConfigHelper.getInstance().isMyVoucherTransferHidden() &&
                voucherData.isCanTransfer() && (TextUtils.equals(voucherData.getStatus(), "available") ||
                TextUtils.equals(voucherData.getStatus(), "notyet"));
    }

    private void loadVoucherDetail() {
        showProgressDialog();
        // The entry is added before the request is sent, so dispatchAction and onRequestComplete
        // treat the load as pending from this point.
        pendingRequests.add(detailCallback.getClass().getName());

        MyVoucherDetailBody.Params param = new MyVoucherDetailBody.Params(voucherId);
        final MyVoucherDetailBody request = new MyVoucherDetailBody(param,
                MemberHelper.getMemberAccessToken(mContext));
        ApiManager.getInstance().getMyVoucherDetail(request, new ApiCallbackWrapper<>(
                mContext, detailCallback));
    }

    private void loadAvailableStores(int voucherId) {
        // Without a provider no entry is added and the page binds without fresh store data.
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchVoucherAvailableStore(voucherId, results -> {
                        // The store count is the size of the returned id list, shown in the first
                        // information cell.
                        voucherData.setAvailableStore(results.getStore_ids().size());
                        voucherData.setAllBrandAvailable(results.isAll_brands_available());

                        pendingRequests.remove(getStoreProvider().getClass().getName());
                        onRequestComplete();

                    },
                    (isCancel, nativeErrorCode, serverErrorMessage) -> {
                        // A failure still removes the entry and calls onRequestComplete, so
                        // binding goes ahead with the store fields unchanged once the other
                        // requests drain.
                        setErrorStatus(true);
                        Utility.showRequestFailureDialog(mContext, isCancel, serverErrorMessage);

                        pendingRequests.remove(getStoreProvider().getClass().getName());
                        onRequestComplete();
                    });
        }
    }

    /**
     * Requests information for a single voucher id, passed as a one-element set; the callback's
     * class name is registered before sending.
     */
    private void loadVoucherInformation(int voucherId) {
        List<Integer> voucherIds = new ArrayList<>();
        voucherIds.add(voucherId);

        RequestCallback callback = createVoucherInfoCallback(voucherId);
        showProgressDialog();
        pendingRequests.add(callback.getClass().getName());

        VoucherInformationBody.Params params = new VoucherInformationBody.Params(
                new HashSet<>(voucherIds), true);

        VoucherInformationBody request = new VoucherInformationBody(params);
        ApiManager.getInstance().getVoucherInformation(request, new ApiCallbackWrapper<>(
                mContext, callback));
    }

    private void redeemTransferCode(@VoucherTransactionTypeEnum.TransactionTypeEnumDef
                                            String transactionType) {
        showProgressDialog();

        // A separate callback instance is created for the name. The anonymous class is the same
        // for every instance, so the name matches the callback handed to the API below.
        pendingRequests.add(createTransferCodeCallback(transactionType).getClass().getName());

        MyRedeemVoucherTransferCodeBody.Params param =
                new MyRedeemVoucherTransferCodeBody.Params(transactionType, voucherId);

        MyRedeemVoucherTransferCodeBody request = new MyRedeemVoucherTransferCodeBody(param,
                MemberHelper.getMemberAccessToken(mContext));
        ApiManager.getInstance().redeemVoucherTransferCode(request, new ApiCallbackWrapper<>(
                mContext, createTransferCodeCallback(transactionType)));
    }

    /**
     * Runs from the voucher information callback and shows no progress dialog; its entry is added
     * while that request is still listed, so the list does not empty in between as long as
     * onRequestDone follows onRequestSuccess. There is no failure branch here.
     */
    private void loadBrandInformation(int brandId) {
        if (getBrandInfoProvider() != null) {
            List<Integer> brandIds = new ArrayList<>();
            brandIds.add(brandId);

            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, brandInformationMap -> {
                // A brand missing from the map leaves the brand name and image URL unset.
                BrandInformationBean data = brandInformationMap.get(brandId);
                if (data != null) {
                    voucherData.setBrandName(data.getTitle());
                    voucherData.setBrandImageUrl(data.getFeature_image_small().getUrl());
                }

                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                onRequestComplete();
            });
        }
    }

    private RequestCallback createVoucherInfoCallback(int voucherId) {
        return new RequestCallback<VoucherInformationResponse>() {
            @Override
            public void onRequestSuccess(VoucherInformationResponse response) {
                // The whole response is stored in VoucherInfoProvider before this voucher's entry
                // is picked out.
                VoucherInfoProvider.getInstance().saveVoucherInformation(true, response.getData());

                // The first entry whose id matches the requested one is used; if none matches, a
                // newly constructed bean is used.
                VoucherInformationBean data = Stream.of(response.getData())
                        .filter(voucherInformationBean -> voucherInformationBean.getVoucher_id() ==
                                voucherId).findFirst().orElse(new VoucherInformationBean());

                if (data != null) {
                    if (!data.getBrand_ids().isEmpty()) {
                        // Only the first brand id is used, for both the lookup and voucherData.
                        int brandId = data.getBrand_ids().get(0);

                        loadBrandInformation(brandId);
                        voucherData.setBrandId(brandId);
                    }

                    voucherData.setVoucherName(data.getTitle());
                    voucherData.setVoucherImageUrl(data.getFeature_image().getUrl());
                    voucherData.setCanTransfer(data.isCan_transfer());
                    voucherData.setContent(data.getContent());
                    voucherData.setVoucherTotal(data.getTotal());
                }
            }

            @Override
            public void onRequestDone(String requestAPICode) {
                pendingRequests.remove(requestAPICode);
                onRequestComplete();
            }

            @Override
            public void onRequestFailure(boolean isServerError, String code,
                                         String serverErrorMessage) {
                // Removal from pendingRequests is left to onRequestDone; this only marks the error
                // and shows the message.
                setErrorStatus(true);
                Utility.showRequestFailureDialog(mContext, isServerError, serverErrorMessage);
            }
        };
    }

    /**
     * Sends the recipient code with voucherId; success leads back to the voucher list.
     */
    private void transferVoucher(String transferCode) {
        showProgressDialog();
        pendingRequests.add(transferCallback.getClass().getName());

        TransferMyVoucherBody.Params param = new TransferMyVoucherBody.Params(voucherId, transferCode);
        final TransferMyVoucherBody request = new TransferMyVoucherBody(param,
                MemberHelper.getMemberAccessToken(mContext));
        ApiManager.getInstance().transferMyVoucher(request, new ApiCallbackWrapper<>(
                mContext, transferCallback));
    }

    private RequestCallback detailCallback = new RequestCallback<MyVoucherDetailResponse>() {
        @Override
        public void onRequestSuccess(MyVoucherDetailResponse response) {
            // The only place voucherData is created; it then starts the information and store
            // requests, both keyed by the voucher id from the response.
            voucherData = new MyVoucherData(response.getData());

            loadVoucherInformation(voucherData.getVoucherId());
            loadAvailableStores(voucherData.getVoucherId());
        }

        @Override
        public void onRequestDone(String requestAPICode) {
            pendingRequests.remove(requestAPICode);
            onRequestComplete();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code,
                                     String serverErrorMessage) {
            // Shows the failure and switches to the error layout, from which the error view can
            // retry the load.
            Utility.showRequestFailureDialog(mContext, isServerError, serverErrorMessage);
            setErrorStatus(true);
        }
    };

    private RequestCallback transferCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            Utility.showCommonDialog(mContext, getString(R.string.myvoucherdetail_a_transfersuccesstitle),
                    response.getRm(), getString(R.string.g_ok), view -> {
                        // CLEAR_TOP with SINGLE_TOP brings an existing voucher list back to the
                        // front and finishes the activities above it, this one included.
                        Postcard router = ARouter.getInstance().build(getString(R.string.router_my_voucher_list));
                        router.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        router.navigation(mContext);
                    });
        }

        @Override
        public void onRequestDone(String requestAPICode) {
            pendingRequests.remove(requestAPICode);
            onRequestComplete();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code,
                                     String serverErrorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, serverErrorMessage);
        }
    };

    /**
     * The transaction type is captured: "normal" shares the new code, any other value reloads the
     * detail.
     */
    private RequestCallback createTransferCodeCallback(@VoucherTransactionTypeEnum.TransactionTypeEnumDef
                                                               String transactionType) {
        return new RequestCallback<MyRedeemVoucherTransferCodeResponse>() {
            @Override
            public void onRequestSuccess(MyRedeemVoucherTransferCodeResponse response) {
                if (TextUtils.equals(transactionType, "normal")) {
                    shareTransferCode(response.getData());
                } else {
                    // The content view is cleared so rebuilding does not duplicate sections.
                    // currentAction is set by hand because loadVoucherDetail is called directly
                    // here, and onRequestComplete rebinds only for a detail load.
                    mContentView.clear();
                    currentAction = STATE_GET_MY_VOUCHER_INFORMATION;
                    loadVoucherDetail();
                }
            }

            @Override
            public void onRequestDone(String requestAPICode) {
                pendingRequests.remove(requestAPICode);
                onRequestComplete();
            }

            @Override
            public void onRequestFailure(boolean isServerError, String code,
                                         String serverErrorMessage) {
                // The failure dialog is the only handling here; onRequestDone still clears the
                // entry.
                Utility.showRequestFailureDialog(mContext, isServerError, serverErrorMessage);
            }
        };
    }
}
