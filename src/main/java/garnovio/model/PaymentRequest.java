/*
 * Payment details: order id, amount, currency, card type, card number and a CustomerProfile, each
 * stored as given; it extends BaseResponse, so it also carries a session and a message.
 */
package garnovio.model;

public class PaymentRequest extends BaseResponse {
  private String orderId;
  /**
   * amount is a String, so no rounding happens here; "10.50" is stored and returned exactly as
   * that text.
   */
  private String amount;
  private String cardType;
  private String currency;
  private String cardNo;
  private CustomerProfile account;

  public PaymentRequest() {
    super();
  }

  public String getCardType() {
    return cardType;
  }

  public void setCardType(String cardType) {
    this.cardType = cardType;
  }

  public String getCardNo() {
    return cardNo;
  }

  public void setCardNo(String cardNo) {
    this.cardNo = cardNo;
  }

  public CustomerProfile getAccount() {
    return account;
  }

  public void setAccount(CustomerProfile account) {
    this.account = account;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }
}
