/*
 * Binds one news row: loads the feature image into the ticket view and shows the title and
 * subtitle. Unlike the activity holders it sets no mask or scale type.
 */
package com.ixvovo.mmrmbrand.widget;

import android.view.View;
import android.widget.TextView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmbrand.R;

public class NewsViewHolder
    extends BaseViewHolder<CMSSearchListItemBean, OnRecyclerItemClickListener> {

  TicketImageView mPhoto;
  TextView mTitle;
  TextView subTitle;

  public NewsViewHolder(View itemView,
      OnRecyclerItemClickListener listener) {
    super(itemView, listener);
    initView();
  }

  private void initView() {
    mPhoto = itemView.findViewById(R.id.photo);
    mTitle = itemView.findViewById(R.id.title);
    subTitle = itemView.findViewById(R.id.subTitle);
    // The click listener is attached only if one was given; it reports the adapter position read
    // when the click happens.
    if (getListener() != null) {
        itemView.setOnClickListener(view -> getListener().onItemClick(getAdapterPosition()));
    }
  }

  @Override
  public void onBind(CMSSearchListItemBean data) {
    // getFeature_image() must not return null, or this throws.
    ImageHelper.loadImage(itemView.getContext(), mPhoto.getImageView(), data.getFeature_image().getUrl());
    mTitle.setText(data.getTitle());
    subTitle.setText(data.getSub_title());
  }
}
