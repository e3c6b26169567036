package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The platforms bound to the member, e.g. ["Facebook"].
 */
public class GetThirdPartyBindInformationResponse extends BaseResponse<GetThirdPartyBindInformationResponse.Results> {

    /**
     * Never null: no results or no list reads as a new empty list.
     */
    @Override
    public List<String> getData() {
        return results == null ? new ArrayList<>() : results.getThird_party_source();
    }

    public class Results {

        private List<String> third_party_source;

        public List<String> getThird_party_source() {
            return third_party_source == null ? new ArrayList<>() : third_party_source;
        }
    }
}
