/*
 * Shows search results as swipeable pages with a page indicator, plus an optional brand filter
 * drawer. Startup runs load type 11, which fetches the brand list and the search results at the
 * same time. A successful search then looks up information for the brands it used. Each request in
 * flight is recorded in pendingRequests by a name key, and every completion calls onLoadComplete.
 * Only when that list empties does it close the progress dialog and, if no error was flagged, fill
 * the drawer and bind pages. Confirming the drawer stores new params and runs load type 14, which
 * reloads only the list.
 */
package com.ixvovo.mmrmedm;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.annimon.stream.Stream;
import lib.common.network.callback.RequestCallback;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchEdm;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmedm.adapter.EdmPagerAdapter;
import com.ixvovo.mmrmedm.model.local.EdmListData;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class EdmListActivity extends BaseActivity {

  @BindView(R.id.indicator)
  CircleIndicator mIndicator;
  @BindView(R.id.edm_pager)
  ViewPager mEdmPager;
  /**
   * Created in initSearchDrawer, after initViews has run, so the filter button and back handling
   * reach it through lambdas and null checks.
   */
  private SearchDrawer searchDrawer;
  /**
   * Brand from the launch extras, or -1 for none. It forces the search's brand_ids and preselects
   * that brand in the filter, then is reset to -1 after the first full load.
   */
  private int brandId;
  private SearchEdm searchEdm;
  /**
   * Keyed by brand id and filled by both brand requests. It is never cleared, so entries from
   * earlier loads stay.
   */
  private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
  private EdmPagerAdapter pagerAdapter;
  private List<EdmListData> edmList = new ArrayList<>();
  /**
   * Brand ids in the order the brand list returned them; this order is the order of the filter
   * options.
   */
  private List<Integer> brandIds = new ArrayList<>();
  private int requestType;
  /**
   * Names of requests still running. Both brand requests add the same name, so it can appear
   * twice, and remove takes out one copy at a time.
   */
  private List<String> pendingRequests = new ArrayList<>();
  /**
   * Null until the first request; then it holds either the default params or the ones parsed from
   * the drawer.
   */
  private CMSSearchListItemBody.Params searchParams;

  private RequestCallback<CMSSearchListItemResponse> cmsSearchCallback = new RequestCallback<CMSSearchListItemResponse>() {
    @Override
    public void onRequestSuccess(CMSSearchListItemResponse response) {
      setErrorStatus(false);
      if (!response.isEmpty()) {
        setEmptyStatus(false);
        // Appends rather than replaces; loadData empties edmList before every new load.
        edmList.addAll(Stream.of(response.getData())
            .map(data -> new EdmListData(data)).toList());
        // Distinct brand ids across all loaded items, e.g. items of brands 3, 3, 7 give [3, 7].
        List<Integer> filterBrandIds = Stream.of(edmList)
            .map(data -> data.getBrandId()).distinct().toList();
        // This adds its own pending entry, so onLoadComplete also waits for the brand details
        // before binding.
        requestBrandInformation(filterBrandIds);
      } else {
        // With no results no brand lookup is made, and completion binds an empty list.
        setEmptyStatus(true);
      }
    }

    @Override
    public void onRequestDone(String param) {
      // Removes this search's entry so onLoadComplete can see when the last request has finished.
      pendingRequests.remove(param);
      onLoadComplete();
    }

    @Override
    public void onRequestFailure(boolean retry, String apiName, String message) {
      Utility.showRequestFailureDialog(mContext, retry, message);
      setErrorStatus(true);
    }
  };

  @Override
  protected int getContentView() {
    return R.layout.edm_activity_edm_list;
  }

  @Override
  public void onBackPressed() {
    if (searchDrawer != null && searchDrawer.isDrawerOpen()) {
      searchDrawer.closeDrawer();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initData();
    initViews();
    initSearchDrawer();
    loadData(11);
  }

  @Override
  protected void onDestroy() {
    // Clears the pages before the base teardown.
    pagerAdapter.clear();
    super.onDestroy();
  }

  private void initData() {
    if (getIntent() != null && getIntent().getExtras() != null) {
      Bundle extra = getIntent().getExtras();
      // Without the extra the value is -1, meaning no brand is forced.
      brandId = extra.getInt("edm_brand_id", -1);
    } else {
      brandId = -1;
    }
    searchEdm = new SearchHelper(mContext).getEdm();
    new FloatingButtonHelper(mContext);
  }

  private void initSearchDrawer() {
    searchDrawer = new SearchDrawer(mContext);
    searchDrawer.setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
      @Override
      public void onOkClick(String data) {
        String searchParamsString = data;
        // The drawer returns its choices as JSON; this replaces any earlier params, including
        // brand_ids set from the launch brand.
        searchParams = new Gson().fromJson(searchParamsString, CMSSearchListItemBody.Params.class);
        // The type is set again because the parsed JSON may not carry it.
        searchParams.setType("edm");
        loadData(14);
      }

      @Override
      public void onCancelClick() {
      }

      @Override
      public void onViewModeChange(int viewMode) {
      }

      @Override
      public void onItemClick(SearchItemBean item) {
      }
    });
  }

  private void initViews() {
    setNavTitleText(R.string.edmlist_title);
    // The filter button is shown only when the search setup has items, the same check
    // initSearchOptions uses.
    if (!searchEdm.getItems().isEmpty()) {
      addNavRightButton(getString(R.string.edmlist_b_filter), view -> searchDrawer.openDrawer());
    }
    // An empty result retries only the list, while an error retries the full load including
    // brands.
    setOnEmptyViewClickListener(view -> loadData(14));
    setOnErrorViewClickListener(view -> loadData(11));
    int margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_20);
    pagerAdapter = new EdmPagerAdapter(getSupportFragmentManager());
    mEdmPager.setAdapter(pagerAdapter);
    // Keeps three pages on each side of the current one alive.
    mEdmPager.setOffscreenPageLimit(3);
    mEdmPager.setPageMargin(margin);
  }

  private void bindEdmList() {
    Stream.of(edmList).forEach(data -> {
      BrandInformationBean brandData = brandInfoMap.get(data.getBrandId());
      // Items whose brand was not returned fall back to an empty bean.
      if (brandData == null) {
        brandData = new BrandInformationBean();
      }
      data.setBrandName(brandData.getTitle());
      data.setBrandImageUrl(brandData.getFeature_image_small().getUrl());
    });
    pagerAdapter.setData(edmList);
    // The indicator is attached again after every data change so its dots match the new page
    // count.
    mIndicator.setViewPager(mEdmPager);
  }

  private void requestEdmList() {
    if (searchParams == null) {
      searchParams = createDefaultParams();
    }
    // While brandId is set, every search is limited to that brand, e.g. launch extra 5 gives
    // brand_ids [5].
    if (brandId != -1) {
      searchParams.setBrand_ids(new ArrayList<Integer>() {{
        add(brandId);
      }});
    }
    // Without a provider nothing is sent and nothing is added to pendingRequests, so the load
    // simply never completes.
    if (getCMSSearchProvider() != null) {
      showProgressDialog();
      // The callback's class name serves as its key; onRequestDone removes the same key.
      pendingRequests.add(cmsSearchCallback.getClass().getName());
      getCMSSearchProvider().getCMSSearchListItemInformation(searchParams, cmsSearchCallback);
    }
  }

  private void requestBrandInfo() {
    if (getBrandInfoProvider() != null) {
      pendingRequests.add(getBrandInfoProvider().getClass().getName());
      getBrandInfoProvider().searchBrandWithInformation(mContext, false,
          (list, count) -> {
            setErrorStatus(false);
            // The list is rebuilt on each load, while the map only gains entries.
            brandIds.clear();
            brandIds.addAll(Stream.of(list).map(data -> {
              brandInfoMap.put(data.getBrand_id(), data);
              return data.getBrand_id();
            }).toList());
            pendingRequests.remove(getBrandInfoProvider().getClass().getName());
            onLoadComplete();
          }, (canRetry, apiName, message) -> {
            Utility.showRequestFailureDialog(mContext, canRetry, message);
            // This flag stops onLoadComplete from binding, but the entry is still removed so the
            // progress dialog closes.
            setErrorStatus(true);
            pendingRequests.remove(getBrandInfoProvider().getClass().getName());
            onLoadComplete();
          });
    }
  }

  private void fillBrandOptions(SearchItemBean searchItem) {
    List<SearchOption> options = new ArrayList<>();
    List<SearchOption> selectedOptions = new ArrayList<>();
    // Brands missing from brandInfoMap are skipped, so options follow brandIds order with gaps.
    Stream.of(brandIds).forEach(id -> {
      BrandInformationBean brandData = brandInfoMap.get(id);
      if (brandData != null) {
        SearchOption option = new SearchOption();
        option.setOption_id(id);
        option.setOption_type(1);
        option.setOption_title(brandData.getTitle());
        ImageBean image = new ImageBean();
        image.setNormal(brandData.getFeature_image_small().getUrl());
        option.setImage(image);
        // The int brandId is compared with the unboxed id; with brandId -1 nothing matches.
        if (brandId == id) {
          selectedOptions.add(option);
        }
        options.add(option);
      }
    });
    searchItem.setOptions(options);
    // When the launch brand is not among the options, every option counts as selected.
    if (selectedOptions.isEmpty()) {
      searchItem.setSelected_options(options);
    } else {
      searchItem.setSelected_options(selectedOptions);
    }
  }

  // 11 reloads brands, filter and list; 14 reloads only the list
  private void loadData(int type) {
    // A call made while any request is still running is ignored, so loads never overlap.
    if (pendingRequests.isEmpty()) {
      requestType = type;
      edmList.clear();
      // The pager is cleared at once, so the old pages vanish while the new load runs.
      pagerAdapter.clear();
      switch (requestType) {
        case 11:
          // Only a full reload clears the drawer; initSearchOptions fills it again on completion.
          searchDrawer.clearData();
          requestBrandInfo();
          requestEdmList();
          break;
        case 14:
          requestEdmList();
          break;
      }
    }
  }

  private void initSearchOptions() {
    if (!searchEdm.getItems().isEmpty()) {
      Stream.of(searchEdm.getItems()).filter(item -> {
        return item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND;
      }).forEach(item -> {
        if (item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND) {
          fillBrandOptions(item);
        }
      });
      // The drawer is built only when there are items, matching the filter button check in
      // initViews.
      searchDrawer.setData(searchEdm).build();
    }
  }

  private void onLoadComplete() {
    if (pendingRequests.isEmpty()) {
      dismissProgressDialog();
      if (!isErrorStatus()) {
        // Filter options are built only after a full load, while brandId still holds the launch
        // brand. After that, brandId is reset so later drawer searches are not forced to it.
        if (requestType == 11) {
          initSearchOptions();
          brandId = -1;
        }
        bindEdmList();
      }
    }
  }

  private CMSSearchListItemBody.Params createDefaultParams() {
    CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
    params.setType("edm");
    return params;
  }

  private void requestBrandInformation(List<Integer> ids) {
    // Like requestEdmList, this sends nothing when there is no provider, and no entry is added.
    if (getBrandInfoProvider() != null) {
      pendingRequests.add(getBrandInfoProvider().getClass().getName());
      getBrandInfoProvider().getBrandInformation(ids, brandMap -> {
        brandInfoMap.putAll(brandMap);
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        onLoadComplete();
      });
    }
  }
}
