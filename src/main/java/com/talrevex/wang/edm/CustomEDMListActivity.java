/*
 * Shows EDM items from the CMS search provider in a paged view, with a brand filter dialog fed by
 * the brand provider. Loads start only through requestLoad, which does nothing while
 * pendingRequests holds entries. Each async request adds a key there and removes it on completion.
 * finishLoadIfDone then fills the pager once the list is empty, and after a full load it also
 * fills the dialog's brand list. mBrandId, read from the intent, narrows the search and picks the
 * brand logged by the home button.
 */
package com.talrevex.wang.edm;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import lib.common.network.callback.RequestCallback;

import com.talrevex.wang.brand.BrandFilterDialog;
import com.talrevex.wang.helper.BrandInfoHelper;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.talrevex.wang.model.backend.brand.BrandTagBean;
import com.talrevex.wang.model.local.BrandFilterBrandData;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmedm.adapter.EdmPagerAdapter;
import com.ixvovo.mmrmedm.model.local.EdmListData;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

@Route(path = "/edm/edmlist")
public class CustomEDMListActivity extends BaseActivity {

    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.edm_pager)
    ViewPager mEdmPager;

    /**
     * Package-private so the injector can assign them; both stay null if their route does not
     * resolve.
     */
    BaseCMSSearchProvider cmsSearchProvider;
    BaseBrandInfoProvider brandInfoProvider;

    private List<EdmListData> edmList = new ArrayList<>();
    private FloatingButtonHelper floatingButton;
    /**
     * A single shared instance, so its class name works as a stable pending key for the CMS
     * request.
     */
    private RequestCallback<CMSSearchListItemResponse> cmsSearchCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse result) {
            // On an empty result no brand lookup is added, and the CMS key is cleared only in
            // onRequestDone.
            if (!result.isEmpty()) {
                setEmptyStatus(false);
                edmList.addAll(Stream.of(result.getData())
                                         .map(EdmListData::new)
                                         .toList());
                // This local brandIds shadows the field, so the filter dialog's id list is not
                // touched here.
                List<Integer> brandIds = Stream.of(edmList)
                                                   .map(EdmListData::getBrandId)
                        .toList();
                if (brandInfoProvider != null) {
                    // The key is the same one searchBrands uses, but pendingRequests is a List, so
                    // duplicates count separately and each remove drops one occurrence.
                    pendingRequests.add(brandInfoProvider.getClass().getName());
                    brandInfoProvider.getBrandInformation(brandIds, map -> {
                        // The helper filters out excluded brands before the merge; ids left
                        // without info get default beans in showEdmList.
                        brandInfoMap.putAll(BrandInfoHelper.getInstance().brandIdMapExcludeSpecifiedBrand(map));
                        pendingRequests.remove(brandInfoProvider.getClass().getName());
                        finishLoadIfDone();
                    });
                }
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String className) {
            pendingRequests.remove(className);
            finishLoadIfDone();
        }

        @Override
        public void onRequestFailure(boolean isNeedReLogin, String statusCode, String statusMessage) {
            // The error status stops finishLoadIfDone from showing the list, while requestLoad
            // stays blocked until the pending key is removed.
            Utility.showRequestFailureDialog(mContext, isNeedReLogin, statusMessage);
            setErrorStatus(true);
        }
    };

    /**
     * -1 means no brand is chosen: the filter dialog opens at start and brand_ids is left unset.
     */
    private int mBrandId;
    /**
     * 11 reloads brands and EDM items, 14 reloads only EDM items; it is set only when a load
     * actually starts.
     */
    private int mRequestType;
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    private EdmPagerAdapter pagerAdapter;
    private BrandFilterDialog filterDialog;
    private CMSSearchListItemBody.Params searchParams;
    /**
     * Brand ids offered in the filter dialog, rebuilt only by a type 11 load.
     */
    private List<Integer> brandIds = new ArrayList<>();
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.edm_activity_edm_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupFloatingButton();
        setupViews();
        setupFilterDialog();
        // setupFloatingButton must run first because it reads mBrandId. The views and the dialog
        // must exist before requestLoad, which calls pagerAdapter.clear and
        // filterDialog.clearBrandList.
        if (mBrandId == -1) {
            filterDialog.showDialog();
        }
        requestLoad(11);
    }

    @Override
    protected void onDestroy() {
        pagerAdapter.clear();
        super.onDestroy();
    }

    private void setupFilterDialog() {
        filterDialog = new BrandFilterDialog(mContext, 3);
        filterDialog.setTitle(R.string.edmlist_filtertitle);
        filterDialog.setTagFilterEnabled(false);
        filterDialog.setBrandFilterListener(new BrandFilterDialog.BrandFilterListener() {
            @Override
            public void onFilterCleared() {

            }

            @Override
            public void onFilterClosed() {

            }

            @Override
            public void onBrandSelected(int brandId) {
                // mBrandId changes even if requestLoad is ignored because of a pending load, so
                // the next load still uses the new brand.
                filterDialog.dismissDialog();
                mBrandId = brandId;
                // Type 14 keeps the already built brand list in the dialog.
                requestLoad(14);
                if (getBrandInfoProvider() != null) {
                    getBrandInfoProvider().getBrandInformation(brandId, data -> FirebaseEventHelper.edmSelectBrand(mContext, data));
                }
            }

            @Override
            public void onTagsSelected(List<BrandTagBean> tagList) {

            }
        });
    }

    private void setupViews() {
        setNavTitleText(R.string.edmlist_title);
        addNavRightButton(getString(R.string.edmlist_b_filter), view -> filterDialog.showDialog());
        // An empty result retries only the EDM list, but an error retries everything, since the
        // brand search may also have failed.
        setOnEmptyViewClickListener(view -> requestLoad(14));
        setOnErrorViewClickListener(view -> requestLoad(11));

        int pageMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_20);
        pagerAdapter = new EdmPagerAdapter(getSupportFragmentManager());
        mEdmPager.setAdapter(pagerAdapter);
        mEdmPager.setOffscreenPageLimit(3);
        mEdmPager.setPageMargin(pageMargin);
    }

    private void finishLoadIfDone() {
        // Called after every completion, but it only acts on the one that empties the list. For
        // example, a type 11 load holds the search key and the CMS key, then adds a second
        // provider key on search success, and shows the list only when all three are removed.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {
                showEdmList();
                // Type 14 leaves brandIds unchanged, so the dialog list is rebuilt only after type
                // 11.
                if (mRequestType == 11) {
                    applyBrandFilter();
                }
            }
        }
    }

    private void setupFloatingButton() {
        // Missing extras and a missing key both yield -1.
        if (getIntent() == null || getIntent().getExtras() == null) {
            mBrandId = -1;
        } else {
            mBrandId = getIntent().getExtras().getInt("edm_brand_id", -1);
        }
        floatingButton = new FloatingButtonHelper(mContext);
        floatingButton.setOnClickListener(view -> {
            // The lookup misses when the brand is not loaded or was excluded; then no event is
            // logged, but navigation still happens.
            BrandInformationBean brandData = brandInfoMap.get(mBrandId);
            if (brandData != null) {
                FirebaseEventHelper.edmBackToHome(mContext, brandData);
            }

            Postcard rr = ARouter.getInstance().build(getString(R.string.router_home_home));
            // Reuses an existing home screen on the back stack and finishes the activities above
            // it.
            rr.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            rr.navigation(mContext);
        });
    }

    private void searchBrands() {
        if (brandInfoProvider != null) {
            // Search Brands
            pendingRequests.add(brandInfoProvider.getClass().getName());
            brandInfoProvider.searchBrand(new RequestCallback<SearchBrandResponse>() {
                @Override
                public void onRequestSuccess(SearchBrandResponse result) {
                    // Accumulates onto a list that requestLoad cleared for type 11.
                    brandIds.addAll(result.getData());
                    // Get Brand Information
                    pendingRequests.add(brandInfoProvider.getClass().getName());
                    brandInfoProvider.getBrandInformation(result.getData(), map -> {
                        brandInfoMap.putAll(BrandInfoHelper.getInstance().brandIdMapExcludeSpecifiedBrand(map));
                        // Reassigned to the filtered list, so ids of excluded brands drop out of
                        // the dialog.
                        brandIds = BrandInfoHelper.getInstance().brandIdListExcludeSpecifiedBrand(brandIds, brandInfoMap);
                        pendingRequests.remove(brandInfoProvider.getClass().getName());
                        finishLoadIfDone();
                    });
                }

                @Override
                public void onRequestDone(String className) {
                    // Removes by provider class name and ignores the className argument.
                    pendingRequests.remove(brandInfoProvider.getClass().getName());
                    finishLoadIfDone();
                }

                @Override
                public void onRequestFailure(boolean isNeedReLogin, String statusCode, String statusMessage) {
                    Utility.showRequestFailureDialog(mContext, isNeedReLogin, statusMessage);
                    setErrorStatus(true);
                }
            });
        }
    }

    private void applyBrandFilter() {
        // Ids without info map to an empty BrandFilterBrandData, so the dialog list keeps one
        // entry per id in brandIds.
        List<BrandFilterBrandData> filterEdmData = Stream.of(brandIds).map(brandId -> {
            BrandInformationBean brandInformationBean = brandInfoMap.get(brandId);
            if (brandInformationBean == null) {
                return new BrandFilterBrandData();
            } else {
                return new BrandFilterBrandData(brandInformationBean);
            }
        }).toList();
        filterDialog.setBrandList(filterEdmData);
    }

    private void showEdmList() {
        Stream.of(edmList).forEach(edm -> {
            BrandInformationBean brand = brandInfoMap.get(edm.getBrandId());
            // A default bean supplies the name and image when a brand's info is missing.
            if (brand == null) {
                brand = new BrandInformationBean();
            }
            edm.setBrandName(brand.getTitle());
            edm.setBrandImageUrl(brand.getFeature_image_small().getUrl());
        });
        // Appends to the adapter; requestLoad cleared it first, so pages are not duplicated.
        pagerAdapter.addData(edmList);
        // Re-attached after new data so the indicator follows the current page count.
        mIndicator.setViewPager(mEdmPager);
    }

    private void loadEdmList() {
        // Created once and reused; mBrandId never returns to -1, so brand_ids keeps the last
        // chosen brand.
        if (searchParams == null) {
            searchParams = createSearchParams();
        }
        if (mBrandId != -1) {
            // A one-element list holding the current brand id.
            searchParams.setBrand_ids(new ArrayList<Integer>() {{
                add(mBrandId);
            }});
        }

        // With no provider, no progress dialog or key is added, so a type 14 load never reaches
        // finishLoadIfDone.
        if (cmsSearchProvider != null) {
            showProgressDialog();
            pendingRequests.add(cmsSearchCallback.getClass().getName());
            cmsSearchProvider.getCMSSearchListItemInformation(searchParams, cmsSearchCallback);
        }
    }

    // 11: load brands and EDM list, 14: load EDM list only
    private void requestLoad(int requestType) {
        // Requests made while anything is pending are dropped, not queued.
        if (pendingRequests.isEmpty()) {
            mRequestType = requestType;
            setErrorStatus(false);
            // 清空舊資料
            edmList.clear();
            pagerAdapter.clear();

            switch (mRequestType) {
                // Clears the dialog list and ids, then starts the brand search and the EDM load
                // together.
                case 11:
                    filterDialog.clearBrandList();
                    brandIds.clear();
                    searchBrands();
                    loadEdmList();
                    break;
                case 14:
                    loadEdmList();
                    break;
                default:
                    break;
            }
        }
    }

    private CMSSearchListItemBody.Params createSearchParams() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("edm");
        return params;
    }
}
