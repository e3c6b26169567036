/*
 * Retrofit declaration of the four point endpoints under point/: point information, external point
 * information, point history and points due to expire; ApiManager builds it and calls each with an
 * encrypted body.
 */
package com.ixvovo.mmrmpointapi.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationResponse;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Point and external point information share one body type but have their own response types; each
 * Observable sends its request when subscribed.
 */
public interface PointQuery {

    /**
     * 點數資料
     */
    @POST("point/point_information")
    Observable<PointInformationResponse> pointInformation(@Body GeneralSignBody body);

    /**
     * 外部點數資料
     */
    @POST("point/external_point_information")
    Observable<ExternalPointInformationResponse> externalPointInformation(@Body GeneralSignBody body);

    /**
     * 點數異動紀錄
     */
    @POST("point/point_history")
    Observable<PointHistoryResponse> getPointHistory(@Body GeneralSignBody body);

    /**
     * 即將到期點數
     */
    @POST("point/point_due_to_expire")
    Observable<PointDueToExpireResponse> pointDueToExpire(@Body GeneralSignBody body);
}
