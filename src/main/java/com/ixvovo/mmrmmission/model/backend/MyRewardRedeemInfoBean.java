package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Redeem statuses of the rewards of one milestone (or task), id being the one asked for.
 */
public class MyRewardRedeemInfoBean {

    private int id;

    private List<MyRewardRedeemStatusBean> my_reward_redeem_status;

    public int getId() {
        return id;
    }

    public List<MyRewardRedeemStatusBean> getMy_reward_redeem_status() {
        return my_reward_redeem_status == null ? new ArrayList<MyRewardRedeemStatusBean>() : my_reward_redeem_status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMy_reward_redeem_status(List<MyRewardRedeemStatusBean> my_reward_redeem_status) {
        this.my_reward_redeem_status = my_reward_redeem_status;
    }
}
