/*
 * Holds the coupons and points a redemption yielded and turns them into one message for the user.
 */
package com.ixvovo.mmrmreward.model.backend;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import com.ixvovo.mmrmreward.R;

import java.util.ArrayList;
import java.util.List;

public class RewardRedeemResultBean {

  private List<ObtainCouponsBean> obtain_coupons;
  private List<ObtainPointsBean> obtain_points;

  public List<ObtainCouponsBean> getObtain_coupons() {
    return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
  }

  public void setObtain_coupons(List<ObtainCouponsBean> obtain_coupons) {
    this.obtain_coupons = obtain_coupons;
  }

  public List<ObtainPointsBean> getObtain_points() {
    return obtain_points == null ? new ArrayList<>() : obtain_points;
  }

  public void setObtain_points(List<ObtainPointsBean> obtain_points) {
    this.obtain_points = obtain_points;
  }

  /**
   * Quotes each title with the same format string, coupons first and then points, joins them with
   * the separator string and puts the result into the message format; two coupons A and B plus one
   * point C give A, B, C in that order, each quoted. With nothing obtained the join gives an empty
   * string, and the message is still built around it.
   */
  public String getRedeemResultMessage(Context context) {
    List<String> obtainList = new ArrayList<>();
    obtainList.addAll(Stream.of(getObtain_coupons())
                         .map((Function<ObtainCouponsBean, String>) bean -> context.getString(R.string.g_reward_a_obtain_quotation, bean.getTitle()))
                         .toList());
    obtainList.addAll(Stream.of(getObtain_points())
                         .map((Function<ObtainPointsBean, String>) bean -> context.getString(R.string.g_reward_a_obtain_quotation, bean.getTitle()))
                         .toList());
    return context.getString(R.string.g_reward_a_obtain_msg, TextUtils.join(context.getString(R.string.g_reward_a_obtain_seperator), obtainList));
  }
}
