/*
 * Adapter for the list of the user's points, where every row uses the same layout and holder
 * whatever the view type is. setViewHolder inflates the row and fixes its text colours once, and
 * onBindData then fills in the texts, optionally loads the point image and installs a click
 * handler that passes the row's data to the registered listener. The image is loaded only when
 * showPointImage is true.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmpointapi.model.local.MyPointListData;

public class MyPointRecyclerViewAdapter extends RecyclerViewBaseAdapter<MyPointListData>
{
    private OnPointClickListener clickListener;
    /**
     * Defaults to false, so point images stay unloaded unless setHidePointImage(false) is called
     * or the field is set directly.
     */
    public boolean showPointImage;

    public class MyPointViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.next)
        ImageView mNext;
        @BindView(R.id.point_image)
        ImageView mPointImage;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.point)
        TextView mPoint;
        @BindView(R.id.point_unit)
        TextView mPointUnit;
        @BindView(R.id.description)
        TextView mDescription;
        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;

        public MyPointViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MyPointRecyclerViewAdapter(Context context) { super(context); }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MyPointListData data, int viewType)
    {
        // The cast holds because setViewHolder only ever returns MyPointViewHolder.
        MyPointViewHolder myPointViewHolder = (MyPointViewHolder) holder;
        myPointViewHolder.mTitle.setText(data.getTitle());
        myPointViewHolder.mPoint.setText(data.getPoint());
        myPointViewHolder.mPointUnit.setText(data.getPointUnit());
        myPointViewHolder.mDescription.setText(data.getDescription());

        if(showPointImage)
        {
            myPointViewHolder.mPointImage.setVisibility(View.VISIBLE);
            // The same placeholder drawable is passed for both the loading and the failure image.
            ImageHelper.loadImage(mContext, myPointViewHolder.mPointImage, data.getPointImageUrl(), R.drawable.img_common_placeholder_point_n, R.drawable.img_common_placeholder_point_n);
        }

        // The handler is replaced on each bind and captures this row's data, and it checks the
        // listener at click time, so a null listener makes clicks do nothing.
        myPointViewHolder.mRootLayout.setOnClickListener((view) -> {
            if(clickListener != null)
            {
                clickListener.onItemClick(data);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.point_view_my_point_item, parent, false);
        MyPointViewHolder myPointViewHolder = new MyPointViewHolder(view);

        // Colours are set once per created holder rather than on every bind.
        myPointViewHolder.mPoint.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_emphasize_text));
        myPointViewHolder.mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
        myPointViewHolder.mPointUnit.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
        myPointViewHolder.mDescription.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));

        return myPointViewHolder;
    }

    public void setOnPointClickListener(OnPointClickListener listener)
    {
        clickListener = listener;
    }

    public void setHidePointImage(boolean value)
    {
        // The argument is inverted, so setHidePointImage(true) turns image loading off and false
        // turns it on.
        showPointImage = !value;
    }

    public interface OnPointClickListener
    {
        void onItemClick(MyPointListData myPointListData);
    }
}
