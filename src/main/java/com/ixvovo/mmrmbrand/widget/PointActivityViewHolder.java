/*
 * Binds one point activity row: a ticket-style image, a title and the redeem type name. The
 * constructor finds the views and sets the fixed mask style once; onBind then sets the image,
 * texts and a status mask for any status other than "opening". Mask texts come from the point
 * activity strings.
 */
package com.ixvovo.mmrmbrand.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmbrand.R;

public class PointActivityViewHolder
        extends BaseViewHolder<PointActivityInformationBean, OnRecyclerItemClickListener> {

    TicketImageView mPhoto;
    TextView mTitle;
    TextView mSubTitle;

    public PointActivityViewHolder(View itemView,
                              OnRecyclerItemClickListener listener) {
        super(itemView, listener);
        initView();
    }

    private void initView() {
        mPhoto = itemView.findViewById(R.id.photo);
        mTitle = itemView.findViewById(R.id.title);
        mSubTitle = itemView.findViewById(R.id.subTitle);



        // Fixed image and mask style is set once per holder, not on every bind.
        mPhoto.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPhoto.setMaskTextColor(ContextCompat.getColor(itemView.getContext(), R.color.mask_text));
        mPhoto.setMaskTextSize(R.dimen.l);
        // Set only when a listener exists; the adapter position is read at click time.
        if (getListener() != null) {
            itemView.setOnClickListener(view -> getListener().onItemClick(getAdapterPosition()));
        }
    }

    /**
     * Null and every status other than "opening" count as needing the mask.
     */
    private boolean isNeedTicketImageMask(String status){
        return !TextUtils.equals(status,"opening");

    }

    @Override
    public void onBind(PointActivityInformationBean data) {
        ImageHelper.loadImage(itemView.getContext(), mPhoto.getImageView(), data.getFeature_image().getUrl());
        mTitle.setText(data.getTitle());
        mSubTitle.setText(data.getRedeemTypeName());

        // For example, "closed" gets the mask colour and the closed text, and "opening" takes the
        // else branch and clears both.
        if (isNeedTicketImageMask(data.getStatus())){
            mPhoto.setMaskColor(ContextCompat.getColor(itemView.getContext(), R.color.ticket_mask_color));
            // A switch on a null String throws NullPointerException, so null is mapped to "" and
            // reaches default, where the mask text is left as it was.
            switch (data.getStatus() == null ? "" : data.getStatus()) {
                case "closed":
                    mPhoto.setMaskText(itemView.getContext().getString(R.string.pointactivitylist_closed));
                    break;
                case "unopened":
                    mPhoto.setMaskText(itemView.getContext().getString(R.string.pointactivitylist_unopened));
                    break;
                default:
                    break;

            }

        } else {
            // Both mask colour and text are reset so a recycled holder shows no earlier item's
            // mask.
            mPhoto.clearMaskColor();
            mPhoto.setMaskText("");
        }
    }
}
