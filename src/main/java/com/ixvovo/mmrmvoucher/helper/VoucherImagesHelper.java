/*
 * Loads the image settings for the voucher detail screens from the file Images.json.txt into a
 * VoucherImagesBean, once per instance, and hands out its three sections.
 */
package com.ixvovo.mmrmvoucher.helper;

import android.content.Context;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmvoucher.model.MyVoucherDetailImagesBean;
import com.ixvovo.mmrmvoucher.model.VoucherActivityDetailImagesBean;
import com.ixvovo.mmrmvoucher.model.VoucherDetailImagesBean;
import com.ixvovo.mmrmvoucher.model.VoucherImagesBean;

public class VoucherImagesHelper {
    private VoucherImagesBean scaleBean;

    public VoucherImagesHelper(Context context) {
        scaleBean = BrightnessHelper.readJsonFile(context, "Images.json.txt", VoucherImagesBean.class);
        // When reading returns null, an empty bean takes its place, so the getters can always call
        // into scaleBean.
        if (scaleBean == null) {
            scaleBean = new VoucherImagesBean();
        }
    }

    public MyVoucherDetailImagesBean getMyVoucherDetail() {
        return scaleBean.getMy_voucher_detail();
    }

    public VoucherActivityDetailImagesBean getVoucherActivityDetail() {
        return scaleBean.getVoucher_activity_detail();
    }

    public VoucherDetailImagesBean getVoucherDetail() {
        return scaleBean.getVoucher_detail();
    }
}
