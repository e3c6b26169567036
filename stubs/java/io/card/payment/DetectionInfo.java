// Stand-in for card.io's io.card.payment.DetectionInfo (public here, as the project's card.io build
// had it): part of the small card.io stand-in in stubs/java/io/card/payment.
package io.card.payment;

/** What the scanner saw in one frame: the card edges and, once read, the card. */
public class DetectionInfo {
    public boolean complete;
    public CreditCard detectedCard;

    public DetectionInfo() {
    }

    public boolean predicted() {
        return complete && detectedCard != null;
    }

    public CreditCard creditCard() {
        return detectedCard;
    }
}
