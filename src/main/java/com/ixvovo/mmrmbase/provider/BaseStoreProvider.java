/*
 * Declares the router-provided contract for store data. getStoreInformation and searchStore take
 * SearchStoreBody params. storeInformation looks up one or many stores by id together with a type
 * string. The privilege, voucher and coupon search families find the stores where that item can be
 * used. Each family pairs Information-callback overloads, with and without a failure callback,
 * with a WithoutDataCache method that returns the raw response through RequestCallback.
 */
package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;

import java.util.List;

public interface BaseStoreProvider extends IProvider {

    // 取得商店相關資訊
    void getStoreInformation(SearchStoreBody.Params params, StoreInfoGetterCallback storeInfoGetterCallback);
    // 搜尋門店
    void searchStore(SearchStoreBody.Params params,RequestCallback<SearchStoreResponse> storeInformationCallback);

    // 單店
    void storeInformation(int store_id,String type,SingleInformationDataCallback<StoreInformationBean> informationDataCallback);
    /**
     * The single-store lookup, plus a failure callback.
     */
    void storeInformation(int store_id,String type,SingleInformationDataCallback<StoreInformationBean> informationDataCallback, InformationDataLoadFailureCallback failureCallback);

    // 多家
    void storeInformation(List<Integer> stores,String type,InformationDataCallback<StoreInformationBean> informationDataCallback);
    /**
     * The multi-store lookup: it takes a list of ids and returns through InformationDataCallback.
     */
    void storeInformation(List<Integer> stores,String type,InformationDataCallback<StoreInformationBean> informationDataCallback, InformationDataLoadFailureCallback failureCallback);

    /**
     * The callback receives the response's Results object rather than the whole
     * SearchPrivilegeAvailableStoreResponse.
     */
    void searchPrivilegeAvailableStore(int currentPrivilegeId,SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> informationDataCallback);
    void searchPrivilegeAvailableStore(int currentPrivilegeId,SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> informationDataCallback, InformationDataLoadFailureCallback failureCallback);
    /**
     * Returns the whole SearchPrivilegeAvailableStoreResponse through a RequestCallback instead of
     * its Results.
     */
    void searchPrivilegeAvailableStoreWithoutDataCache(int currentPrivilegeId, RequestCallback<SearchPrivilegeAvailableStoreResponse> requestCallback);

    /**
     * Same pattern as the privilege search, keyed by a voucher id and typed to
     * SearchVoucherAvailableStoreResponse.Results.
     */
    void searchVoucherAvailableStore(int currentvoucherId,SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> informationDataCallback);
    void searchVoucherAvailableStore(int currentvoucherId,SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> informationDataCallback, InformationDataLoadFailureCallback failureCallback);
    void searchVoucherAvailableStoreWithoutDataCache(int currentvoucherId, RequestCallback<SearchVoucherAvailableStoreResponse> requestCallback);

    /**
     * Same pattern again, keyed by an int parameter named couponCode.
     */
    void searchCouponAvailableStore(int couponCode,SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> informationDataCallback);
    void searchCouponAvailableStore(int couponCode,SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> informationDataCallback, InformationDataLoadFailureCallback failureCallback);
    void searchCouponAvailableStoreWithoutDataCache(int couponCode, RequestCallback<SearchCouponAvailableStoreResponse> requestCallback);

    /**
     * Takes StoreInformationBody.Params instead of store ids and returns the whole
     * StoreInformationResponse.
     */
    void storeInformationWithoutCache(StoreInformationBody.Params params, RequestCallback<StoreInformationResponse> requestCallback);
}
