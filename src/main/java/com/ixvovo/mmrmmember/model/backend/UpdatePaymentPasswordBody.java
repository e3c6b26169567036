package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPasswordBody;

/**
 * Changes the payment password: the old and the new one, both sent encrypted, with the same
 * params and token as UpdateMemberPasswordBody.
 */
public class UpdatePaymentPasswordBody extends UpdateMemberPasswordBody {

    public UpdatePaymentPasswordBody(Params requestParameter) {
        super(requestParameter);
    }
}
