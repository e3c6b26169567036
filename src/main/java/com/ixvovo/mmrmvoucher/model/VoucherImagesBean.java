/*
 * Groups three image-setting beans under snake_case fields. Each getter returns a fresh empty bean
 * when its field is null, and that bean is not stored, so callers always get a non-null value but
 * edits to it are lost.
 */
package com.ixvovo.mmrmvoucher.model;

public class VoucherImagesBean {
    private VoucherActivityDetailImagesBean voucher_activity_detail;
    private MyVoucherDetailImagesBean my_voucher_detail;
    private VoucherDetailImagesBean voucher_detail;

    public VoucherActivityDetailImagesBean getVoucher_activity_detail() {
        return voucher_activity_detail == null ? new VoucherActivityDetailImagesBean() : voucher_activity_detail;
    }

    public MyVoucherDetailImagesBean getMy_voucher_detail() {
        return my_voucher_detail == null ? new MyVoucherDetailImagesBean() : my_voucher_detail;
    }

    public VoucherDetailImagesBean getVoucher_detail() {
        return voucher_detail == null ? new VoucherDetailImagesBean() : voucher_detail;
    }

}
