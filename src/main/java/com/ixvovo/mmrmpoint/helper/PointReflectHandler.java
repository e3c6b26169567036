/*
 * Opens the user's point page, choosing the target from the login state and from how many current
 * point summaries the member has. A logged-in user triggers a member-summary request. Exactly one
 * summary sends them to the detail route with that point's id, and any other count sends them to
 * the point-list route. A logged-out user is passed to the login check together with the
 * point-list route.
 */
package com.ixvovo.mmrmpoint.helper;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.BasePointReflectHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmpoint.R;

import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointReflectHandler extends BasePointReflectHelper {
  @Override
  public void openMyPointPage(Context context) {
    // Only the two state callbacks act; onStart and onFinish do nothing.
    LoginChecker.loginCheckWithThirdPartyCheck(context,
        new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
          @Override
          public void onStart() {

          }

          @Override
          public void onFinish() {

          }

          @Override
          public void onStateLogin() {
            MemberReflectHelper.getInstance().getMemberSummary(context,
                new BaseMemberReflectHelper.GetMemberSummaryListener() {
                  // context is cast to BaseActivity here and in onRequestDone, so callers must
                  // pass a BaseActivity or the cast throws ClassCastException.
                  @Override
                  public void onStart() {
                    ((BaseActivity) context).showProgressDialog();
                  }

                  @Override
                  public void onRequestDone() {
                    ((BaseActivity) context).dismissProgressDialog();
                  }

                  @Override
                  public void onSuccess(MemberSummaryResponse responseBean) {
                    // When the response has no data, no page is opened.
                    if (responseBean.getData() != null) {
                      List<CurrentPointSummaryBean> currentPointSummaryBeanList =
                          responseBean.getData().getPoint_summary().getCurrent_point();
                      // Example: a list holding one summary with point_id 7 opens the detail page
                      // for id 7. A list with zero, two or more entries opens the point list
                      // instead.
                      if (currentPointSummaryBeanList.size() == 1) {
                        // List數量只有單數時，直接導至點數明細
                        Postcard request = ARouter.getInstance().build(
                            context.getString(R.string.router_point_mypointdetail));
                        request.withInt(BaseBundleKey.MY_POINT_DETAIL_POINT_ID,
                            currentPointSummaryBeanList.get(0).getPoint_id());
                        request.navigation();
                      } else {
                        ARouter.getInstance()
                            .build(context.getString(R.string.router_point_mypoint))
                            .navigation(context);
                      }
                    }
                  }

                  // A failed summary request opens no page and reports nothing.
                  @Override
                  public void onFailure(boolean isFromResponse, String errorCode,
                      String errorMessage) {
                  }
                });
          }

          @Override
          public void onStateNonLogin() {
            // The point-list route is handed to the login check as the destination tied to this
            // request.
            LoginChecker.loginCheck(context, context.getString(R.string.router_point_mypoint));
          }
        }, false);
  }
}
