/*
 * Routes a URL to a screen. openScheme checks whether the URL's scheme is the app's own (the
 * app_scheme string resource): other URLs go to the system ACTION_VIEW handler, and own ones go to
 * openMMRMScheme, which switches on the host and builds an ARouter navigation to a route resource.
 * Query parameters such as id choose a detail page over a list, and several hosts go through
 * LoginChecker first. The news, edm and hyperlink hosts load asynchronously and report progress
 * through the caller's SchemeLoadListener. Unknown hosts open the home screen with the original
 * URL attached.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import timber.log.Timber;

public class SchemeHelper {

    /**
     * Receives start and finish of asynchronous loads so a caller can show and hide progress. Only
     * the news, edm and hyperlink branches and the logged-out my_point and my_shop_order branches
     * pass it on.
     */
    public interface SchemeLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    private static void openMMRMScheme(Context context, String schemeURL, final SchemeLoadListener schemeLoadListener) {
        Uri schemeUri = Uri.parse(schemeURL);
        String schemeHost = schemeUri.getHost();
        // A URL with no host matches no case, so nothing opens, not even the home fallback.
        if (schemeHost != null && !TextUtils.isEmpty(schemeHost)) {
            switch (schemeHost) {
                case SchemeHostEnum.SCHEME_NEWS:
                    String newsId = schemeUri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(newsId)) {
                        // Integer.parseInt throws NumberFormatException for a non-numeric id such
                        // as id=abc, and nothing here catches it, so it reaches the caller.
                        int id = Integer.parseInt(newsId);
                        // The anonymous listener only relays to schemeLoadListener, so the
                        // caller's listener must be non-null on this path.
                        CMSIdDirectHelper.getInstance().handleCMSBookId(context, id, LocalConfigHelper.getInstance().getNewsStyle(), new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                            @Override
                            public void onStartLoad() {
                                schemeLoadListener.onStartLoad();
                            }

                            @Override
                            public void onFinishLoad() {
                                schemeLoadListener.onFinishLoad();
                            }
                        });
                    } else {
                        // Without an id the news list opens instead of a single item.
                        ARouter.getInstance()
                                .build(context.getString(R.string.router_news_newslist))
                                .navigation();
                    }
                    break;
                case SchemeHostEnum.SCHEME_EDM:
                    String edmId = schemeUri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(edmId)) {
                        int id = Integer.parseInt(edmId);
                        // Same flow as news, but with the EDM style from LocalConfigHelper.
                        CMSIdDirectHelper.getInstance().handleCMSBookId(context, id, LocalConfigHelper.getInstance().getEDMStyle(), new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                            @Override
                            public void onStartLoad() {
                                schemeLoadListener.onStartLoad();
                            }

                            @Override
                            public void onFinishLoad() {
                                schemeLoadListener.onFinishLoad();
                            }
                        });
                    } else {
                        ARouter.getInstance()
                                .build(context.getString(R.string.router_edm_edmlist))
                                .navigation();
                    }
                    break;
                case SchemeHostEnum.SCHEME_PUBLIC_MESSAGE:
                    // Public messages open directly without a login check, unlike private messages
                    // and notifications below.
                    Postcard publicMessageRequest = ARouter.getInstance()
                            .build(context.getString(R.string.router_message_messagehome));
                    // Inbox type 20: public messages
                    publicMessageRequest.withInt("message_inbox_type", BaseBundleKey.MESSAGE_INBOX_TYPE_PUBLIC);
                    publicMessageRequest.navigation();
                    break;
                case SchemeHostEnum.SCHEME_PRIVATE_MESSAGE:
                    Bundle privateBundle = new Bundle();
                    // Inbox type 21: private messages
                    privateBundle.putInt("message_inbox_type", BaseBundleKey.MESSAGE_INBOX_TYPE_PRIVATE);
                    // Rather than navigating itself, this hands the route and the inbox-type
                    // bundle to LoginChecker.
                    LoginChecker.loginCheck(context, context.getString(R.string.router_message_messagehome), privateBundle);
                    break;
                case SchemeHostEnum.SCHEME_NOTIFICATION:
                    Bundle bundle = new Bundle();
                    // Inbox type 22: notifications
                    bundle.putInt("message_inbox_type", BaseBundleKey.MESSAGE_INBOX_TYPE_NOTIFICATION);
                    LoginChecker.loginCheck(context, context.getString(R.string.router_message_messagehome), bundle);
                    break;
                case SchemeHostEnum.SCHEME_POINT_ACTIVITY:
                    String pointActivityId = schemeUri.getQueryParameter("id");
                    // With an id, the detail route opens with the parsed id as an int extra;
                    // without one, the point activity list opens.
                    if (!TextUtils.isEmpty(pointActivityId)) {
                        int id = Integer.parseInt(pointActivityId);
                        Postcard pointActivityRequest = ARouter.getInstance()
                                .build(context.getString(R.string.router_point_activity_detail));
                        pointActivityRequest.withInt("point_activity_detail_activity_id", id);
                        pointActivityRequest.navigation();
                    } else {
                        ARouter.getInstance()
                                .build(context.getString(R.string.router_pointactivity_pointactivity))
                                .navigation();
                    }
                    break;
                case SchemeHostEnum.SCHEME_COUPON_ACTIVITY:
                    String couponActivityId = schemeUri.getQueryParameter("id");
                    // Same id-or-list choice as point activities, using the coupon routes and
                    // extra key.
                    if (!TextUtils.isEmpty(couponActivityId)) {
                        int id = Integer.parseInt(couponActivityId);
                        Postcard couponActivityRequest = ARouter.getInstance()
                                .build(context.getString(R.string.router_coupon_activity_detail));
                        couponActivityRequest.withInt("coupon_activity_detail_activity_id", id);
                        couponActivityRequest.navigation();
                    } else {
                        ARouter.getInstance()
                                .build(context.getString(R.string.router_couponactivity_couponactivity))
                                .navigation();
                    }
                    break;
                case SchemeHostEnum.SCHEME_MEMBER_HOME:
                    // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity
                    // to the front and delivers the intent to it, instead of stacking a new copy.
                    LoginChecker.loginCheck(context, context.getString(R.string.router_member_home), null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case SchemeHostEnum.SCHEME_HOME:
                    Postcard homeRequest = ARouter.getInstance()
                            .build(context.getString(R.string.router_home_home));
                    homeRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    homeRequest.navigation(context);
                    break;
                case SchemeHostEnum.SCHEME_MY_COUPON:
                    LoginChecker.loginCheck(context, context.getString(R.string.router_mycoupon_mycoupon));
                    break;
                case SchemeHostEnum.SCHEME_MY_REWARD:
                    LoginChecker.loginCheck(context, context.getString(R.string.router_reward_myreward_list));
                    break;
                case SchemeHostEnum.SCHEME_MY_POINT:
                    // When logged in, an id opens that point record's detail and no id opens the
                    // points page through PointReflectHelper. When logged out, the whole URI and
                    // the listener go to LoginChecker instead of a route.
                    if (LoginChecker.isLogin(context)) {
                        String id = schemeUri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)) {
                            int pointId = Integer.parseInt(id);
                            Postcard pointDetailRequest = ARouter.getInstance()
                                    .build(context.getString(R.string.router_point_mypointdetail));
                            pointDetailRequest.withInt("my_point_detail_point_id", pointId);
                            pointDetailRequest.navigation();
                        } else {
                            PointReflectHelper.getInstance().openMyPointPage(context);
                        }
                    } else {
                        LoginChecker.loginCheck(context, schemeUri, schemeLoadListener);
                    }
                    break;
                case SchemeHostEnum.SCHEME_MY_SHOP_ORDER:
                    if (LoginChecker.isLogin(context)) {
                        String orderNo = schemeUri.getQueryParameter("id");
                        // The order number stays a string and is never parsed, so non-numeric
                        // values such as A123 are accepted.
                        if (!TextUtils.isEmpty(orderNo)) {
                            Postcard orderRecordRequest = ARouter.getInstance()
                                    .build(context.getString(R.string.router_my_shop_order_record));
                            orderRecordRequest.withString("my_shop_order_record_order_no", orderNo);
                            orderRecordRequest.navigation(context);
                        } else {
                            ARouter.getInstance()
                                    .build(context.getString(R.string.router_my_shop_order_history))
                                    .navigation(context);
                        }
                    } else {
                        LoginChecker.loginCheck(context, schemeUri, schemeLoadListener);
                    }
                    break;
                case SchemeHostEnum.SCHEME_SHOP:
                    LoginChecker.loginCheck(context, context.getString(R.string.router_shop_service));
                    break;
                case SchemeHostEnum.SCHEME_MY_SUBSCRIPTION_PROGRAM:
                    // getQueryParameter returns null when id is absent, and that null is passed
                    // through unchanged.
                    String id = schemeUri.getQueryParameter("id");
                    SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context, id);
                    break;
                case SchemeHostEnum.SCHEME_HYPERLINK:
                    // Rebuilds a hyperlink LinkBean from query parameters and hands it to
                    // LinkBlockHelper; nothing happens when url is missing or empty.
                    String hyperlinkType = schemeUri.getQueryParameter("open_type");
                    String hyperlink = schemeUri.getQueryParameter("url");
                    String hyperlinkOpenWithPassword = schemeUri.getQueryParameter("open_with_password");
                    String hyperlinkMessage = schemeUri.getQueryParameter("message");
                    String hyperlinkWithParameters = schemeUri.getQueryParameter("parameters");
                    String hyperlinkId = schemeUri.getQueryParameter("link_id");
                    if (!TextUtils.isEmpty(hyperlink)) {
                        LinkBean linkBean = new LinkBean();
                        linkBean.setType("hyperlink");
                        linkBean.setHyperlink_open_type(hyperlinkType);
                        linkBean.setHyperlink_url(hyperlink);
                        // Boolean.valueOf gives true only for "true" in any letter case, so a
                        // missing or other value means false.
                        linkBean.setHyperlink_open_with_password(Boolean.valueOf(hyperlinkOpenWithPassword));
                        linkBean.setHyperlink_alert(hyperlinkMessage);
                        // The parameters flag is honoured only when link_id is present. For
                        // example, link_id=7&parameters=true sets link id 7 with parameters on,
                        // while parameters=true alone gives false. A non-numeric link_id makes
                        // Integer.valueOf throw NumberFormatException.
                        if (!TextUtils.isEmpty(hyperlinkId)) {
                            linkBean.setLink_id(Integer.valueOf(hyperlinkId));
                            linkBean.setHyperlink_with_parameters(Boolean.valueOf(hyperlinkWithParameters));
                        } else {
                            linkBean.setHyperlink_with_parameters(false);
                        }
                        Gson gson = new Gson();
                        Timber.e(gson.toJson(linkBean));
                        LinkBlockHelper.linkBlock(context, linkBean, new LinkBlockHelper.LinkBlockLoadListener() {
                            @Override
                            public void onStartLoad() {
                                schemeLoadListener.onStartLoad();
                            }

                            @Override
                            public void onFinishLoad() {
                                schemeLoadListener.onFinishLoad();
                            }
                        });
                    }
                    break;
                default:
                    // Any host not listed above opens home with is_intercept set to true, and the
                    // full original URL is passed as an extra.
                    Postcard defaultRequest = ARouter.getInstance()
                            .build(context.getString(R.string.router_home_home));
                    defaultRequest.withBoolean("is_intercept", true);
                    defaultRequest.withString("intercept_scheme_url", schemeURL);
                    defaultRequest.navigation();
                    break;
            }
        }
    }

    /**
     * An empty or null URL does nothing. A URL whose scheme equals app_scheme is routed inside the
     * app; anything else, such as an https link, goes to the system viewer.
     */
    public static void openScheme(Context context, String schemeURL, final SchemeLoadListener schemeLoadListener) {
        if (!TextUtils.isEmpty(schemeURL)) {
            Uri uri = Uri.parse(schemeURL);
            String scheme = uri.getScheme();
            // TextUtils.equals is null-safe, so a URL with no scheme (getScheme() returns null)
            // takes the external branch.
            if (TextUtils.equals(context.getString(R.string.app_scheme), scheme)) {
                openMMRMScheme(context, schemeURL, schemeLoadListener);
            } else {
                // If no installed app handles the URI, startActivity throws
                // ActivityNotFoundException to the caller.
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }
}
