package com.ixvovo.mmrmvoucherapi.model.order;

/**
 * The voucher activity a voucher order was made in, with the program bought.
 */
public class VoucherOrderActivityBean {

    private int voucher_activity_id;
    private int brand_id;
    private String title;
    private VoucherOrderProgramBean program;

    public int getVoucher_activity_id() {
        return voucher_activity_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public VoucherOrderProgramBean getProgram() {
        return program == null ? new VoucherOrderProgramBean() : program;
    }
}
