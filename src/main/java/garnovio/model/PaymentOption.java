/*
 * Entry in a list of payment choices: an icon, a label, a FeeInfo and two ints that start at -1.
 */
package garnovio.model;

import android.graphics.drawable.Drawable;

public class PaymentOption {
  /**
   * Starts at -1 rather than Java's default 0, so a value of 0 can only come from a call to
   * setSortOrder.
   */
  private int sortOrder = -1;
  private Drawable icon;
  private String label;
  private FeeInfo paymentMethod;
  /**
   * Also starts at -1 and keeps that value until setMaxCount runs.
   */
  private int maxCount = -1;

  public PaymentOption() {
    super();
  }

  public int getSortOrder() { return sortOrder; }

  public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }

  public Drawable getIcon() { return icon; }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public FeeInfo getPaymentMethod() {
    return paymentMethod;
  }

  public void setPaymentMethod(FeeInfo paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  public int getMaxCount() {
    return maxCount;
  }

  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }
}
