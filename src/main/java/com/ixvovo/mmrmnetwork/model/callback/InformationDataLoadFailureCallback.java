package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Told when an information request fails, with the failure as the request callback got it.
 */
public interface InformationDataLoadFailureCallback {
    void onLoadFailure(boolean isServerError, String errorCode, String errorMessage);
}
