package com.talrevex.wang.helper;

import com.ixvovo.mmrmbrand.helper.BrandInformationManager;

/**
 * The cache the application and its event handler set policies on and read brands from: the
 * brand module's brand information cache.
 */
public final class CacheManager {

    private CacheManager() {
    }

    public static BrandInformationManager getInstance() {
        return BrandInformationManager.getInstance();
    }
}
