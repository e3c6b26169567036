/*
 * Screen listing brands that can be reserved, with a text filter and a button to the reservation
 * history. onCreate shows a floating button and sets the title and empty-state art. It then loads
 * brand ids and, in a chained callback, the brand details. loadingKeys records each pending load;
 * only when it is empty does onLoadFinished close the progress dialog and build the list.
 * refreshBrandList rebuilds the whole form from brandInfos on each call, filtering by the search
 * text regardless of case.
 */
package com.talrevex.wang.rsvn;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.alibaba.android.arouter.launcher.ARouter;

import com.talrevex.wang.formitem.RsvnSelectBrandItem;
import com.talrevex.wang.helper.BrandInfoHelper;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route path, so ARouter navigation to the path opens this screen.
 */
@Route(path = "/app/rsvn_inline")
public class RsvnInlineActivity extends BaseActivity {
    
    @BindView(R.id.form_view)
    FormView mForm;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.text_search)
    EditText textSearch;
    @BindView(R.id.empty_icon)
    ImageView emptyIcon;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_view)
    View emptyView;

    private FloatingButtonHelper floatingButtonHelper;
    /**
     * Class names of loads still in flight. A key is added before each request and removed in its
     * callback, and an empty list means the data is ready.
     */
    private List<String> loadingKeys = new ArrayList<>();
    /**
     * Brand details in the order of the ids returned by BrandInfoHelper. This class only ever
     * appends to it.
     */
    private List<BrandInformationBean> brandInfos = new ArrayList<>();

    private void initFloatingButton(){

        floatingButtonHelper = new FloatingButtonHelper(mContext);
        floatingButtonHelper.show();
    }
    
    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn_inline;
    }

    /**
     * init view
     */
    private void initViews() {
        
        setNavTitleText(R.string.inlinereserve_title);
        emptyIcon.setImageResource(R.mipmap.img_common_search_empty_n);
        emptyText.setText(getString(R.string.inlinereserve_empty));
    }

    private void loadBrands() {

        showProgressDialog();

        // The key is added before the request so that a check of loadingKeys during the id fetch
        // cannot find the list empty.
        loadingKeys.add(BrandInfoHelper.class.getName());
        BrandInfoHelper.getInstance().getAllBrandId(mContext, brandIds -> {
            // The id key is removed before loadBrandInfo adds its own key. No completion check
            // runs in that gap, so the list is not shown early.
            loadingKeys.remove(BrandInfoHelper.class.getName());
            loadBrandInfo(brandIds);
        });
    }
    
    /**
     * refresh brand list and view
     */
    private void refreshBrandList() {

        // A fresh adapter is built on each call, so the filter always starts from the full
        // brandInfos list.
        FormAdapter adapter = new FormAdapter();
        Stream.of(brandInfos)
                .map(brandInfo -> {
                    RsvnSelectBrandItem item = new RsvnSelectBrandItem(mContext);
                    item.setTitleText(brandInfo.getTitle());
                    item.setTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
                    item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fixed_white));
                    item.loadLeftImage(brandInfo.getFeature_image_small().getUrl());
                    item.setOnClickListener(v -> {
                        // The company id is read at click time from the brand's external meta.
                        // With an id, the inline web route opens behind a login check with the id
                        // in a bundle. Without one, a common dialog shows the
                        // inlinereserve_a_reserve text instead.
                        String cid = brandInfo.getExternalMetaValue("inline_companyid");
                        if (!TextUtils.isEmpty(cid)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("inline_companyid", cid);
                            LoginChecker.loginCheck(mContext, mContext.getString(R.string.router_app_rsvn_inlineweb), bundle);
                        } else {
                            Utility.showCommonDialog(mContext, getString(R.string.inlinereserve_a_reserve), null);
                        }
                    });
                    return item;
                })
                .forEach(formItem -> {
                    // An empty search keeps every brand. Otherwise a brand stays only if its
                    // upper-cased title contains the upper-cased search text; for example, a
                    // search for "ab" keeps a title "CAB". Each kept brand is followed by an
                    // 8-margin divider.
                    if (TextUtils.isEmpty(textSearch.getText().toString())) {
                        adapter.addItem(formItem);
                        DividerItem dividerItem = new DividerItem(mContext);
                        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_8));
                        adapter.addItem(dividerItem);
                    } else if (formItem.getTitleText().toUpperCase().contains(textSearch.getText().toString().toUpperCase())) {
                        adapter.addItem(formItem);
                        DividerItem dividerItem = new DividerItem(mContext);
                        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_8));
                        adapter.addItem(dividerItem);
                    }
                });

        // The count includes dividers, but each kept brand adds one together with its divider, so
        // zero still means no brand matched.
        if(adapter.getCount() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);

        mForm.setAdapter(adapter);
    }

    @OnClick(R.id.btn_delete)
    void btnDelete() {
        btnDelete.setVisibility(View.GONE);
        textSearch.setText("");
        refreshBrandList();
    }

    @OnClick(R.id.btn_search)
    void btnSearch() {

        // An empty query does nothing here. Clearing the filter goes through btnDelete, which also
        // hides the delete button.
        if(!TextUtils.isEmpty(textSearch.getText().toString())) {
            btnDelete.setVisibility(View.VISIBLE);
            refreshBrandList();
        }
    }
    
    @OnClick(R.id.btn_record)
    void btnRecord() {
        
        // Opens the reservation history screen through the route named in resources.
        ARouter.getInstance().build(mContext.getString(R.string.router_app_rsvn_history))
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The floating button and views are set up before loadBrands, which shows the progress
        // dialog and later fills the list.
        initFloatingButton();
        initViews();
        loadBrands();
    }

    private void loadBrandInfo(List<Integer> brandIds) {
        loadingKeys.add(getBrandInfoProvider().getClass().getName());
        // Asks the provider for details of all ids at once. The callback appends each id's entry
        // in id order, so brandInfos follows BrandInfoHelper's order before the key is released.
        getBrandInfoProvider().getBrandInformation(brandIds, true, brandInfoMap -> {
            Stream.of(brandIds)
                      .forEach(brandId -> brandInfos.add(brandInfoMap.get(brandId)));
            loadingKeys.remove(getBrandInfoProvider().getClass().getName());
            onLoadFinished();
        });
    }

    // the list is shown once every pending load has removed its key
    protected void onLoadFinished() {

        if(loadingKeys.isEmpty()){
            dismissProgressDialog();
            refreshBrandList();
        }
    }
}
