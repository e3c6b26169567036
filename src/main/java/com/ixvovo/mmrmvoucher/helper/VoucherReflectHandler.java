package com.ixvovo.mmrmvoucher.helper;

import android.content.Context;

import c.a.a.a.b.a_2;

import com.ixvovo.mmrmbase.helper.BaseVoucherReflectHelper;
import com.ixvovo.mmrmvoucher.VoucherStringIds;

/**
 * Voucher module implementation of the BaseVoucherReflectHelper page hooks.
 */
public class VoucherReflectHandler extends BaseVoucherReflectHelper {
    @Override
    public void openVoucherDetailPage(Context context, int voucherId) {
        a_2 routerRequest = c.a.a.a.c.a_2.b().a(context.getString(VoucherStringIds.voucher_router_voucher_detail));
        // voucherId is stored as an int under VOUCHER_DETAIL_VOUCHER_ID, so the detail page must
        // read it as an int.
        routerRequest.a(VoucherBundleKey.VOUCHER_DETAIL_VOUCHER_ID, voucherId);
        routerRequest.a(context);
    }

    @Override
    public void openMyVoucherBoxDistributeListPage(Context context) {
        // Uses the overload that defaults the voucher type to "valid".
        MyVoucherBoxListPageController.openVoucherBoxDistributePage(context);
    }

    @Override
    public void openMyVoucherBoxExchangeListPage(Context context) {
        MyVoucherBoxListPageController.openVoucherBoxExchangePage(context);
    }
}
