package com.ixvovo.mmrmbase.model;

/**
 * Receives the value of one information title source.
 */
public interface InformationDataListener {
    void onDataLoad(String titleSource, String data);
}
