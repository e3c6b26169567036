/*
 * Sends a tracking event each time a logged-in member resumes a mapped screen, with the member's
 * mobile number and, where possible, a location. It also keeps MyApplication.isNotInMemberCard in
 * step with the member card screen. On resume, getTrackingId maps the activity to a tracking id
 * string, and an unmapped activity gets "" and is skipped. The mobile number comes from
 * encryptedMobile once it is set. Until then a member profile request is made, and its
 * ProfileListener fills encryptedMobile and sends the event itself. pendingRequests is shared with
 * that listener, so no resume tracking starts while it holds an entry.
 */
package com.talrevex.wang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import lib.common.util.helper.BrightnessHelper;

import com.talrevex.wang.brand.CustomBrandHomeActivity;
import com.talrevex.wang.home.CustomHomeActivity;
import com.talrevex.wang.member.CustomMemberCardActivity;
import com.talrevex.wang.member.CustomMemberHomeActivity;
import com.talrevex.wang.rsvn.RsvnActivity;
import com.talrevex.wang.rsvn.RsvnHistoryActivity;
import com.talrevex.wang.rsvn.RsvnUpdateActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmcms.PictureStyleCMSPageActivity;
import com.ixvovo.mmrmcms.PictureStyleCMSPageCoverActivity;
import com.ixvovo.mmrmcms.StandardStyleCMSPageActivity;
import com.ixvovo.mmrmcms.StandardStyleCMSPageListActivity;
import com.ixvovo.mmrmcouponactivity.CouponActivityListActivity;
import com.ixvovo.mmrmmessage.MessageHomeActivity;
import com.ixvovo.mmrmmycoupon.MyCouponActivity;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnews.NewsListActivity;
import com.ixvovo.mmrmpoint.MyPointActivity;
import com.ixvovo.mmrmpointactivity.PointActivityListActivity;
import com.ixvovo.mmrmservice.ServiceHomeActivity;
import com.ixvovo.mmrmstore.CouponApplicableStoreActivity;
import com.ixvovo.mmrmstore.StoreActivity;
import com.ixvovo.mmrmtransaction.TransactionHistoryActivity;
import com.ixvovo.mmrmtswallet.TSWalletCardListActivity;
import com.ixvovo.mmrmtswallet.TSWalletResetPasswordActivity;
import com.ixvovo.mmrmtswallet.TSWalletUpdatePasswordActivity;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * MyApplication registers this with registerActivityLifecycleCallbacks, so these callbacks run for
 * every activity of the app.
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds the names of member requests in flight. The same list object is handed to each
     * ProfileListener, which adds and removes "getMemberProfile", so its changes are seen here
     * directly.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * The application argument is not stored; the tracker keeps no reference to it.
     */
    ActivityTracker(MyApplication application) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The flag is cleared here and set back in onActivityDestroyed, so it stays false from
        // creation to destruction of a member card screen, not only while that screen is visible.
        // It is one flag, not a count.
        if(activity instanceof CustomMemberCardActivity) {
            MyApplication.isNotInMemberCard = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Tracking needs all four: a context that BrightnessHelper accepts, a non-empty tracking
        // id, no profile request in flight, and a logged-in member.
        if (!BrightnessHelper.isInvalidContext(activity)
                && (!TextUtils.isEmpty(getTrackingId(activity)) && pendingRequests.isEmpty())
                && MemberHelper.isLogin(activity)
                ) {
            // The id is looked up again rather than reused from the condition; it reads the same
            // string resources, so the value is the same.
            String trackingId = getTrackingId(activity);
            // encryptedMobile is null until a profile request succeeds, and TextUtils.isEmpty
            // treats null as empty, so the first qualifying resume fetches the profile and
            // ProfileListener sends that event. Later resumes decrypt the cached number and send
            // at once.
            if (TextUtils.isEmpty(encryptedMobile)) {
                this.fetchMemberProfile(activity, trackingId, pendingRequests);
            } else {
                MyApplication.trackWithLocation(activity, trackingId, EncryptHelper.decryptParamsAES(activity, encryptedMobile));
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(activity instanceof CustomMemberCardActivity) {
            MyApplication.isNotInMemberCard = true;
        }
    }

    /**
     * Holds the mobile number as returned by EncryptHelper.encryptParamsAES.
     * ProfileListener.onSuccess writes it and each resume reads it. It is package-private so the
     * listener can set it.
     */
    String encryptedMobile;

    // Later matches take precedence over earlier ones.
    private String getTrackingId(Activity activity) {
        // Starts as "", which is returned when no type matches; onActivityResumed treats an empty
        // id as "do not track".
        String trackingId = "";
        if (activity instanceof CustomHomeActivity) {
            trackingId = activity.getString(R.string.trackingid_home);
        }
        if (activity instanceof CustomMemberHomeActivity) {
            trackingId = activity.getString(R.string.trackingid_memberhome);
        }
        if (activity instanceof MyPointActivity) {
            trackingId = activity.getString(R.string.trackingid_mypoints);
        }
        if (activity instanceof TransactionHistoryActivity) {
            trackingId = activity.getString(R.string.trackingid_txnhistory);
        }
        if (activity instanceof MyCouponActivity) {
            trackingId = activity.getString(R.string.trackingid_mycoupons);
        }
        if (activity instanceof CouponApplicableStoreActivity) {
            trackingId = activity.getString(R.string.trackingid_couponavailablestores);
        }
        if (activity instanceof StandardStyleCMSPageListActivity) {
            trackingId = activity.getString(R.string.trackingid_stdstylecmspages);
        }
        if (activity instanceof StandardStyleCMSPageActivity) {
            trackingId = activity.getString(R.string.trackingid_stdstylecmspage);
        }
        if (activity instanceof PictureStyleCMSPageCoverActivity) {
            trackingId = activity.getString(R.string.trackingid_picstylecmspagecovers);
        }
        if (activity instanceof PictureStyleCMSPageActivity) {
            trackingId = activity.getString(R.string.trackingid_picstylecmspage);
        }
        if (activity instanceof CustomBrandHomeActivity) {
            trackingId = activity.getString(R.string.trackingid_brandhome);
        }
        if (activity instanceof NewsListActivity) {
            trackingId = activity.getString(R.string.trackingid_newslist);
        }
        if (activity instanceof CouponActivityListActivity) {
            trackingId = activity.getString(R.string.trackingid_couponactivities);
        }
        if (activity instanceof PointActivityListActivity) {
            trackingId = activity.getString(R.string.trackingid_pointactivities);
        }
        if (activity instanceof StoreActivity) {
            trackingId = activity.getString(R.string.trackingid_stores);
        }
        if (activity instanceof ServiceHomeActivity) {
            trackingId = activity.getString(R.string.trackingid_servicehome);
        }
        if (activity instanceof MessageHomeActivity) {
            trackingId = activity.getString(R.string.trackingid_messageinbox);
        }
        if (activity instanceof RsvnActivity) {
            trackingId = activity.getString(R.string.trackingid_rsvn);
        }
        if (activity instanceof RsvnHistoryActivity) {
            trackingId = activity.getString(R.string.trackingid_rsvnhistory);
        }
        if (activity instanceof RsvnUpdateActivity) {
            trackingId = activity.getString(R.string.trackingid_rsvnupdate);
        }
        if (activity instanceof TSWalletCardListActivity) {
            trackingId = activity.getString(R.string.trackingid_wallettscards);
        }
        if (activity instanceof TSWalletResetPasswordActivity) {
            trackingId = activity.getString(R.string.trackingid_wallettsresetpwd);
        }
        if (activity instanceof TSWalletUpdatePasswordActivity) {
            trackingId = activity.getString(R.string.trackingid_wallettsupdatepwd);
        }
        // This check comes last, so a member card screen gets this id even if an earlier check
        // also matched.
        if (activity instanceof CustomMemberCardActivity) {
            trackingId = activity.getString(R.string.trackingid_membercard);
        }
        return trackingId;
    }

    /**
     * Passes the tracker itself and the shared pendingRequests list to the listener. On success
     * the listener caches the encrypted mobile and sends the event; a failed request sends
     * nothing.
     */
    private void fetchMemberProfile(Context context, String trackingId, List<String> pendingRequests) {
        MemberReflectHelper.getInstance().getMemberProfile(context, new ProfileListener(this, pendingRequests, context, trackingId));
    }
}
