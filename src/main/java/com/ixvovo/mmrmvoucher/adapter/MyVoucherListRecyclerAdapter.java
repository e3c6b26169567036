/*
 * Displays the member's vouchers as RecyclerView rows, built on RecyclerViewBaseAdapter.
 * setViewHolder inflates a row, and initViewHolder applies the fixed styling once per holder.
 * onBindData then fills the row through bindVoucherItem each time a position is bound, resetting
 * every part that varies because holders are reused. Row taps go to the optional
 * OnVoucherClickListener, and the footer shows a fixed end-of-list text without a spinner.
 */
package com.ixvovo.mmrmvoucher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.mmrmvoucher.model.MyVoucherListData;

public class MyVoucherListRecyclerAdapter extends RecyclerViewBaseAdapter<MyVoucherListData> {

    /**
     * When null, row taps are ignored. It can be set before or after rows are bound, because the
     * click handler reads it at tap time.
     */
    private OnVoucherClickListener itemClickListener = null;

    public MyVoucherListRecyclerAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(OnVoucherClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyVoucherListData data, int position) {
        bindVoucherItem(holder, data, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // The cast relies on the base adapter creating a FooterViewHolder for footer view types.
        FooterViewHolder vh = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        vh.mFooterText.setText(R.string.g_myvoucherlist_footer);
        vh.mProgressBar.setVisibility(View.GONE);
        return vh;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.voucher_view_my_voucher_list_item, parent, false);
        return initViewHolder(view, parent, viewType);
    }

    /**
     * This styling is the same for every item, so it is applied once per holder rather than on
     * each bind.
     */
    public RecyclerView.ViewHolder initViewHolder(View view, ViewGroup parent, int viewType) {
        ListViewHolder listViewHolder = new ListViewHolder(view);
        listViewHolder.mTicketDescription.getIcon().setVisibility(View.VISIBLE);
        listViewHolder.mTicketDescription.getKeyValueView().setIsItemSingleLine(true);
        listViewHolder.mTicketDescription.setLabelTextColor(ContextCompat.getColor(mContext, R.color.common_brand_small_text));
        listViewHolder.mTicketDescription.setLabelTextSize(R.dimen.s);
        listViewHolder.mTicketDescription.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
        listViewHolder.mTicketDescription.setTitleTextSize(R.dimen.s);
        listViewHolder.mTicketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
        listViewHolder.mTicketDescription.setKeyValueTextSize(R.dimen.xxs);
        listViewHolder.mTicketDescription.getTitle().setMaxLines(1);
        listViewHolder.mTicketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
        listViewHolder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, R.color.mask_text));
        listViewHolder.mTicketImage.setMaskTextSize(R.dimen.l);
        listViewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The top-right tag image is set once here; only its visibility changes per bind.
        listViewHolder.mTicketImage.setTopRightIconImageRes(R.drawable.img_myvoucher_tag_give_n);
        listViewHolder.mTicketImage.getTopRightIconImageView().setVisibility(View.GONE);

        return listViewHolder;
    }

    public void bindVoucherItem(RecyclerView.ViewHolder holder, MyVoucherListData data, int position) {
        ListViewHolder listViewHolder = (ListViewHolder) holder;

        // Ticket Image
        listViewHolder.mTicketImage.setImageResource(R.mipmap.img_common_placeholder_pic_n);
        // Transferred vouchers show the top-right tag, and all others hide it, so a reused row
        // does not keep it.
        listViewHolder.mTicketImage.getTopRightIconImageView().setVisibility(data.isFromTransferred() ? View.VISIBLE : View.GONE);
        // A fresh token per bind lets the async image callback detect reuse. If the holder is
        // rebound to item B before item A's bitmap arrives, the tag holds B's token, so A's bitmap
        // is dropped instead of overwriting B's image.
        final Object bindToken = new Object();
        listViewHolder.mTicketImage.setTag(bindToken);
        ImageHelper.loadImageBitmap(mContext,
                data.getVoucherImageUrl(), (bitmap) -> {
                    if (listViewHolder.mTicketImage.getTag() == bindToken) {
                        listViewHolder.mTicketImage.setImageBitmap(bitmap, R.drawable.img_myticket_list_mask_right);
                    }
                });

        // Ticket Description
        ImageHelper.loadImage(mContext, listViewHolder.mTicketDescription.getIcon(), data.getBrandImageUrl());
        listViewHolder.mTicketDescription.setLabelText(data.getBrandName());
        listViewHolder.mTicketDescription.setTitleText(data.getVoucherName());
        // The rows are cleared before the new meta list is set and built, so a reused holder does
        // not keep the previous voucher's entries.
        listViewHolder.mTicketDescription.getKeyValueView().clear();
        listViewHolder.mTicketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
        listViewHolder.mTicketDescription.setKeyValueDataList(data.getMeta(mContext));
        listViewHolder.mTicketDescription.buildKeyValue();

        // Image Mask
        if (data.isNeedMask()) {
            // Masked items show their status over the image and hide the bottom caption. Every
            // branch sets the mask, the mask text and the caption, so nothing carries over from a
            // previous bind.
            listViewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, R.color.ticket_mask_color));
            listViewHolder.mTicketImage.setMaskText(data.getStatusName(mContext));
            listViewHolder.mTicketImage.setBottomDescriptionTextViewVisibility(false);
            listViewHolder.mTicketImage.setBottomDescriptionText("");
        } else {
            listViewHolder.mTicketImage.clearMaskColor();
            listViewHolder.mTicketImage.setMaskText("");
            // Unmasked expired items show their status as a bottom caption instead; an item that
            // is neither masked nor expired shows neither.
            if (data.isVoucherExpired()) {
                listViewHolder.mTicketImage.setBottomDescriptionTextViewVisibility(true);
                listViewHolder.mTicketImage.setBottomDescriptionText(data.getStatusName(mContext));
            } else {
                listViewHolder.mTicketImage.setBottomDescriptionTextViewVisibility(false);
                listViewHolder.mTicketImage.setBottomDescriptionText("");
            }
        }

        // Click
        listViewHolder.mRootLayout.setOnClickListener((view) -> {
            // The lambda captures this bind's data, and binding again replaces the listener, so a
            // tap reports the item currently shown.
            if (itemClickListener != null) {
                itemClickListener.onVoucherClick(data);
            }
        });
    }

    /**
     * A non-static inner class whose constructor fills the three fields via ButterKnife.bind;
     * initViewHolder relies on those fields being filled before it styles them.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;
        @BindView(R.id.ticket_image)
        TicketImageView mTicketImage;
        @BindView(R.id.ticket_description)
        TicketDescriptionView mTicketDescription;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the MyVoucherListData of the tapped row.
     */
    public interface OnVoucherClickListener {
        void onVoucherClick(MyVoucherListData voucher);
    }
}
