package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the ids of all brands; no parameters, no member needed.
 */
public class SearchBrandBody extends BaseParameterBody<SearchBrandBody.Params> {

    public SearchBrandBody() {
        setRequestParameter(new Params());
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
    }
}
