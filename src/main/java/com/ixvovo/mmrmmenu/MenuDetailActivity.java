/*
 * Shows one menu item's detail screen. The item id from the launch extras is sent in a one-id
 * information request, and the matching record from the response fills an image pager, a title
 * block, a key-value meta form and a web content view. The views that initViews inflates are kept
 * in fields until the success callback fills them and passes the title, meta and content views to
 * mContentView in a fixed order. A layout listener records the pager height, and the scroll
 * listener uses it to fade the nav bar in as the page scrolls.
 */
package com.ixvovo.mmrmmenu;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Registered under the path /menu/detail; callers pass the item id as the int extra
 * menu_detail_item_id.
 */
@Route(path = "/menu/detail")
public class MenuDetailActivity extends BaseActivity {
    @BindView(R.id.menu_detail_page_pager)
    ViewPager mMenuDetailPagePager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.content_view)
    ContentView mContentView;
    @BindView(R.id.menu_detail_scroll_view)
    ImageScrollView mScrollView;
    @BindView(R.id.nav_container)
    RelativeLayout mNavContainer;
    @BindView(R.id.nav_bar)
    ConstraintLayout mNavBar;

    /**
     * Inflated in initViews and filled by the request callback; they are not attached to the
     * screen until buildContentViews hands them to mContentView.
     */
    private RelativeLayout titleContainer;
    private TextView titleText, summaryText, priceText;
    private FormView metaForm;
    private FrameLayout contentContainer;
    private WebView contentWebView;

    /**
     * Stays 0 when no extras are present, in which case the request is sent for id 0.
     */
    private int menuItemId = 0;
    /**
     * Remains 0 until the pager's first global layout; the scroll listener does nothing while it
     * is 0.
     */
    private int pagerHeight = 0;

    @Override
    protected int getContentView() {
        return R.layout.menu_activity_menu_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id must be read before the request uses it, and initViews must create the views
        // before any callback writes into them.
        readIntentExtras();
        initViews();
        fetchMenuItemInformation();
    }

    /**
     * Wraps the single id in a list, builds the request body and shows a progress dialog that
     * onRequestDone dismisses.
     */
    private void fetchMenuItemInformation(){
        List<Integer> menu_item_ids = new ArrayList<>();
        menu_item_ids.add(menuItemId);

        MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(menu_item_ids, true);
        MenuItemInformationBody body = new MenuItemInformationBody(params);
        showProgressDialog();
        MenuAPI.getInstance()
                .menuItemInformation(body, new ApiCallbackWrapper<>(mContext, itemRequestListener));
    }

    /**
     * Passed through ApiCallbackWrapper with the activity context; the success, done and failure
     * results for the item request all arrive here.
     */
    private RequestCallback<MenuItemInformationResponse> itemRequestListener =  new RequestCallback<MenuItemInformationResponse>() {
        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            // The response can hold several items; only the first whose id equals menuItemId is
            // bound, and if none matches the screen is switched to error status instead.
            Stream.of(response.getData())
                    .filter(bean -> bean.getMenu_item_id() == menuItemId)
                    .findFirst()
                    .ifPresentOrElse(bean -> {
                        setErrorStatus(false);
                        //binding
                        bindHeader(bean);
                        bindImages(bean.getImages());
                        bindMeta(bean.getMeta());
                        bindContent(bean.getContent());
                        //build content view
                        buildContentViews();
                    }, () -> {
                        setErrorStatus(true);
                    });
        }

        @Override
        public void onRequestDone(String url) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isDismissable, String endpoint, String errorMsg) {
            // Shows the failure message and marks the screen as errored, so the empty views are
            // not left as the only feedback.
            Utility.showRequestFailureDialog(mContext, isDismissable, errorMsg);
            setErrorStatus(true);
        }
    };

    /**
     * Stacks the title, the meta form and the content in that order, with codes 102, 101 and 102
     * passed as given to ContentViewBean; the content view is cleared before the new list is set
     * and built.
     */
    private void buildContentViews() {
        List<ContentViewBean> contentViewList = new ArrayList<>();
        contentViewList.add(new ContentViewBean(titleContainer, 102));
        contentViewList.add(new ContentViewBean(metaForm, 101));
        contentViewList.add(new ContentViewBean(contentContainer, 102));

        mContentView.clear();
        mContentView.setContentViewList(contentViewList);
        mContentView.build();
    }

    private void initViews() {
        //set nav bar & status bar color
        setTransparentNavigationAndStatusTextColor(mNavContainer, mNavBar);
        //set ratio for viewpager
        ImagesHelper imagesHelper = new ImagesHelper(mContext);
        // The configured ratio replaces the pager's dimension ratio only when it is non-empty;
        // otherwise the layout params stay as inflated.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mMenuDetailPagePager.getLayoutParams();
        if (!TextUtils.isEmpty(imagesHelper.getMenuDetail().getSize_ratio().getDimenRatio()))
            params.dimensionRatio = imagesHelper.getMenuDetail().getSize_ratio().getDimenRatio();
        //get pager view height
        mMenuDetailPagePager.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call, so the height is read once, after layout has
                        // applied the ratio.
                        mMenuDetailPagePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        pagerHeight = mMenuDetailPagePager.getHeight();
                    }
                });

        //init scroll view
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A height of 0 means layout has not happened yet and would break the division.
                // Past the pager, the alpha stays at full.
                if(pagerHeight == 0){
                    return;
                }
                //change nav bar alpha
                float alpha = Math.min(1f, (float)scrollY/(float)pagerHeight);
                mNavBar.setAlpha(alpha);
                //without status bar padding the status bar color follows the nav bar alpha
                if(!LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    int color = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
                    ((Activity)mContext).getWindow().setStatusBarColor(Utility.adjustAlpha(color, alpha));
                }
            }
        });

        //title
        titleContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.menu_view_menu_detail_title, mContentView, false);
        // Inflated with mContentView as the parent for layout params only; attachToRoot is false,
        // so attaching them is left to buildContentViews.
        titleText = titleContainer.findViewById(R.id.menu_detail_title);
        summaryText = titleContainer.findViewById(R.id.menu_detail_summary);
        priceText = titleContainer.findViewById(R.id.menu_detail_price);

        //meta
        metaForm = (FormView) LayoutInflater.from(mContext).inflate(R.layout.menu_view_menu_detail_meta, mContentView, false);

        //content
        contentContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.menu_view_menu_detail_content, mContentView, false);
        contentWebView = contentContainer.findViewById(R.id.menu_detail_content);

        // A shadow setting of 0 hides both shadow images; any other value shows both.
        if (LocalConfigHelper.getInstance().getFeatureImageShadowSettings() == 0) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 when the key is missing, which matches the field's default.
            menuItemId = getIntent().getExtras().getInt("menu_detail_item_id");
        }
    }

    private void bindHeader(MenuItemInformationBean bean) {
        titleText.setText(bean.getTitle());
        summaryText.setText(bean.getSummary());
        priceText.setText(bean.getPrice());
    }

    /**
     * An empty list hides the whole form; otherwise a single KeyValueView holding every pair, with
     * a colon separator, is the form's only item.
     */
    private void bindMeta(List<KeyValueBean> meta){
        if(meta.isEmpty()){
            metaForm.setVisibility(View.GONE);
        } else{
            KeyValueView keyValueView = new KeyValueView(mContext)
                    .setKeyValueTextSize(R.dimen.s)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
                    .setSeparator(R.string.g_colon)
                    .addKeyValueDataList(meta)
                    .build();
            final FormAdapter formAdapter = new FormAdapter();
            formAdapter.addFormItem(keyValueView);
            metaForm.setAdapter(formAdapter);
        }
    }

    private void bindImages(List<FeatureImage> images){
        // Each image gets its own fit-centered ImageView on a placeholder background color, and
        // the list order becomes the page order.
        List<ImageView> imageViews = Stream.of(images).map(image -> {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.image_placeholder));
            ImageHelper.loadImage(mContext, imageView, image.getUrl());
            return imageView;
        }).toList();

        GeneralPagerAdapter generalPagerAdapter = new GeneralPagerAdapter(imageViews);
        mMenuDetailPagePager.setAdapter(generalPagerAdapter);
        mIndicator.setViewPager(mMenuDetailPagePager);

        // With zero or one image there is nothing to page through; this method only ever hides the
        // indicator and never shows it again.
        if(imageViews.size() < 2){
            mIndicator.setVisibility(View.GONE);
        }
    }

    private void bindContent(String content){
        // Null or empty content hides the web view container, but buildContentViews still adds the
        // container to its list.
        if(TextUtils.isEmpty(content)){
            contentContainer.setVisibility(View.GONE);
        } else{
            BrightnessHelper.loadContent(mContext, contentWebView, content);
        }
    }
}
