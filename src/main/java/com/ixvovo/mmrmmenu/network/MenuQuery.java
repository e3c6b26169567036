/*
 * Retrofit interface for the menu calls: each method POSTs a signed GeneralSignBody to its path
 * under the Retrofit base URL and returns an RxJava Observable that emits the parsed response once
 * subscribed.
 */
package com.ixvovo.mmrmmenu.network;

import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryResponse;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListResponse;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MenuQuery {

    /**
     * 菜單分類
     */
    @POST("menu/brief_menu_item_category")
    Observable<BriefMenuItemCategoryResponse> briefMenuItemCategory(@Body GeneralSignBody body);

    /**
     * 品牌菜單列表
     */
    @POST("menu/brief_menu_list")
    Observable<BriefMenuListResponse> briefMenuList(@Body GeneralSignBody body);

    /**
     * 菜單品項資訊
     */
    @POST("menu/menu_item_information")
    Observable<MenuItemInformationResponse> menuItemInformation(@Body GeneralSignBody body);
}
