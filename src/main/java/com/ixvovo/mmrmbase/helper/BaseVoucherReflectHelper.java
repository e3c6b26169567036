package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Opens the voucher screens (named by voucher_reflect, used through VoucherReflectHelper).
 */
public abstract class BaseVoucherReflectHelper {

    public abstract void openVoucherDetailPage(Context context, int voucherId);

    public abstract void openMyVoucherBoxExchangeListPage(Context context);

    public abstract void openMyVoucherBoxDistributeListPage(Context context);
}
