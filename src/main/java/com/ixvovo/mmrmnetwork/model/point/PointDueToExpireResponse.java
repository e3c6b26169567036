/*
 * Reads the answer listing points due to expire, each a PointDueToExpireBean with an amount and an
 * expiry datetime. getData falls back to an empty list when results or the list is absent, so
 * isEmpty then returns true.
 */
package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PointDueToExpireResponse extends BaseResponse<PointDueToExpireResponse.Results> {

    @Override
    public List<PointDueToExpireBean> getData() {
        return results == null ? new ArrayList<>() : results.getPoint_due_to_expire();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public class Results {
        private List<PointDueToExpireBean> point_due_to_expire;

        public List<PointDueToExpireBean> getPoint_due_to_expire() {
            return point_due_to_expire == null ? new ArrayList<>() : point_due_to_expire;
        }
    }
}
