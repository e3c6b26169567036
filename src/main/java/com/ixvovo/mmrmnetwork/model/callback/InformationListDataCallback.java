package com.ixvovo.mmrmnetwork.model.callback;

import java.util.List;

/**
 * Receives a page of information beans and the offset of the next page.
 */
public interface InformationListDataCallback<T> {
    void onDataLoad(List<T> dataList, Integer offset);
}
