/*
 * A Retrofit interface in which each method POSTs a GeneralSignBody as the request body to a path
 * relative to the Retrofit base URL. Each method returns an RxJava Observable of the typed
 * response, which emits only once it is subscribed to.
 */
package com.ixvovo.mmrmbrand.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BrandQuery {

    /**
     * 搜尋品牌 (品牌 id 清單)
     */
    @POST("brand/search_brand")
    Observable<SearchBrandResponse> searchBrand(@Body GeneralSignBody body);

    /**
     * 品牌資訊
     */
    @POST("brand/brand_information")
    Observable<BrandInformationResponse> brandInformation(@Body GeneralSignBody body);
}
