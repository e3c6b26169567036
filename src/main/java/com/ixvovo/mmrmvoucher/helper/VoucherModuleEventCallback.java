/*
 * Events the voucher module raises for the host app to handle: opening the my-voucher list,
 * opening a voucher's detail, and clicks on a coupon activity or on transfer.
 * VoucherModuleEventHelper forwards each one.
 */
package com.ixvovo.mmrmvoucher.helper;

import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherBean;

import java.util.List;

public interface VoucherModuleEventCallback {
    void openMyVoucherList(String activityName, List<String> tagList);

    void openMyVoucherDetail(MyVoucherBean myVoucherBean, VoucherInformationBean voucherInformationBean);

    void myVoucherClickCouponActivity(String activityName, List<String> tagList);

    void myVoucherClickTransfer(MyVoucherBean myVoucherBean, VoucherInformationBean voucherInformationBean);
}
