package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.HashMap;
import java.util.Map;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Updates the member profile with the fields of the given profile map (only the fields to change).
 */
public class UpdateMemberProfileBody extends BaseParameterBody<UpdateMemberProfileBody.Params> {

    public UpdateMemberProfileBody(Params requestParameter) {
        setRequestParameter(requestParameter);
    }

    /**
     * The stored member token, read when the body is built.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        private Map<String, Object> member_profile;

        /**
         * Copies the bean's profile map, so later changes to the bean are not sent.
         */
        public void setMember_profile(MemberProfileDataBean memberProfile) {
            this.member_profile = new HashMap<>(memberProfile.getMemberProfileMap());
        }
    }
}
