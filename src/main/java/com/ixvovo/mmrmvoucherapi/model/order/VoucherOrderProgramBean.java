package com.ixvovo.mmrmvoucherapi.model.order;

import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The program bought in a voucher order: its price before and after discount and the vouchers it
 * gives.
 */
public class VoucherOrderProgramBean {

    private int id;
    private String title;
    private String original_price;
    private String discounted_price;
    private List<VoucherInfoBean> voucher_info;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getOriginal_price() {
        return original_price == null ? "" : original_price;
    }

    public String getDiscounted_price() {
        return discounted_price == null ? "" : discounted_price;
    }

    public List<VoucherInfoBean> getVoucher_info() {
        return voucher_info == null ? new ArrayList<>() : voucher_info;
    }
}
