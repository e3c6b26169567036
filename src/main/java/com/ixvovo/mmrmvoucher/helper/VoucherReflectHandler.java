/*
 * Fills in the voucher navigation hooks of BaseVoucherReflectHelper. The voucher detail page opens
 * through ARouter with the id under VoucherBundleKey.VOUCHER_DETAIL_VOUCHER_ID. The two box list
 * pages open through MyVoucherBoxListPageController with the default voucher type "valid".
 */
package com.ixvovo.mmrmvoucher.helper;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

import com.ixvovo.mmrmbase.helper.BaseVoucherReflectHelper;
import com.ixvovo.mmrmvoucher.R;
import com.alibaba.android.arouter.launcher.ARouter;

public class VoucherReflectHandler extends BaseVoucherReflectHelper {
    @Override
    public void openVoucherDetailPage(Context context, int voucherId) {
        Postcard routerRequest = ARouter.getInstance().build(context.getString(R.string.voucher_router_voucher_detail));
        routerRequest.withInt(VoucherBundleKey.VOUCHER_DETAIL_VOUCHER_ID, voucherId);
        routerRequest.navigation(context);
    }

    @Override
    public void openMyVoucherBoxDistributeListPage(Context context) {
        MyVoucherBoxListPageController.openVoucherBoxDistributePage(context);
    }

    @Override
    public void openMyVoucherBoxExchangeListPage(Context context) {
        MyVoucherBoxListPageController.openVoucherBoxExchangePage(context);
    }
}
