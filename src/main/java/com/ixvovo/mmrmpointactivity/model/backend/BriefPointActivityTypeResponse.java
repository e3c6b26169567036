/*
 * Wraps a backend reply whose results carry a list of redeem type beans. Both isEmpty and getData
 * read that list through the null-guarded getter, so a reply without the list reads as empty.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BriefPointActivityTypeResponse extends BaseResponse<BriefPointActivityTypeResponse.Results> {

    public boolean isEmpty() {

        return results.getRedeem_types().isEmpty();

    }

    @Override
    public List<BriefPointActivityTypeBean> getData() {

        return results.getRedeem_types();

    }

    public class Results {

        private List<BriefPointActivityTypeBean> redeem_types;

        public List<BriefPointActivityTypeBean> getRedeem_types() {
            // A missing list yields a fresh empty list each call, so items added to it are not
            // kept on the response.
            return redeem_types == null ? new ArrayList<BriefPointActivityTypeBean>() : redeem_types;
        }
    }
}
