/*
 * Handles the member profile request started by ActivityTracker. While the request runs, it keeps
 * an entry in the tracker's shared request list. On success it caches the encrypted mobile in the
 * tracker and sends the tracking event with the plain number.
 */
package com.talrevex.wang;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.List;

class ProfileListener implements BaseMemberReflectHelper.GetMemberProfileListener {
    Context context;
    final String trackingId;
    final List requests;
    final ActivityTracker tracker;

    ProfileListener(ActivityTracker activityTracker, List requests, Context context, String trackingId) {
        tracker = activityTracker;
        this.requests = requests;
        this.context = context;
        this.trackingId = trackingId;
    }

    @Override
    public void onRequestDone() {
        // Removing by value drops one "getMemberProfile" entry, which lets ActivityTracker track
        // on resume again.
        requests.remove("getMemberProfile");

    }

    @Override
    public void onStart() {
        requests.add("getMemberProfile");

    }

    @Override
    public void onSuccess(MemberProfileDataBean data) {
        tracker.encryptedMobile = EncryptHelper.encryptParamsAES(context, data.getMobile());

        MyApplication.trackWithLocation(context, trackingId, data.getMobile());

    }

    /**
     * A failure sends no tracking and leaves encryptedMobile unset, so the next qualifying resume
     * fetches the profile again.
     */
    @Override
    public void onFailure(boolean isNetworkError, String errorCode, String errorMessage) {
    }
}
