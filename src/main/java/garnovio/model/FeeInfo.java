package garnovio.model;

public class FeeInfo {
    private String description;
    /**
     * rate is a boxed Float that starts null; unboxing it to float then throws
     * NullPointerException.
     */
    private Float rate;
    /**
     * minAmount and maxAmount start at 0; setters do not check that min stays at or below max.
     */
    private int minAmount;
    private int maxAmount;

    public FeeInfo() {
        super();
    }

    public int getMinAmount() { return minAmount; }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public String getDescription() { return description; }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    // Text style names the wallet screens read this under: minAmount is the text colour,
    // maxAmount the highlight colour, rate the text size (sp, null = keep), description the
    // font family (null = default).

    public int getTextColor() {
        return minAmount;
    }

    public int getHighlightTextColor() {
        return maxAmount;
    }

    public Float getTextSize() {
        return rate;
    }

    public String getFontFamily() {
        return description;
    }
}
