/*
 * Routes a tap on a brand home bottom button to its destination according to the button id.
 * Destinations are ARouter pages with optional brand ids, menu screens chosen by local config,
 * link-block and CMS-book loaders that report progress to a BrandButtonIdLoadListener, a
 * login-gated shop page, a browser, or a popup of sub-buttons that reenters the same dispatch.
 * Each tap is first reported to BrandModuleEventHelper. A null brand mostly means navigating
 * without brand extras, and ids with no case reopen brand home with interception extras.
 */
package com.ixvovo.mmrmbrand.buttonid;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import lib.common.listener.load.WebViewLoadListener;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.MoreButtonPopupMenu;
import com.ixvovo.mmrmbrand.R;
import com.ixvovo.mmrmbrand.helper.BrandModuleEventHelper;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.List;

public class BrandHomeButtonIdManager extends BaseButtonIdManager {

  /**
   * Lets the caller react when link-block or CMS-book loading starts and ends.
   */
  public interface BrandButtonIdLoadListener {

    void onFinishLoad();

    void onStartLoad();
  }

  public static void bottomButtonsItemClick(final Context context,
      ButtonBean buttonBean,
      BrandInformationBean brand,
      final BrandButtonIdLoadListener loadListener) {
    // Reported before the switch, so the event fires for every id, including those that do
    // nothing.
    BrandModuleEventHelper.getInstance().brandClickMainButton(brand, buttonBean);

    switch (buttonBean.getButton_id()) {
      // These two ids are handled as no-ops.
      case BrandHomeMainButtonIdEnum.RESERVED_5:
      case BrandHomeMainButtonIdEnum.RESERVED_7:
        break;
      case BrandHomeMainButtonIdEnum.STORE:
        Postcard storeRequest = ARouter.getInstance()
            .build(context.getString(R.string.router_store_store));
        if (brand != null) {
          storeRequest.withInt("store_brand_id", brand.getBrand_id());
        }
        storeRequest.navigation();
        break;
      case BrandHomeMainButtonIdEnum.COUPON_ACTIVITY:
        ARouter.getInstance()
            .build(context.getString(R.string.router_couponactivity_couponactivity))
            .navigation();
        break;
      case BrandHomeMainButtonIdEnum.MENU:
        // The path stays empty when the configured style is neither "fusion" nor "discrete", and
        // that path is still passed to build below.
        String path = "";
        switch (LocalConfigHelper.getInstance().getMenuListStyle()) {
          case "fusion":
            path = context.getString(R.string.router_menu_list);
            break;
          case "discrete":
            path = context.getString(R.string.router_menu_category_list);
            break;
        }

        if (brand != null) {
          // Brands without a menu get a dialog instead of the menu screen.
          if (brand.isBrand_has_menu()) {
            Postcard routerRequest = ARouter.getInstance().build(path);
            routerRequest.withInt("menu_list_brand_id", brand.getBrand_id());
            routerRequest.navigation(context);
          } else {
            Utility.showCommonDialog(context, context.getString(R.string.brandhome_a_nomenumsg), null);
          }
        } else {
          ARouter.getInstance().build(path).navigation(context);
        }
        break;
      case BrandHomeMainButtonIdEnum.LINK_BLOCK:
        if (brand != null) {
          // Config values 2 and 3 pass through unchanged, and any other value maps to style 1; for
          // example, config 5 gives style 1.
          int brandLinkStyle =
              LocalConfigHelper.getInstance().getBrandHomeLinkStyle();
          int style;
          switch (brandLinkStyle) {
            case 2:
              style = 2;
              break;
            case 3:
              style = 3;
              break;
            default:
              style = 1;
              break;
          }

          LinkBlockHelper.linkBlock(context, brand.getLink_block(), "Standard",
              new LinkBlockHelper.LinkBlockLoadListener() {

                @Override
                public void onFinishLoad() {
                  loadListener.onFinishLoad();
                }

                @Override
                public void onStartLoad() {
                  loadListener.onStartLoad();
                }
              }, false, style);
        }
        break;
      case BrandHomeMainButtonIdEnum.CMS_BOOK:
        if (brand != null) {
          // A missing book id shows the no-CMS dialog, while a null brand does nothing at all.
          if (brand.getBrand_book_id() != null) {
            CMSIdDirectHelper.getInstance().handleCMSBookId(context, brand.getBrand_book_id(),
                "Standard",
                new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                  @Override
                  public void onFinishLoad() {
                    // A null listener is allowed here, in which case progress callbacks are
                    // dropped.
                    if (loadListener != null) {
                      loadListener.onFinishLoad();
                    }
                  }

                  @Override
                  public void onStartLoad() {
                    if (loadListener != null) {
                      loadListener.onStartLoad();
                    }
                  }
                });
          } else {
            Utility.showCommonDialog(context, context.getString(R.string.brandhome_a_nocmsmsg), null);
          }
        }
        break;
      case BrandHomeMainButtonIdEnum.SUB_BUTTONS:
        // Picking a sub-button recurses into this method with the same brand and listener, so
        // sub-buttons get the full dispatch, including further SUB_BUTTONS nesting.
        final List<ButtonBean> subButtons = buttonBean.getSub_buttons();
        MoreButtonPopupMenu morePopupMenu = new MoreButtonPopupMenu(context);
        morePopupMenu.setLinkBeanList(subButtons)
            .setOnPopMenuClickListener(index -> bottomButtonsItemClick(context, subButtons.get(index),
                brand, loadListener))
            .build()
            .show();
        break;
      case BrandHomeMainButtonIdEnum.EDM:
        Postcard edmRequest = ARouter.getInstance()
            .build(context.getString(R.string.router_edm_edmlist));
        if (brand != null) {
          edmRequest.withInt("edm_brand_id", brand.getBrand_id());
        }
        edmRequest.navigation();
        break;
      case BrandHomeMainButtonIdEnum.SHOP:
        if (brand != null) {
          // LoginChecker receives the shop route and, when a brand exists, a Bundle carrying its
          // id.
          Bundle bundle = new Bundle();
          bundle.putInt("shop_brand_id", brand.getBrand_id());
          LoginChecker.loginCheck(context, context.getString(R.string.router_shop_service), bundle);
        } else {
          LoginChecker.loginCheck(context, context.getString(R.string.router_shop_service));
        }

        break;
      default:
        // Ids with no case reopen brand home flagged as intercepted with route code 6. They pass
        // along the button id and the brand, which is serialized with Gson so it travels as a
        // string extra.
        Postcard routerRequest = ARouter.getInstance()
            .build(context.getString(R.string.router_brand_home));
        routerRequest.withBoolean("is_intercept",true);
        routerRequest.withInt("intercept_route_code", 6);
        routerRequest.withInt("brand_home_button_id", buttonBean.getButton_id());
        if (brand != null) {
          routerRequest.withString("brand_home_brand_information", new Gson().toJson(brand));
        }
        routerRequest.navigation();
        break;
      // This case sits after default but still matches by value, since case order does not affect
      // selection. Its callbacks cast context to BaseActivity, so this path needs an activity of
      // that type.
      case BrandHomeMainButtonIdEnum.BROWSER:
        openBrowser(context, buttonBean, new WebViewLoadListener() {
          @Override
          public void onFinish() {
            ((BaseActivity) context).dismissProgressDialog();
          }

          @Override
          public void onStart() {
            ((BaseActivity) context).showProgressDialog();
          }
        });
        break;
    }
  }
}
