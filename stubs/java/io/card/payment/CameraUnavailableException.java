// Stand-in for card.io's io.card.payment.CameraUnavailableException (card scanner, a device here):
// part of the small card.io stand-in in stubs/java/io/card/payment, with only what the scanner
// screen (SSCardIOActivity) calls.
package io.card.payment;

/** The camera could not be opened. */
public class CameraUnavailableException extends RuntimeException {
}
