package my.com.elnefen.SSMobileGarnoVio.util.ui;

/**
 * A card read by the scanner: number and expiry ("month/year").
 */
public class CardDetails {
    private String cardNumber;
    private String expiry;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }
}
