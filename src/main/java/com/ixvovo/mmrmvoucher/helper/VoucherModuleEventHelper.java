/*
 * Holds the single VoucherModuleEventCallback that the voucher screens report to, behind a lazily
 * created process-wide instance. Each event method passes its arguments straight to the callback
 * when one is set and otherwise does nothing. Events raised before registration are therefore
 * dropped, not queued.
 */
package com.ixvovo.mmrmvoucher.helper;

import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherBean;

import java.util.List;

public class VoucherModuleEventHelper {
    private volatile static VoucherModuleEventHelper sInstance;

    private VoucherModuleEventCallback mVoucherModuleEventCallback;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from both creating
     * one.
     */
    public static VoucherModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (VoucherModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoucherModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier callback; passing null turns all events off.
     */
    public void setVoucherModuleEventCallback(VoucherModuleEventCallback voucherModuleEventCallback) {
        this.mVoucherModuleEventCallback = voucherModuleEventCallback;
    }

    public void openMyVoucherList(String activityName, List<String> tagList) {
        if (mVoucherModuleEventCallback != null) {
            mVoucherModuleEventCallback.openMyVoucherList(activityName, tagList);
        }
    }

    public void openMyVoucherDetail(MyVoucherBean myVoucherBean, VoucherInformationBean voucherInformationBean) {
        if (mVoucherModuleEventCallback != null) {
            mVoucherModuleEventCallback.openMyVoucherDetail(myVoucherBean, voucherInformationBean);
        }
    }

    public void myVoucherClickCouponActivity(String activityName, List<String> tagList) {
        if (mVoucherModuleEventCallback != null) {
            mVoucherModuleEventCallback.myVoucherClickCouponActivity(activityName, tagList);
        }
    }

    public void myVoucherClickTransfer(MyVoucherBean myVoucherBean, VoucherInformationBean voucherInformationBean) {
        if (mVoucherModuleEventCallback != null) {
            mVoucherModuleEventCallback.myVoucherClickTransfer(myVoucherBean, voucherInformationBean);
        }
    }
}
