/*
 * Response of the member's read-terms call, whose getData unwraps the my_read_term list from
 * results.
 */
package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyReadTermResponse extends BaseResponse<MyReadTermResponse.Results> {

    @Override
    public List<TermInformationBean> getData() {
        // Both levels are null-guarded: no results, or results without a list, each give a new
        // empty list rather than null.
        return results == null ? new ArrayList<>() : results.getMy_read_term();
    }

    public class Results {
        private List<TermInformationBean> my_read_term;

        public List<TermInformationBean> getMy_read_term() {
            return my_read_term == null ? new ArrayList<>() : my_read_term;
        }
    }
}
