package com.ixvovo.mmrmreward.view;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Point row of the reward detail: the point image on the left, the "name amount" line and its
 * validity on the right.
 */
public class PointInfoView extends TicketView {

  public PointInfoView(Context context) {
    super(context);
  }

  public PointInfoView setImageUrl(String url) {
    ImageHelper.loadImage(mContext, getTicketImageView().getImageView(), url);
    return this;
  }

  public PointInfoView setAmountText(String text) {
    setTitleText(text);
    return this;
  }

  /**
   * An empty text leaves the validity line out.
   */
  public PointInfoView setDurationText(String text) {
    List<KeyValueBean> dataList = new ArrayList<>();
    if (!TextUtils.isEmpty(text)) {
      KeyValueBean duration = new KeyValueBean();
      duration.setKey(text);
      dataList.add(duration);
    }
    getContentView().clearKeyValue();
    setKeyValueData(dataList);
    return this;
  }
}
