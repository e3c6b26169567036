package com.ixvovo.mmrmpayment.model.backend;

/**
 * Answer of a payment change: the same results as PaymentInitResponse.
 */
public class PaymentModifyResponse extends PaymentInitResponse {
}
