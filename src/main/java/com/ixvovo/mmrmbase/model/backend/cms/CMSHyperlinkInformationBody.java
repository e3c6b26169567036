package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the parameters to add to the url of a hyperlink link.
 */
public class CMSHyperlinkInformationBody extends BaseParameterBody<CMSHyperlinkInformationBody.Params> {

    public CMSHyperlinkInformationBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        // a link with parameters is asked for after a login: its values are the member's
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {
        private int link_id;

        public Params(int link_id) {
            this.link_id = link_id;
        }
    }
}
