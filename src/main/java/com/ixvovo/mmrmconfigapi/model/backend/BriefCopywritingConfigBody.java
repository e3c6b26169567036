package com.ixvovo.mmrmconfigapi.model.backend;

/**
 * Asks for the copywriting values of the given keys, with the same params as BriefConfigBody.
 */
public class BriefCopywritingConfigBody extends BriefConfigBody {

    public BriefCopywritingConfigBody(Params params) {
        super(params);
    }
}
