package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.model.local.StoreListData;

import java.util.List;

/**
 * Map mode of the store lists (see BaseStoreMapFragment). The map is ready once its view exists
 * (onMapReady); a tapped pin selects its store (onStoreSelected).
 */
public class StoreMapFragment extends BaseStoreMapFragment {

    public interface MapCallback {
        void onMapReady();

        void onStoreSelected(int storeId);
    }

    private MapCallback mMapCallback;

    public void setMapCallback(MapCallback mapCallback) {
        mMapCallback = mapCallback;
    }

    /**
     * Stores without a valid location get no pin.
     */
    public void setStoreList(List<StoreListData> storeList, int selectedStoreId) {
        clearPins();
        for (StoreListData store : storeList) {
            addPin(store.getStoreId(), store.getStoreLocation(), store.getStoreName());
        }
        showPins(selectedStoreId);
    }

    @Override
    protected void onPinClick(int storeId) {
        if (mMapCallback != null) {
            mMapCallback.onStoreSelected(storeId);
        }
    }

    @Override
    protected void onMapShown() {
        if (mMapCallback != null) {
            mMapCallback.onMapReady();
        }
    }
}
