/*
 * Reply carrying one CustomerProfile, null until setProfile runs, plus the inherited session and
 * message.
 */
package garnovio.model;

public class ProfileResponse extends BaseResponse {
  private CustomerProfile profile;

  public ProfileResponse() {
    super();
  }

  public CustomerProfile getProfile() {
    return profile;
  }

  public void setProfile(CustomerProfile profile) {
    this.profile = profile;
  }
}
