/*
 * Shows recommended stores as selectable rows in a RecyclerView, built on RecyclerViewBaseAdapter,
 * which calls setViewHolder to create rows and onBindData to fill each one with a
 * RecommendStoreListData. Each row shows the brand, store name, address, distance and a radio
 * button that mirrors the item's checked flag. Tapping the row or the button hands an unchecked
 * item to the registered listener. The adapter never changes the checked flag itself, so the
 * listener must update the data and refresh the list for the selection to move.
 */
package com.ixvovo.mmrmstore.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmstore.R;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

public class RecommendStoreRecyclerAdapter extends RecyclerViewBaseAdapter<RecommendStoreListData> {

    /**
     * Defaults to false, so brand icons stay hidden until setShowBrandIcon(true) is called. A
     * change applies only to rows bound after it.
     */
    private boolean showBrandIcon;

    public interface OnRecommendStoreClickListener {
        void onItemSelected(RecommendStoreListData data);
    }

    /**
     * May be null, in which case taps do nothing.
     */
    private OnRecommendStoreClickListener itemClickListener;

    public RecommendStoreRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false gives the row layout params from the
        // RecyclerView while leaving the actual attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.store_view_recommend_store_item, parent, false);
        return new RecommendStoreRecyclerAdapter.ListViewHolder(view);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final RecommendStoreListData data, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        // The whole brand row is hidden when the app is configured for a single brand, whatever
        // showBrandIcon says.
        if(!LocalConfigHelper.getInstance().isSingleBrand()){
            viewHolder.mBrandLayout.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mBrandLayout.setVisibility(View.GONE);
        }
        // The image is requested even when the icon is about to be hidden.
        ImageHelper.loadImage(mContext, viewHolder.mBrandIcon, data.getBrandImageUrl());
        if(showBrandIcon)viewHolder.mBrandIcon.setVisibility(View.VISIBLE);
        else viewHolder.mBrandIcon.setVisibility(View.GONE);
        viewHolder.mBrandLabel.setText(data.getBrandName());

        viewHolder.mStoreName.setText(data.getStoreName());
        viewHolder.mStoreAddress.setText(data.getStoreAddress());
        viewHolder.mStoreDistance.setText(data.getDistanceText(mContext));
        // Both states are set explicitly because holders are recycled and would otherwise keep the
        // previous item's check.
        if (data.isChecked()) {
            viewHolder.mCheckRadioButton.setChecked(true);
        } else {
            viewHolder.mCheckRadioButton.setChecked(false);
        }
        // The enabled state and drawable are reset on every bind so that a recycled row never
        // keeps another row's look.
        viewHolder.mCheckRadioButton.setEnabled(true);
        viewHolder.mCheckRadioButton.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.store_referral_radio_button_enable));
        // Taps on an item that is already checked are ignored, so the listener only hears about a
        // change of selection.
        viewHolder.mCheckRadioButton.setOnClickListener(view -> {
            if (!data.isChecked() && itemClickListener != null) {
                itemClickListener.onItemSelected(data);
            }
        });
        viewHolder.mRootLayout.setOnClickListener(view -> {
            if (!data.isChecked() && itemClickListener != null) {
                itemClickListener.onItemSelected(data);
            }
        });
    }

    /**
     * Static holder whose fields are filled by ButterKnife.bind through the binding class written
     * for this holder.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;
        @BindView(R.id.store_view_title)
        LinearLayout mBrandLayout;
        @BindView(R.id.icon)
        ImageView mBrandIcon;
        @BindView(R.id.label)
        TextView mBrandLabel;
        @BindView(R.id.store_name)
        TextView mStoreName;
        @BindView(R.id.store_view_address)
        TextView mStoreAddress;
        @BindView(R.id.store_view_distance)
        TextView mStoreDistance;
        @BindView(R.id.checkbox)
        AppCompatRadioButton mCheckRadioButton;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setShowBrandIcon(boolean show) {
        showBrandIcon = show;
    }

    public void setItemClickListener(OnRecommendStoreClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
