/*
 * Login reply bean: adds session token, refresh token and user id strings to the inherited session
 * and message, each null until its setter runs.
 */
package garnovio.model;

public class LoginResponse extends BaseResponse {
  /**
   * sessionToken is a String separate from the inherited session field, which holds a PayloadType.
   */
  private String sessionToken;
  private String refreshToken;
  private String userId;

  public LoginResponse() {
    super();
  }

  public String getSessionToken() {
    return sessionToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public String getUserId() {
    return userId;
  }

  public void setSessionToken(String sessionToken) {
    this.sessionToken = sessionToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
