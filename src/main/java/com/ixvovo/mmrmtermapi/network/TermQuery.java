/*
 * Retrofit interface for the term endpoints: each POSTs a signed body and returns an RxJava
 * Observable of its typed response, with read_term answering with an EmptyResultResponse that
 * carries no data.
 */
package com.ixvovo.mmrmtermapi.network;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TermQuery {

    /**
     * 取得條款最新版本
     */
    @POST("term/brief_term")
    Observable<BriefTermResponse> briefTerm(@Body GeneralSignBody body);

    /**
     * 取得會員已讀條款
     */
    @POST("term/my_read_term")
    Observable<MyReadTermResponse> myReadTerm(@Body GeneralSignBody body);

    /**
     * 會員閱讀條款
     */
    @POST("term/read_term")
    Observable<EmptyResultResponse> readTerm(@Body GeneralSignBody body);
}
