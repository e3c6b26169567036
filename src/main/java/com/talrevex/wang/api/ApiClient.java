/*
 * Lazily creates one shared client whose Retrofit proxy of RsvnQuery is built once in the private
 * constructor. Each public method takes a request body, signs it with encrypt, and picks the
 * RsvnQuery method whose response type matches. It then hands the resulting Observable and the
 * caller's wrapper to the inherited toSubscribe. None of the methods returns anything, so results
 * and failures arrive only through the wrapper.
 */
package com.talrevex.wang.api;

import lib.common.network.callback.ApiCallbackWrapper;

import com.talrevex.wang.model.backend.rsvn.RsvnBookingCreateBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingDeleteBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingPlansBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingTermBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingTimeBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingUpdateBody;
import com.talrevex.wang.model.backend.rsvn.RsvnNumberQryBody;
import com.talrevex.wang.model.backend.rsvn.RsvnStoreInfoBody;
import com.ixvovo.mmrmbase.network.RelayAPI;

/**
 * Reservation (booking table) client: every body goes through the relay, signed by the inherited
 * encrypt, and the answer reaches the caller's wrapper. One method a call.
 */
public class ApiClient extends RelayAPI {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built client; without
     * it another thread could see a non-null reference before the constructor has set mRsvnQuery.
     */
    private static volatile ApiClient instance = null;

    private RsvnQuery mRsvnQuery;

    private ApiClient() {
        mRsvnQuery = retrofitBuilder().build().create(RsvnQuery.class);
    }

    public static ApiClient getInstance() {
        // The outer check skips the lock once the client exists; the inner one stops two threads
        // that both found null from each building a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    // /bookingTable/search
    public void rsvnNumberQry(RsvnNumberQryBody body, ApiCallbackWrapper callbackWrapper) {
        // encrypt runs on the caller's thread while the arguments are evaluated; with a Retrofit
        // RxJava Observable nothing is sent until toSubscribe subscribes.
        toSubscribe(mRsvnQuery.rsvnNumberQry(encrypt(body)), callbackWrapper);
    }

    // /bookingTable/getStoreTerm
    public void sendRequest(RsvnBookingTermBody body, ApiCallbackWrapper callbackWrapper) {
        // Fetches the store's booking terms: the body type and bookingTerm decide the call, not
        // the method name.
        toSubscribe(mRsvnQuery.bookingTerm(encrypt(body)), callbackWrapper);
    }

    // /bookingTable/getStoreBookingTableInformation
    public void getRsvnStoreInfo(RsvnStoreInfoBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mRsvnQuery.storeInfo(encrypt(body)), callbackWrapper);
    }

    // /bookingTable/getStoreAvailableBookingTablePeriods
    public void getRsvnBookingTime(RsvnBookingTimeBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mRsvnQuery.bookingTime(encrypt(body)), callbackWrapper);
    }

    // /bookingTable/getStorePrepaidPlans
    public void getBookingPlans(RsvnBookingPlansBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mRsvnQuery.bookingPlans(encrypt(body)), callbackWrapper);
    }

    // /bookingTable/create
    public void postBookingCreate(RsvnBookingCreateBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mRsvnQuery.bookingCreate(encrypt(body)), callbackWrapper);
    }

    // /bookingTable/update
    public void updateBooking(RsvnBookingUpdateBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mRsvnQuery.bookingUpdate(encrypt(body)), callbackWrapper);
    }

    // /bookingTable/delete
    public void deleteBooking(RsvnBookingDeleteBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mRsvnQuery.bookingDelete(encrypt(body)), callbackWrapper);
    }
}
