/*
 * Lazily created singleton that loads the entries for a point switcher through a replaceable
 * delegate. The default delegate fetches the member summary and turns each current point into a
 * PointSwitcherDataBean holding the point id and its amount text. It then asks a point info
 * provider, found by route path, for the point titles, and hands a copy of the filled list to the
 * listener. The member request's start, failure and done callbacks are forwarded to the listener.
 * onSuccess is not called when the member has no current points or when no provider is found.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CouponActivityListPointSwitcherContentHelper {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private volatile static CouponActivityListPointSwitcherContentHelper instance = null;
    /**
     * Used by every caller of the singleton, so setDelegate changes the behaviour for all of them.
     */
    private CouponActivityListPointSwitcherContentDelegate mDelegate;


    private CouponActivityListPointSwitcherContentHelper() {
        mDelegate = getDefaultDelegate();
    }

    private static CouponActivityListPointSwitcherContentDelegate getDefaultDelegate() {
        // The lambda is the delegate's getPointSwitchData(context, listener); the listener is
        // captured and used by every callback below.
        return (context, listener) -> MemberReflectHelper.getInstance().getMemberSummary(context, new BaseMemberReflectHelper.GetMemberSummaryListener() {


                    @Override
                    public void onSuccess(MemberSummaryResponse response) {
                        final List<CurrentPointSummaryBean> currentPointSummaryBeanList = response.getData().getPoint_summary().getCurrent_point();
                        // If the list is empty, no data is delivered; the listener still gets
                        // onStart and onFinish from the request callbacks.
                        if(!currentPointSummaryBeanList.isEmpty()){
                            List<PointSwitcherDataBean> pointSwitcherDataBeanList = Stream
                                    .of(currentPointSummaryBeanList)
                                    .map((Function<CurrentPointSummaryBean, PointSwitcherDataBean>) item -> {
                                        PointSwitcherDataBean dataBean = new PointSwitcherDataBean(item.getPoint_id());
                                        dataBean.setPointText(item.getAmount());
                                        return dataBean;
                                    }).toList();

                            // This step is asynchronous; the result reaches the listener only from
                            // the provider's callback.
                            getPointInformation(pointSwitcherDataBeanList,listener);
                        }
                    }

                    @Override
                    public void onFailure(boolean isConnectionFailed, String returnCode, String returnMessage) {
                        if (listener != null) {
                            listener.onFailure(isConnectionFailed,returnCode,returnMessage);
                        }
                    }

                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onRequestDone() {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                });
    }

    public static CouponActivityListPointSwitcherContentHelper getInstance() {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (CouponActivityListPointSwitcherContentHelper.class) {
                if (instance == null) {
                    instance = new CouponActivityListPointSwitcherContentHelper();
                }
            }
        }
        return instance;
    }

    private static void getPointInformation(final List<PointSwitcherDataBean> dataBeanList,CouponActivityPointSwitchContentListener listener){
        // The provider is resolved by route path at run time; if it is null, the listener is never
        // given any data.
        BasePointInfoProvider pointInfoProvider = (BasePointInfoProvider) ARouter.getInstance().build("/point/PointInfoProvider").navigation();
        if(pointInfoProvider!=null) {
            // Collecting into a set sends each point id only once, even if two beans share an id.
            Set<Integer> pointIds = Stream.of(dataBeanList)
                    .map((Function<PointSwitcherDataBean, Integer>) item -> item.getId())
                    .collect(Collectors.toSet());

            pointInfoProvider.getPointInformation(pointIds, (infoMap) -> {

                Stream.of(dataBeanList).forEach(item -> {
                    // Beans with no matching info keep whatever point name they already had.
                    PointInformationResponseBean bean = infoMap.get(item.getId());
                    if (bean != null) {
                        item.setPointName(bean.getTitle());
                    }
                });

                if (listener != null) {
                    // The listener gets a new list, so changes it makes to the list do not affect
                    // the list captured here.
                    listener.onSuccess(new ArrayList<>(dataBeanList));
                }
            });
        }
    }

    public void getPointSwitcherData(Context context, CouponActivityPointSwitchContentListener listener){
        // With a null delegate, nothing happens and the listener gets no callback.
        if(mDelegate!=null){
            mDelegate.getPointSwitchData(context,listener);
        }
    }

    public void setDelegate(CouponActivityListPointSwitcherContentDelegate delegate){
        mDelegate = delegate;
    }
}
