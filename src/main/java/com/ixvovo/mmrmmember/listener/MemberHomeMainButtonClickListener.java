/*
 * Maps a member home button id to a destination. Profile, coupons, transaction history, referral
 * and e-invoice carrier go through LoginChecker with a router path read from resources. The member
 * card and the point page open through reflection helpers, and level information and settings open
 * straight through ARouter.
 */
package com.ixvovo.mmrmmember.listener;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.R;
import com.ixvovo.mmrmmember.helper.MemberHomeButtonIdEnum;

/**
 * Opens what a member home main button stands for (ids in MemberHomeButtonIdEnum). Ids without a
 * case do nothing.
 */
public class MemberHomeMainButtonClickListener {

    public static void memberClick(Context context, ButtonBean button) {
        switch (button.getButton_id()) {
            case MemberHomeButtonIdEnum.MEMBER_PROFILE:
                // The route is handed to LoginChecker rather than to ARouter, so the login check
                // decides how this page is reached.
                LoginChecker.loginCheck(context, context.getString(R.string.router_member_profile));
                break;
            case MemberHomeButtonIdEnum.MEMBER_CARD:
                // The member card and point page go through singleton reflection helpers that
                // receive only the context.
                MemberReflectHelper.getInstance().showMemberCard(context);
                break;
            case MemberHomeButtonIdEnum.MY_COUPON:
                LoginChecker.loginCheck(context, context.getString(R.string.router_mycoupon_mycoupon));
                break;
            case MemberHomeButtonIdEnum.MY_POINT:
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case MemberHomeButtonIdEnum.TRANSACTION_HISTORY:
                LoginChecker.loginCheck(context, context.getString(R.string.router_tx_txhistory));
                break;
            case MemberHomeButtonIdEnum.LEVEL_INFORMATION:
                // Level information and settings are opened with ARouter directly, with no login
                // check in this code.
                ARouter.getInstance().build(context.getString(R.string.level_router_level_levelinformation)).navigation(context);
                break;
            case MemberHomeButtonIdEnum.REFERRAL_CODE:
                LoginChecker.loginCheck(context, context.getString(R.string.member_router_member_referral));
                break;
            case MemberHomeButtonIdEnum.EINVOICE_CARRIER:
                LoginChecker.loginCheck(context, context.getString(R.string.router_einvoice_carrier));
                break;
            case MemberHomeButtonIdEnum.SETTING:
                ARouter.getInstance().build(context.getString(R.string.router_setting_home)).navigation(context);
                break;
        }
    }
}
