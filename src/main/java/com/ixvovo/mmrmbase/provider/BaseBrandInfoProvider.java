/*
 * Declares the ARouter IProvider contract for brand data, which lets callers obtain an
 * implementation through the router. The methods return nothing, and results come back through
 * callbacks. The brand list uses a raw RequestCallback, while single, multiple and keyword lookups
 * use the Information callback types. Overloads add an alreadyLoggedIn flag and an optional
 * InformationDataLoadFailureCallback.
 */
package com.ixvovo.mmrmbase.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationListDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import java.util.List;

public interface BaseBrandInfoProvider extends IProvider {
    // 查詢品牌清單
    void searchBrand(RequestCallback<SearchBrandResponse> callback);

    // 使用者搜尋品牌
    void searchBrandWithInformation(Context context, boolean alreadyLoggedIn,
                                final InformationListDataCallback<BrandInformationBean> informationDataCallback,
                                final InformationDataLoadFailureCallback failureCallback);

    // 使用者搜尋品牌 - 以關鍵字搜尋
    void searchBrandWithInformation(String search,boolean alreadyLoggedIn,
                                     final InformationListDataCallback<BrandInformationBean> informationDataCallback,
                                     final InformationDataLoadFailureCallback failureCallback);

    /**
     * Resolves brands from a list of promotion keys and answers through BrandCodeInfoDataCallback,
     * not the Information callbacks.
     */
    void getBrandInformationFromBrandCode(List<String> promotion_key, BrandCodeInfoDataCallback brandCodeInfoDataCallback);

    // 單筆
    void getBrandInformation(int brandID,final SingleInformationDataCallback<com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean> informationDataCallback);
    /**
     * Adds the alreadyLoggedIn flag to the single-brand lookup. Only the next overload also
     * accepts a failure callback.
     */
    void getBrandInformation(int brandID, boolean alreadyLoggedIn, final SingleInformationDataCallback<BrandInformationBean> informationDataCallback);
    void getBrandInformation(int brandID, boolean alreadyLoggedIn,
                             final SingleInformationDataCallback<BrandInformationBean> informationDataCallback,
                             final InformationDataLoadFailureCallback failureCallback);

    // 多筆
    void getBrandInformation(List<Integer> brandIds,final InformationDataCallback<com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean> informationDataCallback);
    /**
     * The multi-brand counterpart: it takes a list of ids and returns through
     * InformationDataCallback rather than SingleInformationDataCallback.
     */
    void getBrandInformation(List<Integer> brandIds, boolean alreadyLoggedIn, final InformationDataCallback<BrandInformationBean> informationDataCallback);
    void getBrandInformation(List<Integer> brandIds, boolean alreadyLoggedIn,
                             final InformationDataCallback<BrandInformationBean> informationDataCallback,
                             final InformationDataLoadFailureCallback failureCallback);
}
