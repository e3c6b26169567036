/*
 * Retrofit interface of the level endpoints; its one call posts a signed body and emits the parsed
 * level information response.
 */
package com.ixvovo.mmrmlevelapi.network;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LevelQuery {

    /**
     * 取得等級資訊
     */
    @POST("level/level_information")
    Observable<LevelInformationResponse> getLevelInformation(@Body GeneralSignBody body);
}
