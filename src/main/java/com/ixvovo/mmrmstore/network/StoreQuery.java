/*
 * Retrofit description of the five store endpoints, each a POST under store/. Each endpoint takes
 * a GeneralSignBody as the request body and returns an RxJava Observable of its own response type.
 * ApiManager produces those bodies with encrypt and subscribes to the Observables.
 */
package com.ixvovo.mmrmstore.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Implemented at runtime by Retrofit in ApiManager's constructor; the relative paths are resolved
 * against the base url of that builder.
 */
public interface StoreQuery {

    /**
     * 搜尋門市
     */
    @POST("store/search_store")
    Observable<SearchStoreResponse> searchStore(@Body GeneralSignBody body);

    /**
     * 門市資訊
     */
    @POST("store/store_information")
    Observable<StoreInformationResponse> storeInformation(@Body GeneralSignBody body);

    /**
     * 優惠券適用門市
     */
    @POST("store/search_coupon_available_store")
    Observable<SearchCouponAvailableStoreResponse> searchCouponAvailableStore(@Body GeneralSignBody body);

    /**
     * 票券適用門市
     */
    @POST("store/search_voucher_available_store")
    Observable<SearchVoucherAvailableStoreResponse> searchVoucherAvailableStore(@Body GeneralSignBody body);

    /**
     * 訂閱權益適用門市
     */
    @POST("store/search_privilege_available_store")
    Observable<SearchPrivilegeAvailableStoreResponse> searchPrivilegeAvailableStore(@Body GeneralSignBody body);
}
