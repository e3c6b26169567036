package com.ixvovo.mmrmvoucherapi.model.voucher;

import com.ixvovo.mmrmvoucherapi.model.order.VoucherOrderProgramBean;

/**
 * A program (package) of a voucher activity: as VoucherOrderProgramBean (its price before and after
 * discount and the vouchers it gives), plus how many may still be bought (amount; "" = unlimited,
 * "0" = sold out).
 */
public class VoucherActivityProgramBean extends VoucherOrderProgramBean {

    private String amount;

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
