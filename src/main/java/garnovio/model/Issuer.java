package garnovio.model;

public class Issuer {
    private String name;
    /**
     * Null until setFee runs, so reading its rate needs a null check.
     */
    private FeeInfo fee;

    public Issuer() {
        super();
    }

    public FeeInfo getFee() {
        return fee;
    }

    public void setFee(FeeInfo fee) {
        this.fee = fee;
    }

    public String getName() { return name; }

    public void setName(String name) {
        this.name = name;
    }

    // Theme names the wallet screens read this under: name is the text, fee its text style.

    public String getText() {
        return name;
    }

    public FeeInfo getTextStyle() {
        return fee;
    }
}
