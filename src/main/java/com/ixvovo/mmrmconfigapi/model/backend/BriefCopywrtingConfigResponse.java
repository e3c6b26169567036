/*
 * Response of config/brief_copywriting_config; getData gives the copywriting key-value entries as
 * a list.
 */
package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BriefCopywrtingConfigResponse extends BaseResponse<BriefCopywrtingConfigResponse.Results> {

    @Override
    public List<KeyValueBean> getData() {
        // Missing results and a missing brief_copywriting_config both give a new empty list, so
        // callers can loop over the result without a null check.
        return results == null ? new ArrayList<>() : results.getBrief_copywriting_config();
    }

    public class Results {
        private List<KeyValueBean> brief_copywriting_config;

        public List<KeyValueBean> getBrief_copywriting_config() {
            return brief_copywriting_config == null ? new ArrayList<>() : brief_copywriting_config;
        }
    }
}
