/*
 * Adapts the shared store list screen for this app through the base activity's hooks. The brand
 * map is passed through the brand helper, and stores are kept only when their brand id appears in
 * the brand map they are given. The brand provider is the one the router injected into the field
 * below.
 */
package com.talrevex.wang.store;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import com.talrevex.wang.helper.BrandInfoHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmstore.StoreActivity;

import java.util.List;
import java.util.Map;

@Route(path = "/store/store")
public class CustomStoreActivity extends StoreActivity {
    /**
     * Package-visible so the injection class in this package can assign it; getBrandInfoProvider
     * returns whatever is here, including null before injection.
     */
    BaseBrandInfoProvider brandInfoProvider;

    @Override
    protected Map<Integer, BrandInformationBean> filterBrandInfo(Map<Integer, BrandInformationBean> map) {
        return BrandInfoHelper.getInstance().brandIdMapExcludeSpecifiedBrand(map);
    }

    @Override
    protected BaseBrandInfoProvider getBrandInfoProvider() {
        return brandInfoProvider;
    }

    @Override
    protected List<StoreListData> filterStoreList(final Map<Integer, BrandInformationBean> brandInfoMap, List<StoreListData> storeListData) {
        // Keep only stores whose brand id is present in the brand map
        return Stream.of(storeListData)
            .filter(new Predicate<StoreListData>() {
                @Override
                public boolean test(final StoreListData data) {
                    // Every entry of the map is scanned rather than the key being looked up. The
                    // unboxed key is compared with the store's brand id, so a store with brand 7
                    // is kept only if some key equals 7. An empty map drops every store.
                    return Stream.of(brandInfoMap)
                        .anyMatch(new Predicate<Map.Entry<Integer, BrandInformationBean>>() {
                            @Override
                            public boolean test(Map.Entry<Integer, BrandInformationBean> entry) {
                                return entry.getKey().intValue() == data.getBrandId();
                            }
                        });
                }
            })
            .toList();
    }

    @Override
    protected boolean isBrandFilterEnabled() {
        return true;
    }
}
