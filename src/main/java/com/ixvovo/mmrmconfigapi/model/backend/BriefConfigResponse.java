/*
 * Response of config/brief_config; getData gives its key-value entries as a list.
 */
package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BriefConfigResponse extends BaseResponse<BriefConfigResponse.Results> {

    @Override
    public List<KeyValueBean> getData() {
        // Guards two levels. No results gives a new empty list, and results without brief_config
        // gives one through getBrief_config, so ConfigCacheResult's list constructor can take
        // either.
        return results == null ? new ArrayList<>() : results.getBrief_config();
    }

    public class Results {
        private List<KeyValueBean> brief_config;

        public List<KeyValueBean> getBrief_config() {
            return brief_config == null ? new ArrayList<>() : brief_config;
        }
    }
}
