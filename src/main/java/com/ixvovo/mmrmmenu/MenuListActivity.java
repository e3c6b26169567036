/*
 * Lists the menu items of one brand menu, grouped under category header rows, and lets the user
 * change brand, menu and category through two pickers. Loading runs as numbered steps through
 * setLoadStep: first brands with their information, then the brief menu list, which keeps only
 * brands that have menus. After that it loads the chosen menu's category tree, then the item
 * details for the chosen category and its descendants. Each request adds a tag to pendingRequests
 * and removes it when done, and checkLoadComplete acts on the current loadStep only once that list
 * is empty, which is how one step hands control to the next. Intent extras may preselect a brand
 * or a menu.
 */
package com.ixvovo.mmrmmenu;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmmenu.adapter.MenuListRecyclerAdapter;
import com.ixvovo.mmrmmenu.helper.MenuCategoryTree;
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
import com.ixvovo.mmrmmenu.model.local.MenuListData;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmmenu.widget.MenuListToolbar;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/menu/list")
public class MenuListActivity extends BaseActivity {

    /**
     * Brand information keyed by brand id, filled in loadBrands and read for picker titles and the
     * header; a missing entry gives a default or empty title.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap;
    /**
     * Selected brand and menu ids; -1 means none, set from intent extras or by the brand picker.
     */
    private int brandId;
    private int menuId;
    /**
     * Category whose items are shown: the tree root's id (the whole menu) when the category picker
     * is built, then whatever that picker selects.
     */
    private int categoryId;
    /**
     * Adapter rows (category headers followed by item rows) built by buildMenuListData; it stays
     * empty until an item load succeeds, which the brand picker's dismiss listener checks.
     */
    private List<MenuListData> menuListData;
    /**
     * Brands in display and picker order; after filterBrandMenus only brands with at least one
     * menu remain, so index 0 and each brand's first menu exist.
     */
    private List<MenuBrandData> brandDataList;
    private OptionsPickerView<String> brandPicker;
    private OptionsPickerView<String> categoryPicker;
    /**
     * Category tree of the current menu, rebuilt on each category load; loadMenuItems and
     * buildMenuListData read it, so they can only run after setupCategoryPicker.
     */
    private MenuCategoryTree categoryTree;
    /**
     * Tags of requests in flight; a tag is the class name of a callback or of the brand provider,
     * so two overlapping requests of one kind add the same string twice, and each remove() call
     * drops only one copy.
     */
    private List<String> pendingRequests;
    /**
     * Step being loaded (11, 12 or 13, see setLoadStep), or 14 once checkLoadComplete has handled
     * it.
     */
    private int loadStep;
    private MenuListRecyclerAdapter adapter;

    @BindView(R.id.menu_list_toolbar)
    MenuListToolbar mMenuListToolbar;
    @BindView(R.id.menu_list)
    RecyclerView mMenuList;

    /**
     * The collections are created before onCreate, so the callbacks and pickers can read and add
     * to them without null checks.
     */
    public MenuListActivity() {
        brandInfoMap = new HashMap<>();
        menuListData = new ArrayList<>();
        brandDataList = new ArrayList<>();
        pendingRequests = new ArrayList<>();
    }

    /**
     * Handles the brief menu list that follows a brand load; an empty response marks the screen
     * empty rather than failed, so step 11 then stops without building the brand picker.
     */
    private RequestCallback<BriefMenuListResponse> briefMenuListCallback = new RequestCallback<BriefMenuListResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuListResponse response) {
            if (!response.isEmpty()) {
                setErrorStatus(false);
                filterBrandMenus(response.getData());
            } else {
                setEmptyStatus(true);
            }

        }

        @Override
        public void onRequestDone(String uniqueTag) {
            // When nothing else is pending, checkLoadComplete runs step 11 on the brand list that
            // filterBrandMenus has just narrowed.
            pendingRequests.remove(uniqueTag);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean needRetry, String errorCode, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, needRetry, errorMsg);
            // The error status makes checkLoadComplete leave loadStep as it is, so the error
            // view's retry repeats this step.
            setErrorStatus(true);
        }
    };
    /**
     * Handles the chosen menu's category tree; unlike the menu list, an empty response counts as
     * an error.
     */
    private RequestCallback<BriefMenuItemCategoryResponse> categoryCallback = new RequestCallback<BriefMenuItemCategoryResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuItemCategoryResponse response) {
            if (!response.isEmpty()) {
                setErrorStatus(false);
                // setupCategoryPicker starts step 12 from here, so if success is reported before
                // onRequestDone, the item request's tag is already pending when this tag is
                // removed, and checkLoadComplete waits for the items.
                setupCategoryPicker(response.getData());
            } else {
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String uniqueTag) {
            pendingRequests.remove(uniqueTag);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean needRetry, String errorCode, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, needRetry, errorMsg);
            setErrorStatus(true);
        }
    };
    /**
     * Handles item details; there is no empty check, so any success clears both statuses and
     * replaces menuListData, which updateHeader later copies into the adapter.
     */
    private RequestCallback<MenuItemInformationResponse> menuItemCallback = new RequestCallback<MenuItemInformationResponse>() {

        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            setErrorStatus(false);
            setEmptyStatus(false);//reset
            menuListData = buildMenuListData(response.getData());
        }

        @Override
        public void onRequestDone(String uniqueTag) {
            pendingRequests.remove(uniqueTag);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean needRetry, String errorCode, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, needRetry, errorMsg);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.menu_activity_menu_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be read before step 11 starts, because selectInitialItem reads brandId
        // and menuId once the brands and menus arrive.
        readIntentExtras();
        setupViews();
        setLoadStep(11);

    }

    /**
     * Asks for the menus of every loaded brand in one request; filterBrandMenus matches the
     * results back to brands by brand id.
     */
    private void loadBriefMenuList() {
        List<Integer> brandIdList = Stream.of(brandDataList)
                .map(menuBrandData -> menuBrandData.getBrandId())
                .toList();
        BriefMenuListBody.Params params = new BriefMenuListBody.Params(brandIdList);
        BriefMenuListBody body = new BriefMenuListBody(params);
        showProgressDialog();
        pendingRequests.add(briefMenuListCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuList(body, new ApiCallbackWrapper<>(mContext, briefMenuListCallback));
    }

    /**
     * Builds a two-level category picker from the tree, with an extra all entry at the front of
     * each level, then loads items for the whole menu. Because index 0 means all, real nodes sit
     * one place further on: index1 = 2 with index2 = 3 picks root child 1 and its child 2, and
     * index1 = 2 with index2 = 0 picks root child 1 with all its descendants.
     */
    private void setupCategoryPicker(List<BriefMenuItemCategoryBean> categoryBeanList) {
        this.categoryTree = new MenuCategoryTree(categoryBeanList);
        List<String> categoryFirstOptions = new ArrayList<>();
        List<List<String>> categorySecondOptions = new ArrayList<>();
        // The first column's all entry gets a one-entry second list, so both option lists keep the
        // same length, since the picker pairs them by index.
        categoryFirstOptions.add(getString(R.string.menulist_categoryall));
        categorySecondOptions.add(new ArrayList<String>() {
            {
                add(getString(R.string.menulist_categoryall));
            }
        });
        Stream.of(categoryTree.getRoot().getChildList()).forEach(categoryNode -> {
            categoryFirstOptions.add(categoryNode.getData().getTitle());
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.menulist_categoryall));
            Stream.of(categoryNode.getChildList()).forEach(childNode -> {
                list.add(childNode.getData().getTitle());
            });
            categorySecondOptions.add(list);
        });
        // Maps the chosen indices back to a tree node, shows the two names joined as the filter
        // title, and reloads items; index1 = 0 picks the root, whose subtree covers every
        // category.
        OnOptionsSelectListener listener = (index1, index2, index3, v) -> {
            StringBuilder sb = new StringBuilder();
            if (index1 == 0) {
                MenuListActivity.this.categoryId = MenuListActivity.this.categoryTree.getRoot().getData().getCategory_id();
                sb.append(getString(R.string.menulist_categoryall));
                sb.append(getString(R.string.menulist_categoryjoinformat));
                sb.append(getString(R.string.menulist_categoryall));
            } else {
                sb.append(categoryFirstOptions.get(index1));
                sb.append(getString(R.string.menulist_categoryjoinformat));
                if (index2 == 0) {
                    MenuListActivity.this.categoryId = MenuListActivity.this.categoryTree.getRoot().getChildList().get(index1 - 1).getData().getCategory_id();
                    sb.append(getString(R.string.menulist_categoryall));
                } else {
                    MenuListActivity.this.categoryId = MenuListActivity.this.categoryTree.getRoot().getChildList().get(index1 - 1).getChildList().get(index2 - 1).getData().getCategory_id();
                    sb.append(categorySecondOptions.get(index1).get(index2));
                }
            }
            mMenuListToolbar.setFilterTextTitle(sb.toString());
            setLoadStep(12);
        };
        // Before any choice, the filter title shows all for both levels, which matches categoryId
        // being set to the root below.
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.menulist_categoryall));
        sb.append(getString(R.string.menulist_categoryjoinformat));
        sb.append(getString(R.string.menulist_categoryall));
        mMenuListToolbar.setFilterTextTitle(sb.toString());
        categoryPicker = Utility.getBasePickerView(mContext, getString(R.string.menulist_categorypickertitle), listener);
        categoryPicker.setPicker(categoryFirstOptions, categorySecondOptions);
        this.categoryId = MenuListActivity.this.categoryTree.getRoot().getData().getCategory_id();
        setLoadStep(12);
    }

    /**
     * Builds the brand and menu picker: the first column holds brand titles and the second each
     * brand's menu titles, both in brandDataList order, so picker indices index brandDataList and
     * its menu lists directly.
     */
    private void setupBrandPicker() {
        List<String> brands = new ArrayList<>();
        List<List<String>> categories = new ArrayList<>();
        Stream.of(brandDataList).forEachIndexed((index, menuBrandData) -> {
            BrandInformationBean brandInfoBean = brandInfoMap.get(menuBrandData.getBrandId());
            // A brand with no stored information shows the title of a fresh BrandInformationBean.
            String brand = (brandInfoBean == null) ? new BrandInformationBean().getTitle() : brandInfoBean.getTitle();
            brands.add(brand);
            List<String> menus = Stream.of(menuBrandData.getMenuBeanList())
                    .map(menuBean -> menuBean.getTitle())
                    .toList();
            categories.add(menus);
        });

        // Choosing brand index1 and menu index2 stores their ids and loads that menu's categories
        // (step 13).
        OnOptionsSelectListener listener = (index1, index2, index3, v) -> {
            int brandId = MenuListActivity.this.brandDataList.get(index1).getBrandId();
            MenuListActivity.this.brandId = brandId;
            int menuId = MenuListActivity.this.brandDataList.get(index1).getMenuBeanList().get(index2).getMenu_id();
            MenuListActivity.this.menuId = menuId;
            setLoadStep(13);
        };
        brandPicker = Utility.getBasePickerView(mContext, getString(R.string.menulist_brandmenutitle), listener);

        // A single-brand setup whose first brand has one menu leaves nothing to choose: the picker
        // exists but gets no options, no nav button and no dismiss fallback, and
        // selectDefaultBrand loads that menu directly. categories.get(0) needs a non-empty brand
        // list, which holds because step 11 calls this only without the empty status.
        if (LocalConfigHelper.getInstance().isSingleBrand()
                && (categories.get(0).size() == 1)) {
            return;
        }

        addNavRightButton(getString(R.string.menulist_b_brandmenu), view -> {
            if (brandPicker != null) {
                brandPicker.show();
            }
        });

        // Closing the picker while nothing has loaded and nothing is pending falls back to the
        // first brand's first menu, so a first visit is not left blank.
        brandPicker.setOnDismissListener(options -> {
            if (menuListData.isEmpty() && pendingRequests.isEmpty()) {
                MenuListActivity.this.brandId = MenuListActivity.this.brandDataList.get(0).getBrandId();
                MenuListActivity.this.menuId = MenuListActivity.this.brandDataList.get(0).getMenuBeanList().get(0).getMenu_id();
                setLoadStep(13);
            }
        });

        brandPicker.setPicker(brands, categories);
    }

    /**
     * Gets the title of menuId by finding the first brand whose menus contain it, then that menu;
     * get() requires some brand in brandDataList to own menuId. It then sets the header from the
     * brand and menu titles and replaces all adapter rows with menuListData.
     */
    private void updateHeader() {
        String menuTitle = Stream.of(Stream.of(brandDataList)
                .filter(menuBrandData -> {
                    return Stream.of(menuBrandData.getMenuBeanList())
                            .anyMatch(briefMenuListBean -> briefMenuListBean.getMenu_id() == menuId);
                })
                .findFirst()
                .get()
                .getMenuBeanList())
                .filter(briefMenuListBean -> briefMenuListBean.getMenu_id() == menuId)
                .findFirst()
                .map(BriefMenuListBean::getTitle)
                .orElse("");

        // The brand title is looked up by brandId, separately from the brand found above, and
        // falls back to an empty string.
        BrandInformationBean brandInfoBean = brandInfoMap.get(brandId);
        String brandTitle = (brandInfoBean != null) ? brandInfoBean.getTitle() : "";
        String headerTitle = getString(R.string.menulist_header, brandTitle, menuTitle);
        adapter.setHeaderTitle(headerTitle);
        adapter.clear();
        adapter.addAll(menuListData);
    }

    /**
     * Runs after each finished request and does nothing until pendingRequests is empty, so a
     * step's follow-up waits for all of its requests. Step 11 builds the brand picker and picks
     * the initial menu, and step 12 refreshes the header and rows. Step 13 needs no follow-up
     * here, because the category callback itself starts step 12.
     */
    private void checkLoadComplete() {
        if (pendingRequests.isEmpty()) {
            // With an error set, the step is not marked handled, so the retry
            // (setLoadStep(loadStep)) repeats it; the progress dialog closes either way.
            if (!isErrorStatus()) {
                switch (loadStep) {
                    case 11:
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            setupBrandPicker();
                            selectInitialItem();
                        }
                        break;
                    case 12:
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            updateHeader();
                        }
                        break;
                    default:
                        break;
                }
                // 14 marks the current step as handled
                loadStep = 14;
            }
            dismissProgressDialog();
        }
    }

    /**
     * -1 for either id means none and selects the branch taken in selectInitialItem.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            brandId = getIntent().getExtras().getInt("menu_list_brand_id", -1);
            menuId = getIntent().getExtras().getInt("menu_list_menu_id", -1);
        } else {
            brandId = -1;
            menuId = -1;
        }
    }

    private void setupViews() {
        setNavTitleText(R.string.menulist_title);
        // Retry re-runs whatever step loadStep holds.
        setOnErrorViewClickListener(view -> setLoadStep(loadStep));
        mMenuListToolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_LIST);
        mMenuListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                if (categoryPicker != null) {
                    categoryPicker.show();
                }
            }

            @Override
            public void onSwitchButtonClick(int type) {
                // The toolbar's switch buttons change the row layout without reloading.
                adapter.setViewType(type);
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, lm.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));
        adapter = new MenuListRecyclerAdapter(mContext);
        // Tapping an item row opens the detail screen through the router, passing that row's menu
        // item id.
        adapter.setListener(menuListData -> {
            Postcard rq = ARouter.getInstance().build(getString(R.string.menu_router_menu_detail));
            rq.withInt("menu_detail_item_id", menuListData.getMenuItemId());
            rq.navigation(mContext);
        });
        mMenuList.setAdapter(adapter);
        mMenuList.addItemDecoration(dividerItemDecoration);
        mMenuList.setLayoutManager(lm);

        // The configured default view mode picks card or list rows; any other value keeps the
        // adapter's own default.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getMenuListDefaultViewMode(), "card")) {
            adapter.setViewType(ViewModeEnum.VIEW_TYPE_BIG);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getMenuListDefaultViewMode(), "list")) {
            adapter.setViewType(ViewModeEnum.VIEW_TYPE_LIST);
        }
    }

    /**
     * Requests details for every item of categoryId and its descendants. With none, it only sets
     * the empty status: no tag is added and checkLoadComplete is not called, so the header and
     * rows are not refreshed.
     */
    private void loadMenuItems() {
        List<Integer> menuItemIds = categoryTree.getCategoryAndChildrenMenuItemIdList(categoryId);
        if (!menuItemIds.isEmpty()) {
            MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(menuItemIds, false);
            MenuItemInformationBody body = new MenuItemInformationBody(params);
            showProgressDialog();
            pendingRequests.add(menuItemCallback.getClass().getName());
            MenuAPI.getInstance().menuItemInformation(body, new ApiCallbackWrapper<>(mContext, menuItemCallback));
        } else {
            setEmptyStatus(true);
        }
    }

    /**
     * Builds rows in the order getCategoryAndChildrenBeanList returns. Each category with items
     * gets a header named by the category and its parent, then one row per id in that category's
     * own order, matched to the response by id. Example: ids [5, 7] with a response holding only 5
     * give a header, a row for 5 and a row from an empty bean; categories without items get no
     * header.
     */
    private List<MenuListData> buildMenuListData(List<MenuItemInformationBean> data) {
        List<MenuListData> result = new ArrayList<>();
        Stream.of(categoryTree.getCategoryAndChildrenBeanList(categoryId))
                .forEach(categoryBean -> {
                    List<Integer> menuItemIds = categoryBean.getMenu_item_ids();
                    if (!menuItemIds.isEmpty()) {
                        List<MenuListData> dataList = Stream.of(menuItemIds)
                                .map(menuItemId -> {
                                    return Stream.of(data)
                                            .filter(menuItemInformationBean -> menuItemInformationBean.getMenu_item_id() == menuItemId)
                                            .findFirst()
                                            .orElse(new MenuItemInformationBean());
                                })
                                .map(menuItemInformationBean -> new MenuListData(menuItemInformationBean))
                                .toList();
                        String categoryName = categoryTree.getCategoryAndParentName(categoryBean.getCategory_id());
                        result.add(new MenuListData(categoryName));
                        result.addAll(dataList);
                    }
                });
        return result;
    }

    /**
     * First request of step 11, made through the base activity's brand provider; without a
     * provider nothing is requested and no status changes.
     */
    private void loadBrands() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String uniqueTag = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(uniqueTag);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false,
                    (brandInfoBeanList, apiTime) -> {
                        // Each brand starts with only its id; filterBrandMenus attaches the menus
                        // later.
                        if (!brandInfoBeanList.isEmpty()) {
                            setErrorStatus(false);
                            List<MenuBrandData> loadedBrandDataList = Stream.of(brandInfoBeanList)
                                    .map(brandInfoBean -> {
                                        brandInfoMap.put(brandInfoBean.getBrand_id(), brandInfoBean);
                                        MenuBrandData menuBrandData = new MenuBrandData();
                                        menuBrandData.setBrandId(brandInfoBean.getBrand_id());
                                        return menuBrandData;
                                    })
                                    .toList();
                            // The list is cleared and refilled in place, so a retried step 11 does
                            // not keep old brands.
                            MenuListActivity.this.brandDataList.clear();
                            MenuListActivity.this.brandDataList.addAll(loadedBrandDataList);
                            // loadBriefMenuList adds its tag before this request's tag is removed,
                            // so the checkLoadComplete call below waits for the menu list.
                            loadBriefMenuList();
                        } else {
                            // An empty brand list counts as an error, not as empty.
                            setErrorStatus(true);
                        }
                        MenuListActivity.this.pendingRequests.remove(uniqueTag);
                        checkLoadComplete();
                    },
                    (needRetry, errorCode, errorMsg) -> {
                        Utility.showRequestFailureDialog(mContext, needRetry, errorMsg);
                        setErrorStatus(true);
                        MenuListActivity.this.pendingRequests.remove(uniqueTag);
                        checkLoadComplete();
                    });
        }
    }

    /**
     * Attaches to each brand the menus whose brand_id equals its id and drops brands with none,
     * keeping brand order: brands [3, 8] with menus only for 8 leave [8]. brandDataList is
     * replaced by the new list, and the empty status records whether any brand remains, which step
     * 11 checks.
     */
    private void filterBrandMenus(List<BriefMenuListBean> menuListBeanList) {
        List<MenuBrandData> filteredBrandList = new ArrayList<>();
        Stream.of(brandDataList)
                .forEach(menuBrandData -> {
                    int brandId = menuBrandData.getBrandId();
                    List<BriefMenuListBean> menuBeanList = Stream.of(menuListBeanList)
                            .filter(briefMenuListBean -> {
                                return brandId == briefMenuListBean.getBrand_id();
                            })
                            .toList();
                    if (!menuBeanList.isEmpty()) {
                        menuBrandData.setMenuBeanList(menuBeanList);
                        filteredBrandList.add(menuBrandData);
                    }
                });
        brandDataList = filteredBrandList;
        if (brandDataList.isEmpty()) {
            setEmptyStatus(true);
        } else {
            setEmptyStatus(false);
        }
    }

    // 11: brands, 12: menu items, 13: menu item categories
    private void setLoadStep(int step) {
        // The step is stored before its request starts, so checkLoadComplete knows what follows
        // when the requests finish; 14, or any unlisted value, is stored but starts nothing.
        this.loadStep = step;
        switch (loadStep) {
            case 11:
                loadBrands();
                break;
            case 13:
                loadMenuItemCategory();
                break;
            case 12:
                loadMenuItems();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the current menuId, so callers set it first.
     */
    private void loadMenuItemCategory() {
        BriefMenuItemCategoryBody.Params params = new BriefMenuItemCategoryBody.Params(this.menuId);
        BriefMenuItemCategoryBody body = new BriefMenuItemCategoryBody(params);
        showProgressDialog();
        pendingRequests.add(categoryCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuItemCategory(body, new ApiCallbackWrapper<>(mContext, categoryCallback));
    }

    /**
     * Chooses what to load from the extras. A menu id loads that menu's categories, taking the
     * brand from the first brand that owns the menu if none was given. With no ids, a single-brand
     * setup takes the first brand and otherwise the brand picker is shown. A brand id alone goes
     * to selectDefaultBrand.
     */
    private void selectInitialItem() {
        if (brandDataList.isEmpty()) {
            return;
        }
        if (menuId != -1) {
            if (brandId == -1) {
                // get() requires the preselected menu to belong to one of the loaded brands.
                brandId = Stream.of(brandDataList)
                        .filter(menuBrandData -> {
                            return Stream.of(menuBrandData.getMenuBeanList())
                                    .anyMatch(briefMenuListBean -> briefMenuListBean.getMenu_id() == menuId);
                        })
                        .findFirst()
                        .get()
                        .getBrandId();
            }
            setLoadStep(13);
        } else if (brandId == -1) {
            if (LocalConfigHelper.getInstance().isSingleBrand()) {
                brandId = brandDataList.get(0).getBrandId();
                selectDefaultBrand();
            } else {
                showBrandPicker();
            }
        } else {
            selectDefaultBrand();
        }
    }

    /**
     * Finds brandId's position in brandDataList and falls back to 0 when it is absent: brands [3,
     * 8] give 1 for brandId 8 and 0 for brandId 5. A brand with no menus would do nothing, but
     * filterBrandMenus keeps none.
     */
    private void selectDefaultBrand() {
        if (brandDataList == null || brandDataList.size() == 0) {
            return;
        }
        int opt1 = Stream.of(brandDataList)
                .map(menuBrandData -> menuBrandData.getBrandId())
                .findIndexed((index, value) -> value == brandId)
                .orElse(new IntPair(0, 0))
                .getFirst();
        List<BriefMenuListBean> menuBeanList = brandDataList.get(opt1).getMenuBeanList();
        // The menu count comes from the brand's own menus. With several menus the
        // picker is used; with exactly one, that menu loads directly.
        if (menuBeanList.size() > 1) {
            brandPicker.setSelectOptions(opt1);
            brandPicker.show();
        } else if (menuBeanList.size() == 1) {
            menuId = menuBeanList.get(0).getMenu_id();
            setLoadStep(13);
        }
    }

    /**
     * More than one brand needs a choice; a single brand is taken as the default, and an empty
     * list does nothing.
     */
    private void showBrandPicker() {
        if (brandDataList == null) {
            return;
        }
        if (brandDataList.size() > 1) {
            brandPicker.show();
        } else if (brandDataList.size() == 1) {
            brandId = brandDataList.get(0).getBrandId();
            selectDefaultBrand();
        }
    }

}
