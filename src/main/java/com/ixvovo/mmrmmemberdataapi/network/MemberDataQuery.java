/*
 * Retrofit interface for member data: each method POSTs a signed GeneralSignBody to its path under
 * the Retrofit base URL and returns an RxJava Observable of the parsed response.
 */
package com.ixvovo.mmrmmemberdataapi.network;

import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MemberDataQuery {

    /**
     * 取得會員資料
     */
    @POST("member/member_profile")
    Observable<GetMemberProfileResponse> getMemberProfile(@Body GeneralSignBody body);

    /**
     * 取得會員摘要 (等級、點數、優惠券、票券)
     */
    @POST("member/member_summary")
    Observable<MemberSummaryResponse> getMemberSummary(@Body GeneralSignBody body);
}
