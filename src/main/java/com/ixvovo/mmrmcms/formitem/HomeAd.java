/*
 * A home-screen carousel that builds one ad page per CMS item, with an optional information panel
 * on the left and either dot or number paging controls. Callers configure it through chainable
 * setters, add items with setCMSData, and then call build. build creates the pages, installs a new
 * adapter and starts auto scroll, which MyHandler drives by posting delayed messages to itself.
 * pauseAutoScroll and resumeAutoScroll toggle isPause and remove or re-post the pending message.
 * setBrandInfo and setTitleSourceData change pages and information items that already exist by
 * list index, so they need to run after build and setLeftInformationData respectively.
 */
package com.ixvovo.mmrmcms.formitem;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmcms.R;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HomeAd extends FormItemView {

    public interface HomeAdClickListener {
        void onClick(CMSSearchListItemBean item);
    }

    /**
     * The only message code MyHandler reacts to; removeMessages uses it to cancel a pending
     * scroll.
     */
    private static final int MSG_AUTO_SCROLL = 0;
    /**
     * 5 * 1000 = 5000 ms between pages when no interval has been set.
     */
    private static final int DEFAULT_INTERVAL_IN_MILLIS = 5 * 1000;
    /**
     * Set to true only by startAutoScroll when there are at least two pages; resumeAutoScroll
     * restarts scrolling only if it is true.
     */
    private boolean autoScroll;
    private int intervalInMillis;
    private MyHandler handler;
    /**
     * Shared between the pause and resume calls and the handler's scheduling check.
     */
    private volatile boolean isPause;
    /**
     * True when setPagerControlType chose "number"; build reads it to decide whether to show the
     * dots again.
     */
    private boolean pageNumberControl;
    private Context mContext;

    @BindView(R.id.root_layout)
    RelativeLayout mRootView;

    private ViewPager mViewPager;
    private GeneralPagerAdapter mPagerAdapter;

    @BindView(R.id.page_number_total)
    TextView mTotalPageNumber;
    @BindView(R.id.page_number)
    TextView mPageNumber;
    @BindView(R.id.ad_pager_container)
    FrameLayout mPagerContainer;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    /**
     * Kept in the same order as mInformationModelList so that setTitleSourceData can pair items
     * and models by index.
     */
    private List<InformationItem> mInformationItemList = new ArrayList<>();
    /**
     * Filled by build in the same order as mCMSData; setBrandInfo uses the shared index to find
     * the page for a CMS item.
     */
    private List<HomeAdPage> mHomeAdPageList = new ArrayList<>();
    private FormView mLeftInformation;
    private View mInformationGuildView;

    /**
     * These four flags are read only when build creates pages, so the hide setters must be called
     * before build to take effect.
     */
    private boolean mBrandImageVisibility;
    private boolean mBrandLabelVisibility;
    private boolean mAdDescriptionVisibility;
    private boolean mDateVisibility;

    private List<InformationModel> mInformationModelList = new ArrayList<>();
    private List<CMSSearchListItemBean> mCMSData = new ArrayList<>();

    private HomeAdClickListener mHomeAdClickListener;
    private OnLeftInformationItemListener leftInformationItemListener;
    /**
     * Passed to each page as its ConstraintLayout dimensionRatio, and also to the guide view in
     * the scrollable layout.
     */
    private String mAdImageDimenRatio = "";

    public HomeAd(Context context) {
        super(context);
        mContext = context;
        // Views must be bound before initViewPager runs, because it adds the inflated pager into
        // mPagerContainer.
        ButterKnife.bind(this, getView());
        // Brand image and brand label start visible; description and date start hidden because
        // their flags default to false.
        mBrandImageVisibility = true;
        mBrandLabelVisibility = true;
        initViewPager();
    }

    private void initViewPager() {
        // Home style 2 uses the full-screen layout. That layout has no guide view, so
        // mInformationGuildView stays null and setAdImageScale skips it.
        if (LocalConfigHelper.getInstance().getHomeStyle() != 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cms_view_scrollable_home_ad_pager, mPagerContainer, false);
            mViewPager = (ViewPager) view.findViewById(R.id.ad_pager);
            mInformationGuildView = view.findViewById(R.id.guild_view);
            mLeftInformation = (FormView) view.findViewById(R.id.left_information);
            mPagerContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cms_view_full_screen_ad_pager, mPagerContainer, false);
            mViewPager = (ViewPager) view.findViewById(R.id.ad_pager);
            mLeftInformation = (FormView) view.findViewById(R.id.left_information);
            mPagerContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void scroll() {
        // The modulo wraps back to the start: with 3 pages, moving on from index 2 gives (2 + 1) %
        // 3 = 0. It is only reached through the handler, which is scheduled only when the adapter
        // holds more than one page, so the divisor is never zero.
        mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPagerAdapter.getCount(), true);
    }

    private void startAutoScroll() {
        // An interval of 0 means none was set, so the 5000 ms default is used.
        startAutoScroll(intervalInMillis == 0 ? DEFAULT_INTERVAL_IN_MILLIS : intervalInMillis);
    }

    public void build() {
        List<View> pageList = new ArrayList<>();

        // Pages are created in mCMSData order, so the pager position, the page list index and the
        // data index all match.
        Stream.of(mCMSData).forEach(item -> {
            HomeAdPage adPage = new HomeAdPage(mContext)
                    .setImageDimenRatio(mAdImageDimenRatio)
                    .setAdImage(item.getFeature_image())
                    .setTitleText(item.getTitle())
                    .setDescriptionText(item.getSub_title())
                    .setBrandImageVisibility(mBrandImageVisibility)
                    .setSubtitleVisibility(mBrandLabelVisibility)
                    .setAdDescriptionVisibility(mAdDescriptionVisibility)
                    .setDateVisibility(mDateVisibility)
                    .setOnClickListener(v -> {
                        // The listener is read at click time, so setting it after build still
                        // works.
                        if (mHomeAdClickListener != null) {
                            mHomeAdClickListener.onClick(item);
                        }
                    });
            mHomeAdPageList.add(adPage);
            pageList.add(adPage.getRootLayout());
        });

        // Old listeners are removed before the indicator is attached and the page-number listener
        // is added, so a rebuild leaves only this build's listeners.
        mViewPager.clearOnPageChangeListeners();
        mPagerAdapter = new GeneralPagerAdapter(pageList);
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager);

        // Shows the total as, for example, "/ 3" for three items.
        mTotalPageNumber.setText(String.format("/ %d", mCMSData.size()));
        // A new adapter starts at position 0, so the counter is reset to the first page.
        mPageNumber.setText("1");

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position starts at 0, so one is added to show 1 for the first page.
                mPageNumber.setText(String.valueOf(position + 1));
            }
        });

        // Hides the dots for a single page or no pages, and shows them again for several pages
        // unless setPagerControlType chose "number".
        if (pageList.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        } else if (!pageNumberControl) {
            mIndicator.setVisibility(View.VISIBLE);
        }

        // Clears any pause and removes a pending scroll message before starting again, so repeated
        // builds never run two scroll chains at once.
        isPause = false;
        if (handler != null) {
            handler.removeMessages(MSG_AUTO_SCROLL);
        }
        startAutoScroll();
    }

    public HomeAd clearData() {
        // Only the data and the page list are emptied; the pager keeps showing its current pages
        // until build runs again.
        if (!mCMSData.isEmpty()) {
            mCMSData.clear();
        }
        if (!mHomeAdPageList.isEmpty()) {
            mHomeAdPageList.clear();
        }
        return this;
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cms_formview_item_home_ad;
    }

    public List<InformationItem> getLeftInformationItemList() {
        return mInformationItemList;
    }

    public boolean isPause() {
        return isPause;
    }

    public void pauseAutoScroll() {
        // Pausing twice does nothing; the first call has already removed the pending message.
        if (isPause) {
            return;
        }

        isPause = true;
        // The handler is null if auto scroll has never started, for example with fewer than two
        // pages.
        if (handler != null) {
            handler.removeMessages(MSG_AUTO_SCROLL);
        }
    }

    public void resumeAutoScroll() {
        if (!isPause) {
            return;
        }

        // isPause must be cleared before restarting, otherwise startAutoScroll would mark
        // scrolling active but post no message.
        isPause = false;
        if (autoScroll) {
            startAutoScroll(intervalInMillis == 0 ? DEFAULT_INTERVAL_IN_MILLIS : intervalInMillis);
        }
    }

    public HomeAd setAdClickListener(HomeAdClickListener listener) {
        mHomeAdClickListener = listener;
        return this;
    }

    public HomeAd setAdDescriptionHidden(boolean hideSubtitle) {
        // The flag is inverted here, so passing true hides the description on pages created by the
        // next build.
        mAdDescriptionVisibility = !hideSubtitle;
        return this;
    }

    public HomeAd setAdImageScale(String imageScale) {
        mAdImageDimenRatio = imageScale;
        // The guide view exists only in the scrollable layout; this keeps its ratio the same as
        // the ad image ratio.
        if (mInformationGuildView != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mInformationGuildView.getLayoutParams();
            params.dimensionRatio = mAdImageDimenRatio;
            mInformationGuildView.setLayoutParams(params);
        }
        return this;
    }

    public HomeAd setBrandImageHidden(boolean hide) {
        mBrandImageVisibility = !hide;
        return this;
    }

    public HomeAd setBrandInfo(int brandId, BrandInformationBean bean) {
        String brandName = bean.getTitle();
        FeatureImage brandImage = bean.getFeature_image_small();

        // Every item with a matching brand id is updated, so several pages can show the same
        // brand.
        for (int i = 0; i < mCMSData.size(); i++) {
            if (mCMSData.get(i).getBrand_id() == brandId) {
                // This relies on mHomeAdPageList having been filled by build in the same order as
                // mCMSData.
                final HomeAdPage homeAdPage = mHomeAdPageList.get(i);
                // The hidden flags are respected here, so brand data does not reveal a view that
                // was hidden.
                if (mBrandImageVisibility) {
                    homeAdPage.setBrandImage(brandImage);
                }
                if (mBrandLabelVisibility) {
                    homeAdPage.setSubtitleDrawable(
                            ContextCompat.getDrawable(mContext, R.drawable.img_home_brandname_n_n));
                    homeAdPage.setSubtitleText(brandName);
                }
            }
        }
        return this;
    }

    public HomeAd setBrandLabelHidden(boolean hide) {
        mBrandLabelVisibility = !hide;
        return this;
    }

    public HomeAd setCMSData(List<CMSSearchListItemBean> cmsData) {
        // Appends to any existing items; call clearData first to replace them.
        mCMSData.addAll(cmsData);
        return this;
    }

    public void setCurrentItem(int i) {
        // Moves to the page with a smooth scroll animation.
        mViewPager.setCurrentItem(i, true);
    }

    public HomeAd setDateHidden(boolean hide) {
        mDateVisibility = !hide;
        return this;
    }

    /**
     * Milliseconds between pages. A value of 0 falls back to DEFAULT_INTERVAL_IN_MILLIS.
     */
    public void setInterval(int interval) {
        intervalInMillis = interval;
    }

    public HomeAd setLeftInformationBarVisibility(boolean visible) {
        if (visible) {
            // GONE frees the panel's space in the layout, where INVISIBLE would keep it.
            mLeftInformation.setVisibility(View.VISIBLE);
        } else {
            mLeftInformation.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Builds one white-text item per model into a new adapter. Items also replace the contents of
     * mInformationItemList, which setTitleSourceData matches to models by index.
     */
    public HomeAd setLeftInformationData(List<InformationModel> dataList) {
        // Stores the caller's list itself, not a copy, for setTitleSourceData to read later.
        mInformationModelList = dataList;
        mInformationItemList.clear();

        FormAdapter formAdapter = new FormAdapter();
        Stream.of(mInformationModelList).forEach(informationModel -> {
            InformationItem item = new InformationItem(mContext)
                    .setTopPrefixText(informationModel.getTop().getPrefix(mContext))
                    .setTopSuffixText(informationModel.getTop().getSuffix(mContext))
                    .setBottomPrefixText(informationModel.getBottom().getPrefix(mContext))
                    .setBottomSuffixText(informationModel.getBottom().getSuffix(mContext))
                    .setTopTitleTextSize(R.dimen.s)
                    .setTopTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_white))
                    .setTopPrefixTextColor(ContextCompat.getColor(mContext, R.color.fixed_white))
                    .setTopSuffixTextColor(ContextCompat.getColor(mContext, R.color.fixed_white))
                    .setBottomTitleTextSize(R.dimen.xl)
                    .setBottomTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_white))
                    .setBottomSuffixTextColor(ContextCompat.getColor(mContext, R.color.fixed_white))
                    .setBottomPrefixTextColor(ContextCompat.getColor(mContext, R.color.fixed_white))
                    .setBackgroundImage(R.drawable.img_home_bg_memberinfo_n);

            // A title is set only when it is non-empty, so an empty title leaves the item's
            // existing text in place.
            if (!TextUtils.isEmpty(informationModel.getTop().getTitle(mContext))) {
                item.setTopTitleText(informationModel.getTop().getTitle(mContext));
            }

            if (!TextUtils.isEmpty(informationModel.getBottom().getTitle(mContext))) {
                item.setBottomTitleText(informationModel.getBottom().getTitle(mContext));
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each item gets a top margin and vertical padding, which spaces the stacked items
            // apart.
            lp.setMargins(0, mContext.getResources().getDimensionPixelSize(R.dimen.common_margin_size_10), 0, 0);
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_10);
            item.getRootLayout().setPadding(0, padding, 0, padding);
            item.getRootLayout().setLayoutParams(lp);
            item.setOnClickListener(v -> {
                // The listener is read at click time, so it can be set after the data.
                if (leftInformationItemListener != null) {
                    leftInformationItemListener.onClick(informationModel);
                }
            });
            formAdapter.addItem(item);
            mInformationItemList.add(item);
        });
        // A new adapter replaces any previous one, so this call rebuilds the whole panel.
        mLeftInformation.setAdapter(formAdapter);

        return this;
    }

    public HomeAd setLeftInformationItemListener(OnLeftInformationItemListener listener) {
        leftInformationItemListener = listener;
        return this;
    }

    public HomeAd setPagerControlType(String controlType) {
        // Any value other than "number", including null, selects the dot indicator.
        pageNumberControl = TextUtils.equals(controlType, "number");
        if (pageNumberControl) {
            mPageNumber.setVisibility(View.VISIBLE);
            mTotalPageNumber.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            mPageNumber.setVisibility(View.GONE);
            mTotalPageNumber.setVisibility(View.GONE);
        }
        return this;
    }

    public HomeAd setTitleSourceData(String titleSource, String result) {
        // Does nothing until setLeftInformationData has created items to update.
        if (!mInformationModelList.isEmpty() && !mInformationItemList.isEmpty()) {
            Stream.of(mInformationModelList).forEachIndexed((index, informationModel) -> {
                InformationItem item = mInformationItemList.get(index);
                String informationTopTitleSource = informationModel.getTop().getTitle_source();
                // Top and bottom are checked separately, so one source can fill both lines of the
                // same item.
                if (TextUtils.equals(informationTopTitleSource, titleSource)) {
                    // An empty or null result blanks the title together with its prefix and
                    // suffix, so no label is left standing around an empty value.
                    if (!TextUtils.isEmpty(result)) {
                        item.setTopTitleText(result);
                    } else {
                        item.setTopTitleText("");
                        item.setTopSuffixText("");
                        item.setTopPrefixText("");
                    }
                }
                String informationBottomTitleSource = informationModel.getBottom().getTitle_source();
                if (TextUtils.equals(informationBottomTitleSource, titleSource)) {
                    if (!TextUtils.isEmpty(result)) {
                        item.setBottomTitleText(result);
                    } else {
                        item.setBottomTitleText("");
                        item.setBottomSuffixText("");
                        item.setBottomPrefixText("");
                    }
                }
            });
        }
        return this;
    }

    // Only schedules scrolling when there is more than one page.
    private void startAutoScroll(int interval) {
        // With zero or one page nothing is scheduled, and autoScroll and the interval stay as they
        // were.
        if (mPagerAdapter.getCount() > 1) {
            // The interval is stored because MyHandler reads it again on every tick.
            this.intervalInMillis = interval;
            this.autoScroll = true;

            // The handler is created once and reused for every later start.
            if (handler == null) {
                handler = new MyHandler(this);
            }
            // While paused, only the flags are updated; resumeAutoScroll posts the message later.
            if (!isPause) {
                handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, interval);
            }
        }
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    // Advances the pager periodically; holds the host weakly so it can be collected.
    private static class MyHandler extends Handler {

        private WeakReference<HomeAd> hostWeakReference;

        public MyHandler(HomeAd host) {
            hostWeakReference = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeAd host = hostWeakReference.get();
            // Once the host has been collected nothing is rescheduled, which ends the chain.
            if (host == null) {
                return;
            }
            switch (msg.what) {
                case MSG_AUTO_SCROLL:
                    host.scroll();
                    // Re-posting after each scroll keeps the loop going, reading the host's
                    // current interval on each tick.
                    sendEmptyMessageDelayed(MSG_AUTO_SCROLL, host.intervalInMillis);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    public interface OnLeftInformationItemListener {
        void onClick(InformationModel model);
    }
}
