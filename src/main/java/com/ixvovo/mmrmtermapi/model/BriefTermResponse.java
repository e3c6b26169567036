/*
 * Response of the latest-terms call, whose getData unwraps the brief_term list from results.
 */
package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BriefTermResponse extends BaseResponse<BriefTermResponse.Results> {

    @Override
    public List<TermInformationBean> getData() {
        // A missing results object gives a new empty list; otherwise getBrief_term decides, which
        // also turns a null list into an empty one, so callers never see null.
        return results == null ? new ArrayList<>() : results.getBrief_term();
    }

    public class Results {
        private List<TermInformationBean> brief_term;

        public List<TermInformationBean> getBrief_term() {
            return brief_term == null ? new ArrayList<>() : brief_term;
        }
    }
}
