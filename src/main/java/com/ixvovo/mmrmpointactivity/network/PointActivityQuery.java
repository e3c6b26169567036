/*
 * Retrofit declaration of the four point activity endpoints: type list, activity information,
 * redeem and list search. Each posts a signed GeneralSignBody under pointactivity/ and answers
 * with an Observable of its own response type.
 */
package com.ixvovo.mmrmpointactivity.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit creates the implementation; each POST path is relative to the base URL of the Retrofit
 * instance that builds it, and the request is sent when the Observable is subscribed.
 */
public interface PointActivityQuery {

    /**
     * 點數活動類型
     */
    @POST("pointactivity/brief_point_activity_type")
    Observable<BriefPointActivityTypeResponse> briefPointActivityType(@Body GeneralSignBody body);

    /**
     * 點數活動資料
     */
    @POST("pointactivity/point_activity_information")
    Observable<PointActivityInformationResponse> pointActivityInformation(@Body GeneralSignBody body);

    /**
     * 兌換點數活動
     */
    @POST("pointactivity/redeem_point_activity")
    Observable<RedeemPointActivityResponse> redeemPointActivity(@Body GeneralSignBody body);

    /**
     * 點數活動列表
     */
    @POST("pointactivity/search_point_activity")
    Observable<SearchPointActivityResponse> searchPointActivity(@Body GeneralSignBody body);
}
