package garnovio.model;

/**
 * periods and maxPeriods start at 0; setters do not check periods against maxPeriods.
 */
public class Installment {
    private int periods;
    private int maxPeriods;
    private FeeInfo fee;

    public Installment() {
        super();
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
    this.periods = periods;
    }

    public FeeInfo getFee() { return fee; }

    public void setFee(FeeInfo fee) {
        this.fee = fee;
    }

    public int getMaxPeriods() {
        return maxPeriods;
    }

    public void setMaxPeriods(int maxPeriods) {
        this.maxPeriods = maxPeriods;
    }

    // Theme names the wallet screens read this under (input fields): fee is the text style,
    // periods the background colour, maxPeriods the border colour.

    public FeeInfo getTextStyle() {
        return fee;
    }

    public int getBackgroundColor() {
        return periods;
    }

    public int getBorderColor() {
        return maxPeriods;
    }
}
