package com.ixvovo.mmrmbase.model.local;

/**
 * A pay code of a TapPay wallet card, as the TapPay reflect helper hands it on.
 */
public class TapPayCardPayCodeData {
}
