/*
 * Shows one reward the user holds: its title and meta fields, the coupons and points it grants, a
 * remark and a redeem button. Loading fans out from the detail request, whose success starts the
 * coupon and point lookups. The coupon lookup in turn starts one store lookup per coupon and one
 * brand lookup. Each request adds an entry to pendingTasks before it starts and removes one when
 * it ends, and refreshViewsIfLoaded rebuilds every section only when that list is empty. Redeeming
 * posts the reward id from the loaded detail and, after the result dialog, routes back to the
 * reward list.
 */
package com.ixvovo.mmrmreward;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmreward.view.PointInfoView;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResultBean;
import com.ixvovo.mmrmreward.model.backend.RewardStatusEnum;
import com.ixvovo.mmrmreward.model.local.MyRewardDetailCouponBean;
import com.ixvovo.mmrmreward.network.RewardAPI;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Opened through this router path; the caller passes the reward id as the int extra read in
 * readRewardIdFromIntent.
 */
@Route(path = "/reward/myreward_detail")
public class MyRewardDetailActivity extends BaseActivity {

    @BindView(R.id.reward_title)
    TextView mRewardTitle;
    @BindView(R.id.reward_subtitle)
    TextView mRewardSubtitle;
    @BindView(R.id.reward_form)
    FormView mRewardForm;
    @BindView(R.id.coupon_info_form)
    FormView mCouponInfoForm;
    @BindView(R.id.point_info_form)
    FormView mPointInfoForm;
    @BindView(R.id.remark_form)
    FormView mRemarkForm;
    @BindView(R.id.btn_redeem)
    TextView mBtnRedeem;

    /**
     * Set from the intent extra, or -1 when that extra is absent. It stays 0 when there is no
     * intent or no extras. Only the detail request uses it.
     */
    private int rewardId;
    private MyRewardDetailBean rewardDetail;
    /**
     * Coupon lookup results keyed by coupon id; loadCouponStoreInfo later adds store availability
     * to these same beans.
     */
    private Map<Integer, MyRewardDetailCouponBean> couponMap = new HashMap<>();
    /**
     * Replaced as a whole by each point lookup callback rather than merged.
     */
    private Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    /**
     * Brand results keyed by brand id, merged in by loadBrandInfo; fillCouponInfo uses an empty
     * bean when a brand is missing.
     */
    private Map<Integer, BrandInformationBean> brandMap = new HashMap<>();

    // Class names of requests still running; the views are filled once this is empty.
    private List<String> pendingTasks = new ArrayList<>();

    /**
     * Called after every request ends, so it draws nothing until the last pending lookup finishes.
     * Every section is rebuilt from the maps, so a failed lookup still leaves the page drawn, with
     * placeholder data for what is missing.
     */
    private void refreshViewsIfLoaded() {
        if (pendingTasks.isEmpty()) {
            dismissProgressDialog();
            fillRewardInfo();
            fillCouponInfo();
            fillPointInfo();
            fillRemarkInfo();
            updateRedeemButton();
        }
    }

    @OnClick(R.id.btn_redeem)
    void btnRedeem() {
        // Uses the id from the loaded detail rather than the rewardId taken from the intent.
        redeemReward(rewardDetail.getMy_reward_id());
    }

    @Override
    protected int getContentView() {
        return R.layout.reward_activity_my_reward_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id must be read before the request below uses it.
        readRewardIdFromIntent();
        setupView();
        requestRewardDetail();
    }

    private void requestRewardDetail() {
        showProgressDialog();
        // Registered before the call so that the list is non-empty while the detail is loading;
        // onRequestDone removes a matching entry.
        pendingTasks.add(detailCallback.getClass().getName());
        MyRewardDetailBody.Params params = new MyRewardDetailBody.Params();
        params.setMy_reward_id(rewardId);
        RewardAPI.getInstance().myRewardDetail(new MyRewardDetailBody(params),
                new ApiCallbackWrapper<>(mContext, detailCallback));
    }

    /**
     * Only the available and redeemed statuses change the button. Any other status leaves it
     * visible, with the enabled state and text it already had.
     */
    private void updateRedeemButton() {
        if (rewardDetail == null) {
            return;
        }
        mBtnRedeem.setVisibility(View.VISIBLE);
        switch (rewardDetail.getStatus()) {
            case RewardStatusEnum.REWARD_STATUS_AVAILABLE:
                mBtnRedeem.setEnabled(true);
                mBtnRedeem.setText(R.string.myrewarddetail_b_redeem);
                break;
            case RewardStatusEnum.REWARD_STATUS_REDEEMED:
                mBtnRedeem.setEnabled(false);
                mBtnRedeem.setText(R.string.myrewarddetail_b_redeemed);
                break;
        }
    }

    /**
     * The adapter is built fresh on each call, so a repeated refresh replaces the form's items
     * rather than appending to them.
     */
    private void fillRewardInfo() {
        if (rewardDetail == null) {
            return;
        }
        mRewardTitle.setText(rewardDetail.getTitle());
        mRewardSubtitle.setText(rewardDetail.getSubtitle());

        FormAdapter formAdapter = new FormAdapter();
        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.xs)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.background_text_second))
                .setSeparator(R.string.g_colon)
                .addKeyValueDataList(rewardDetail.getMeta())
                .setKeyTextWidthByTextLength(0)
                .build();
        formAdapter.addItem(keyValueView);
        mRewardForm.setAdapter(formAdapter);
    }

    /**
     * Wraps the single remark in a one-item list under a localized label, so it gets the same
     * KeyValueView styling as the meta section.
     */
    private void fillRemarkInfo() {
        if (rewardDetail != null) {
            KeyValueBean remark = new KeyValueBean();
            remark.setKey(getString(R.string.myrewarddetail_remark));
            remark.setValue(rewardDetail.getRemark());
            List<KeyValueBean> keyValueBeanList = Collections.singletonList(remark);
            FormAdapter formAdapter = new FormAdapter();
            KeyValueView keyValueView = new KeyValueView(mContext)
                    .setKeyValueTextSize(R.dimen.xs)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.background_text_second))
                    .setSeparator(R.string.g_colon)
                    .addKeyValueDataList(keyValueBeanList)
                    .setKeyTextWidthByTextLength(0)
                    .build()
                    ;
            formAdapter.addItem(keyValueView);
            mRemarkForm.setAdapter(formAdapter);
        }
    }

    private void setupView() {
        setNavTitleText(R.string.myrewarddetail_title);

        // Tapping the error view retries only the detail request; its success then restarts the
        // coupon and point lookups.
        setOnErrorViewClickListener((v) -> requestRewardDetail());
    }


    private RequestCallback detailCallback = new RequestCallback<MyRewardDetailResponse>() {
        @Override
        public void onRequestSuccess(MyRewardDetailResponse response) {
            // A success without data is treated as an error and starts no follow-up lookups.
            if (response.getData() != null) {
                setErrorStatus(false);
                rewardDetail = response.getData();
                // Both loads add their pending entries before they return, so they are already
                // pending when this request's own entry is removed in onRequestDone.
                loadCouponInfo(rewardDetail.getObtainCouponIdList());
                loadPointInfo(rewardDetail.getObtainPointsIdList());
            } else {
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
        }

        @Override
        public void onRequestDone(String apiName) {
            // List.remove drops only the first matching name, so each entry added under a repeated
            // name needs its own removal.
            pendingTasks.remove(apiName);
            refreshViewsIfLoaded();
        }
    };

    private void fillCouponInfo() {
        if (rewardDetail == null) {
            return;
        }
        // Gap height between coupon tickets; points use the smaller 8 padding.
        int keyValueVerticalPadding = getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        FormAdapter formAdapter = new FormAdapter();
        // Walks the coupon ids from the detail in order, not the lookup results. A coupon whose
        // lookup failed still gets a ticket, built from a bean that holds only its id.
        Stream.of(rewardDetail.getObtainCouponIdList())
                .map(couponId -> {
                    MyRewardDetailCouponBean couponBean = couponMap.get(couponId);
                    if (couponBean == null) {
                        couponBean = new MyRewardDetailCouponBean(couponId);
                    }
                    return couponBean;
                })
                .forEachIndexed((i, couponBean) -> {

                    // A brand that was not loaded falls back to an empty bean.
                    BrandInformationBean brandInformationBean = brandMap.get(couponBean.getBrandId());
                    if (brandInformationBean == null)
                        brandInformationBean = new BrandInformationBean();

                    List<KeyValueBean> couponAdditionalInfo = new ArrayList<>();
                    // The whole line is label, colon and duration joined into the key, with no
                    // value set.
                    String duration = String.format("%s%s%s"
                            , getString(R.string.myrewarddetail_obtaincouponduration)
                            , getString(R.string.g_colon)
                            , couponBean.getCouponDuration()
                    );
                    KeyValueBean durationKV = new KeyValueBean();
                    durationKV.setKey(duration);
                    couponAdditionalInfo.add(durationKV);

                    KeyValueBean avaStoreKV = new KeyValueBean();
                    // When all brands are available the line shows only the coupon total.
                    // Otherwise it shows the store count text from loadCouponStoreInfo and the
                    // total.
                    if (couponBean.isAll_brands_avaliable()) {
                        avaStoreKV.setKey(getString(R.string.myrewarddetail_obtaincouponinfo, couponBean.getCouponTotal()));
                    } else {
                        avaStoreKV.setKey(getString(R.string.myrewarddetail_obtaincouponinfoallbrands, couponBean.getCouponAvailableStore(), couponBean.getCouponTotal()));
                    }
                    couponAdditionalInfo.add(avaStoreKV);


                    TicketView ticket = new TicketView(mContext)
                            .setLeftLayoutSize(
                                    getResources().getDimensionPixelSize(R.dimen.reward_detail_ticket_image_width),
                                    getResources().getDimensionPixelSize(R.dimen.reward_detail_ticket_image_height)
                            )
                            .setLeftLayoutMask(R.drawable.img_common_coupon_mask_left)
                            .setContentViewBackgroundResource(R.drawable.img_common_coupon_mask_right)
                            .setTitleText(couponBean.getCouponName())
                            .setKeyValueData(couponAdditionalInfo);
                    ticket.getContentView().getKeyValueView().setIsItemSingleLine(true);

                    // For a redeemed reward, every ticket gets the obtained overlay.
                    if (TextUtils.equals(rewardDetail.getStatus(), RewardStatusEnum.REWARD_STATUS_REDEEMED)) {
                        setRedeemedMask(ticket.getTicketImageView());
                    }

                    ticket.setItemClickListener((view) -> {
                        // Opens coupon detail through the router path held in a string resource,
                        // passing this coupon's id as an int extra.
                        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_couponactivity_coupon_detail));
                        routerRequest.withInt("coupon_detail_coupon_id", couponBean.getCouponId());
                        routerRequest.navigation(mContext);
                    });

                    // In single-brand mode the brand icon and label are hidden; otherwise they
                    // come from the brand bean.
                    if (LocalConfigHelper.getInstance().isSingleBrand()) {
                        ticket.getContentView().getIconLabelContainer().setVisibility(View.GONE);
                    } else {
                        ticket.setIconImageUrl(brandInformationBean.getFeature_image_small().getUrl()).setLabelText(brandInformationBean.getTitle());
                    }
                    // The image loads asynchronously, and the bitmap is set on the ticket when it
                    // arrives, which can be after the adapter is attached.
                    ImageHelper.loadImageBitmap(mContext, couponBean.getCouponImageUrl(), bmp -> ticket.setImageBitmap(bmp));
                    formAdapter.addItem(ticket);

                    // Dividers go between tickets only. With three coupons, indices 0 and 1 each
                    // get one, giving ticket, divider, ticket, divider, ticket.
                    if (i != rewardDetail.getObtainCouponIdList().size() - 1) {
                        DividerItem divider = new DividerItem(mContext);
                        divider.setHeight(keyValueVerticalPadding);
                        formAdapter.addItem(divider);
                    }

                });
        mCouponInfoForm.setAdapter(formAdapter);
    }

    private void fillPointInfo() {
        if (rewardDetail == null) {
            return;
        }
        int keyValueVerticalPadding = getResources().getDimensionPixelSize(R.dimen.common_padding_8);
        FormAdapter formAdapter = new FormAdapter();
        // Iterates the points attached to the reward; an entry with no lookup result in
        // pointInfoMap produces no view.
        Stream.of(rewardDetail.getObtain_points()).forEachIndexed(
                (i, pointInfo) -> {
                    PointInformationResponseBean bean = pointInfoMap.get(pointInfo.getPoint_id());
                    if (bean == null) {
                        return;
                    }
                    // The date pattern is a string resource, so it can differ per locale; it
                    // formats the point's circulation end time.
                    String pattern = getString(R.string.myrewarddetail_obtainpointdurationdatetimeformat);
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                    PointInfoView pointInfoView = new PointInfoView(mContext);
                    pointInfoView.setImageUrl(bean.getFeature_image().getUrl());
                    pointInfoView.setAmountText(getString(R.string.myrewarddetail_pointamount, bean.getTitle(), pointInfo.getAmount()));
                    pointInfoView.setDurationText(getString(R.string.myrewarddetail_obtainpointduration,
                            Utility.getDisplayDateFromResponse(mContext, bean.getPoint_circulate_end_datetime(), sdf)));

                    if (TextUtils.equals(rewardDetail.getStatus(), RewardStatusEnum.REWARD_STATUS_REDEEMED)) {
                        setRedeemedMask(pointInfoView.getTicketImageView());
                    }

                    formAdapter.addItem(pointInfoView);
                    if (i != rewardDetail.getObtain_points().size() - 1) {
                        DividerItem divider = new DividerItem(mContext);
                        divider.setHeight(keyValueVerticalPadding);
                        formAdapter.addItem(divider);
                    }
                }
        );
        mPointInfoForm.setAdapter(formAdapter);
    }

    private void readRewardIdFromIntent() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        rewardId = getIntent().getExtras().getInt("my_reward_detail_reward_id", -1);
    }

    /**
     * Registers one pending entry under the coupon provider's class name. On success it fills
     * couponMap, then starts the store and brand lookups. Those add their own entries before this
     * one is removed, so the page is not drawn between the two stages.
     */
    private void loadCouponInfo(List<Integer> couponIdsList) {
        showProgressDialog();
        pendingTasks.add(getMyCouponInfoProvider().getClass().getName());
        getMyCouponInfoProvider().getCouponInformation(couponIdsList,
                false,
                couponInformationBeanMap -> {
                    // Clears any earlier error state before the results are processed.
                    setErrorStatus(false);
                    Stream.of(couponInformationBeanMap).map(new Function<Map.Entry<Integer, CouponInformationBean>, MyRewardDetailCouponBean>() {
                        @Override
                        public MyRewardDetailCouponBean apply(Map.Entry<Integer, CouponInformationBean> entry) {
                            CouponInformationBean infoBean = entry.getValue();
                            MyRewardDetailCouponBean bean = new MyRewardDetailCouponBean(infoBean.getCoupon_id());
                            // Only the first brand id is kept; a coupon with no brands keeps the
                            // bean's default brand id.
                            if (!infoBean.getBrand_ids().isEmpty()) {
                                bean.setBrandId(infoBean.getBrand_ids().get(0));
                            }
                            bean.setCouponName(infoBean.getTitle());
                            bean.setCouponImageUrl(infoBean.getFeature_image().getUrl());
                            bean.setCouponTotal(infoBean.getTotal());
                            bean.setCouponDuration(infoBean.getDuration());
                            return bean;
                        }
                    }).forEach(rewardDetailCouponBean -> {
                        couponMap.put(rewardDetailCouponBean.getCouponId(), rewardDetailCouponBean);
                    });

                    // Starts one store lookup per distinct coupon id.
                    Stream.of(couponInformationBeanMap)
                            .map(new Function<Map.Entry<Integer, CouponInformationBean>, Integer>() {
                                @Override
                                public Integer apply(Map.Entry<Integer, CouponInformationBean> entry) {
                                    return entry.getValue().getCoupon_id();
                                }
                            })
                            .distinct()
                            .forEach(couponId -> {
                                loadCouponStoreInfo(couponId);
                            });
                    // Collects the distinct first brand ids and skips coupons with none. For
                    // example, coupons with brands [4, 9], [4] and [] give [4].
                    List<Integer> brandIdsList = Stream.of(couponInformationBeanMap)
                            .filterNot(entry -> entry.getValue().getBrand_ids().isEmpty())
                            .map(entry -> entry.getValue().getBrand_ids().get(0))
                            .distinct()
                            .toList();
                    loadBrandInfo(brandIdsList);
                    pendingTasks.remove(getMyCouponInfoProvider().getClass().getName());
                    refreshViewsIfLoaded();
                },
                (isServerError, errorCode, errorMessage) -> {
                    Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                    setErrorStatus(true);
                    pendingTasks.remove(getMyCouponInfoProvider().getClass().getName());
                    refreshViewsIfLoaded();
                }
        );
    }

    /**
     * Skipped entirely when there is no store provider, which leaves each coupon's availability at
     * its defaults.
     */
    private void loadCouponStoreInfo(int couponId) {
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingTasks.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId,
                    result -> {
                        // Results for a coupon that is not in couponMap are ignored.
                        MyRewardDetailCouponBean couponFromMap = couponMap.get(couponId);
                        if (couponFromMap != null) {
                            couponFromMap.setAll_brands_avaliable(result.isAll_brands_avaliable());
                            // Stores the number of store ids as text; three ids give "3", which
                            // fillCouponInfo shows in the availability line.
                            couponFromMap.setCouponAvailableStore(String.valueOf(result.getStore_ids().size()));
                        }
                        pendingTasks.remove(getStoreProvider().getClass().getName());
                        refreshViewsIfLoaded();
                    },
                    (boolean flag, String errorCode, String errorMessage) -> {
                        Utility.showRequestFailureDialog(mContext, flag, errorMessage);
                        setErrorStatus(true);
                        pendingTasks.remove(getStoreProvider().getClass().getName());
                        refreshViewsIfLoaded();
                    });
        }
    }

    /**
     * Adds one pending entry and sends one request per point id, each asking for the whole id set.
     * Each callback replaces pointInfoMap and removes one entry. With ids [3, 7], two entries are
     * added and two requests sent, and the views are drawn only after both return. An empty list
     * adds nothing.
     */
    private void loadPointInfo(List<Integer> pointIds) {
        showProgressDialog();
        Stream.of(pointIds).forEach(
                pointId -> {
                    pendingTasks.add(getPointInfoProvider().getClass().getName());
                    PointDueToExpireBody.Params params = new PointDueToExpireBody.Params();
                    params.setPoint_id(pointId);
                    getPointInfoProvider().getPointInformation(new HashSet<>(pointIds),
                            (Map<Integer, PointInformationResponseBean> pointInfoMapResult) -> {
                                pointInfoMap = pointInfoMapResult;
                                pendingTasks.remove(getPointInfoProvider().getClass().getName());
                                refreshViewsIfLoaded();
                            });
                }
        );
    }


    /**
     * Applies the redeemed overlay: mask colour, mask text colour and the obtained image.
     */
    private void setRedeemedMask(TicketImageView ticketImageView) {
        ticketImageView.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
        ticketImageView.setMaskTextColor(ContextCompat.getColor(mContext, R.color.mask_text));
        int imageId = R.drawable.img_reward_list_obtained_n;
        ticketImageView.setMaskImage(imageId);
    }

    /**
     * Not tracked in pendingTasks; redeemCallback.onRequestDone dismisses the progress dialog.
     */
    private void redeemReward(int myRewardId) {
        showProgressDialog();
        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        params.setMy_reward_id(myRewardId);
        RewardAPI.getInstance().rewardRedeem(new RewardRedeemBody(params), new ApiCallbackWrapper<>(mContext, redeemCallback));
    }

    private RequestCallback redeemCallback = new RequestCallback<RewardRedeemResponse>() {
        @Override
        public void onRequestSuccess(RewardRedeemResponse response) {
            // The dialog's button goes back to the reward list. CLEAR_TOP with SINGLE_TOP reuses
            // an existing list activity in the task and finishes the activities above it, this one
            // included.
            RewardRedeemResultBean redeemResultBean = response.getData();
            Utility.showCommonDialog(
                    mContext,
                    redeemResultBean.getRedeemResultMessage(mContext),
                    (View v) -> {
                        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_reward_myreward_list));
                        routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        routerRequest.navigation(mContext);
                    }
            );
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
        }

        @Override
        public void onRequestDone(String apiName) {
            dismissProgressDialog();
        }
    };

    /**
     * Skipped when there is no brand provider. Results are merged, so brands loaded earlier stay
     * in the map.
     */
    private void loadBrandInfo(List<Integer> brandIdList) {
        if (getBrandInfoProvider() != null) {
            pendingTasks.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIdList, (brandMapResult) -> {
                brandMap.putAll(brandMapResult);
                pendingTasks.remove(getBrandInfoProvider().getClass().getName());
                refreshViewsIfLoaded();
            });
        }
    }

}
