/*
 * Paged list of member achievements. getData unwraps results to the achievement list, replacing
 * null with a new empty list, and next is kept beside results.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員成就列表
 *
 */
public class SearchMyAchievementResponse extends BaseResponse<SearchMyAchievementResponse.Results> {

    private Integer next;

    /**
     * Returns -1 in place of a missing next, so the result is never null.
     */
    public Integer getNext() {
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    @Override
    public List<MyAchievementBean> getData() {
        return results.getAchievement_info();
    }

    public class Results {

        private List<MyAchievementBean> achievement_info;

        public List<MyAchievementBean> getAchievement_info() {
            return achievement_info == null ? new ArrayList<MyAchievementBean>() : achievement_info;
        }
    }
}
