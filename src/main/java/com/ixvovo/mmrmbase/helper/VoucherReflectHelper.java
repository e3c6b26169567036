/*
 * Lazily creates one shared voucher helper whose BaseVoucherReflectHelper delegate is made by
 * reflection from a class name in a string resource. It then forwards three voucher page openings
 * to that delegate.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import logging.core.Logger;

public class VoucherReflectHelper {
    private static volatile VoucherReflectHelper sInstance;

    public static VoucherReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (VoucherReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoucherReflectHelper();
                }
            }
        }
        return sInstance;
    }

    private BaseVoucherReflectHelper mBaseVoucherHelper;

    private VoucherReflectHelper() {
        try {
            // Unlike the other reflection helpers, a failure here is logged before it is dropped.
            // The delegate stays null and every open call becomes a no-op.
            mBaseVoucherHelper = (BaseVoucherReflectHelper) Class.forName(BaseMyApplication.getContext().getString(R.string.voucher_reflect)).newInstance();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public void openMyVoucherBoxExchangeListPage(Context context) {
        if (mBaseVoucherHelper != null) {
            mBaseVoucherHelper.openMyVoucherBoxExchangeListPage(context);
        }
    }

    public void openMyVoucherBoxDistributeListPage(Context context) {
        if (mBaseVoucherHelper != null) {
            mBaseVoucherHelper.openMyVoucherBoxDistributeListPage(context);
        }
    }

    /**
     * voucherId is passed on unchanged, and no range check happens here.
     */
    public void openVoucherDetailPage(Context context, int voucherId) {
        if (mBaseVoucherHelper != null) {
            mBaseVoucherHelper.openVoucherDetailPage(context, voucherId);
        }
    }
}
