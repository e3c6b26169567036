/*
 * Shows the coupon activity list at its routed path and rewires the first navigation-bar right
 * button so that a tap passes the ticket portal route string to LoginChecker.loginCheck.
 */
package com.talrevex.wang.couponactivity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmcouponactivity.CouponActivityListActivity;
import com.wowprimeapp.app.R;

@Route(path = "/couponactivity/couponactivity")
public class CustomCouponActivityListActivity extends CouponActivityListActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The size check guards get(0): when no right button exists after super.onCreate, nothing
        // is replaced and no exception is thrown.
        if(getNavRightButtonList().size()>0){
            getNavRightButtonList().get(0).setOnClickListener(view-> {
                LoginChecker.loginCheck(mContext, getString(R.string.router_app_my_ticket_portal));
            });
        }
    }
}
