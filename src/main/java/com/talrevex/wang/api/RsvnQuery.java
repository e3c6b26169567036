/*
 * Declares eight Retrofit calls that all POST a GeneralSignBody to the same relay/send_payload
 * path. They differ only in the Observable element type, which decides the response class the
 * reply is read into, so calling the wrong method for a body would parse one action's answer as
 * another's.
 */
package com.talrevex.wang.api;

import com.talrevex.wang.model.backend.rsvn.RsvnBookingCreateResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingDeleteResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingPlansResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingTermResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingTimeResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingUpdateResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnNumberQryResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnStoreInfoResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Booking-table calls all go through the relay; the api_name inside the signed body picks the
 * booking action, the method only picks how the answer is parsed.
 */
public interface RsvnQuery {

    /**
     * Each Observable is cold: the HTTP request starts on subscription and emits one parsed
     * response, or an error for a failed or non-2xx reply.
     */
    @POST("relay/send_payload")
    Observable<RsvnNumberQryResponse> rsvnNumberQry(@Body GeneralSignBody body);

    @POST("relay/send_payload")
    Observable<RsvnBookingTermResponse> bookingTerm(@Body GeneralSignBody body);

    @POST("relay/send_payload")
    Observable<RsvnStoreInfoResponse> storeInfo(@Body GeneralSignBody body);

    @POST("relay/send_payload")
    Observable<RsvnBookingTimeResponse> bookingTime(@Body GeneralSignBody body);

    @POST("relay/send_payload")
    Observable<RsvnBookingPlansResponse> bookingPlans(@Body GeneralSignBody body);

    /**
     * Create, update and delete change bookings on the backend, so resubscribing to one of these
     * Observables sends the change again.
     */
    @POST("relay/send_payload")
    Observable<RsvnBookingCreateResponse> bookingCreate(@Body GeneralSignBody body);

    @POST("relay/send_payload")
    Observable<RsvnBookingUpdateResponse> bookingUpdate(@Body GeneralSignBody body);

    @POST("relay/send_payload")
    Observable<RsvnBookingDeleteResponse> bookingDelete(@Body GeneralSignBody body);
}
