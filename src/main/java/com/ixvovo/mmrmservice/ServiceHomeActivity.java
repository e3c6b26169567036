/*
 * Shows the service home screen: a header image, a list of main buttons and a bottom button bar,
 * all taken from the service-home button model. onCreate first makes the navigation bar
 * transparent with a back button, then builds both lists; buttons whose ids are not in the known
 * id lists are dropped before display. Clicks go to ButtonActionHelper with a listener that wraps
 * this activity. openFaq fetches FAQ content items and opens the first link of the first item,
 * showing a progress dialog while it loads.
 */
package com.ixvovo.mmrmservice;

import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ButtonModel;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmservice.button.BottomButtonIds;
import com.ixvovo.mmrmservice.button.ButtonActionHelper;
import com.ixvovo.mmrmservice.button.MainButtonIds;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.List;

@Route(path = "/service/servicehome")
public class ServiceHomeActivity extends BaseActivity {

  @BindView(R.id.service_image)
  ImageView mServiceHomeImage;
  @BindView(R.id.service_bottom_buttons)
  FormView mServiceBottomButtons;
  @BindView(R.id.service_form)
  FormView mServiceForm;

  private BottomButtonsBar bottomButtonsBar;

  @Override
  protected int getContentView() {
    return R.layout.service_activity_service_home;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupNavigation();

    initContent();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the foreground, so the analytics screen name is reported each time,
    // not just once.
    setGACurrentScreen(getString(R.string.screen_servicehome));
  }


  protected void initContent() {
    ButtonModel serviceHome = new ButtonHelper(mContext).getServiceHome();
    // Only ids listed in BottomButtonIds survive, so a configured button with an unknown id is
    // silently left out of the bar.
    List<ButtonBean> bottomButtons = Stream.of(serviceHome.getBottom_button())
                                        .filter(bean -> BottomButtonIds.getButtonIdList().contains(bean.getButton_id()))
                                        .toList();

    // Same filter against MainButtonIds for the main list.
    List<ButtonBean> mainButtons = Stream.of(serviceHome.getMain_button())
                                      .filter(bean -> MainButtonIds.getButtonIdList().contains(bean.getButton_id()))
                                      .toList();

    FormAdapter bottomAdapter = new FormAdapter();
    bottomButtonsBar = new BottomButtonsBar.Builder(mContext)
            .setDataList(bottomButtons)
            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_background))
            .setItemTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_text))
            .setClickListener(bean -> ButtonActionHelper.handleBottomButton(mContext, bean, new BottomButtonClickListener(ServiceHomeActivity.this)))
            .build();
    bottomAdapter.addItem(bottomButtonsBar);


    mServiceBottomButtons.setAdapter(bottomAdapter);

    FormAdapter mainAdapter = new FormAdapter();
    // Each main button becomes a titled row with its normal image on the left and an arrow on the
    // right, followed by a divider sized by common_margin_size_8; three buttons give six adapter
    // items, ending with a divider.
    Stream.of(mainButtons)
       .map(bean -> new DetailItem(mContext)
               .setTitleText(bean.getTitle(mContext))
               .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_form_entry_second_text))
               .setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_form_entry_background))
               .setLeftImage(bean.getImage().getNormalResId(mContext))
               .setRightImage(R.drawable.btn_listcore_indicatorright_std_n)
               .setOnClickListener(v -> ButtonActionHelper.handleMainButton(mContext, bean, new MainButtonClickListener(ServiceHomeActivity.this)))
       )
       .forEach(detailItem -> {
         mainAdapter.addItem(detailItem);

         DividerItem dividerItem = new DividerItem(mContext);
         dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_8));
         mainAdapter.addItem(dividerItem);
       });

    mServiceForm.setAdapter(mainAdapter);
  }

  protected void setupNavigation() {
    // The status bar is made transparent only on API 23 and above; below that the window keeps its
    // default status bar color.
    if (Build.VERSION.SDK_INT >= 23) {
      int statusBarColor = ContextCompat.getColor(mContext, R.color.common_transparent);
      getWindow().setStatusBarColor(statusBarColor);
    }

    setNavTransparent();
    addNavLeftButtonImage(R.drawable.btn_nav_back_service_n, view -> onBackPressed());
  }

  /**
   * Does nothing when no CMS search provider is available; otherwise the progress dialog shown
   * here is dismissed in onRequestDone.
   */
  protected void openFaq() {
    CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
    params.setType("faq");
    if (getCMSSearchProvider() != null) {
      showProgressDialog();
      getCMSSearchProvider().getCMSSearchListItemInformation(params, new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
          // An empty result, or a first item whose link block has no links, ends without opening
          // anything; only the first link of the first item is used.
          if (!response.isEmpty()) {
            List<LinkBean> links = response.getData().get(0).getLink_block().getLinks();
            if (!links.isEmpty()) {
              // Opens the link in the configured FAQ style; the load listener shows the progress
              // dialog again for the duration of the link's own loading.
              LinkBlockHelper.linkBlock(mContext, links.get(0), LocalConfigHelper.getInstance().getFAQStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
                @Override
                public void onStartLoad() {
                  showProgressDialog();
                }

                @Override
                public void onFinishLoad() {
                  dismissProgressDialog();
                }

              });
            }
          }
        }

        @Override
        public void onRequestDone(String tag) {
          dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
          // Failures show the shared request-failure dialog with the server-error flag and
          // message; the error code is not used.
          Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
        }
      });
    }
  }

}
