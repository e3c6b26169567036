package com.ixvovo.mmrmstore;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;
import com.ixvovo.mmrmstore.widget.StoreMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Map mode of the recommend-store screen: the stores as pins (StoreMapView), the chosen one marked.
 * The map is ready once its view exists (onMapReady); a tapped pin reports its store
 * (onMarkerClick). Data set before that is kept and shown when the view is made.
 */
public class MapFragment extends Fragment {

    public interface MapListener {
        void onMapReady();

        void onMarkerClick(int storeId);
    }

    private StoreMapView mMapView;
    private MapListener mMapListener;
    private final List<StoreMapView.Pin> mPins = new ArrayList<>();
    private int mSelectedStoreId = -1;
    private Location mLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new StoreMapView(inflater.getContext());
        mMapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMapView.setOnPinClickListener(storeId -> {
            mSelectedStoreId = storeId;
            if (mMapListener != null) {
                mMapListener.onMarkerClick(storeId);
            }
        });
        return mMapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showData();
        if (mMapListener != null) {
            mMapListener.onMapReady();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView = null;
    }

    public void setMapListener(MapListener mapListener) {
        mMapListener = mapListener;
    }

    public void setLocation(Location location) {
        mLocation = location;
        showData();
    }

    /**
     * Stores without a valid location get no pin.
     */
    public void showStores(List<RecommendStoreListData> storeList, int selectedStoreId) {
        mPins.clear();
        for (RecommendStoreListData store : storeList) {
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
        if (mLocation != null) {
            mMapView.setUserLocation(mLocation.getLatitude(), mLocation.getLongitude());
        }
        mMapView.setPins(mPins, mSelectedStoreId);
    }
}
