/*
 * Adds challenge, nonce and signature strings to the inherited session and message; all three are
 * plain fields, and nothing here checks that they belong together or are non-null.
 */
package garnovio.model;

public class ChallengeResponse extends BaseResponse {
  private String challenge;
  private String nonce;
  private String signature;

  public ChallengeResponse() { super(); }

  public String getChallenge() {
    return challenge;
  }

  public String getNonce() {
    return nonce;
  }

  public String getSignature() {
    return signature;
  }

  public void setChallenge(String challenge) {
    this.challenge = challenge;
  }

  public void setNonce(String nonce) {
    this.nonce = nonce;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }
}
