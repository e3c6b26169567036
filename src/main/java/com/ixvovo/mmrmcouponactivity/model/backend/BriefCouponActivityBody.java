package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 優惠券活動兌換類型
 *
 */
public class BriefCouponActivityBody extends BaseParameterBody<BriefCouponActivityBody.Params> {

    public BriefCouponActivityBody() {
        setRequestParameter(new Params());
    }

    /**
     * The types are public data, so no member token is sent.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
    }
}
