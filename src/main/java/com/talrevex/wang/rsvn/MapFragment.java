package com.talrevex.wang.rsvn;

import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmstore.BaseStoreMapFragment;

import java.util.List;

/**
 * Map mode of the booking store picker (see BaseStoreMapFragment). Ready once its view exists
 * (onReady); a tapped pin is marked and reports its store (onStoreSelected).
 */
public class MapFragment extends BaseStoreMapFragment {

    public interface MapListener {
        void onReady();

        void onStoreSelected(int storeId);
    }

    private MapListener mListener;

    public void setListener(MapListener listener) {
        mListener = listener;
    }

    /**
     * Stores without a valid location get no pin.
     */
    public void setStores(List<StoreListData> stores, int selectedStoreId) {
        clearPins();
        for (StoreListData store : stores) {
            addPin(store.getStoreId(), store.getStoreLocation(), store.getStoreName());
        }
        showPins(selectedStoreId);
    }

    @Override
    protected void onPinClick(int storeId) {
        getMapView().setSelectedId(storeId);
        if (mListener != null) {
            mListener.onStoreSelected(storeId);
        }
    }

    @Override
    protected void onMapShown() {
        if (mListener != null) {
            mListener.onReady();
        }
    }
}
