/*
 * Response of the app-complete call. getData unwraps results down to the transaction information,
 * so callers get a bean whenever results or its field is missing.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * App Task Complete
 *
 */
public class AppCompleteResponse extends BaseResponse<AppCompleteResponse.Results> {

    /**
     * Never null: when results or transaction_information is absent, it returns a fresh empty
     * bean.
     */
    @Override
    public MissionTransactionInformationBean getData() {
        return results == null ? new MissionTransactionInformationBean() : results.getTransaction_information();
    }

    public class Results {

        private MissionTransactionInformationBean transaction_information;

        public MissionTransactionInformationBean getTransaction_information() {
            // The fresh bean is not stored, so each call on a missing field gives a different
            // object.
            return transaction_information == null ? new MissionTransactionInformationBean() : transaction_information;
        }
    }
}
