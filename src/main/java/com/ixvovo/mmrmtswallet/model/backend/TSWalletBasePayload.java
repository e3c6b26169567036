package com.ixvovo.mmrmtswallet.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Decrypted payload of a TS-Bank wallet relay call. rcrm is left out (null) when the bank call
 * succeeded; otherwise it holds the bank's code and message.
 */
public class TSWalletBasePayload {

    private BaseResponse.Rcrm rcrm;

    public BaseResponse.Rcrm getRcrm() {
        return rcrm;
    }

    public boolean isSuccess() {
        return rcrm == null;
    }
}
