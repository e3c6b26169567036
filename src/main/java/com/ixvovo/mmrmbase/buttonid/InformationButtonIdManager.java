package com.ixvovo.mmrmbase.buttonid;

import android.content.Context;

import c.a.a.a.b.a_2;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.StringIds;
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
     * Ids 1 and 2 are left to the caller through the listener and do nothing when it is null. Ids
     * 3 to 5 open pages directly.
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
                LoginChecker.loginCheck(context, context.getString(StringIds.router_member_home));
                break;
            case INFORMATION_BUTTON_ID_MY_POINT:
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case INFORMATION_BUTTON_ID_MY_SUBSCRIPTION:
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            default:
                // Every other id, including the base class ids 97 to 99, goes to the home route
                // string with the intercept extras and the original button id.
                a_2 request1 = c.a.a.a.c.a_2.b().a(context.getString(StringIds.router_home_home));
                request1.a("is_intercept", true);
                request1.a("intercept_route_code", 14);
                request1.a("information_bar_button_id", informationModel.getButton().getButton_id());
                request1.t();
                break;
        }
    }

    /**
     * Callbacks for the two ids the caller must handle itself.
     */
    public interface InformationClickListener {
        void onPointDetailClick();

        void onMyCouponClick();
    }
}
