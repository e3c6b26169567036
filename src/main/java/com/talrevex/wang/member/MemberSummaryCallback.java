/*
 * Fetches the member summary for a tap on my point. onStart and onRequestDone bracket the request
 * with the host's progress dialog, and onSuccess stores the first current point on the host before
 * routing to that point's detail screen.
 */
package com.talrevex.wang.member;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.wowprimeapp.app.R;

import java.util.List;

/**
 * "My point" tapped before the member summary had arrived: loads the summary, keeps its first
 * current point on the member home and then opens that point's details.
 */
class MemberSummaryCallback implements BaseMemberReflectHelper.GetMemberSummaryListener {

    private final CustomMemberHomeActivity host;

    MemberSummaryCallback(CustomMemberHomeActivity host) {
        this.host = host;
    }

    @Override
    public void onStart() {
        host.showProgressDialog();
    }

    @Override
    public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
        List<CurrentPointSummaryBean> currentPoints = memberSummaryResponse.getData().getPoint_summary().getCurrent_point();
        // With a null or empty point list, nothing is stored and no screen opens; closing the
        // progress is left to onRequestDone.
        if (currentPoints == null || currentPoints.isEmpty()) {
            return;
        }
        // Only the first entry is kept, so with two points the second is ignored.
        host.currentPointSummary = currentPoints.get(0);
        Postcard request = ARouter.getInstance()
                .build(host.getString(R.string.router_point_mypointdetail));
        // The point id goes as an int extra under my_point_detail_point_id, read from the summary
        // just stored.
        request.withInt("my_point_detail_point_id", host.currentPointSummary.getPoint_id());
        request.navigation(host);
    }

    @Override
    public void onFailure(boolean showPopup, String message, String errorCode) {
        Utility.showRequestFailureDialog(host, showPopup, errorCode);
    }

    @Override
    public void onRequestDone() {
        host.dismissProgressDialog();
    }
}
