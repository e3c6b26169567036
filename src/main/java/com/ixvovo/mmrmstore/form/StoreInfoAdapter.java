package com.ixvovo.mmrmstore.form;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvovo.mmrmstore.R;

/**
 * The store info form item of the recommend-store screen: the brand name over the store, and
 * optionally captions before the address and the distance.
 */
public class StoreInfoAdapter extends com.ixvovo.mmrmstore.StoreInfoAdapter {

    private TextView mBrandNameText;
    private boolean mLabelsEnabled;
    private String mAddress = "";
    private String mDistance = "";

    public StoreInfoAdapter(Context context) {
        super(context);
        mBrandNameText = createText(View.NO_ID, R.dimen.xs, R.color.common_list_second_text);
        getContentLayout().addView(mBrandNameText, 0);
    }

    public StoreInfoAdapter setBrandName(String brandName) {
        mBrandNameText.setText(brandName);
        return this;
    }

    /**
     * Shows or hides the brand name and icon.
     */
    public StoreInfoAdapter setBrandVisible(boolean visible) {
        mBrandNameText.setVisibility(visible ? View.VISIBLE : View.GONE);
        setBrandImageVisible(visible);
        return this;
    }

    /**
     * With labels, the address and the distance are preceded by their captions.
     */
    public StoreInfoAdapter setLabelsEnabled(boolean enabled) {
        mLabelsEnabled = enabled;
        setStoreAddress(mAddress);
        setDistanceText(mDistance);
        return this;
    }

    @Override
    public StoreInfoAdapter setStoreAddress(String address) {
        mAddress = address == null ? "" : address;
        super.setStoreAddress(withLabel(R.string.storeinfo_label_address, mAddress));
        return this;
    }

    @Override
    public StoreInfoAdapter setDistanceText(String distanceText) {
        mDistance = distanceText == null ? "" : distanceText;
        super.setDistanceText(mDistance.isEmpty() ? "" : withLabel(R.string.storeinfo_label_distance, mDistance));
        return this;
    }

    private String withLabel(int labelResId, String text) {
        return mLabelsEnabled ? mContext.getString(labelResId, text) : text;
    }
}
