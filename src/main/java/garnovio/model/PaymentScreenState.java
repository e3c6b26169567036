/*
 * State for a payment screen: the selected option index, the card, fee and installment models,
 * image and option lists, a Stage value and the owning Activity. Each setter stores the reference
 * it is given and each getter returns that same object, so a list changed through one holder is
 * seen by every other holder of it.
 */
package garnovio.model;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.List;

public class PaymentScreenState {
    /**
     * Starts at 0 and is never checked against options, so the caller must keep it within 0 to
     * options.size() - 1 before using it as an index.
     */
    private int selectedIndex;
    private CardItem card;
    private FeeInfo fee;
    private Installment installment;
    private List<Drawable> images;
    private List<PaymentOption> options;
    private Stage stage;
    private Activity activity;

    public PaymentScreenState() {
        super();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public List<PaymentOption> getOptions() { return options; }

    public void setOptions(List<PaymentOption> options) {
        this.options = options;
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) { this.stage = stage; }

    public List<Drawable> getImages() { return images; }

    public void setImages(List<Drawable> images) { this.images = images; }

    public FeeInfo getFee() {
        return fee;
    }

    public void setFee(FeeInfo fee) {
        this.fee = fee;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Installment getInstallment() {
        return installment;
    }

    public void setInstallment(Installment installment) {
        this.installment = installment;
    }

    public CardItem getCard() { return card; }

    public void setCard(CardItem card) {
        this.card = card;
    }
}
