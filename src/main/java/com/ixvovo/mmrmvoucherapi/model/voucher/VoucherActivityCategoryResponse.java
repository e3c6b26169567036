/*
 * Reads the category list of voucher activities. getData returns IdTitleBean items, and gives an
 * empty list rather than null when results or its list is missing.
 */
package com.ixvovo.mmrmvoucherapi.model.voucher;

import com.ixvovo.mmrmnetwork.model.IdTitleBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class VoucherActivityCategoryResponse extends BaseResponse<VoucherActivityCategoryResponse.Results> {

    @Override
    public List<IdTitleBean> getData() {
        return results == null ? new ArrayList<>() : results.getVoucher_activity_category();
    }

    public static class Results {
        private List<IdTitleBean> voucher_activity_category;

        public List<IdTitleBean> getVoucher_activity_category() {
            // Returns a new empty list on each call when the field is absent, so additions to it
            // are not kept.
            return voucher_activity_category == null ? new ArrayList<>() : voucher_activity_category;
        }
    }
}
