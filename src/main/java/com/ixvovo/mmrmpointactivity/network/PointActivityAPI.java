/*
 * Sends the point activity requests for type briefs, activity information, redeeming and search
 * through one shared Retrofit client. A lazily created singleton builds the query interface once
 * from the inherited Retrofit builder. Each request method encrypts its body with the inherited
 * encrypt and passes the resulting call, together with the caller's callback wrapper, to the
 * inherited toSubscribe. Results therefore arrive only through that listener, and nothing is
 * returned directly. Two public string constants name redeem-code result codes, but no method in
 * this class reads them.
 */
package com.ixvovo.mmrmpointactivity.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;

public class PointActivityAPI extends MMRMBase_API {

    public static final String RC_REDEEM_CODE_USED = "POINT_ACTIVITY_REDEEM_CODE_USED";

    public static final String RC_REDEEM_CODE_ERROR = "POINT_ACTIVITY_REDEEM_CODE_ERROR";

    /**
     * Volatile makes other threads see a fully constructed instance once the reference is
     * published by the double-checked lock.
     */
    private static volatile PointActivityAPI pointActivityAPI;

    private PointActivityQuery mPointActivityQuery;

    private PointActivityAPI() {
        // The query interface is created once here and reused for every request made through this
        // instance.
        this.mPointActivityQuery = retrofitBuilder().build().create(PointActivityQuery.class);
    }

    public static PointActivityAPI getInstance() {
        // The outer check skips locking once the instance exists.
        if (pointActivityAPI == null) {
            synchronized (PointActivityAPI.class) {
                // The inner check stops a second thread that waited on the lock from building
                // another instance.
                if (pointActivityAPI == null) {
                    pointActivityAPI = new PointActivityAPI();
                }
            }
        }
        return pointActivityAPI;
    }

    public void briefPointActivityType(BriefPointActivityTypeBody briefPointActivityTypeBody, ApiCallbackWrapper listener) {
        // The body is encrypted before it is handed to the query method. The four request methods
        // all follow this same encrypt-then-subscribe pattern.
        toSubscribe(mPointActivityQuery.briefPointActivityType(encrypt(briefPointActivityTypeBody)), listener);
    }

    public void pointActivityInformation(PointActivityInformationBody pointActivityInformationBody, ApiCallbackWrapper listener) {
        toSubscribe(mPointActivityQuery.pointActivityInformation(encrypt(pointActivityInformationBody)), listener);
    }

    public void redeemPointActivity(RedeemPointActivityBody redeemPointActivityBody, ApiCallbackWrapper listener) {
        toSubscribe(mPointActivityQuery.redeemPointActivity(encrypt(redeemPointActivityBody)), listener);
    }

    public void searchPointActivity(SearchPointActivityBody searchPointActivityBody, ApiCallbackWrapper listener) {
        toSubscribe(mPointActivityQuery.searchPointActivity(encrypt(searchPointActivityBody)), listener);
    }
}
