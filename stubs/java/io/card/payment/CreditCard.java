// Stand-in for card.io's io.card.payment.CreditCard: part of the small card.io stand-in in
// stubs/java/io/card/payment, with only the members the wallet SDK reads.
package io.card.payment;

/** A card read by the scanner. */
public class CreditCard {
    public String cardNumber;
    public int expiryMonth;
    public int expiryYear;

    public CreditCard() {
    }

    public CreditCard(String number, int expiryMonth, int expiryYear) {
        this.cardNumber = number;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }
}
