/*
 * Shows a portal screen with three buttons (my coupons, voucher distribution and voucher
 * exchange), each showing a count. onCreate builds the items and adds them to the form view before
 * any data arrives, then requests the member summary. On success the counts are filled in from the
 * coupon summary and the voucher summary list. Each button logs a Firebase event and then opens
 * its page: by ARouter route for coupons, by VoucherReflectHelper for vouchers.
 */
package com.talrevex.wang;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import com.talrevex.wang.formitem.MyTicketButtonItem;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.VoucherSummaryBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.wowprimeapp.app.R;

import java.util.List;

/**
 * Reachable through ARouter at /app/my_ticket_portal.
 */
@Route(path = "/app/my_ticket_portal")
public class MyTicketPortalActivity extends BaseActivity {
    @BindView(R.id.form_view)
    FormView mFormView;

    private FormAdapter adapter = new FormAdapter();
    /**
     * Created in setupItems and updated in updateSummary; they are null until setupItems runs.
     */
    private MyTicketButtonItem couponItem, exchangeItem, distributeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFloatingButton();
        // setupItems must run before loadMemberSummary, because updateSummary writes to the items
        // it creates.
        setupItems();
        loadMemberSummary();
    }

    private void setupFloatingButton() {
        // Only the constructor is called; the helper instance is not stored.
        new FloatingButtonHelper(mContext);
    }

    private void setupItems() {
        setNavTitleText(getString(R.string.myticketportal_title));

        couponItem = new MyTicketButtonItem(mContext);
        couponItem.setIcon(R.mipmap.img_mycoupon_wowprime_n_n);
        couponItem.setTitle(getString(R.string.myticketportal_b_mycoupon));
        couponItem.setOnButtonClickListener(v -> {
            FirebaseEventHelper.ticketPortalClickCoupon(mContext);
            ARouter.getInstance().build(getString(R.string.router_mycoupon_mycoupon)).navigation(mContext);
        });

        exchangeItem = new MyTicketButtonItem(mContext);
        exchangeItem.setIcon(R.mipmap.img_mycoupon_crossindustry_n_n);
        exchangeItem.setTitle(getString(R.string.myticketportal_b_myvoucherboxexchange));
        exchangeItem.setOnButtonClickListener(v -> {
            FirebaseEventHelper.ticketPortalClickVoucherExchange(mContext);
            VoucherReflectHelper.getInstance().openMyVoucherBoxExchangeListPage(mContext);
        });

        distributeItem = new MyTicketButtonItem(mContext);
        distributeItem.setIcon(R.mipmap.img_mycoupon_employee_n_n);
        distributeItem.setTitle(getString(R.string.myticketportal_b_myvoucherboxdistribute));
        distributeItem.setOnButtonClickListener(v -> {
            FirebaseEventHelper.ticketPortalClickVoucherDistribute(mContext);
            VoucherReflectHelper.getInstance().openMyVoucherBoxDistributeListPage(mContext);
        });

        // Display order is coupon, distribute, exchange, with a divider of common_padding_10
        // height between neighbours. This is not the order in which the items are built.
        adapter.addItem(couponItem);
        DividerItem firstDivider = new DividerItem(mContext);
        firstDivider.setHeight(getResources().getDimensionPixelSize(R.dimen.common_padding_10));
        adapter.addItem(firstDivider);
        adapter.addItem(distributeItem);
        DividerItem secondDivider = new DividerItem(mContext);
        secondDivider.setHeight(getResources().getDimensionPixelSize(R.dimen.common_padding_10));
        adapter.addItem(secondDivider);
        adapter.addItem(exchangeItem);
        mFormView.setAdapter(adapter);
    }

    private void loadMemberSummary() {
        // The progress dialog shows on start and hides when done, whether the request succeeded or
        // failed. A failure shows an error dialog and leaves the counts unchanged.
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onRequestDone() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MemberSummaryResponse response) {
                updateSummary(response.getData());
            }

            @Override
            public void onFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
            }
        });
    }

    private void updateSummary(MemberSummaryResponse.Results results) {
        // Counts are set as text; for example a valid_coupon_amount of 3 shows "3".
        couponItem.setCount(String.valueOf(results.getCoupon_summary().getValid_coupon_amount()));
        exchangeItem.setCount(String.valueOf(getVoucherAmount(results.getVoucher_summary(), "exchange")));
        distributeItem.setCount(String.valueOf(getVoucherAmount(results.getVoucher_summary(), "distribute")));
    }

    private int getVoucherAmount(List<VoucherSummaryBean> voucherSummaryBeanList, String voucherBox) {
        // Takes the first entry whose voucher_box equals the given name. If none matches, a fresh
        // VoucherSummaryBean is used, so the count is that bean's default amount.
        VoucherSummaryBean bean = Stream.of(voucherSummaryBeanList).filter(item -> TextUtils.equals(item.getVoucher_box(), voucherBox)).findFirst().orElse(new VoucherSummaryBean());
        return bean.getValid_voucher_amount();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_ticket_portal;
    }
}
