/*
 * Base bean for responses: a PayloadType session and a message string, both null until set,
 * inherited by the response classes shown here.
 */
package garnovio.model;

import payloads.PayloadType;

public class BaseResponse {
  private PayloadType session;
  private String message;

  public String getMessage() {
    return message;
  }

  public PayloadType getSession() {
    return session;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setSession(PayloadType session) { this.session = session; }
}
