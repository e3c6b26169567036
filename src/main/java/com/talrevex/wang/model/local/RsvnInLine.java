/*
 * Builds a reservation request body from a member's profile and member card, with the language
 * fixed. The customer part gets the name, gender code, mobile and email. The third-party member
 * part gets the card's first value as its id, plus the same name and gender code.
 */
package com.talrevex.wang.model.local;

import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.HashMap;
import java.util.Map;

public class RsvnInLine {

    private String language;
    private RsvnInLineCustomer customer;
    private RsvnInLineThirdPartyMember thirdPartyMember;

    public RsvnInLine(MemberProfileDataBean memberProfileDataBean,
                      GetMemberCardBean getMemberCardBean) {
        this.language = "zh-TW";

        // The member id is the value of the first card entry, so a card with no entries makes
        // get(0) fail and the constructor throws.
        String memberId = getMemberCardBean.getCode_info().getCard_info().get(0).getValue();
        String memberName = memberProfileDataBean.getName();
        Integer memberGender = getGenderFromAbbr(memberProfileDataBean.getGender());
        String memberPhone = memberProfileDataBean.getMobile();
        String memberEmail = memberProfileDataBean.getEmail();

        setCustomer(new RsvnInLineCustomer(memberName, memberGender, memberPhone, memberEmail));
        setThirdPartyMember(new RsvnInLineThirdPartyMember(memberId, memberName, memberGender));
    }

    /**
     * get gender number from gender abbreviation
     *
     * @param abbr gender abbreviation
     * @return gender number
     */
    public static Integer getGenderFromAbbr(String abbr) {
        Map<String, Integer> genderMap = new HashMap<String, Integer>();
        genderMap.put("M", 0);
        genderMap.put("F", 1);
        genderMap.put("S", 2);

        // Only the exact keys "M", "F" and "S" match. A null, lowercase or unknown abbreviation
        // falls back to 0, the same code as "M"; for example "F" gives 1 and "X" gives 0.
        if (genderMap.get(abbr) != null) {
            return genderMap.get(abbr);
        } else {
            return 0;
        }
    }

    public void setCustomer(RsvnInLineCustomer customer) {
        this.customer = customer;
    }

    public void setThirdPartyMember(RsvnInLineThirdPartyMember thirdPartyMember) {
        this.thirdPartyMember = thirdPartyMember;
    }
}
