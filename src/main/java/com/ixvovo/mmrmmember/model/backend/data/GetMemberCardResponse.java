package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * The member card: results are a GetMemberCardBean ({"code_info": {"card_info": [...]}}).
 */
public class GetMemberCardResponse extends BaseResponse<GetMemberCardBean> {

    /**
     * Never null: a response without results reads as an empty card.
     */
    @Override
    public GetMemberCardBean getData() {
        return results == null ? new GetMemberCardBean() : results;
    }
}
