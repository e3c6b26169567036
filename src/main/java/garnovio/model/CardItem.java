package garnovio.model;

import android.graphics.drawable.Drawable;

public class CardItem {
    private Drawable logo;
    /**
     * An int here, while PaymentRequest keeps cardType as a String; converting between them is
     * left to callers.
     */
    private int cardType;
    private Drawable cardImage;
    private Issuer issuer;

    public CardItem() {
        super();
    }

    public Drawable getLogo() { return logo; }

    public void setLogo(Drawable logo) {
        this.logo = logo;
    }
    
    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public Drawable getCardImage() {
        return cardImage;
    }

    public void setCardImage(Drawable cardImage) {
        this.cardImage = cardImage;
    }

    public Issuer getIssuer() { return issuer; }

    public void setIssuer(Issuer issuer) {
        this.issuer = issuer;
    }

    // Theme names the wallet screens read this item under (ViewStyler, ViewControlManager):
    // cardType is the navigation bar colour, logo the title image, issuer the title, cardImage
    // the back button image.

    public int getBackgroundColor() {
        return cardType;
    }

    public Drawable getTitleImage() {
        return logo;
    }

    public Issuer getTitle() {
        return issuer;
    }

    public Drawable getBackButtonImage() {
        return cardImage;
    }
}
