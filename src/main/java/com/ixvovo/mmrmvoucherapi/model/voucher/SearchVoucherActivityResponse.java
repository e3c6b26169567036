package com.ixvovo.mmrmvoucherapi.model.voucher;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of voucher activity ids; next is the offset of the following page.
 */
public class SearchVoucherActivityResponse extends BaseResponse<SearchVoucherActivityResponse.Results> {

    private Integer next;

    public int getNext() {
        // A missing next reads as -1: no further page.
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return getData().getVoucher_activity_ids().isEmpty();
    }

    @Override
    public Results getData() {
        return results == null ? new Results() : results;
    }

    public static class Results {
        private List<Integer> voucher_activity_ids;

        public List<Integer> getVoucher_activity_ids() {
            return voucher_activity_ids == null ? new ArrayList<>() : voucher_activity_ids;
        }
    }
}
