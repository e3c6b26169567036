package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Receives one information bean.
 */
public interface SingleInformationDataCallback<T> {
    void onDataLoad(T data);
}
