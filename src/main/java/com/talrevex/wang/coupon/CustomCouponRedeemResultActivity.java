/*
 * Shows the outcome of redeeming a coupon activity. The result arrives as JSON in the intent
 * extras, is parsed into a RedeemCouponActivityBean, and its meta key-value items fill a form.
 * Three title taps lead onward: to the my-coupon portal, to using the redeemed items, or back to
 * the coupon activity list. Using several items first loads their titles. Each my-coupon detail
 * maps a my-coupon id to a coupon id, and once every id is mapped, coupon information is fetched
 * in one batch while voucher titles load alongside. pendingRequests holds a tag per in-flight
 * request, and the chooser dialog appears when it empties.
 */
package com.talrevex.wang.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import com.talrevex.wang.helper.CouponInfoFetcher;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueItem;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.TextItem;
import com.wowprimeapp.app.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/couponactivity/coupon_redeem_result")
public class CustomCouponRedeemResultActivity extends BaseActivity {

    @BindView(R.id.redeem_result_form)
    FormView mRedeemResultForm;

    /**
     * Assigned by CustomCouponRedeemResultActivity$$ARouter$$Autowired from the
     * /mycoupon/MyCouponInfoProvider route; it is package-private so that class can set it
     * directly.
     */
    BaseMyCouponInfoProvider myCouponInfoProvider;

    // Variable
    private RedeemCouponActivityBean redeemCouponActivity;
    /**
     * Maps each my_coupon_id to its coupon_id as detail replies arrive. Its size is compared with
     * the my_coupon_ids count to decide when to fetch coupon information, so duplicate ids in that
     * list collapse into one key and the sizes never match.
     */
    private Map<Integer, Integer> couponIdsByMyCouponId = new HashMap<>();
    /**
     * Maps coupon_id to title; filled by fetchCouponInformation and read when building the chooser
     * rows.
     */
    private Map<Integer, String> couponTitles = new HashMap<>();
    private Map<Integer, String> voucherTitles = new HashMap<>();
    /**
     * Kept so the chooser rows' click listeners can dismiss the dialog that contains them.
     */
    private Dialog chooseCouponDialog;
    /**
     * Tags of in-flight requests, one entry per request. Tags are class names, so several detail
     * requests add equal strings, and List.remove drops one occurrence per call.
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before buildResultForm, which reads the parsed redeemCouponActivity and its
        // filtered meta.
        initIntentData();

        buildResultForm();
    }

    @OnClick(R.id.redeem_result_title_mycoupon)
    void myCouponClick() {
        // Asks for every my-coupon detail with a MyCouponClickCallback bound to this activity,
        // then routes and finishes without waiting for the replies.
        Stream.of(redeemCouponActivity.getMy_coupon_ids()).forEach(myCouponId -> {
            myCouponInfoProvider.getMyCouponDetail(myCouponId, new MyCouponClickCallback(this));
        });

        LoginChecker.loginCheck(mContext, getString(R.string.router_app_my_ticket_portal));
        finish();
    }

    @OnClick(R.id.redeem_result_title_use)
    void couponUseClick() {
        List<Integer> myCouponIds = redeemCouponActivity.getMy_coupon_ids();
        List<Integer> voucherIds = redeemCouponActivity.getVoucher_ids();

        // Picks the flow from the two id counts. My-coupon ids [12] with no vouchers opens detail
        // 12, and no coupons with voucher ids [5] shows the exchange dialog. Anything else, such
        // as [12, 13] with [5], loads titles for the chooser. With both lists empty, no request is
        // sent and nothing happens.
        if (myCouponIds.size() == 1 && voucherIds.size() == 0) {
            // single my_coupon
            openCouponDetail(myCouponIds.get(0));
            // go coupon detail
            myCouponInfoProvider.getMyCouponDetail(
                    myCouponIds.get(0), new RequestCallback<MyCouponDetailResponse>() {
                        @Override public void onRequestSuccess(MyCouponDetailResponse details) {

                            myCouponInfoProvider.getCouponInformation(
                                    details.getData().getCoupon_id(),
                                    false,
                                    couponInfo -> {
                                        // The use event is logged only when a third-party
                                        // promotion code is present.
                                        if (!TextUtils.isEmpty(couponInfo.getThird_party_promotion_code())) {

                                            // Firebase Event - coupon activity redeem result: click use coupon
                                            FirebaseEventHelper.couponActivityRedeemResultClickUse(BaseMyApplication.getContext(),
                                                    couponInfo.getThird_party_promotion_code());

                                        }
                                    });
                        }

                        @Override public void onRequestDone(String requestTag) {

                        }

                        @Override
                        public void onRequestFailure(boolean isMember, String responseCode,
                                String responseMessage) {

                        }
                    });
            // Runs right after the request is sent, so the callbacks can arrive after this
            // activity has finished.
            finish();
        } else if (myCouponIds.size() == 0 && voucherIds.size() == 1) {
            // single voucher
            showVoucherExchangeDialog();
        } else {
            // multiple coupons / vouchers
            if (myCouponIds.size() >= 1) {
                // Each id gets its own request through the shared myCouponDetailCallback;
                // fetchCouponInformation starts only after the last detail reply.
                Stream.of(redeemCouponActivity.getMy_coupon_ids()).forEach(myCouponId -> {
                    requestMyCouponDetail(myCouponId);
                });
            }
            if (voucherIds.size() >= 1) {
                requestVoucherInfo(redeemCouponActivity.getVoucher_ids());
            }
        }
    }

    @OnClick(R.id.redeem_result_title_redeem)
    void continueRedeemClick() {

        // Firebase Event - coupon activity redeem result: click continue
        FirebaseEventHelper.couponActivityRedeemResultClickContinue(BaseMyApplication.getContext());

        Postcard routerRequest =
                ARouter.getInstance().build(getString(R.string.router_couponactivity_couponactivity));
        // CLEAR_TOP with SINGLE_TOP returns to an existing coupon activity list instance in the
        // back stack and clears the screens above it, instead of stacking a new copy.
        routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        routerRequest.navigation(mContext);
        finish();
    }

    private void initIntentData() {
        // Without extras, redeemCouponActivity stays null and the refresh flag is not set.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Return to coupon activity list page with refresh.
            CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = true;
            String redeemCouponActivityString = getIntent().getExtras()
                    .getString("coupon_activity_redeem_result_json");
            if (!TextUtils.isEmpty(redeemCouponActivityString)) {
                // Gson throws JsonSyntaxException if the extra is not valid JSON for the bean.
                redeemCouponActivity =
                        new Gson().fromJson(redeemCouponActivityString, RedeemCouponActivityBean.class);
                // The meta list is replaced with Utility.filterEmptyValueMeta's result, so
                // hasMetaKey and getMetaValue only ever see the filtered items.
                redeemCouponActivity.setMeta(
                        Utility.filterEmptyValueMeta(redeemCouponActivity.getMeta()));
            }
        }

        new FloatingButtonHelper(mContext);
    }


    @Override protected int getContentView() {
        return R.layout.activity_custom_coupon_redeem_result;
    }

    /**
     * Adds rows in a fixed order, each only when meta holds its key, and uses the same string
     * resource as both the row label and the lookup key. The divider between the first three rows
     * and the rest is added whenever meta is non-empty. For example, meta holding only the store
     * key yields a divider followed by one store row.
     */
    private void buildResultForm() {
        FormAdapter adapter = new FormAdapter();
        if (!CollectionUtils.isEmpty(redeemCouponActivity.getMeta())) {
            if (hasMetaKey(getString(R.string.couponactivityredeemresult_txndatetime))) {
                adapter.addItem(createKeyValueItem(
                        getString(R.string.couponactivityredeemresult_txndatetime)));
            }
            if (hasMetaKey(getString(R.string.couponactivityredeemresult_txnmethod))) {
                adapter.addItem(createKeyValueItem(
                        getString(R.string.couponactivityredeemresult_txnmethod)));
            }
            if (hasMetaKey(getString(R.string.couponactivityredeemresult_point))) {
                adapter.addItem(createKeyValueItem(getString(R.string.couponactivityredeemresult_point)));
            }
            DividerItem dividerItem = new DividerItem(mContext);
            dividerItem.setItemHeight(
                    getResources().getDimensionPixelSize(R.dimen.common_padding_16));
            adapter.addItem(dividerItem);
            if (hasMetaKey(getString(R.string.couponactivityredeemresult_txntype))) {
                adapter.addItem(createKeyValueItem(getString(R.string.couponactivityredeemresult_txntype)));
            }
            if (hasMetaKey(getString(R.string.couponactivityredeemresult_redeemactivity))) {
                adapter.addItem(createKeyValueItem(
                        getString(R.string.couponactivityredeemresult_redeemactivity)));
            }
            if (hasMetaKey(getString(R.string.couponactivityredeemresult_redeemitem))) {
                adapter.addItem(
                        createKeyValueItem(getString(R.string.couponactivityredeemresult_redeemitem)));
            }
            if (hasMetaKey(getString(R.string.couponactivityredeemresult_txnstore))) {
                adapter.addItem(createKeyValueItem(getString(R.string.couponactivityredeemresult_txnstore)));
            }
        }
        // An empty adapter is still set when meta is empty, so the form shows no rows.
        mRedeemResultForm.setAdapter(adapter);
    }

    /**
     * Builds a centered title row for the chooser dialog, padded by common_padding_8 above and
     * below; its title view later receives the row's click listener.
     */
    private TextItem createTitleItem(String title) {
        int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_8);
        TextItem textItem = new TextItem(mContext);
        textItem.setItemPadding(0, padding, 0, padding);
        textItem.setTitle(title);
        textItem.setTitleColor(ContextCompat.getColor(mContext, R.color.form_dialog_option_text_color));
        textItem.setTitleSizeRes(R.dimen.m);
        textItem.getTitleView().setGravity(Gravity.CENTER);
        return textItem;
    }

    /**
     * Only called after hasMetaKey succeeded, so getMetaValue finds a real item for the key.
     */
    private KeyValueItem createKeyValueItem(final String key) {
        return new KeyValueItem(mContext).setKeyText(key)
                .setValueText(getMetaValue(key))
                .setKeyTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray))
                .setValueTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray))
                .setKeyTextSize(R.dimen.s)
                .setValueTextSize(R.dimen.s)
                .setSeparatorText(R.string.g_colon)
                .setPaddingBottom(getResources().getDimensionPixelSize(R.dimen.common_padding_10));
    }

    /**
     * The confirm button opens the voucher box exchange list and finishes this screen; the other
     * button's behavior is left to Utility.showTwoButtonCommonDialog.
     */
    private void showVoucherExchangeDialog() {
        Utility.showTwoButtonCommonDialog(mContext, getString(R.string.couponactivityredeemresult_a_voucherboxexchangependingmsg), getString(R.string.couponactivityredeemresult_a_voucherboxexchange), v -> {
            VoucherReflectHelper.getInstance().openMyVoucherBoxExchangeListPage(mContext);
            finish();
        });
    }

    /**
     * Called after every request outcome. Only when no tags remain does it close the progress
     * dialog and build the chooser, so when coupons and vouchers are both requested, the chooser
     * waits for the slower of the two.
     */
    private void onRequestFinished() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            showChooseCouponDialog();
        }
    }

    private void fetchCouponInformation() {
        // Coupon ids are taken from the map's values, so their order follows HashMap iteration
        // rather than my_coupon_ids.
        List<Integer> couponIds = Stream.of(couponIdsByMyCouponId).map(Map.Entry::getValue).toList();
        showProgressDialog();
        // The tag is the provider's class name. It is removed on both success and failure, so the
        // chooser still appears after an error.
        pendingRequests.add(myCouponInfoProvider.getClass().getName());
        myCouponInfoProvider.getCouponInformation(couponIds, false, couponInfoMap -> {
            Stream.of(couponInfoMap).forEach(integerCouponInformationBeanEntry -> {
                couponTitles.put(integerCouponInformationBeanEntry.getValue().getCoupon_id(),
                        integerCouponInformationBeanEntry.getValue().getTitle());
            });
            pendingRequests.remove(myCouponInfoProvider.getClass().getName());
            onRequestFinished();
        }, (isMember, responseCode, responseMessage) -> {
            Utility.showRequestFailureDialog(mContext, isMember, responseMessage);
            pendingRequests.remove(myCouponInfoProvider.getClass().getName());
            onRequestFinished();
        });
    }

    /**
     * Lists one divider and title row per my-coupon id whose coupon id was resolved, in
     * my_coupon_ids order, then one per voucher id; a missing title shows as an empty string. A
     * coupon row logs the use event, opens that coupon's detail and finishes, while a voucher row
     * moves to the exchange dialog.
     */
    private void showChooseCouponDialog() {
        List formItems = new ArrayList<>();
        Stream.of(redeemCouponActivity.getMy_coupon_ids()).forEach(myCouponId -> {
            Integer couponId = couponIdsByMyCouponId.get(myCouponId);
            // A my-coupon id whose detail reply never arrived gets no row.
            if (couponId != null) {
                TextItem couponItem = createTitleItem(
                        couponTitles.get(couponId) != null ? couponTitles.get(couponId)
                                : "");
                couponItem.getTitleView().setOnClickListener(v -> {

                    // Looks the coupon up again only for the analytics event; the reply may arrive
                    // after finish() below.
                    CouponInfoFetcher.getInstance().getCouponInformation(BaseMyApplication.getContext(), couponId.intValue(), bean -> {

                        // Firebase Event - coupon activity redeem result: click use coupon
                        FirebaseEventHelper.couponActivityRedeemResultClickUse(mContext,
                                bean.getThird_party_promotion_code());

                    });

                    chooseCouponDialog.dismiss();
                    openCouponDetail(myCouponId);
                    finish();
                });
                DividerItem dividerItem = new DividerItem(mContext);
                dividerItem.setItemHeight(BrightnessHelper.dpToPx(mContext, 1));
                dividerItem.setBackgroundColor(
                        ContextCompat.getColor(mContext, R.color.fixed_light_gray));
                formItems.add(dividerItem);
                formItems.add(couponItem);
            }
        });
        Stream.of(redeemCouponActivity.getVoucher_ids()).forEach(voucherId -> {
            TextItem voucherItem = createTitleItem(
                    voucherTitles.get(voucherId) != null ? voucherTitles.get(voucherId) : "");
            voucherItem.getTitleView().setOnClickListener(v -> {
                chooseCouponDialog.dismiss();
                showVoucherExchangeDialog();
            });
            DividerItem dividerItem = new DividerItem(mContext);
            dividerItem.setItemHeight(BrightnessHelper.dpToPx(mContext, 1));
            dividerItem.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.common_complete_content_separate_line));
            formItems.add(dividerItem);
            formItems.add(voucherItem);
        });

        // Assigned before any row can be tapped, so the listeners above find it set.
        chooseCouponDialog =
                Utility.showFormDialog(mContext, getString(R.string.couponactivityredeemresult_a_choosemycoupontitle),
                        getString(R.string.g_cancel), formItems);
    }

    /**
     * Checks whether the meta contains an item with the given key.
     *
     * @param key the Key of the item that mean the property we want.
     * @return whether such an item exists.
     */
    public boolean hasMetaKey(String key) {
        // TextUtils.equals is null-safe, so a null key matches an item whose key is null.
        return Stream.of(redeemCouponActivity.getMeta())
                .filter(keyValueBean -> TextUtils.equals(keyValueBean.getKey(), key))
                .findFirst()
                .isPresent();
    }

    /**
     * Returns the value of the meta item with the given key.
     *
     * @param key the Key of the item that mean the property we want.
     * @return property value, or that of an empty item when the key is missing.
     */
    public String getMetaValue(String key) {

        // Scans in list order, so with duplicate keys the first item's value wins.
        return Stream.of(redeemCouponActivity.getMeta())
                .filter(keyValueBean -> TextUtils.equals(keyValueBean.getKey(), key))
                .findFirst()
                .orElse(new KeyValueBean())
                .getValue();
    }

    private void openCouponDetail(int myCouponId) {
        Postcard routerData =
                ARouter.getInstance().build(getString(R.string.router_mycoupon_mycoupondetail));
        // The extra named my_coupon_detail_coupon_id carries the my-coupon id, not the coupon id.
        routerData.withInt("my_coupon_detail_coupon_id", myCouponId);
        routerData.navigation(mContext);
    }

    private void requestMyCouponDetail(int myCouponId) {
        showProgressDialog();
        // Each call shows the progress dialog and adds the same callback class-name tag;
        // onRequestDone removes whichever tag the provider reports.
        pendingRequests.add(myCouponDetailCallback.getClass().getName());
        myCouponInfoProvider.getMyCouponDetail(myCouponId, myCouponDetailCallback);
    }

    private void requestVoucherInfo(List<Integer> voucherIds) {
        // When getVoucherInfoProvider returns null, no voucher request is made and voucherTitles
        // stays empty, so voucher rows in any chooser show blank titles.
        if (getVoucherInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getVoucherInfoProvider().getClass().getName());
            getVoucherInfoProvider().getVoucherInformation(voucherIds, false, voucherInfoMap -> {
                Stream.of(voucherInfoMap).forEach(integerVoucherInformationBeanEntry -> {
                    voucherTitles.put(
                            integerVoucherInformationBeanEntry.getValue().getVoucher_id(),
                            integerVoucherInformationBeanEntry.getValue().getTitle());
                });
                // Both outcomes remove the provider class-name tag and check whether the chooser
                // can open.
                pendingRequests.remove(getVoucherInfoProvider().getClass().getName());
                onRequestFinished();
            }, (isMember, responseCode, responseMessage) -> {
                Utility.showRequestFailureDialog(mContext, isMember, responseMessage);
                pendingRequests.remove(getVoucherInfoProvider().getClass().getName());
                onRequestFinished();
            });
        }
    }

    /**
     * Shared by every my-coupon detail request, so replies are matched by the my_coupon_id in the
     * response rather than by call.
     */
    private RequestCallback<MyCouponDetailResponse> myCouponDetailCallback = new RequestCallback<MyCouponDetailResponse>() {
        @Override public void onRequestSuccess(MyCouponDetailResponse response) {
            MyCouponDetailBean detailBean = response.getData();
            couponIdsByMyCouponId.put(detailBean.getMy_coupon_id(),
                    detailBean.getCoupon_id());
            // With my_coupon_ids [12, 13], the first reply leaves one entry and does nothing. The
            // second makes two entries, and coupon information is fetched once.
            if (couponIdsByMyCouponId.size() == redeemCouponActivity.getMy_coupon_ids()
                    .size()) {
                fetchCouponInformation();
            }
        }

        @Override public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            onRequestFinished();
        }

        // A failure only shows the error dialog; the pending tag is removed through onRequestDone.
        @Override public void onRequestFailure(boolean isMember, String responseCode,
                String responseMessage) {
            Utility.showRequestFailureDialog(mContext, isMember, responseMessage);
        }
    };

}
