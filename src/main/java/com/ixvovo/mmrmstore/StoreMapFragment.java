package com.ixvovo.mmrmstore;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmstore.widget.StoreMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Map mode of the store lists: the stores as pins (StoreMapView), the selected one marked. The map
 * is ready once its view exists (onMapReady); a tapped pin selects its store (onStoreSelected).
 * Data set before that is kept and shown when the view is made.
 */
public class StoreMapFragment extends Fragment {

    public interface MapCallback {
        void onMapReady();

        void onStoreSelected(int storeId);
    }

    private StoreMapView mMapView;
    private MapCallback mMapCallback;
    private final List<StoreMapView.Pin> mPins = new ArrayList<>();
    private int mSelectedStoreId = -1;
    private Location mCurrentLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new StoreMapView(inflater.getContext());
        mMapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMapView.setOnPinClickListener(storeId -> {
            mSelectedStoreId = storeId;
            if (mMapCallback != null) {
                mMapCallback.onStoreSelected(storeId);
            }
        });
        return mMapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showData();
        if (mMapCallback != null) {
            mMapCallback.onMapReady();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView = null;
    }

    public void setMapCallback(MapCallback mapCallback) {
        mMapCallback = mapCallback;
    }

    /**
     * Same as setMapCallback.
     */
    public void setCallback(MapCallback mapCallback) {
        setMapCallback(mapCallback);
    }

    public void setCurrentLocation(Location location) {
        mCurrentLocation = location;
        showData();
    }

    /**
     * Same as setCurrentLocation.
     */
    public void setLocation(Location location) {
        setCurrentLocation(location);
    }

    /**
     * Same as setCurrentLocation.
     */
    public void setUserLocation(Location location) {
        setCurrentLocation(location);
    }

    /**
     * Stores without a valid location get no pin.
     */
    public void setStoreList(List<StoreListData> storeList, int selectedStoreId) {
        mPins.clear();
        for (StoreListData store : storeList) {
            LocationBean location = store.getStoreLocation();
            if (location != null && !location.isInvalidLocation()) {
                mPins.add(new StoreMapView.Pin(store.getStoreId(), location.getLatitude(), location.getLongitude(), store.getStoreName()));
            }
        }
        mSelectedStoreId = selectedStoreId;
        showData();
    }

    private void showData() {
        if (mMapView == null) {
            return;
        }
        if (mCurrentLocation != null) {
            mMapView.setUserLocation(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        }
        mMapView.setPins(mPins, mSelectedStoreId);
    }
}
