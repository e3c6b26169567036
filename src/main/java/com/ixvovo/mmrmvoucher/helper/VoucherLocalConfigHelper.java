/*
 * Gives the voucher module one process-wide view of its local settings by loading a
 * BaseVoucherLocalConfig subclass whose class name is read from a string resource. If loading
 * fails, the helper answers with defaults: empty strings for the two text settings and false for
 * the three hidden flags.
 */
package com.ixvovo.mmrmvoucher.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmvoucher.R;

public class VoucherLocalConfigHelper {
    private volatile static VoucherLocalConfigHelper sInstance;

    private BaseVoucherLocalConfig voucherLocalConfig;

    /**
     * Runs once per process. Any failure, such as a missing class or one that does not extend
     * BaseVoucherLocalConfig, is swallowed and leaves the config null for the life of the process.
     */
    private VoucherLocalConfigHelper() {
        try {
            voucherLocalConfig = (BaseVoucherLocalConfig) Class.forName(BaseMyApplication.getContext().getString(R.string.voucher_local_config_reflect)).newInstance();
        } catch (Exception e) {
        }
    }

    public static VoucherLocalConfigHelper getInstance() {
        if (sInstance == null) {
            synchronized (VoucherLocalConfigHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoucherLocalConfigHelper();
                }
            }
        }
        return sInstance;
    }

    public String getMyVoucherCardDefaultBarcodeType() {
        return voucherLocalConfig != null ? voucherLocalConfig.getMyVoucherCardDefaultBarcodeType() : "";
    }

    public String getVoucherActivityListDefaultViewMode() {
        return voucherLocalConfig != null ? voucherLocalConfig.getVoucherActivityListDefaultViewMode() : "";
    }

    public boolean isMyVoucherTransferCodeHidden() {
        return voucherLocalConfig != null && voucherLocalConfig.isMyVoucherTransferCodeHidden();
    }

    public boolean isMyVoucherTransferHidden() {
        return voucherLocalConfig != null && voucherLocalConfig.isMyVoucherTransferHidden();
    }

    public boolean isVoucherActivityListCategoryBarHidden() {
        return voucherLocalConfig != null && voucherLocalConfig.isVoucherActivityListCategoryBarHidden();
    }
}
