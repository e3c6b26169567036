package com.ixvovo.mmrmnetwork.network.cache;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The calls (last two path segments) whose answers APICacheInterceptor keeps for a while: the
 * information look-ups that many screens repeat with the same body.
 */
class APICachePathList {

    private static final List<String> PATHS = Collections.unmodifiableList(Arrays.asList(
            "config/brief_config",
            "config/brief_copywriting_config",
            "brand/search_brand",
            "brand/brand_information",
            "store/search_store",
            "store/store_information"
    ));

    static List<String> get() {
        return PATHS;
    }
}
