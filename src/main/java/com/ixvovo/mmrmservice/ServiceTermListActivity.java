/*
 * Lists the register terms as tappable rows. onCreate sets up the floating button and title, then
 * asks the term API for terms of type register with a progress dialog showing; the shared callback
 * picks the first returned group of the register type and builds one row per term. Tapping a row
 * routes to the term screen with that term serialized as JSON.
 */
package com.ixvovo.mmrmservice;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmtermapi.model.TermTypeEnum;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/service/termlist")
public class ServiceTermListActivity extends BaseActivity {

  @BindView(R.id.service_term_form)
  FormView mServiceTermForm;

  /**
   * Held as a field so requestTerms can wrap it; it reads mContext and the dialog methods only
   * when a response arrives.
   */
  private RequestCallback termCallback = new RequestCallback<BriefTermResponse>() {

    @Override
    public void onRequestSuccess(BriefTermResponse response) {
      // If no returned group has the register type, nothing is shown and the form stays without an
      // adapter.
      Stream.of(response.getData())
         .filter(termInformationBean -> TextUtils.equals(TermTypeEnum.TYPE_REGISTER, termInformationBean.getType()))
         .findFirst()
         .ifPresent(termInformation -> showTerms(termInformation.getTerms()));
    }

    @Override
    public void onRequestDone(String tag) {
      // Dismisses the dialog shown in requestTerms.
      dismissProgressDialog();
    }

    @Override
    public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
      Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
    }
  };

  @Override
  protected int getContentView() {
    return R.layout.service_activity_service_term_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initFloatingButton();
    setupTitle();
    requestTerms();
  }

  private void initFloatingButton() {
    new FloatingButtonHelper(mContext);
  }

  private void setupTitle() {
    setNavTitleText(R.string.serviceterms_title);
  }

  private void requestTerms() {
    BriefTermBody.Params params = new BriefTermBody.Params();
    // A one-element type list holding register, built through an anonymous ArrayList subclass.
    params.setType(new ArrayList<String>() {
      {
        add("register");
      }
    });
    BriefTermBody briefTermBody = new BriefTermBody(params);
    showProgressDialog();
    ApiClient.getInstance().getBriefTerm(briefTermBody, new ApiCallbackWrapper(mContext, termCallback));
  }

  private void showTerms(List<TermBean> terms) {
    // An empty term list leaves the form untouched; the margin is read once and reused for every
    // divider.
    if (!terms.isEmpty()) {
      int margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
      FormAdapter formAdapter = new FormAdapter();
      // Each term adds a row then a divider, so two terms give four adapter items.
      Stream.of(terms)
         .forEach(term -> {
           DetailItem detailItem = new DetailItem(mContext)
                   .setTitleText(term.getTitle())
                   .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_form_entry_second_text))
                   .setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_form_entry_background))
                   .setRightImage(R.drawable.btn_listcore_indicatorright_std_n)
                   .setOnClickListener(v -> {
                     // The router path comes from a string resource; the term travels as Gson JSON
                     // under term_term along with a fixed term_read_type value.
                     Postcard request = ARouter.getInstance().build(getString(R.string.router_term));
                     request.withString("term_term", new Gson().toJson(term));
                     request.withInt("term_read_type", 133);
                     request.navigation(mContext);
                   });

           formAdapter.addItem(detailItem);

           DividerItem dividerItem = new DividerItem(mContext);
           dividerItem.setHeight(margin);
           formAdapter.addItem(dividerItem);
         });
      mServiceTermForm.setAdapter(formAdapter);
    }
  }
}
