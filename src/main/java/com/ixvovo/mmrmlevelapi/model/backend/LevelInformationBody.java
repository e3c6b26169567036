package com.ixvovo.mmrmlevelapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the information (title, code, content) of the given levels; no member token needed.
 */
public class LevelInformationBody extends BaseParameterBody<LevelInformationBody.Params> {

    public LevelInformationBody(Params requestParameter) {
        setRequestParameter(requestParameter);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        private List<Integer> level_id;

        public void setLevel_id(List<Integer> level_id) {
            this.level_id = level_id;
        }
    }
}
