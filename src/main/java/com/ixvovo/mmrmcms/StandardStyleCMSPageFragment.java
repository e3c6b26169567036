/*
 * Shows one CMS page that is passed in as JSON. The screen has a swipeable header of images and
 * video thumbnails, a brand badge, a title with key-value metadata, HTML content in a WebView and
 * grouped link blocks. onViewCreated first decodes the page. setupViews then binds the nav bar,
 * sizes the pager and inflates three detached containers. The load methods fill those containers,
 * and populateContentViews hands them to the ContentView in a fixed order. The nav bar fades in as
 * the scroll view moves through the pager's height; if no page could be decoded, only setupViews
 * runs.
 */
package com.ixvovo.mmrmcms;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import lib.common.util.helper.BrightnessHelper;
import lib.kit.util.ui.ScreenUtils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmcms.formitem.CMSPageLinkItem;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class StandardStyleCMSPageFragment extends BaseFragment {

	/**
	 * Decoded from the fragment arguments in readPageArgument. It stays null when the argument is
	 * missing or empty, and onViewCreated then skips every load step.
	 */
	private PageBean page;

	@BindView(R.id.nav_bar)
	ConstraintLayout mNavBar;

	@BindView(R.id.nav_container)
	RelativeLayout mNavContainer;

	@BindView(R.id.tv_title)
	TextView mNavTitle;

	@BindView(R.id.cms_page_scroll_view)
	ImageScrollView mScrollView;

	@BindView(R.id.standard_style_cms_page_pager)
	ViewPager mStandardStyleCmsPagePager;

	@BindView(R.id.indicator)
	CircleIndicator mIndicator;

	@BindView(R.id.content_view)
	ContentView mContentView;

	@BindView(R.id.brand_image_container)
	MaskableFrameLayout mBrandImageContainer;

	@BindView(R.id.brand_image)
	ImageView mBrandImage;

	/**
	 * These containers are inflated in setupViews without being attached. The load methods fill
	 * them, and populateContentViews finally adds them to mContentView.
	 */
	private RelativeLayout titleContainer;
	private TextView titleView;
	private FormView keyValueForm;
	private FrameLayout contentContainer;
	private WebView contentWebView;
	private RelativeLayout linkBlockContainer;
	private FormView linkBlockForm;
	/**
	 * Measured pager height, read after layout by a posted runnable. It is zero until then, and
	 * the scroll listener ignores scrolls while it is zero, so it never divides by zero.
	 */
	private int pagerHeight;

	@Override
	protected int getContentView() {
		return R.layout.cms_fragment_standard_style_cms_page;
	}

	/**
	 * Assumes mContext is an Activity and defers to that activity's normal back handling.
	 */
	@OnClick(R.id.second_back)
	void onSecondClick() {
		((Activity) mContext).onBackPressed();
	}

	/**
	 * Serializes the page with Gson into the arguments under cms_page_data, the same key
	 * readPageArgument reads, so the page is carried as a string in the fragment's arguments.
	 */
	public static StandardStyleCMSPageFragment newInstance(PageBean data) {

		Bundle bundle = new Bundle();
		bundle.putString("cms_page_data", new Gson().toJson(data));

		StandardStyleCMSPageFragment fragment = new StandardStyleCMSPageFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters here. The page must be decoded before setupViews sets the nav title, and
		// setupViews must inflate the containers before any load method touches them.
		// populateContentViews runs last, so the containers are already filled when they are
		// added.
		readPageArgument();
		setupViews();
		if (page != null) {
			loadImages();
			loadBrandImage();
			loadTitleAndKeyValues();
			loadLinkBlocks();
			loadContent();
			populateContentViews();
		}
	}

	private void readPageArgument() {
		if (getArguments() != null) {
			String pageJSON = getArguments()
					.getString("cms_page_data");

			if (!TextUtils.isEmpty(pageJSON)) {
				page = new Gson().fromJson(pageJSON, PageBean.class);
			}

		}
	}

	private void setupViews() {
		// From Android M on, the nav container is padded down by the status bar height so its
		// content sits below the status bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			mNavContainer.setPadding(0, Utility.getStatusBarHeight(mContext), 0, 0);
			BrightnessHelper.setStatusBarTextColor(mContext);

			// This applies when the config flag is set and the host activity has a black_view. The
			// light status bar flag is cleared, the nav padding is removed again, and black_view
			// is sized to the status bar height.
			if (LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()) {
				View view = ((Activity) mContext).findViewById(R.id.black_view);
				if (view != null) {
					Window window = ((Activity) mContext).getWindow();
					View decorView = window.getDecorView();
					final int option = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
					decorView.setSystemUiVisibility(option);
					mNavContainer.setPadding(0, 0, 0, 0);
					// modify the view's height to be same as statusBar's.
					view.getLayoutParams().height = Utility.getStatusBarHeight(mContext);
				}
			}
		}

		if (page != null) {
			mNavTitle.setText(page.getTitle());
		}

		// Starts fully transparent; the scroll listener raises the alpha as the page scrolls.
		mNavBar.setAlpha(0);

		// handle pager size
		ImagesHelper imagesHelper = new ImagesHelper(mContext);
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mStandardStyleCmsPagePager.getLayoutParams();
		// Uses the configured ConstraintLayout ratio string when one is present, otherwise
		// 375:240. With that fallback, a pager 375 wide is 240 tall.
		if (!TextUtils.isEmpty(imagesHelper.getStdCMSPage().getSize_ratio().getDimenRatio())) {
			layoutParams.dimensionRatio = imagesHelper.getStdCMSPage().getSize_ratio().getDimenRatio();
		} else {
			layoutParams.dimensionRatio = "375:240";
		}

		// The height is only known after layout, so it is read in a posted runnable instead of
		// directly.
		mStandardStyleCmsPagePager.post(() -> pagerHeight = mStandardStyleCmsPagePager.getHeight());

		mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Alpha is scrollY / pagerHeight, so 120 / 240 gives 0.5. Beyond the pager height
				// the alpha stays at full.
				if (pagerHeight != 0) {
					float offset = Math.min(1f, (float) scrollY / (float) pagerHeight);
					mNavBar.setAlpha(offset);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// The status bar takes the navigation bar color scaled by the same offset,
						// but only when the parallax padding flag is off.
						if (!LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()) {
							int color = ContextCompat.getColor(mContext, R.color.common_navigation_bar_background);
							((Activity) mContext).getWindow().setStatusBarColor(Utility.adjustAlpha(color, offset));
						}
					}
				}
			}
		});

		// Each container is inflated with mContentView as the layout-params parent but not
		// attached, so it can be added later in populateContentViews.
		titleContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.cms_view_standard_style_cms_page_title, mContentView, false);

		titleView = titleContainer.findViewById(R.id.standard_style_cms_page_title);
		keyValueForm = titleContainer.findViewById(R.id.standard_style_cms_page_keyvalue_form);

		contentContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.cms_view_standard_style_cms_page_content, mContentView, false);

		contentWebView = contentContainer.findViewById(R.id.cms_page_content);

		linkBlockContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.cms_view_standard_style_cms_page_link_block, mContentView, false);

		linkBlockForm = linkBlockContainer.findViewById(R.id.link_block_form);

		// Single-brand mode hides the brand badge. Otherwise the title is narrowed to leave room
		// for the badge: screen width minus badge size minus the badge's right margin, for example
		// 1080 - 180 - 30 = 870 px.
		if (LocalConfigHelper.getInstance().isSingleBrand()) {
			mBrandImageContainer.setVisibility(View.GONE);
		} else {
			titleView.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext) -
					mContext.getResources().getDimensionPixelSize(R.dimen.cms_standard_style_page_brand_image_size) -
					((ViewGroup.MarginLayoutParams) mBrandImageContainer.getLayoutParams()).rightMargin;
		}

		// A shadow setting of 0 passes false for both flags; any other value passes true for both.
		if (LocalConfigHelper.getInstance().getFeatureImageShadowSettings() == 0) {
			setShadowImageVisibility(false, false);
		} else {
			setShadowImageVisibility(true, true);
		}
	}

	/**
	 * Builds the list in display order (title, content, link blocks) and clears the ContentView
	 * before setting and building it.
	 */
	private void populateContentViews () {
		List<ContentViewBean> contentList = new ArrayList<>();
		contentList.add(new ContentViewBean(titleContainer, 101));
		contentList.add(new ContentViewBean(contentContainer, 102));
		contentList.add(new ContentViewBean(linkBlockContainer, 101));

		mContentView.clear();
		mContentView.setContentViewList(contentList);
		mContentView.build();
	}

	private void loadImages() {

		// Maps each feature to one pager page. Type image becomes a plain ImageView loaded with a
		// callback; any other type, including a missing one, becomes a video thumbnail.
		List<View> imageViewList = Stream.of(page.getImages())
				.map(feature -> {

					// if type is image
					if (TextUtils.equals(feature.getType(), "image")) {
						ImageView imageView = new ImageView(mContext);
						imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.image_placeholder));
						ImageHelper.loadImage(mContext, imageView, feature.getUrl(), 0, 0, new ImageLoadCallback(this, imageView));
						return imageView;
					} else {

						View youtubeView = LayoutInflater.from(mContext)
								.inflate(R.layout.cms_view_standard_style_cms_page_youtube_thumbnail, mStandardStyleCmsPagePager, false);
						ImageView thumbnailCover = youtubeView.findViewById(R.id.thumbnail_cover);
						thumbnailCover.setBackgroundColor(ContextCompat.getColor(mContext, R.color.image_placeholder));

						ImageHelper.loadImage(mContext, thumbnailCover, feature.getUrl());

						// The video link is stored through WebActivity.saveUrl before routing,
						// because the route itself is built without extras.
						youtubeView.setOnClickListener(v -> {
							WebActivity.saveUrl(mContext, feature.getYoutube_video_link());

							ARouter
									.getInstance()
									.build(getString(R.string.cms_router_default_youtube_web))
									.navigation(mContext);
						});

						return youtubeView;
					}
				}).toList();

		// With no features, a single placeholder image fills the pager so the adapter never gets
		// an empty list.
		if (imageViewList.isEmpty()) {
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.image_placeholder));
			imageView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
			imageViewList.add(imageView);
		}

		GeneralPagerAdapter adapter = new GeneralPagerAdapter(imageViewList);
		mStandardStyleCmsPagePager.setAdapter(adapter);
		mIndicator.setViewPager(mStandardStyleCmsPagePager);

		// A single page, including the placeholder case, needs no indicator, so the indicator is
		// hidden.
		if (imageViewList.size() < 2) {
			mIndicator.setVisibility(View.GONE);
		}
	}

	private void loadTitleAndKeyValues() {
		// All metadata entries go into one KeyValueView, separated by the colon string, and that
		// view is the form's only item.
		titleView.setText(page.getTitle());

		KeyValueView keyValueView = new KeyValueView(mContext)
				.setKeyValueTextSize(R.dimen.s)
				.setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text))
				.setSeparator(R.string.g_colon)
				.addKeyValueDataList(page.getMeta())
				.build();

		FormAdapter adapter = new FormAdapter();
		adapter.addItem(keyValueView);
		keyValueForm.setAdapter(adapter);
	}

	private void loadContent() {

		// Empty or null content hides the web view container; otherwise the HTML is loaded into
		// the WebView through BrightnessHelper.
		if (!TextUtils.isEmpty(page.getContent())) {
			contentContainer.setVisibility(View.VISIBLE);
			BrightnessHelper.loadHtml(mContext, contentWebView, page.getContent());
		} else {
			contentContainer.setVisibility(View.GONE);
		}
	}

	private void loadLinkBlocks() {
		int paddingSmall = getResources().getDimensionPixelSize(R.dimen.common_padding_10);
		int paddingLarge = getResources().getDimensionPixelSize(R.dimen.common_padding_24);
		FormAdapter adapter = new FormAdapter();

		// Each block adds a large divider (except the first block), then its title, a small
		// divider, and each link followed by a small divider. Two blocks with 2 and 1 links
		// therefore give 6 + 5 = 11 items.
		Stream.of(page.getLink_blocks())
				.forEachIndexed((index, item) -> {
                    com.ixvovo.wmaformview.item.TitleItem linkBlockTitleItem =
							new com.ixvovo.wmaformview.item.TitleItem(mContext);
					linkBlockTitleItem.setTextColor(ContextCompat.getColor(mContext, R.color.common_detail_content_background_second_text));
					linkBlockTitleItem.setTextSize(R.dimen.m);
                    linkBlockTitleItem.setTitle(item.getTitle());

					if (index != 0) {
                        com.ixvovo.wmaformview.item.DividerItem divider = new com.ixvovo.wmaformview.item.DividerItem(mContext);
						divider.setHeight(paddingLarge);
						adapter.addItem(divider);
					}

					adapter.addItem(linkBlockTitleItem);

                    com.ixvovo.wmaformview.item.DividerItem dividerAfterTitle = new com.ixvovo.wmaformview.item.DividerItem(mContext);
                    dividerAfterTitle.setHeight(paddingSmall);
                    adapter.addItem(dividerAfterTitle);

					Stream.of(item.getLinks())
							.forEach(linkBean -> {

                                ImageContentView linkBlockItem = new CMSPageLinkItem(mContext)
                                        .setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text))
                                        .setSubtitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
                                        .setTitleText(linkBean.getTitle())
                                        .setSubtitleText(linkBean.getSub_title())
                                        .setImageUrl(linkBean.getFeature_image().getUrl());

                                // Tapping a link hands its bean to LinkBlockHelper together with a
                                // callback holding this fragment.
                                linkBlockItem.getRootLayout().setOnClickListener(v -> LinkBlockHelper.linkBlock(mContext, linkBean, new LinkClickCallback(this)));

                                adapter.addItem(linkBlockItem);

                                com.ixvovo.wmaformview.item.DividerItem dividerItem = new com.ixvovo.wmaformview.item.DividerItem(mContext);
                                dividerItem.setHeight(paddingSmall);
                                adapter.addItem(dividerItem);
                            });
                });

		// With no blocks there are no items, so the container is hidden. A block with zero links
		// still adds its title and a divider, which keeps the container visible.
		if (adapter.getCount() == 0) {
			linkBlockContainer.setVisibility(View.GONE);
		} else {
			linkBlockForm.setAdapter(adapter);
		}
	}

	private void loadBrandImage() {
		List<Integer> brandIds = new ArrayList<>();
		// The provider takes a list, so the single brand id is wrapped in one.
		brandIds.add(page.getBrand_id());

		// Without a provider, the badge image is never loaded.
		if (getBrandInfoProvider() != null) {
			getBrandInfoProvider().getBrandInformation(brandIds, map -> {
                BrandInformationBean data = map.get(page.getBrand_id());
                // A missing map entry for the brand falls back to an empty bean before the round
                // image is loaded.
                if (data == null) {
                    data = new BrandInformationBean();
                }

                ImageHelper.loadRoundImage(mContext, mBrandImage, data.getFeature_image_small().getUrl(), true);
            });
		}
	}
}
