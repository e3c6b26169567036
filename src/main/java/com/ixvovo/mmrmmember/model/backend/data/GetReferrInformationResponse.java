package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Referral information of the member: how many registered with the member's referral code.
 */
public class GetReferrInformationResponse extends BaseResponse<GetReferrInformationResponse.Results> {

    /**
     * Never null: a response without results reads as a total of 0.
     */
    @Override
    public Results getData() {
        return results == null ? new Results() : results;
    }

    public static class Results {

        private int total;

        public int getTotal() {
            return total;
        }
    }
}
