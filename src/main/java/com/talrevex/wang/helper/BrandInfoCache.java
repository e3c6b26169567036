package com.talrevex.wang.helper;

import com.ixvovo.mmrmbrand.helper.BrandInformationManager;

/**
 * The app's name for the brand information cache: the brand module's one cache
 * (BrandInformationManager), so brand lookups and cache policy are shared app-wide.
 */
public final class BrandInfoCache {

    private BrandInfoCache() {
    }

    public static BrandInformationManager getInstance() {
        return BrandInformationManager.getInstance();
    }
}
