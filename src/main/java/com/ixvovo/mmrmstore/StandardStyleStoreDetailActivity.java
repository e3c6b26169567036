/*
 * Shows the detail screen for one store, picked by the id in the launching intent. onCreate starts
 * the store loader. Its callback keeps the matching store and then asks for that store's brand,
 * and pendingLoads tracks each loader still running by its class name. Once that list empties,
 * renderIfLoaded fills the image pager, title, contact block and web content, then stacks them in
 * the content view. Scrolling fades the nav bar in over the image, and the bottom bar's buttons
 * pass the loaded store and brand to the shared button actions.
 */
package com.ixvovo.mmrmstore;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmstore.helper.StoreInformationCache;
import lib.kit.util.ui.ScreenUtils;
import lib.common.util.helper.BrightnessHelper;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.button.StoreButtonActions;
import com.ixvovo.mmrmstore.button.StoreButtonIds;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;
import timber.log.Timber;

@Route(path = "/store/std_style_store_detail")
public class StandardStyleStoreDetailActivity extends BaseActivity {

    // BindView
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.store_image_viewpager)
    ViewPager mStoreImageViewpager;
    @BindView(R.id.store_nav_container)
    RelativeLayout mNavContainer;
    @BindView(R.id.brand_image_container)
    MaskableFrameLayout mBrandImageContainer;
    @BindView(R.id.store_brand_image)
    ImageView mStoreBrandImage;
    @BindView(R.id.nav_bar)
    ConstraintLayout mNavBar;
    @BindView(R.id.store_content_view)
    ContentView mContentView;
    @BindView(R.id.store_scroll_view)
    ImageScrollView mScrollView;
    @BindView(R.id.bottom_buttons_bar)
    FormView mBottomButtonsContainer;

    /**
     * Id of the store to show, read from the intent extra. It stays 0 when the intent has no
     * extras, and requests then ask for id 0.
     */
    private int storeId;

    private StoreInfoGetter storeInfoGetter;

    private ButtonHelper buttonHelper;

    /**
     * Null until a load returns a store whose id matches storeId. renderIfLoaded draws nothing
     * while it is null.
     */
    private StoreInformationBean storeInfo;

    private RelativeLayout titleLayout;

    private TextView titleText;

    private RelativeLayout contactInfoLayout;

    private TextView telText;

    private TextView addressText;

    private TextView emailText;

    private FrameLayout contentLayout;

    private WebView contentWebView;

    // Class names of the loaders still running; the detail is shown once this is empty
    private List<String> pendingLoads = new ArrayList<>();

    /**
     * Pixel height of the image pager, measured after layout. It is 0 until then, and the scroll
     * listener treats 0 as not ready.
     */
    private int imageHeight;

    /**
     * Brand details keyed by brand id, filled by the brand provider's callback. Entries build up
     * across reloads and are never cleared here.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    @Override
    protected int getContentView() {
        return R.layout.store_activity_std_style_store_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helpers and views are set up before the request because its callbacks use the
        // getter, the inflated views and the progress dialog.
        super.onCreate(savedInstanceState);
        initData();
        setupViews();
        setupBottomButtons();
        requestStoreInformation();
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing key gives getInt's default of 0.
            storeId = getIntent().getExtras().getInt("std_style_store_detail_store_id");
        }
        buttonHelper = new ButtonHelper(mContext);
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onFinishLoad() {
                StoreInformationCache.getInstance().setCachePolicy(true, true);
                // Removes the name that onStartLoad added. The detail renders only once no loader
                // name is left.
                pendingLoads.remove(storeInfoGetter.getClass().getName());
                renderIfLoaded();
            }

            @Override
            public void onRequestFailure(boolean retryable, String message) {
                // A failed request shows a dialog and the error view, and tapping that view
                // retries through the listener set in setupViews.
                Utility.showRequestFailureDialog(mContext, retryable, message);
                setErrorStatus(true);
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInfoList) {
                // Keeps only the first returned store whose id equals storeId. When none match,
                // the screen shows the error state instead.
                Stream.of(storeInfoList)
                        .filter(store -> store.getStore_id() == storeId)
                        .findFirst()
                        .ifPresentOrElse(newStoreInfo -> {
                            setErrorStatus(false);
                            storeInfo = newStoreInfo;
                            StoreModuleEventHelper.getInstance().openStoreDetail(storeInfo);

                            // The brand lookup takes a list, so the store's single brand id is
                            // wrapped in one.
                            List<Integer> brandIdList = new ArrayList<>();
                            brandIdList.add(newStoreInfo.getBrand_id());
                            // With no brand provider, no brand load is tracked and brandInfoMap
                            // gets no entry, so the brand image stays unloaded.
                            if (getBrandInfoProvider() != null) {
                                // The name is added before the request starts, so renderIfLoaded
                                // keeps waiting until the brand callback removes it.
                                pendingLoads.add(getBrandInfoProvider().getClass().getName());
                                getBrandInfoProvider().getBrandInformation(brandIdList, brandMap -> {
                                    brandInfoMap.putAll(brandMap);
                                    pendingLoads.remove(getBrandInfoProvider().getClass().getName());
                                    renderIfLoaded();
                                });
                            }
                        }, () -> setErrorStatus(true));
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
                // Recorded at load start so renderIfLoaded waits until onFinishLoad removes it
                // again.
                pendingLoads.add(storeInfoGetter.getClass().getName());
            }
        });
    }

    private void setupViews() {
        setTransparentNavigationAndStatusTextColor(mNavContainer, mNavBar);
        // Tapping the error view repeats the whole store request.
        setOnErrorViewClickListener(view -> requestStoreInformation());
        ImagesHelper imagesHelper = new ImagesHelper(mContext);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mStoreImageViewpager.getLayoutParams();
        // An empty ratio from config leaves the pager with the ratio set in its layout.
        if (!TextUtils.isEmpty(imagesHelper.getStoreDetail().getSize_ratio().getDimenRatio())) {
            params.dimensionRatio = imagesHelper.getStoreDetail().getSize_ratio().getDimenRatio();
        }
        // The height is read in a posted task because it is only known after the pager has been
        // laid out.
        mStoreImageViewpager.post(() -> imageHeight = mStoreImageViewpager.getHeight());
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(
                    NestedScrollView v,
                    int scrollX, int scrollY,
                    int oldScrollX, int oldScrollY) {
                // Nav bar alpha follows the scroll through the image. Example: imageHeight 600 and
                // scrollY 150 give 0.25. Past the image, the alpha stays at full.
                if (imageHeight != 0) {
                    float offsetPercent = Math.min(1f, (float) scrollY / imageHeight);
                    mNavBar.setAlpha(offsetPercent);
                    // The status bar tint follows the same fraction, but only when the status bar
                    // padding option is off and on API 23 (M) or newer.
                    if (!LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int color = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                        getWindow().setStatusBarColor(Utility.adjustAlpha(color, offsetPercent));
                    }
                }
            }
        });
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with the content view as parent only for layout params. These sections are
        // attached later by setupContentViews.
        titleLayout = (RelativeLayout) inflater.inflate(R.layout.store_view_store_detail_title, mContentView, false);
        titleText = titleLayout.findViewById(R.id.store_detail_title);
        contactInfoLayout = (RelativeLayout) inflater.inflate(R.layout.store_view_store_detail_contact_info, mContentView, false);
        telText = contactInfoLayout.findViewById(R.id.store_detail_tel);
        addressText = contactInfoLayout.findViewById(R.id.store_detail_address);
        emailText = contactInfoLayout.findViewById(R.id.store_detail_email);
        contentLayout = (FrameLayout) inflater.inflate(R.layout.store_view_store_detail_content, mContentView, false);
        contentWebView = contentLayout.findViewById(R.id.store_detail_content);
        // A single-brand setup hides the brand image entirely.
        if (LocalConfigHelper.getInstance().isSingleBrand()) {
            mBrandImageContainer.setVisibility(View.GONE);
        } else {
            int brandImageSize = mContext.getResources().getDimensionPixelSize(R.dimen.store_detail_brand_image_size);
            ViewGroup.MarginLayoutParams brandArea = (ViewGroup.MarginLayoutParams) mBrandImageContainer.getLayoutParams();
            // With the brand image shown, the title is narrowed to leave room for it: screen width
            // minus image size minus the container's right margin, e.g. 1080 - 120 - 32 = 928 px.
            titleText.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext) - brandImageSize - brandArea.rightMargin;
        }

        // A shadow setting of 0 turns both shadow images off, and any other value turns both on.
        if (LocalConfigHelper.getInstance().getFeatureImageShadowSettings() == 0) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }

    }

    private void requestStoreInformation() {
        List<Integer> storeIdList = new ArrayList<>();
        storeIdList.add(storeId);
        // Sets the cache flags to (false, true) for this request. onFinishLoad switches them to
        // (true, true) once the load ends.
        StoreInformationCache.getInstance().setCachePolicy(false, true);
        storeInfoGetter.getStoreInformation(storeIdList, "all");
    }

    private void setupContentViews() {
        List<ContentViewBean> contentList = new ArrayList<>();
        // Sections are handed over in this order: title, contact info, then content.
        contentList.add(new ContentViewBean(titleLayout, 102));
        contentList.add(new ContentViewBean(contactInfoLayout, 101));
        contentList.add(new ContentViewBean(contentLayout, 102));
        mContentView.setContentViewList(contentList);
        mContentView.build();
    }

    private void setupImages() {
        // Builds one center-cropped page per store image, each loading its URL into its own
        // ImageView.
        List viewList = Stream.of(storeInfo.getImages()).map(featureImage -> {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageHelper.loadImage(mContext, imageView, featureImage.getUrl(), 0, 0, new ImageLoadCallback(this, imageView));
            return imageView;
        }).toList();
        // With no store images, a single placeholder page keeps the pager from being empty.
        if (viewList.isEmpty()) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.image_placeholder));
            imageView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
            viewList.add(imageView);
        }
        GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(viewList);
        mStoreImageViewpager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mStoreImageViewpager);
        // The dot indicator is hidden when there is only one page, e.g. the placeholder alone.
        if (viewList.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        }
    }

    private void showStoreDetail() {
        // The brand image loads only when brand info arrived for this store's brand and the config
        // does not hide it.
        BrandInformationBean brandInfo = brandInfoMap.get(storeInfo.getBrand_id());
        if (brandInfo != null && !LocalConfigHelper.getInstance().getStoreBrandImageHidden()) {
            Timber.d(brandInfo.getFeature_image_small().getUrl());
            ImageHelper.loadRoundImage(mContext, mStoreBrandImage, brandInfo.getFeature_image_small().getUrl(), true);
        }
        setupImages();
        setNavTitleText(storeInfo.getTitle());
        titleText.setText(storeInfo.getTitle());
        // The contact block is hidden only when tel, address and email are all empty. Otherwise
        // all three are set, including the empty ones.
        boolean isContactInfoEmpty = TextUtils.isEmpty(storeInfo.getTel()) && TextUtils.isEmpty(storeInfo.getAddress()) && TextUtils.isEmpty(storeInfo.getEmail());
        if (isContactInfoEmpty) {
            contactInfoLayout.setVisibility(View.GONE);
        } else {
            telText.setText(storeInfo.getTel());
            addressText.setText(storeInfo.getAddress());
            emailText.setText(storeInfo.getEmail());
        }
        // Non-empty content is loaded into the web view, and empty content hides its whole
        // section.
        if (!TextUtils.isEmpty(storeInfo.getContent())) {
            BrightnessHelper.loadContent(mContext, contentWebView, storeInfo.getContent());
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void renderIfLoaded() {
        // Acts only after every tracked loader has finished. With no matched store, it just closes
        // the progress dialog.
        if (pendingLoads.isEmpty()) {
            if (storeInfo != null) {
                showStoreDetail();
                setupContentViews();
            }
            dismissProgressDialog();
        }
    }

    private void setupBottomButtons() {
        FormAdapter formAdapter = new FormAdapter();
        // Shows only the configured main buttons whose id appears in StoreButtonIds' list.
        List buttons = Stream.of(buttonHelper.getStoreDetail().getMain_button())
                .filter(button -> StoreButtonIds.getButtonIdList().contains(button.getButton_id()))
                .toList();
        BottomButtonsBar.Builder adapterBuilder = new BottomButtonsBar.Builder(mContext)
                .setDataList(buttons)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_background))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_text))
                .setClickListener(buttonBean -> {
                    BrandInformationBean brandInfo = brandInfoMap.get(storeInfo.getBrand_id());
                    // An empty brand bean is passed when no brand info was loaded, so the action
                    // handler always receives a non-null brand.
                    if (brandInfo == null) {
                        brandInfo = new BrandInformationBean();
                    }
                    StoreButtonActions.handleAction(
                            mContext,
                            buttonBean,
                            storeInfo,
                            brandInfo,
                            new ButtonActionCallback(this)
                    );
                });
        // The whole bar is added as a single item of the form adapter.
        formAdapter.addItem(adapterBuilder.build());
        mBottomButtonsContainer.setAdapter(formAdapter);
    }

}
