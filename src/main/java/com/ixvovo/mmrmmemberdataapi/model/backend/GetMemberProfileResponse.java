package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.Map;

public class GetMemberProfileResponse extends BaseResponse<GetMemberProfileResponse.Results> {

    /**
     * A new bean on each call, built from the profile map of the results.
     */
    @Override
    public MemberProfileDataBean getData() {
        return new MemberProfileDataBean(results == null ? null : results.getMember_profile());
    }

    public class Results {
        private Map<String, Object> member_profile;

        public Map<String, Object> getMember_profile() {
            return member_profile;
        }
    }
}
