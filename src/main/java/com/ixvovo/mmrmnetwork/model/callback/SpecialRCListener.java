package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Handles the response codes a module hands back to the app (token expired ...).
 */
public interface SpecialRCListener {
    void onHandleSpecialRC(String responseCode, String message);
}
