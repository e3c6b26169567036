/*
 * Product lookup reply: product name and code plus bank name and code, alongside the inherited
 * session and message; every field is a String stored unchanged.
 */
package garnovio.model;

public class ProductResponse extends BaseResponse {
  private String productName;
  private String productCode;
  /**
   * bankCode and bankName have separate setters, so nothing keeps the two consistent with each
   * other.
   */
  private String bankCode;
  private String bankName;

  public ProductResponse() { super(); }

  public String getProductName() {
    return productName;
  }

  public String getBankName() {
    return bankName;
  }

  public String getProductCode() {
    return productCode;
  }

  public String getBankCode() {
    return bankCode;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public void setProductCode(String productCode) {
    this.productCode = productCode;
  }

  public void setBankCode(String bankCode) {
    this.bankCode = bankCode;
  }
}
