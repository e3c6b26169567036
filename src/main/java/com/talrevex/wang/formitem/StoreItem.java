/*
 * Shows one booked store as a row that takes no input. The constructor finds the image and three
 * text views, and each setter fills one of them and returns the row for chaining. Only
 * setStoreLocation makes the row do anything when tapped.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

/**
 * Display-only row of the booked restaurant: brand image and name, store name and address. Once
 * the store's location is set, tapping the address opens the navigation to it.
 */
public class StoreItem extends FormItemView {

    private ImageView mImage;
    private TextView mBrandName;
    private TextView mStoreName;
    private TextView mStoreAddress;

    public StoreItem(Context context) {
        super(context);
        mImage = getView().findViewById(R.id.image);
        mBrandName = getView().findViewById(R.id.brand_name);
        mStoreName = getView().findViewById(R.id.store_name);
        mStoreAddress = getView().findViewById(R.id.store_address);
    }

    public StoreItem setStoreName(String storeName) {
        mStoreName.setText(storeName);
        return this;
    }

    public StoreItem setStoreAddress(String storeAddress) {
        mStoreAddress.setText(storeAddress);
        return this;
    }

    public StoreItem setBrandName(String brandName) {
        mBrandName.setText(brandName);
        return this;
    }

    public StoreItem setImageUrl(String imageUrl) {
        // Loading is left to ImageHelper with the row's own context, and the URL is passed on as
        // given.
        ImageHelper.loadImage(getContext(), mImage, imageUrl);
        return this;
    }

    public StoreItem setStoreLocation(Context context, LocationBean location) {
        // Each call replaces the address's click listener, so the last location set wins. A null
        // location still installs a listener, but a tap then does nothing.
        mStoreAddress.setOnClickListener(v -> {
            if (location != null) {
                // Navigation uses the context passed in, not the row's own context.
                BrightnessHelper.openNavigation(context, location.getLatitude(), location.getLongitude());
            }
        });
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_rsvn_store;
    }
}
