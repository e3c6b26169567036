/*
 * Request body for reporting a completed app task. A Params object carries the transaction id,
 * mission code, brand id and store id, and is handed to the inherited setRequestParameter. The
 * member access token is read from the application context through MemberHelper.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * App Task Complete
 *
 */
public class AppCompleteBody extends BaseParameterBody<AppCompleteBody.Params> {

    /**
     * Params is passed to the base class as it is; the body has no other state of its own, so
     * every request field comes from this object.
     */
    public AppCompleteBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Looked up on each call rather than stored, so a token that changes after the body is built
     * is still seen by later calls.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        private String transaction_id;

        private String mission_code;

        private int brand_id;

        private int store_id;

        public Params(String transaction_id, String mission_code, int brand_id, int store_id) {
            this.transaction_id = transaction_id;
            this.mission_code = mission_code;
            this.brand_id = brand_id;
            this.store_id = store_id;
        }

        public int getBrand_id() {
            return brand_id;
        }

        /**
         * A null field is reported as an empty string, and the field itself is left null;
         * getTransaction_id follows the same rule.
         */
        public String getMission_code() {
            return mission_code == null ? "" : mission_code;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getTransaction_id() {
            return transaction_id == null ? "" : transaction_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public void setMission_code(String mission_code) {
            this.mission_code = mission_code;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }
    }
}
