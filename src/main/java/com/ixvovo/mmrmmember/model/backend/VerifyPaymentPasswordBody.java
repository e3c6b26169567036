package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberPasswordBody;

/**
 * Checks the payment password (sent encrypted), with the same params and token as VerifyMemberPasswordBody.
 */
public class VerifyPaymentPasswordBody extends VerifyMemberPasswordBody {

    public VerifyPaymentPasswordBody(Params requestParameter) {
        super(requestParameter);
    }
}
