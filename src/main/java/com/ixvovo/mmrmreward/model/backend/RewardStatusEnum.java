/*
 * Status strings for a reward: still available or already redeemed.
 */
package com.ixvovo.mmrmreward.model.backend;

public class RewardStatusEnum {

  public static final String REWARD_STATUS_AVAILABLE = "available";
  public static final String REWARD_STATUS_REDEEMED = "redeemed";
}
