/*
 * Wraps a Params, which holds only the CMS type set through setType, as the request parameter of a
 * BaseParameterBody.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the list categories of a CMS type ("news" ...).
 */
public class CMSListCategoryInformationBody extends BaseParameterBody<CMSListCategoryInformationBody.Params> {

    public CMSListCategoryInformationBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * No member access token goes with this body. Member-bound bodies, such as the inbox one,
     * return MemberHelper's token here instead.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String type;

        public void setType(String type) {
            this.type = type;
        }
    }
}
