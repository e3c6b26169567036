/*
 * Retrofit interface of the two config calls; each is a POST of a signed body that returns an
 * Observable of its response type.
 */
package com.ixvovo.mmrmconfigapi.network;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywrtingConfigResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Implemented at runtime by the Retrofit proxy that ConfigApiClient builds in its constructor.
 */
public interface ConfigQuery {

    /**
     * 取得設定值
     */
    @POST("config/brief_config")
    Observable<BriefConfigResponse> briefConfig(@Body GeneralSignBody body);

    /**
     * 取得文案設定值
     */
    @POST("config/brief_copywriting_config")
    Observable<BriefCopywrtingConfigResponse> briefCopywritingConfig(@Body GeneralSignBody body);
}
