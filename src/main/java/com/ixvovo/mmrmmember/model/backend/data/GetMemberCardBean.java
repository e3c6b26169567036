package com.ixvovo.mmrmmember.model.backend.data;

/**
 * Results of member/member_card: the code info the member card and its QR code are drawn from.
 */
public class GetMemberCardBean {

    private MemberCardInfoBean code_info;

    /**
     * Returns an empty bean when absent, so callers need no null check.
     */
    public MemberCardInfoBean getCode_info() {
        return code_info == null ? new MemberCardInfoBean() : code_info;
    }
}
