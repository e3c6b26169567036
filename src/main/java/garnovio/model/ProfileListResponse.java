/*
 * One page of customer profiles plus a next-page token string; the list is stored and returned by
 * reference, and both fields are null until set.
 */
package garnovio.model;

import java.util.List;

public class ProfileListResponse extends BaseResponse {
  private String nextPageToken;
  private List<CustomerProfile> profiles;

  public ProfileListResponse() {
    super();
  }

  public List<CustomerProfile> getProfiles() {
    return profiles;
  }

  public void setProfiles(List<CustomerProfile> profiles) {
    this.profiles = profiles;
  }

  public String getNextPageToken() {
    return nextPageToken;
  }

  public void setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
  }
}
