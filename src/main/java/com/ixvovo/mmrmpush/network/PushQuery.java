/*
 * Declares a Retrofit service with one POST call that sends a signed body to the push token
 * endpoint and emits an empty-result response as an RxJava Observable.
 */
package com.ixvovo.mmrmpush.network;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushQuery {

    /**
     * 註冊 / 註銷推播 token
     */
    @POST("push/update_push_token")
    Observable<EmptyResultResponse> updatePushToken(@Body GeneralSignBody body);
}
