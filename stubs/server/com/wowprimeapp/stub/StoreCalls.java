package com.wowprimeapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's store and menu calls (store/*, menu/*): stores by brand, their information (summary or all),
 * the stores a coupon, a voucher or a subscription privilege can be used at, and each brand's menus with their
 * categories and items. Its data is seeded here (stores of the three seeded brands, two menus).
 */
final class StoreCalls {

    /** A store as store_information answers it. */
    static final class Store {
        final int id;
        final int brandId;
        final String code;
        final String title;
        final String city;
        final String district;
        final String address;
        final String tel;
        final double latitude;
        final double longitude;
        final Integer menuId;

        Store(int id, int brandId, String code, String title, String city, String district, String address, String tel,
              double latitude, double longitude, Integer menuId) {
            this.id = id;
            this.brandId = brandId;
            this.code = code;
            this.title = title;
            this.city = city;
            this.district = district;
            this.address = address;
            this.tel = tel;
            this.latitude = latitude;
            this.longitude = longitude;
            this.menuId = menuId;
        }
    }

    private final StubServer server;
    private final String imageBase;
    final Map<Integer, Store> stores = new LinkedHashMap<>();
    /** menu id → {menu_id, brand_id, title}. */
    private final Map<Integer, JsonObject> menus = new LinkedHashMap<>();
    /** menu id → its categories (BriefMenuItemCategoryBean). */
    private final Map<Integer, JsonArray> categories = new LinkedHashMap<>();
    /** menu item id → MenuItemInformationBean. */
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    /** coupon id → the stores it can be used at; a coupon not listed is good at every store of every brand. */
    final Map<Integer, List<Integer>> couponStores = new LinkedHashMap<>();
    /** privilege id → the stores it can be used at; one not listed is good at every store. */
    final Map<Integer, List<Integer>> privilegeStores = new LinkedHashMap<>();
    /** store id → the CMS book of its store information (the detail's Store info button). */
    final Map<Integer, Integer> storeBooks = new LinkedHashMap<>();

    StoreCalls(StubServer server) {
        this.server = server;
        this.imageBase = server.baseUrl() + "images/";
        seed();
    }

    private void seed() {
        store(new Store(1, 1, "S101", "示範牛排館 信義店", "台北市", "信義區", "台北市信義區松仁路 10 號", "02-2700-0101", 25.0330, 121.5654, 1));
        store(new Store(2, 1, "S102", "示範牛排館 板橋店", "新北市", "板橋區", "新北市板橋區文化路 20 號", "02-2900-0102", 25.0143, 121.4630, 1));
        store(new Store(3, 2, "S201", "示範鐵板燒 大安店", "台北市", "大安區", "台北市大安區復興南路 30 號", "02-2700-0201", 25.0263, 121.5430, 2));
        store(new Store(4, 2, "S202", "示範鐵板燒 中山店", "台北市", "中山區", "台北市中山區南京東路 40 號", "02-2500-0202", 25.0522, 121.5330, 2));
        store(new Store(5, 3, "S301", "示範火鍋 板橋店", "新北市", "板橋區", "新北市板橋區縣民大道 50 號", "02-2950-0301", 25.0143, 121.4672, null));
        store(new Store(6, 3, "S302", "示範火鍋 台中店", "台中市", "西屯區", "台中市西屯區台灣大道 60 號", "04-2250-0302", 24.1477, 120.6736, null));
        couponStores.put(1, List.of(1, 2));
        couponStores.put(2, List.of());
        privilegeStores.put(1, List.of(1, 3, 5));
        storeBooks.put(1, 1);

        menu(1, 1, "牛排館菜單");
        category(1, 10, 0, "菜單");
        category(1, 11, 10, "主餐", item(101, 11, "菲力牛排", "嚴選菲力 8 盎司", "880"), item(102, 11, "肋眼牛排", "油花豐富 10 盎司", "980"));
        category(1, 12, 10, "甜點", item(103, 12, "熔岩巧克力", "現烤溫熱", "180"));
        menu(2, 2, "鐵板燒菜單");
        category(2, 20, 0, "菜單");
        category(2, 21, 20, "套餐", item(201, 21, "海陸套餐", "龍蝦與和牛", "1680"), item(202, 21, "時蔬套餐", "當季鮮蔬", "680"));
    }

    // stores

    /** The stores of the brands asked for (every brand when none is). */
    JsonElement searchStore(StubServer.Call call) {
        List<Integer> brandIds = StubServer.ints(call.params, "brand_ids");
        JsonArray ids = new JsonArray();
        for (Store store : stores.values()) {
            if (brandIds.isEmpty() || brandIds.contains(store.brandId)) {
                ids.add(store.id);
            }
        }
        return StubServer.single("store_ids", ids);
    }

    /** The stores asked for that exist; "all" adds content, images and meta to the summary. */
    JsonElement storeInformation(StubServer.Call call) {
        boolean all = "all".equals(StubServer.string(call.params, "query_info"));
        JsonArray list = new JsonArray();
        for (int id : StubServer.ints(call.params, "store_ids")) {
            Store store = stores.get(id);
            if (store != null) {
                list.add(storeJson(store, all));
            }
        }
        return StubServer.single("store_information", list);
    }

    JsonElement availableStores(StubServer.Call call, String idKey, Map<Integer, List<Integer>> byId, String allBrandsKey) {
        Integer id = StubServer.integer(call.params, idKey);
        if (id == null) {
            throw new StubServer.StubError("PARAMETER_ERROR", "參數錯誤");
        }
        List<Integer> listed = byId.get(id);
        JsonArray ids = new JsonArray();
        for (Store store : stores.values()) {
            if (listed == null || listed.contains(store.id)) {
                ids.add(store.id);
            }
        }
        JsonObject results = StubServer.single("store_ids", ids);
        if (allBrandsKey != null) {
            results.addProperty(allBrandsKey, listed == null);
        }
        return results;
    }

    /** The stores of the voucher's brands (VoucherCalls' voucher information); all brands when it names every one. */
    JsonElement voucherAvailableStores(StubServer.Call call) {
        Integer id = StubServer.integer(call.params, "voucher_id");
        if (id == null) {
            throw new StubServer.StubError("PARAMETER_ERROR", "參數錯誤");
        }
        JsonObject body = new JsonObject();
        JsonArray voucherIds = new JsonArray();
        voucherIds.add(id);
        body.add("request_parameter", StubServer.single("voucher_ids", voucherIds));
        JsonArray found = server.vouchers().voucherInformation(new StubServer.Call(call.path, body, call.deviceUuid))
                .getAsJsonObject().getAsJsonArray("voucher_information");
        List<Integer> brandIds = found.size() == 0 ? List.of() : StubServer.ints(found.get(0).getAsJsonObject(), "brand_ids");
        JsonArray ids = new JsonArray();
        boolean allBrands = true;
        for (Store store : stores.values()) {
            if (brandIds.contains(store.brandId)) {
                ids.add(store.id);
            } else {
                allBrands = false;
            }
        }
        JsonObject results = StubServer.single("store_ids", ids);
        results.addProperty("all_brands_available", allBrands);
        return results;
    }

    private JsonObject storeJson(Store store, boolean all) {
        JsonObject o = new JsonObject();
        o.addProperty("store_id", store.id);
        o.addProperty("brand_id", store.brandId);
        o.addProperty("code", store.code);
        o.addProperty("title", store.title);
        o.addProperty("city", store.city);
        o.addProperty("district", store.district);
        o.addProperty("address", store.address);
        o.addProperty("tel", store.tel);
        o.addProperty("email", store.code.toLowerCase() + "@example.com");
        if (store.menuId != null) {
            o.addProperty("store_menu_id", store.menuId);
        }
        if (storeBooks.containsKey(store.id)) {
            o.addProperty("store_book_id", storeBooks.get(store.id));
        }
        JsonObject location = new JsonObject();
        location.addProperty("latitude", store.latitude);
        location.addProperty("longitude", store.longitude);
        o.add("location", location);
        o.add("feature_image", StubState.image(imageBase + "store_" + store.id + ".png", 750, 422));
        if (all) {
            o.addProperty("content", "<p>" + store.title + "：營業時間 11:30-14:30、17:30-21:30。</p>");
            JsonArray images = new JsonArray();
            images.add(StubState.image(imageBase + "store_" + store.id + ".png", 750, 422));
            o.add("images", images);
            JsonArray meta = new JsonArray();
            meta.add(StubState.keyValue("營業時間", "11:30-14:30、17:30-21:30"));
            meta.add(StubState.keyValue("停車", "鄰近收費停車場"));
            o.add("meta", meta);
            o.add("external_meta", new JsonArray());
        }
        return o;
    }

    // menus

    /** The menus of the brands asked for (every brand when none is). */
    JsonElement briefMenuList(StubServer.Call call) {
        List<Integer> brandIds = StubServer.ints(call.params, "brand_ids");
        JsonArray list = new JsonArray();
        for (JsonObject menu : menus.values()) {
            if (brandIds.isEmpty() || brandIds.contains(menu.get("brand_id").getAsInt())) {
                list.add(menu.deepCopy());
            }
        }
        return StubServer.single("menu_list", list);
    }

    JsonElement briefMenuItemCategory(StubServer.Call call) {
        Integer menuId = StubServer.integer(call.params, "menu_id");
        JsonArray list = menuId == null ? null : categories.get(menuId);
        return StubServer.single("menu_item_categorys", list == null ? new JsonArray() : list.deepCopy());
    }

    /** The items asked for that exist; without full_info no images, meta or content. */
    JsonElement menuItemInformation(StubServer.Call call) {
        boolean full = StubServer.bool(call.params, "full_info");
        JsonArray list = new JsonArray();
        for (int id : StubServer.ints(call.params, "menu_item_ids")) {
            JsonObject item = items.get(id);
            if (item != null) {
                JsonObject o = item.deepCopy();
                if (!full) {
                    o.remove("images");
                    o.remove("meta");
                    o.remove("content");
                }
                list.add(o);
            }
        }
        return StubServer.single("menu_item_information", list);
    }

    // seeding

    private void store(Store store) {
        stores.put(store.id, store);
    }

    private void menu(int menuId, int brandId, String title) {
        JsonObject menu = new JsonObject();
        menu.addProperty("menu_id", menuId);
        menu.addProperty("brand_id", brandId);
        menu.addProperty("title", title);
        menus.put(menuId, menu);
        categories.put(menuId, new JsonArray());
        JsonObject brand = server.state.brands.get(brandId);
        if (brand != null) {
            brand.addProperty("brand_has_menu", true);
        }
    }

    private void category(int menuId, int categoryId, int previousId, String title, JsonObject... categoryItems) {
        JsonObject category = new JsonObject();
        category.addProperty("category_id", categoryId);
        category.addProperty("previous_id", previousId);
        category.addProperty("title", title);
        JsonArray ids = new JsonArray();
        for (JsonObject item : categoryItems) {
            ids.add(item.get("menu_item_id"));
            items.put(item.get("menu_item_id").getAsInt(), item);
        }
        category.add("menu_item_ids", ids);
        categories.get(menuId).add(category);
    }

    private JsonObject item(int itemId, int categoryId, String title, String summary, String price) {
        JsonObject item = new JsonObject();
        item.addProperty("menu_item_id", itemId);
        item.addProperty("category_id", categoryId);
        item.addProperty("title", title);
        item.addProperty("summary", summary);
        item.addProperty("price", price);
        item.add("feature_image", StubState.image(imageBase + "menu_" + itemId + ".png", 600, 600));
        JsonArray images = new JsonArray();
        images.add(StubState.image(imageBase + "menu_" + itemId + ".png", 600, 600));
        item.add("images", images);
        JsonArray meta = new JsonArray();
        meta.add(StubState.keyValue("份量", "一人份"));
        item.add("meta", meta);
        item.addProperty("content", "<p>" + title + "：" + summary + "。</p>");
        return item;
    }
}
