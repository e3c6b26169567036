/*
 * Wraps the list of keys to ask for and sends no member access token; BriefCopywritingConfigBody
 * reuses it unchanged.
 */
package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the values of the given keys.
 */
public class BriefConfigBody extends BaseParameterBody<BriefConfigBody.Params> {

    public BriefConfigBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        /**
         * Null until setKeys is called; the list passed in is held, not copied.
         */
        private List<String> keys;

        public void setKeys(List<String> keys) {
            this.keys = keys;
        }
    }
}
