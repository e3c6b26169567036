package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body for the paged reward list. The access token is not captured here.
 */
public class MyRewardListBody extends BaseParameterBody<MyRewardListBody.Params> {

  public MyRewardListBody(Params params) {
    setRequestParameter(params);
  }

  /**
   * Read from the application context on every call, so it always reflects the current member
   * token.
   */
  @Override
  public String getMemberAccessToken() {
    return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
  }

  /**
   * offset is the only parameter. It stays 0 unless set through setOffset (written out in place
   * of Lombok's @Setter, which the build does not run).
   */
  public static class Params {
    private int offset;

    public void setOffset(int offset) {
      this.offset = offset;
    }
  }
}
