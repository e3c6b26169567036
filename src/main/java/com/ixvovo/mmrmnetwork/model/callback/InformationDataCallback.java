package com.ixvovo.mmrmnetwork.model.callback;

import java.util.Map;

/**
 * Receives the loaded information beans by id.
 */
public interface InformationDataCallback<T> {
    void onDataLoad(Map<Integer, T> informationMapData);
}
