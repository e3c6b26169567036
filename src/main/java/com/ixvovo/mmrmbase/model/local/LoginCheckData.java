/*
 * Records where to go once a login check is settled, in one of three forms chosen by the
 * constructor: an ARouter route with an optional Bundle and intent flags, a LinkBean, or a scheme
 * Uri with its load listener. navigationLogin navigates to the target itself, while
 * navigationNonLogin opens the member portal for a result and passes the target to it as extras.
 * Only the fields of the chosen form are set; the others stay null.
 */
package com.ixvovo.mmrmbase.model.local;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmnetwork.model.LinkBean;

public class LoginCheckData {

    /**
     * IntDef lets lint limit the getter and setter to the three TYPE constants below.
     */
    @IntDef({TYPE_ROUTE, TYPE_LINK_BLOCK, TYPE_SCHEME})
    public @interface LoginNavigationTypeEnumDef{}

    public static final int TYPE_ROUTE = 0;
    public static final int TYPE_LINK_BLOCK = 1;
    public static final int TYPE_SCHEME = 2;

    private String routeName;
    private Bundle bundle;
    private Integer flag;

    /**
     * The route constructor never sets the type, so it relies on this TYPE_ROUTE default.
     */
    private int loginNavigationType = TYPE_ROUTE;

    private Uri schemeUri;
    private SchemeHelper.SchemeLoadListener schemeLoadListener;

    private LinkBean linkBean;

    public LoginCheckData(String routeName, Bundle bundle, Integer flag) {
        this.routeName = routeName;
        this.bundle = bundle;
        this.flag = flag;
    }

    public LoginCheckData(LinkBean linkBean) {
        loginNavigationType = TYPE_LINK_BLOCK;
        this.linkBean = linkBean;
    }

    public LoginCheckData(Uri schemeUri, SchemeHelper.SchemeLoadListener schemeLoadListener) {
        loginNavigationType = TYPE_SCHEME;
        this.schemeUri = schemeUri;
        this.schemeLoadListener = schemeLoadListener;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Integer getFlag() {
        return flag;
    }

    public LinkBean getLinkBean() {
        return linkBean;
    }

    @LoginNavigationTypeEnumDef
    public int getLoginNavigationType() {
        return loginNavigationType;
    }

    public String getRouteName() {
        return routeName == null ? "" : routeName;
    }

    public SchemeHelper.SchemeLoadListener getSchemeLoadListener() {
        return schemeLoadListener;
    }

    public Uri getSchemeUri() {
        return schemeUri;
    }

    /**
     * Each form is checked on its own; a route runs only with a non-empty name, and because
     * getRouteName turns null into "", TextUtils.isEmpty covers both cases. A scheme runs only
     * with a non-null Uri, and a type outside the three constants does nothing.
     */
    public void navigationLogin(Context context) {
        if (getLoginNavigationType() == TYPE_ROUTE &&
                !TextUtils.isEmpty(getRouteName())) {
            Postcard routerRequest = ARouter.getInstance().build(getRouteName());
            if (getBundle() != null) {
                // Bundle extras and flags are attached only when present, so a null Bundle or flag
                // leaves the postcard unchanged.
                routerRequest.with(getBundle());
            }
            if (getFlag() != null) {
                routerRequest.withFlags(getFlag());
            }
            routerRequest.navigation(context);
        }
        if (getLoginNavigationType() == TYPE_SCHEME &&
                 getSchemeUri() != null) {
            SchemeHelper.openScheme(context, getSchemeUri().toString(), getSchemeLoadListener());
        }
        if (getLoginNavigationType() == TYPE_LINK_BLOCK) {
        }
    }

    /**
     * Casts context to Activity because starting for a result needs one, so callers must pass an
     * Activity or the cast throws ClassCastException. The portal route comes from a string
     * resource rather than a constant.
     */
    public void navigationNonLogin(Context context) {
        Postcard routerRequest = ARouter.getInstance().build(context.getString(R.string.router_member_portal));
        // every branch opens the member portal for a result with request code 14
        if (getLoginNavigationType() == TYPE_ROUTE) {
            if (!TextUtils.isEmpty(getRouteName())) {
                // The extra names target_route, target_activity_bundle, target_link and
                // target_scheme must match the names the portal screen reads back.
                routerRequest.withString("target_route", getRouteName());
            }
            if (getBundle() != null) {
                // The original Bundle is nested under one key instead of merged, so its keys
                // cannot clash with the portal's own extras.
                routerRequest.withBundle("target_activity_bundle", getBundle());
            }
            if (getFlag() != null) {
                routerRequest.withFlags(getFlag());
            }
            routerRequest.navigation((Activity) context, BaseBundleKey.MEMBER_PORTAL_REQUEST_CODE);
        } else if (getLoginNavigationType() == TYPE_LINK_BLOCK) {
            if (getLinkBean() != null) {
                // A LinkBean cannot travel as a plain string extra, so it is serialized to JSON
                // with Gson and must be parsed back on the receiving side.
                routerRequest.withString("target_link", new Gson().toJson(getLinkBean()));
            }
            routerRequest.navigation((Activity) context, BaseBundleKey.MEMBER_PORTAL_REQUEST_CODE);
        } else if (getLoginNavigationType() == TYPE_SCHEME) {
            if (getSchemeUri() != null) {
                routerRequest.withString("target_scheme", getSchemeUri().toString());
            }
            routerRequest.navigation((Activity) context, BaseBundleKey.MEMBER_PORTAL_REQUEST_CODE);
        }
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setLinkBean(LinkBean linkBean) {
        this.linkBean = linkBean;
    }

    /**
     * Changing the type does not clear or fill the target fields, so set the matching route, link
     * or Uri as well, or the navigation methods skip or send an empty target.
     */
    public void setLoginNavigationType(@LoginNavigationTypeEnumDef int loginNavigationType) {
        this.loginNavigationType = loginNavigationType;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setSchemeLoadListener(SchemeHelper.SchemeLoadListener schemeLoadListener) {
        this.schemeLoadListener = schemeLoadListener;
    }

    public void setSchemeUri(Uri schemeUri) {
        this.schemeUri = schemeUri;
    }
}
