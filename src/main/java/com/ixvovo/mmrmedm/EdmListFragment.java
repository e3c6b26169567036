/*
 * Shows one search result as a page: title, subtitle, image, and a brand label unless the app is
 * set to a single brand. newInstance stores the item as JSON in the fragment arguments. After the
 * view is created, readArguments rebuilds it and bindEdmData fills the views. A tap logs an event
 * and opens the item's link.
 */
package com.ixvovo.mmrmedm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmedm.helper.EdmModuleEventHelper;
import com.ixvovo.mmrmedm.model.local.EdmListData;

public class EdmListFragment extends BaseFragment {

  @BindView(R.id.root_layout)
  ConstraintLayout mRootLayout;
  @BindView(R.id.edm_title)
  TextView mEdmTitle;
  @BindView(R.id.edm_subtitle)
  TextView mEdmSubtitle;
  @BindView(R.id.icon_label_container)
  LinearLayout mIconLabelContainer;
  @BindView(R.id.icon)
  ImageView mIcon;
  @BindView(R.id.label)
  TextView mLabel;
  @BindView(R.id.edm_image)
  ImageView mEdmImage;
  private EdmListData edmData;

  public static EdmListFragment newInstance(EdmListData data) {
    Bundle arguments = new Bundle();
    // The item travels as a JSON string in the arguments, so the fragment can rebuild it whenever
    // its view is recreated.
    arguments.putString("edm_list_data", new Gson().toJson(data));
    EdmListFragment fragment = new EdmListFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  protected int getContentView() {
    return R.layout.edm_fragment_edm_list;
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    readArguments();
    bindEdmData();
  }

  private void readArguments() {
    if (getArguments() != null) {
      String edmListDataString = getArguments().getString("edm_list_data");
      if (!TextUtils.isEmpty(edmListDataString)) {
        // If the argument is missing or empty, edmData stays null and bindEdmData leaves the
        // layout's default content.
        edmData = new Gson().fromJson(edmListDataString, EdmListData.class);
      }
    }
  }

  private void bindEdmData() {
    if (edmData != null) {
      mEdmTitle.setText(edmData.getEdmTitle());
      mEdmSubtitle.setText(edmData.getEdmSubtitle());
      // In single-brand mode the icon and label row is hidden entirely; otherwise it shows the
      // brand name and image that the activity filled in before creating this page.
      if (LocalConfigHelper.getInstance().isSingleBrand()) {
        mIconLabelContainer.setVisibility(View.GONE);
      } else {
        mIcon.setVisibility(View.VISIBLE);
        mLabel.setText(edmData.getBrandName());
        mLabel.setTextColor(ContextCompat.getColor(mContext, R.color.common_brand_small_text));
        // The size is given in pixels, because getDimensionPixelSize has already converted the
        // dimension.
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.edm_brand_label_text_size));
        ImageHelper.loadImage(mContext, mIcon, edmData.getBrandImageUrl());
      }
      ImageHelper.loadImage(mContext, mEdmImage, edmData.getEdmImageUrl());
      // The listener is set only when data was read, so an empty page ignores taps.
      mRootLayout.setOnClickListener(view -> {
        EdmModuleEventHelper.getInstance().edmClickEdm(edmData);
          LinkBlockHelper.linkBlock(mContext,
              edmData.getLinkBlockBean(), LocalConfigHelper.getInstance().getEDMStyle(),
            new EdmLinkBlockListener(this));
      });
    }
  }
}
