package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import java.util.List;

/**
 * Map mode of the recommend-store screen (see BaseStoreMapFragment). The map is ready once its view
 * exists (onMapReady); a tapped pin reports its store (onMarkerClick).
 */
public class MapFragment extends BaseStoreMapFragment {

    public interface MapListener {
        void onMapReady();

        void onMarkerClick(int storeId);
    }

    private MapListener mMapListener;

    public void setMapListener(MapListener mapListener) {
        mMapListener = mapListener;
    }

    /**
     * Stores without a valid location get no pin.
     */
    public void showStores(List<RecommendStoreListData> storeList, int selectedStoreId) {
        clearPins();
        for (RecommendStoreListData store : storeList) {
            addPin(store.getStoreId(), store.getStoreLocation(), store.getStoreName());
        }
        showPins(selectedStoreId);
    }

    @Override
    protected void onPinClick(int storeId) {
        if (mMapListener != null) {
            mMapListener.onMarkerClick(storeId);
        }
    }

    @Override
    protected void onMapShown() {
        if (mMapListener != null) {
            mMapListener.onMapReady();
        }
    }
}
