/*
 * Defines a single constant naming the payment item.
 */
package com.talrevex.wang.config;

public class PaymentConfig {
    public static final String PAYMENT_ITEM = "FMS_Booking";
}
