/*
 * Dispatches a tap on an information-bar button by its button id. Ids 1 and 2 are passed back to
 * the caller's InformationClickListener. Id 3 goes through LoginChecker with the member-home
 * route, and ids 4 and 5 open pages through PointReflectHelper and SubscriptionReflectHelper. Any
 * other id routes to the home screen through ARouter, with extras that carry the id.
 */
package com.ixvovo.mmrmbase.buttonid;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.SubscriptionReflectHelper;
import com.ixvovo.mmrmbase.model.local.InformationModel;

public class InformationButtonIdManager extends BaseButtonIdManager {

    public static final int INFORMATION_BUTTON_ID_MY_POINT_DETAIL = 1;
    public static final int INFORMATION_BUTTON_ID_MY_COUPON = 2;
    public static final int INFORMATION_BUTTON_ID_MEMBER_HOME = 3;
    public static final int INFORMATION_BUTTON_ID_MY_POINT = 4;
    public static final int INFORMATION_BUTTON_ID_MY_SUBSCRIPTION = 5;

    /**
     * A null listener makes ids 1 and 2 do nothing. informationModel and its button must be
     * non-null, since both are dereferenced before the switch.
     */
    public static void informationItemClick(Context context, InformationModel informationModel, InformationClickListener listener) {
        int buttonID = informationModel.getButton().getButton_id();
        switch (buttonID) {
            case INFORMATION_BUTTON_ID_MY_POINT_DETAIL:
                if (listener != null) {
                    listener.onPointDetailClick();
                }
                break;
            case INFORMATION_BUTTON_ID_MY_COUPON:
                if (listener != null) {
                    listener.onMyCouponClick();
                }
                break;
            case INFORMATION_BUTTON_ID_MEMBER_HOME:
                LoginChecker.loginCheck(context, context.getString(R.string.router_member_home));
                break;
            case INFORMATION_BUTTON_ID_MY_POINT:
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case INFORMATION_BUTTON_ID_MY_SUBSCRIPTION:
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            // Every id other than 1 to 5 lands here, including the base ids 97 to 99. For example,
            // id 7 opens the home route with is_intercept true, intercept_route_code 14 and
            // information_bar_button_id 7.
            default:
                Postcard request = ARouter.getInstance().build(context.getString(R.string.router_home_home));
                request.withBoolean("is_intercept", true);
                request.withInt("intercept_route_code", 14);
                request.withInt("information_bar_button_id", informationModel.getButton().getButton_id());
                request.navigation();
                break;
        }
    }

    /**
     * Implemented by the caller to handle point-detail and coupon taps itself.
     */
    public interface InformationClickListener {
        void onPointDetailClick();

        void onMyCouponClick();
    }
}
