package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberPasswordBody;

/**
 * Sets the member's first payment password (sent encrypted), with the same params and token
 * as VerifyMemberPasswordBody.
 */
public class InitPaymentPasswordBody extends VerifyMemberPasswordBody {

    public InitPaymentPasswordBody(Params requestParameter) {
        super(requestParameter);
    }
}
