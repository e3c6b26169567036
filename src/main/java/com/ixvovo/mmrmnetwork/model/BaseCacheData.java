package com.ixvovo.mmrmnetwork.model;

/**
 * A cached information bean and whether it was loaded with full information.
 */
public class BaseCacheData<T> {

    private final boolean fullInfo;
    private final T cacheInformationBean;

    public BaseCacheData(boolean fullInfo, T cacheInformationBean) {
        this.fullInfo = fullInfo;
        this.cacheInformationBean = cacheInformationBean;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public T getCacheInformationBean() {
        return cacheInformationBean;
    }
}
