// Stand-in for card.io's io.card.payment.i18n.StringKey: part of the small card.io stand-in in
// stubs/java/io/card/payment, with only the keys the scanner screen reads.
package io.card.payment.i18n;

public enum StringKey {
    ERROR_NO_DEVICE_SUPPORT,
    ERROR_CAMERA_CONNECT_FAIL,
    ERROR_CAMERA_UNEXPECTED_FAIL
}
