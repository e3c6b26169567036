/*
 * Routes CMS link actions with app-specific handling and event logging. openHyperlink opens links
 * named webview in an in-app web page without a toolbar and leaves all other names to the parent
 * handler. It then logs an event when the caller is the brand home screen with a browser link, or
 * a standard CMS page. openScheme defers fully to the parent and then logs the click on standard
 * CMS pages.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.talrevex.wang.brand.CustomBrandHomeActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmcms.StandardStyleCMSPageActivity;
import com.ixvovo.mmrmcms.helper.CMSIdDirectHandler;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

public class CustomCMSIdDirectHandler extends CMSIdDirectHandler {


    //region ========== Action ==========
    @Override
    protected void openHyperlink(Context context, String link_id, String link, String link_name) {
        if (TextUtils.equals(link_name, "webview")) {
            // An empty or invalid URL opens nothing, yet the event logging below still runs.
            if (!TextUtils.isEmpty(link) && URLUtil.isValidUrl(link)) {
                WebActivitySettingHelper helper = new WebActivitySettingHelper(context, link);
                // The link id, not link_name, becomes the page title.
                helper.setTitle(link_id);
                helper.setToolbarEnable(false);
                helper.build();
            }
        } else {
            super.openHyperlink(context, link_id, link, link_name);
        }

        // Logging happens after the link is handled. It covers only browser links from the brand
        // home screen, and only when a brand is selected.
        if (context instanceof CustomBrandHomeActivity) {
            if (TextUtils.equals(link_name, "browser")) {
                BrandInformationBean brandItemBean = ((CustomBrandHomeActivity) context).getSelectedBrand();

                if (brandItemBean != null)
                    FirebaseEventHelper.brandOtherLink(context, brandItemBean, link);
            }
        }

        if (context instanceof StandardStyleCMSPageActivity) {
            StandardStyleCMSPageActivity activity = (StandardStyleCMSPageActivity) context;

            // Logs with the application context rather than the activity, passing the page's book
            // and page.
            FirebaseEventHelper.stdCMSHyperlink(BaseMyApplication.getContext(), activity.getBook(), activity.getPage());
        }
    }

    @Override
    protected void openScheme(Context context, LinkBean linkBean, BaseCMSIdDirectHandler.CMSIdLoadListener cmsIdLoadListener) {
        // The parent opens the scheme first, so the event is logged after the link is handled.
        super.openScheme(context, linkBean, cmsIdLoadListener);

        if (context instanceof StandardStyleCMSPageActivity) {
            StandardStyleCMSPageActivity activity = (StandardStyleCMSPageActivity) context;

            FirebaseEventHelper.stdCMSLinkBlockClick(BaseMyApplication.getContext(), activity.getBook(), activity.getPage(), linkBean);
        }
    }
    //endregion
}
