/*
 * Shows the categories of a chosen brand menu as a list, loading them in numbered steps started by
 * setLoadStep. Step 11 fetches the brands and their menus, and then a brand and menu is chosen
 * from the intent extras, a picker or defaults. Step 13 fetches that menu's categories and builds
 * the rows, and step 12 fetches item information for feature images and finally fills the adapter.
 * Each request adds its callback's class name to pendingRequests and removes it when done, and
 * finishLoadingIfDone acts only once that list is empty. If no error status is set, it then marks
 * the load finished as step 14.
 */
package com.ixvovo.mmrmmenu;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmmenu.adapter.MenuCategoryListRecyclerAdapter;
import com.ixvovo.mmrmmenu.helper.MenuCategoryTree;
import com.ixvovo.mmrmmenu.helper.MenuDataHolder;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryResponse;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBean;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListResponse;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.model.local.MenuBrandData;
import com.ixvovo.mmrmmenu.model.local.MenuCategoryListData;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.IntPair;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

@Route(path = "/menu/category_list")
public class MenuCategoryListActivity extends BaseActivity {
    @BindView(R.id.menu_list)
    RecyclerView mMenuList;

    /**
     * Ids of the menu and brand being shown, where -1 means none is chosen yet; they may come from
     * intent extras and are changed by the picker and the default selection logic.
     */
    private int selectedMenuId;
    private int selectedBrandId;
    /**
     * Current step read by setLoadStep and finishLoadingIfDone: 11, 12, 13, or 14 once a load has
     * finished without error.
     */
    private int loadStep;
    /**
     * Built only when step 11 completes successfully, so it is null until then, which is why the
     * nav button checks it.
     */
    private OptionsPickerView<String> brandMenuPicker;
    /**
     * Brand id to brand information, filled by the brand info lookup and read for the picker and
     * header titles.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Brands in provider order; once the brief menu list is applied, only brands with at least one
     * menu remain, each holding its menus.
     */
    private List<MenuBrandData> brandDataList = new ArrayList<>();
    /**
     * Rows given to the adapter, cleared and rebuilt from the category tree each time the category
     * request succeeds.
     */
    private List<MenuCategoryListData> categoryDataList = new ArrayList<>();
    private List<Integer> menuItemIds = new ArrayList<>();

    /**
     * Class names of callbacks whose requests are still outstanding; each anonymous callback has
     * its own class, so every request kind has a distinct name, and remove drops one occurrence.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private MenuCategoryListRecyclerAdapter menuCategoryAdapter;
    private MenuCategoryTree categoryTree;

    private RequestCallback briefMenuListCallback = new RequestCallback<BriefMenuListResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuListResponse response) {
            // An empty menu list sets the empty status, which stops finishLoadingIfDone from
            // building the picker at the end of step 11.
            if (!response.isEmpty()) {
                setErrorStatus(false);
                applyBriefMenuList(response.getData());
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String callbackName) {
            // The name is removed before the check, so the last request of a step to finish is the
            // one that triggers the follow-up.
            pendingRequests.remove(callbackName);
            finishLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean serious_error, String rsp_code, String rsp_msg) {
            Utility.showRequestFailureDialog(mContext, serious_error, rsp_msg);
            setErrorStatus(true);
        }
    };
    private RequestCallback briefMenuItemCategoryCallback = new RequestCallback<BriefMenuItemCategoryResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuItemCategoryResponse response) {
            if (!response.isEmpty()) {
                setErrorStatus(false);
                categoryDataList.clear();
                applyCategoryTree(response.getData());
            } else {
                // Unlike an empty menu list, a menu with no categories is treated as an error, and
                // the error view offers a retry from step 11.
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String callbackName) {
            pendingRequests.remove(callbackName);
            finishLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean serious_error, String rsp_code, String rsp_msg) {
            Utility.showRequestFailureDialog(mContext, serious_error, rsp_msg);
            setErrorStatus(true);
        }
    };
    private RequestCallback menuItemInformationCallback = new RequestCallback<MenuItemInformationResponse>() {
        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            // Feature images are written onto the existing rows; the adapter only receives them in
            // updateHeaderTitle once this step finishes.
            setEmptyStatus(false);
            applyFeatureImages(response.getData());
        }

        @Override
        public void onRequestDone(String callbackName) {
            pendingRequests.remove(callbackName);
            finishLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean serious_error, String rsp_code, String rsp_msg) {
            Utility.showRequestFailureDialog(mContext, serious_error, rsp_msg);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.menu_activity_menu_category_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
        // Every load starts at step 11, and the empty and error views restart from there as well.
        setLoadStep(11);
    }

    private void initViews() {
        setNavTitleText(R.string.discretemenu_title);
        setOnEmptyViewClickListener(v -> setLoadStep(11));
        setOnErrorViewClickListener(v -> setLoadStep(11));
        addNavRightButton(getString(R.string.discretemenu_b_brandmenu), v -> {
            if (brandMenuPicker != null) {
                brandMenuPicker.show();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));
        menuCategoryAdapter = new MenuCategoryListRecyclerAdapter(mContext);
        // A tapped row opens the product list routed by the menu_router_menu_product_list string
        // and passes that row's category id.
        menuCategoryAdapter.setListener(bean -> {
            Postcard request = ARouter.getInstance().build(getString(R.string.menu_router_menu_product_list));
            request.withInt("menu_product_category_id", bean.getCategoryId());
            request.navigation(mContext);
        });
        mMenuList.setAdapter(menuCategoryAdapter);
        mMenuList.addItemDecoration(dividerItemDecoration);
        mMenuList.setLayoutManager(layoutManager);
        menuCategoryAdapter.setViewType(ViewModeEnum.VIEW_TYPE_LIST);
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing extras default to -1, meaning no preset brand or menu.
            selectedBrandId = getIntent().getExtras().getInt("menu_list_brand_id", -1);
            selectedMenuId = getIntent().getExtras().getInt("menu_list_menu_id", -1);
        } else {
            selectedBrandId = -1;
            selectedMenuId = -1;
        }
    }

    /**
     * Decides which menu to load after step 11. Without a preset menu, a preset brand goes to
     * selectDefaultMenu; otherwise single-brand mode takes the first brand and multi-brand mode
     * goes through showBrandPicker. With a preset menu and no brand, the brand owning that menu is
     * looked up. For example, brands 5 (menus 10, 11) and 7 (menu 20) with menu 20 give brand 7,
     * and then step 13 starts.
     */
    private void selectInitialBrand() {
        if (brandDataList.isEmpty()) return;
        if (selectedMenuId == -1) {
            if (selectedBrandId == -1) {
                if (LocalConfigHelper.getInstance().isSingleBrand()) {
                    selectedBrandId = brandDataList.get(0).getBrandId();
                    // 選完品牌後選擇預設品牌選單
                    selectDefaultMenu();
                } else {
                    showBrandPicker();
                }
            } else {
                // 選完品牌後選擇預設品牌選單
                selectDefaultMenu();
            }
        } else {
            if (selectedBrandId == -1) {
                selectedBrandId = Stream.of(brandDataList)
                        .filter(dataBean -> Stream.of(dataBean.getMenuBeanList())
                                .anyMatch(menuBean -> menuBean.getMenu_id() == selectedMenuId))
                        .findFirst()
                        .map(MenuBrandData::getBrandId)
                        .orElse(-1);
                // No brand owns the preset menu, so the menu is forgotten and the method reruns as
                // if none was given; with the menu id now -1 the recursion ends after one more
                // call.
                if (selectedBrandId == -1) {
                    selectedMenuId = -1;
                    selectInitialBrand();
                    return;
                }
            }
            // When both ids are preset, they are used as given.
            setLoadStep(13);
        }
    }


    private void requestBriefMenuItemCategory() {
        BriefMenuItemCategoryBody.Params requestParams = new BriefMenuItemCategoryBody.Params(selectedMenuId);
        BriefMenuItemCategoryBody requestBody = new BriefMenuItemCategoryBody(requestParams);
        showProgressDialog();
        // The request is registered before the call is made, so finishLoadingIfDone waits for it.
        pendingRequests.add(briefMenuItemCategoryCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuItemCategory(requestBody, new ApiCallbackWrapper<>(mContext, briefMenuItemCategoryCallback));
    }

    private void requestMenuItemInformation() {
        // Only the positive ids from the current rows are kept; if none remain, no request is
        // sent, the adapter is cleared and the empty view is shown.
        this.menuItemIds = collectMenuItemIds(categoryDataList);
        if (!this.menuItemIds.isEmpty()) {
            MenuItemInformationBody.Params requestParams = new MenuItemInformationBody.Params(this.menuItemIds, false);
            MenuItemInformationBody requestBody = new MenuItemInformationBody(requestParams);
            showProgressDialog();
            pendingRequests.add(menuItemInformationCallback.getClass().getName());
            MenuAPI.getInstance().menuItemInformation(requestBody, new ApiCallbackWrapper<>(mContext, menuItemInformationCallback));
        } else {
            menuCategoryAdapter.clear();
            setEmptyStatus(true);
        }
    }

    private void requestBrandInfo() {
        // Without a brand info provider this step sends nothing and registers nothing.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String callbackName = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(callbackName);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brandInfoList, colorTemplateIndex) -> {
                if (!brandInfoList.isEmpty()) {
                    setErrorStatus(false);
                    // Each brand becomes a MenuBrandData that holds only its id, while its full
                    // information goes into brandInfoMap.
                    brandDataList.addAll(Stream.of(brandInfoList).map(infoBean -> {
                        brandInfoMap.put(infoBean.getBrand_id(), infoBean);
                        MenuBrandData brandData = new MenuBrandData();
                        brandData.setBrandId(infoBean.getBrand_id());
                        return brandData;
                    }).toList());
                    // The menu list request is registered here, before this lookup's name is
                    // removed below, so pendingRequests never empties between the two requests and
                    // step 11 completes only after both.
                    requestBriefMenuList();
                } else {
                    setErrorStatus(true);
                }
                pendingRequests.remove(callbackName);
                finishLoadingIfDone();
            }, (serious_error, rsp_code, rsp_msg) -> {
                Utility.showRequestFailureDialog(mContext, serious_error, rsp_msg);
                setErrorStatus(true);
                pendingRequests.remove(callbackName);
                finishLoadingIfDone();
            });
        }
    }

    private void requestBriefMenuList() {
        // Menus for every brand found are requested in a single request.
        List<Integer> brandIdList = Stream.of(brandDataList)
                .map(MenuBrandData::getBrandId).toList();
        BriefMenuListBody.Params requestParams = new BriefMenuListBody.Params(brandIdList);
        BriefMenuListBody requestBody = new BriefMenuListBody(requestParams);
        showProgressDialog();
        pendingRequests.add(briefMenuListCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuList(requestBody, new ApiCallbackWrapper<>(mContext, briefMenuListCallback));
    }

    /**
     * Attaches to each brand the menus whose brand_id matches and drops brands with none, keeping
     * brand order. For example, brands [5, 7, 9] with menus for 5, 5 and 9 leave [5 with two
     * menus, 9 with one]; menus for brands not in the list are ignored.
     */
    private void applyBriefMenuList(List<BriefMenuListBean> menuBeanList) {
        List<MenuBrandData> result = new ArrayList<>();
        Stream.of(brandDataList).forEach(brandData -> {
            int brandId = brandData.getBrandId();
            List<BriefMenuListBean> beanList = Stream.of(menuBeanList)
                    .filter(menuBean -> brandId == menuBean.getBrand_id()).toList();
            if (!beanList.isEmpty()) {
                brandData.setMenuBeanList(beanList);
                result.add(brandData);
            }
        });
        brandDataList = result;
        if (result.isEmpty()) {
            setEmptyStatus(true);
        } else {
            setEmptyStatus(false);
        }
    }

    private void applyCategoryTree(List<BriefMenuItemCategoryBean> categoryBeanList) {
        // The tree is also stored in the shared MenuDataHolder instance.
        categoryTree = new MenuCategoryTree(categoryBeanList);
        MenuDataHolder.getInstance().setCategoryTree(categoryTree);

        List<String> firstLevelList = new ArrayList<>();
        List<List<String>> secondLevelList = new ArrayList<>();
        firstLevelList.add(getString(R.string.menulist_categoryall));
        secondLevelList.add(new ArrayList<String>() {{
            add(getString(R.string.menulist_categoryall));
        }});
        Stream.of(categoryTree.getRoot().getChildList())
                .forEach(firstNode -> {
                    firstLevelList.add(firstNode.getData().getTitle());
                    List<String> tmpList = new ArrayList<>();
                    tmpList.add(getString(R.string.menulist_categoryall));
                    Stream.of(firstNode.getChildList()).forEach(secondNode -> {
                        tmpList.add(secondNode.getData().getTitle());
                    });
                    secondLevelList.add(tmpList);
                });
        // A top-level category without children becomes one row pointing to its first menu item
        // id. One with children becomes a title-only row followed by a row per child, whose item
        // id comes from MenuDataHolder.getMaxLevelFirstMenuItemId. For example, top-level A and B,
        // with B holding B1 and B2, give the rows A, B, B1, B2.
        Stream.of(categoryTree.getRoot().getChildList()).forEach(bean -> {
            if (bean.getChildList().isEmpty()) {
                MenuCategoryListData tmpBean = new MenuCategoryListData(
                        bean.getData().getTitle(),
                        bean.getData().getCategory_id(),
                        bean.getData().getMenu_item_ids().get(0));
                categoryDataList.add(tmpBean);
            } else {
                MenuCategoryListData tmpParentBean = new MenuCategoryListData(bean.getData().getTitle());
                categoryDataList.add(tmpParentBean);

                Stream.of(bean.getChildList()).forEach(childBean -> {
                    MenuCategoryListData tmpChildrenBean = new MenuCategoryListData(
                            childBean.getData().getTitle(),
                            childBean.getData().getCategory_id(),
                            MenuDataHolder.getInstance().getMaxLevelFirstMenuItemId(childBean));
                    categoryDataList.add(tmpChildrenBean);
                });
            }
        });
        // This runs inside the category success handler, so the item information request starts as
        // part of finishing the category load.
        setLoadStep(12);
    }

    private void applyFeatureImages(List<MenuItemInformationBean> beanList) {
        // Each row takes the feature image of the first information bean with the same menu item
        // id; rows without a match keep their current image.
        Stream.of(categoryDataList).forEach(categoryData -> {
            Stream.of(beanList)
                    .filter(bean -> categoryData.getMenuItemId() == bean.getMenu_item_id())
                    .findFirst().ifPresent(bean -> {
                        categoryData.setFeatureImage(bean.getFeature_image());
                    });
        });
    }

    /**
     * Stores the step and starts its request; values other than 11, 12 and 13 are only stored.
     */
    private void setLoadStep(int step) {
        loadStep = step;
        switch (loadStep) {
            case 11:
                // Cleared here because the brand lookup appends to this list rather than replacing
                // it.
                brandDataList.clear();
                requestBrandInfo();
                break;
            case 12:
                requestMenuItemInformation();
                break;
            case 13:
                requestBriefMenuItemCategory();
                break;
        }
    }

    private void updateHeaderTitle() {
        // The brand whose menus contain selectedMenuId supplies the menu title, while the brand
        // title comes from brandInfoMap for selectedBrandId, and a missing entry gives an empty
        // brand title.
        MenuBrandData brandData = Stream.of(brandDataList)
                .filter(data -> Stream.of(data.getMenuBeanList())
                        .anyMatch(menuBean -> menuBean.getMenu_id() == selectedMenuId))
                .findFirst().get();
        String menuTitle = Stream.of(brandData.getMenuBeanList())
                .filter(menuBean -> menuBean.getMenu_id() == selectedMenuId)
                .findFirst().map(BriefMenuListBean::getTitle).orElse("");
        BrandInformationBean brandInfoBean = brandInfoMap.get(selectedBrandId);
        String brandTitle = brandInfoBean != null ? brandInfoBean.getTitle() : "";
        String title = getString(R.string.discretemenu_header, brandTitle, menuTitle);
        menuCategoryAdapter.setHeaderTitle(title);
        // The adapter's content is replaced with the rows built for the current menu.
        menuCategoryAdapter.clear();
        menuCategoryAdapter.addAll(categoryDataList);
    }

    private void showBrandMenuPicker() {
        // Builds a two-level option set: brand titles, and at the same index each brand's menu
        // titles; a brand missing from brandInfoMap uses the title of a new BrandInformationBean.
        List<String> pickerList = new ArrayList<>();
        List<List<String>> shouldConvertList = new ArrayList<>();
        Stream.of(brandDataList).forEachIndexed((index, brandData) -> {
            BrandInformationBean brandInfoBean = brandInfoMap.get(brandData.getBrandId());
            if (brandInfoBean == null) brandInfoBean = new BrandInformationBean();
            pickerList.add(brandInfoBean.getTitle());
            List<String> menuTitleList = Stream.of(brandData.getMenuBeanList())
                    .map(BriefMenuListBean::getTitle).toList();
            shouldConvertList.add(menuTitleList);
        });
        OnOptionsSelectListener listener = (option1, option2, option3, v) -> {
            // In single-brand mode the picker shows only the first brand's menus, so option1 is a
            // menu index; otherwise option1 picks the brand and option2 picks its menu.
            if (LocalConfigHelper.getInstance().isSingleBrand()) {
                selectedBrandId = brandDataList.get(0).getBrandId();
                selectedMenuId = brandDataList.get(0).getMenuBeanList().get(option1).getMenu_id();
            } else {
                selectedBrandId = brandDataList.get(option1).getBrandId();
                selectedMenuId = brandDataList.get(option1).getMenuBeanList().get(option2).getMenu_id();
            }
            setLoadStep(13);
        };
        brandMenuPicker = Utility.getBasePickerView(mContext, getString(R.string.discretemenu_brandmenutitle), listener);
        brandMenuPicker.setOnDismissListener(v -> {
            // Closing the picker with no rows loaded and nothing pending falls back to the first
            // brand's first menu, so the screen still loads something; brands kept by
            // applyBriefMenuList each have at least one menu.
            if (categoryDataList.isEmpty() && pendingRequests.isEmpty()) {
                selectedBrandId = brandDataList.get(0).getBrandId();
                selectedMenuId = brandDataList.get(0).getMenuBeanList().get(0).getMenu_id();
                setLoadStep(13);
            }
        });
        if (LocalConfigHelper.getInstance().isSingleBrand()) {
            brandMenuPicker.setPicker(shouldConvertList.get(0));
        } else {
            brandMenuPicker.setPicker(pickerList, shouldConvertList);
        }
    }

    /**
     * The menu count of the brand at selectedBrandId is checked, or the first brand's if it is not
     * found. With several menus the picker opens at the position of selectedBrandId. With exactly
     * one menu it loads directly.
     */
    private void selectDefaultMenu() {
        if (brandDataList == null || brandDataList.size() == 0) {
            return;
        }
        // findIndexed yields the (index, id) pair of the brand matching selectedBrandId and falls
        // back to index 0; for example, ids [5, 7, 9] with 7 selected give index 1.
        int brandIndex = Stream.of(brandDataList)
                .map(MenuBrandData::getBrandId)
                .findIndexed((i, id) -> id == selectedBrandId)
                .orElse(new IntPair<>(0, 0)).getFirst();
        List<BriefMenuListBean> menuBeanList = brandDataList.get(brandIndex).getMenuBeanList();
        if (menuBeanList.size() > 1) {
            // Preselects that brand in the picker's first column.
            brandMenuPicker.setSelectOptions(brandIndex);
            // Show Brand-Menu picker view
            brandMenuPicker.show();
        } else if (menuBeanList.size() == 1) {
            selectedBrandId = brandDataList.get(brandIndex).getBrandId();
            selectedMenuId = menuBeanList.get(0).getMenu_id();
            setLoadStep(13);
        }
    }

    private void showBrandPicker() {
        if (brandDataList == null) return;

        // Several brands need the picker, while a single brand is taken as chosen and goes on to
        // its default menu; an empty list does nothing.
        if (brandDataList.size() > 1) {
            brandMenuPicker.show();
        } else if (brandDataList.size() == 1) {
            selectedBrandId = brandDataList.get(0).getBrandId();
            selectDefaultMenu();
        }
    }

    private List<Integer> collectMenuItemIds(List<MenuCategoryListData> categoryDataList) {
        // Ids of zero or less are dropped, so only rows with a positive menu item id are
        // requested.
        return Stream.of(categoryDataList)
                .map(MenuCategoryListData::getMenuItemId)
                .filter(menuItemId -> menuItemId > 0).toList();
    }

    private void finishLoadingIfDone() {
        // Part of the current step is still outstanding, and the last request to finish does the
        // work.
        if (!pendingRequests.isEmpty()) {
            return;
        }
        // All pending requests have finished: continue with the next step of the current load
        if (!isErrorStatus()) {
            // Step 11 ends by building the picker and choosing the menu, and step 12 ends by
            // filling the adapter; other steps need nothing more here.
            switch (loadStep) {
                case 11:
                    if (!isEmptyStatus() && !isErrorStatus()) {
                        showBrandMenuPicker();
                        selectInitialBrand();
                    }
                    break;
                case 12:
                    if (!isEmptyStatus() && !isErrorStatus()) {
                        updateHeaderTitle();
                    }
                    break;
            }
            // Marking the load finished keeps a later empty pendingRequests from rerunning a
            // step's follow-up; when an error status is set, the follow-up is skipped and loadStep
            // is left unchanged.
            loadStep = 14;
        }
        // The progress dialog is dismissed whenever nothing is pending, whether or not an error
        // occurred.
        dismissProgressDialog();
    }
}
