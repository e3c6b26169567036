package com.talrevex.wang.rsvn;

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
 * Map mode of the booking store picker: the stores as pins, the chosen one marked, the member's
 * location when known. Ready once its view exists (onReady); a tapped pin reports its store
 * (onStoreSelected). Data set before that is kept and shown when the view is made.
 */
public class MapFragment extends Fragment {

    public interface MapListener {
        void onReady();

        void onStoreSelected(int storeId);
    }

    private StoreMapView mMapView;
    private MapListener mListener;
    private final List<StoreMapView.Pin> mPins = new ArrayList<>();
    private int mSelectedStoreId = -1;
    private Location mLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new StoreMapView(inflater.getContext());
        mMapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMapView.setOnPinClickListener(storeId -> {
            mSelectedStoreId = storeId;
            mMapView.setSelectedId(storeId);
            if (mListener != null) {
                mListener.onStoreSelected(storeId);
            }
        });
        return mMapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showData();
        if (mListener != null) {
            mListener.onReady();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView = null;
    }

    public void setListener(MapListener listener) {
        mListener = listener;
    }

    public void setLocation(Location location) {
        mLocation = location;
        showData();
    }

    /**
     * Stores without a valid location get no pin.
     */
    public void setStores(List<StoreListData> stores, int selectedStoreId) {
        mPins.clear();
        for (StoreListData store : stores) {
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
