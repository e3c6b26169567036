/*
 * Shows the details of one store whose id arrives as an intent extra. Creation reads the id and
 * builds a StoreInfoGetter with callbacks. It then inflates the contact block and web-content
 * block without attaching them, builds the filtered bottom button bar, and requests the store.
 * Each running loader, the store getter and then the brand provider, adds its class name to
 * pendingLoads and removes it when done. checkLoadFinished renders the page only once that list is
 * empty and a matching store was found. Tapping the error view repeats the whole load.
 */
package com.ixvovo.mmrmstore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmstore.helper.StoreInformationCache;
import lib.common.util.helper.BrightnessHelper;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.button.StoreButtonActions;
import com.ixvovo.mmrmstore.button.StoreButtonIds;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other code can open the screen by its path string.
 */
@Route(path = "/store/simple_style_store_detail")
public class SimpleStyleStoreDetailActivity extends BaseActivity {
    @BindView(R.id.bottom_buttons_bar)
    FormView mBottomButtonsContainer;
    @BindView(R.id.store_content_view)
    ContentView mContentView;
    /**
     * Filled from the brand provider's result and read on button taps. If the store's brand is
     * missing, an empty BrandInformationBean is passed instead.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap();
    private ButtonHelper buttonHelper;
    private FrameLayout contentContainer;
    private WebView contentWebView;
    private RelativeLayout contactInfoLayout;
    // Class names of the loaders still running; the page is shown once this is empty.
    private List<String> pendingLoads = new ArrayList();
    private StoreInfoGetter storeInfoGetter;
    private StoreInformationBean storeInfo;
    /**
     * Stays 0 when the intent has no extras, and 0 is then requested.
     */
    private int storeId;
    private TextView addressView;
    private TextView emailView;
    private TextView telView;

    @Override
    protected int getContentView() {
        return R.layout.store_activity_simple_style_store_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because setupBottomButtons uses buttonHelper and loadStoreInfo
        // uses storeInfoGetter.
        initData();
        initViews();
        loadStoreInfo();
    }

    private void initViews() {
        setOnErrorViewClickListener(view -> loadStoreInfo());
        // Inflated with mContentView for layout params but not attached. setupContentView hands it
        // to ContentView later.
        this.contactInfoLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(R.layout.store_view_store_detail_contact_info, this.mContentView, false);
        this.telView = (TextView) this.contactInfoLayout.findViewById(R.id.store_detail_tel);
        this.addressView = (TextView) this.contactInfoLayout.findViewById(R.id.store_detail_address);
        this.emailView = (TextView) this.contactInfoLayout.findViewById(R.id.store_detail_email);
        this.contentContainer = (FrameLayout) LayoutInflater.from(this.mContext).inflate(R.layout.store_view_store_detail_content, this.mContentView, false);
        this.contentWebView = (WebView) this.contentContainer.findViewById(R.id.store_detail_content);
        setupBottomButtons();
    }

    private void loadStoreInfo() {
        List<Integer> storeIdList = new ArrayList<>();
        storeIdList.add(Integer.valueOf(this.storeId));
        // The first flag is false only for this request. onFinishLoad sets it back to true.
        StoreInformationCache.getInstance().setCachePolicy(false, true);
        this.storeInfoGetter.getStoreInformation(storeIdList, "all");
    }

    private void setupBottomButtons() {
        FormAdapter formAdapter = new FormAdapter();
        // Only buttons whose button_id is in StoreButtonIds' list are shown. The store and brand
        // are looked up when the button is tapped, not when the bar is built.
        formAdapter.addItem(new BottomButtonsBar.Builder(this.mContext).setDataList(Stream.of(this.buttonHelper.getStoreDetail().getMain_button()).filter(buttonBean -> StoreButtonIds.getButtonIdList().contains(buttonBean.getButton_id())).toList()).setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.common_btn_background_tabbar_background)).setItemTitleTextColor(ContextCompat.getColor(this.mContext, R.color.common_btn_background_tabbar_text)).setClickListener(buttonBean -> {
            BrandInformationBean brandInfo = this.brandInfoMap.get(this.storeInfo.getBrand_id());
            if (brandInfo == null) {
                brandInfo = new BrandInformationBean();
            }
            StoreButtonActions.handleButtonClick(this.mContext, buttonBean, this.storeInfo, brandInfo, new StoreDetailButtonCallback(this));
        }).build());
        this.mBottomButtonsContainer.setAdapter(formAdapter);
    }


    /**
     * Needs storeInfo to be non-null, which checkLoadFinished checks before calling.
     */
    private void showStoreInfo() {
        setNavTitleText(this.storeInfo.getTitle());
        // The contact block is hidden only when tel, address and email are all empty. Otherwise
        // all three are set, and an empty one shows blank.
        if (TextUtils.isEmpty(this.storeInfo.getTel()) && TextUtils.isEmpty(this.storeInfo.getAddress()) && TextUtils.isEmpty(this.storeInfo.getEmail())) {
            this.contactInfoLayout.setVisibility(View.GONE);
        } else {
            this.telView.setText(this.storeInfo.getTel());
            this.addressView.setText(this.storeInfo.getAddress());
            this.emailView.setText(this.storeInfo.getEmail());
        }
        // Non-empty content is rendered into the WebView through BrightnessHelper. Empty content
        // hides the whole content container.
        if (!TextUtils.isEmpty(this.storeInfo.getContent())) {
            BrightnessHelper.loadContent(this.mContext, this.contentWebView, this.storeInfo.getContent());
        } else {
            this.contentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called after each loader finishes. If the brand load is still registered, nothing is shown
     * and the brand callback calls this again. When storeInfo is null, as after a missing store,
     * only the progress dialog is dismissed.
     */
    private void checkLoadFinished() {
        if (this.pendingLoads.isEmpty()) {
            if (this.storeInfo != null) {
                showStoreInfo();
                setupContentView();
            }
            dismissProgressDialog();
        }
    }

    private void initData() {
        // With no intent or no extras, storeId keeps its default of 0.
        if (!(getIntent() == null || getIntent().getExtras() == null)) {
            this.storeId = getIntent().getExtras().getInt("simple_style_store_detail_store_id");
        }
        this.buttonHelper = new ButtonHelper(this.mContext);
        this.storeInfoGetter = new StoreInfoGetter(this.mContext);
        this.storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {

            @Override
            public void onStartLoad() {
                SimpleStyleStoreDetailActivity.this.showProgressDialog();
                // The getter's class name is the key, so the remove in onFinishLoad matches it.
                // List.remove deletes one occurrence at a time.
                SimpleStyleStoreDetailActivity.this.pendingLoads.add(SimpleStyleStoreDetailActivity.this.storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                StoreInformationCache.getInstance().setCachePolicy(true, true);
                SimpleStyleStoreDetailActivity.this.pendingLoads.remove(SimpleStyleStoreDetailActivity.this.storeInfoGetter.getClass().getName());
                SimpleStyleStoreDetailActivity.this.checkLoadFinished();
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeList) {
                // Only a store whose store_id equals the requested id is used. If none matches,
                // error status is set and no brand lookup starts.
                Stream.of(storeList).filter(store -> store.getStore_id() == SimpleStyleStoreDetailActivity.this.storeId).findFirst().ifPresentOrElse(store -> {
                    SimpleStyleStoreDetailActivity.this.setErrorStatus(false);
                    SimpleStyleStoreDetailActivity.this.storeInfo = store;
                    StoreModuleEventHelper.getInstance().openStoreDetail(SimpleStyleStoreDetailActivity.this.storeInfo);
                    List<Integer> brandIdList = new ArrayList<>();
                    brandIdList.add(store.getBrand_id());
                    // Without a brand provider nothing extra is registered. The page renders on
                    // the getter's finish with an empty brand map.
                    if (SimpleStyleStoreDetailActivity.this.getBrandInfoProvider() != null) {
                        // Registered before the request, so a callback that runs at once still
                        // finds the entry to remove.
                        SimpleStyleStoreDetailActivity.this.pendingLoads.add(SimpleStyleStoreDetailActivity.this.getBrandInfoProvider().getClass().getName());
                        SimpleStyleStoreDetailActivity.this.getBrandInfoProvider().getBrandInformation(brandIdList, brandInfoMap -> {
                            SimpleStyleStoreDetailActivity.this.brandInfoMap.putAll(brandInfoMap);
                            SimpleStyleStoreDetailActivity.this.pendingLoads.remove(SimpleStyleStoreDetailActivity.this.getBrandInfoProvider().getClass().getName());
                            SimpleStyleStoreDetailActivity.this.checkLoadFinished();
                        });
                    }
                }, () -> SimpleStyleStoreDetailActivity.this.setErrorStatus(true));
            }

            @Override
            public void onRequestFailure(boolean isRetry, String errorMessage) {
                Utility.showRequestFailureDialog(SimpleStyleStoreDetailActivity.this.mContext, isRetry, errorMessage);
                SimpleStyleStoreDetailActivity.this.setErrorStatus(true);
            }
        });
    }

    private void setupContentView() {
        List<ContentViewBean> contentViewList = new ArrayList<>();
        // Contact block first, then content block. ContentView builds its layout from this list in
        // build().
        contentViewList.add(new ContentViewBean(this.contactInfoLayout, 101));
        contentViewList.add(new ContentViewBean(this.contentContainer, 102));
        this.mContentView.setContentViewList(contentViewList);
        this.mContentView.build();
    }
}
