package com.talrevex.wang.helper;

import android.content.Context;

import com.ixvovo.mmrmbrand.helper.BrandInformationManager;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;

import java.util.List;

/**
 * Loads the information of a list of brands through the brand module's cache.
 */
public class BrandLoader {

    private static volatile BrandLoader instance;

    public static BrandLoader getInstance() {
        if (instance == null) {
            synchronized (BrandLoader.class) {
                if (instance == null) {
                    instance = new BrandLoader();
                }
            }
        }
        return instance;
    }

    /**
     * @param isFullInfo true asks for the brands' full information, not only their summary
     */
    public void loadBrandInformation(Context context, List<Integer> brandIdList, boolean isFullInfo,
                                     InformationDataCallback<BrandInformationBean> callback) {
        BrandInformationManager.getInstance().getCacheInformation(context, brandIdList, isFullInfo, callback);
    }
}
