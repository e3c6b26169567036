/*
 * A routed provider at /point/PointInfoProvider that serves point information, the point unit and
 * the due-to-expire request to other modules. init must be called first, because every other
 * method uses the stored context. External lookups copy the id set into a new list before calling
 * the cache lookup, while plain lookups pass the set unchanged. pointDueToExpire builds a request
 * body from the given params plus the member access token and sends it through ApiManager.
 */
package com.ixvovo.mmrmpoint.provider;

import android.content.Context;

import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpoint.R;
import com.ixvovo.mmrmpoint.helper.ExternalPointInformationHelper;
import com.ixvovo.mmrmpoint.helper.PointInformationHelper;
import com.ixvovo.mmrmpointapi.network.ApiManager;

import java.util.ArrayList;
import java.util.Set;

@Route(path = "/point/PointInfoProvider")
public class PointInfoProvider implements BasePointInfoProvider {

  /**
   * Assigned only by init and null until then.
   */
  private Context mContext;

  @Override
  public void init(Context context) {
    mContext = context;
  }

  /**
   * getExternalPointInformation overloads go through ExternalPointInformationHelper. getPointInformation
   * overloads go through PointInformationHelper.
   */
  @Override
  public void getExternalPointInformation(
      InformationDataCallback<PointInformationResponseBean> dataCallback) {
    // Passes null where the other overloads pass an id list.
    ExternalPointInformationHelper.getInstance().getCacheInformation(mContext, null, dataCallback);
  }

  @Override
  public void getExternalPointInformation(
      InformationDataCallback<PointInformationResponseBean> dataCallback, boolean forceRefresh) {
    ExternalPointInformationHelper.getInstance().getCacheInformation(mContext, null, forceRefresh,
        dataCallback);
  }

  @Override
  public void getExternalPointInformation(Set<Integer> pointIdList,
      InformationDataCallback<PointInformationResponseBean> dataCallback) {
    // Copying the set into an ArrayList fixes the ids in the set's iteration order. A null set
    // throws NullPointerException at this copy.
    ExternalPointInformationHelper.getInstance().getCacheInformation(mContext,
        new ArrayList<>(pointIdList), dataCallback);
  }

  @Override
  public void getExternalPointInformation(Set<Integer> pointIdList, boolean forceRefresh,
      InformationDataCallback<PointInformationResponseBean> dataCallback) {
    ExternalPointInformationHelper.getInstance().getCacheInformation(mContext,
        new ArrayList<>(pointIdList), forceRefresh, dataCallback);
  }

  @Override
  public void getExternalPointInformation(Set<Integer> pointIdList, boolean forceRefresh,
      InformationDataCallback<PointInformationResponseBean> dataCallback,
      InformationDataLoadFailureCallback loadFailureCallback) {
    ExternalPointInformationHelper.getInstance().getCacheInformation(mContext,
        new ArrayList<>(pointIdList), forceRefresh, dataCallback, loadFailureCallback);
  }

  @Override
  public void getPointInformation(Set<Integer> pointIdList,
      InformationDataCallback<PointInformationResponseBean> dataCallback) {
    PointInformationHelper.getInstance().getPointInformation(mContext, pointIdList, dataCallback);
  }

  @Override
  public void getPointInformation(Set<Integer> pointIdList, boolean forceRefresh,
      InformationDataCallback<PointInformationResponseBean> dataCallback) {
    // The helper takes forceRefresh after the callback, the reverse of this method's parameter
    // order.
    PointInformationHelper.getInstance().getPointInformation(mContext, pointIdList, dataCallback,
        forceRefresh);
  }

  @Override
  public void getPointInformation(Set<Integer> pointIdList, boolean forceRefresh,
      InformationDataCallback<PointInformationResponseBean> dataCallback,
      InformationDataLoadFailureCallback loadFailureCallback) {
    // The failure callback is forwarded as the last argument, after forceRefresh.
    PointInformationHelper.getInstance().getPointInformation(mContext, pointIdList, dataCallback,
        forceRefresh, loadFailureCallback);
  }

  @Override
  public String getPointUnit() {
    // Read from the point_unit resource on each call, not cached.
    return mContext.getString(R.string.point_unit);
  }

  @Override
  public void pointDueToExpire(final PointDueToExpireBody.Params params,
      RequestCallback<PointDueToExpireResponse> callback) {
    // The access token is fetched at call time, so each request carries whatever token the member
    // holds at that moment. The callback is wrapped together with the stored context.
    ApiManager.getInstance()
        .pointDueToExpire(new PointDueToExpireBody(params, MemberHelper.getMemberAccessToken(mContext)),
            new ApiCallbackWrapper(mContext, callback));
  }
}
