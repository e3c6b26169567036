package com.ixvovo.mmrmnetwork.model.local;

/**
 * A cached response body and the timestamp of the request that got it.
 */
public class CacheData {

    private String timestamp;
    private String cache;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCache() {
        return cache;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }
}
