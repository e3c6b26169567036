package com.ixvovo.mmrmstore;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmstore.widget.StoreMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Map mode of a store list: the stores as pins (StoreMapView), the chosen one marked, the member's
 * location when known. The map is ready once its view exists (onMapShown); a tapped pin becomes the
 * chosen one and is reported (onPinClick). Data set before that is kept and shown when the view is
 * made. Subclasses turn their own store list into pins (clearPins, addPin, showPins).
 */
public abstract class BaseStoreMapFragment extends Fragment {

    private StoreMapView mMapView;
    private final List<StoreMapView.Pin> mPins = new ArrayList<>();
    private int mSelectedStoreId = -1;
    private Location mLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new StoreMapView(inflater.getContext());
        mMapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMapView.setOnPinClickListener(storeId -> {
            mSelectedStoreId = storeId;
            onPinClick(storeId);
        });
        return mMapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showData();
        onMapShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView = null;
    }

    public void setLocation(Location location) {
        mLocation = location;
        showData();
    }

    /**
     * The map view while it exists, else null.
     */
    protected StoreMapView getMapView() {
        return mMapView;
    }

    /**
     * A tapped pin, after it has become the chosen store.
     */
    protected abstract void onPinClick(int storeId);

    /**
     * The view exists and shows the data set so far.
     */
    protected abstract void onMapShown();

    protected void clearPins() {
        mPins.clear();
    }

    /**
     * A store without a valid location gets no pin.
     */
    protected void addPin(int storeId, LocationBean location, String storeName) {
        if (location != null && !location.isInvalidLocation()) {
            mPins.add(new StoreMapView.Pin(storeId, location.getLatitude(), location.getLongitude(), storeName));
        }
    }

    protected void showPins(int selectedStoreId) {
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
