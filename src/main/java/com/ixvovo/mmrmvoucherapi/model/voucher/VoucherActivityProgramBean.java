package com.ixvovo.mmrmvoucherapi.model.voucher;

import java.util.ArrayList;
import java.util.List;

/**
 * A program (package) of a voucher activity: its price before and after discount, how many may
 * still be bought (amount; "" = unlimited, "0" = sold out) and the vouchers it gives.
 */
public class VoucherActivityProgramBean {

    private int id;
    private String title;
    private String original_price;
    private String discounted_price;
    private String amount;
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

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public List<VoucherInfoBean> getVoucher_info() {
        return voucher_info == null ? new ArrayList<>() : voucher_info;
    }
}
