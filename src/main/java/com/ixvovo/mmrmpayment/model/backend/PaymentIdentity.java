package com.ixvovo.mmrmpayment.model.backend;

/**
 * Names one payment by an identity of the caller's: the kind of identity (e.g. "order_no"), the
 * payment item it belongs to and the identity's value.
 */
public class PaymentIdentity {

    private String identity_type;
    private String payment_item;
    private String identity_value;

    public PaymentIdentity(String identity_type, String payment_item, String identity_value) {
        this.identity_type = identity_type;
        this.payment_item = payment_item;
        this.identity_value = identity_value;
    }

    public String getIdentity_type() {
        return identity_type == null ? "" : identity_type;
    }

    public String getPayment_item() {
        return payment_item == null ? "" : payment_item;
    }

    public String getIdentity_value() {
        return identity_value == null ? "" : identity_value;
    }
}
