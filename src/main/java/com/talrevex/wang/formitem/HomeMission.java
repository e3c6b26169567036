/*
 * A home-screen banner item that turns a list of missions into ViewPager pages, with a dot
 * indicator and an optional timed auto-scroll. Callers add data with addMissionData, may set a
 * ratio and a listener, then call build. build creates one HomeMissionPage per mission, passes
 * their root views to a GeneralPagerAdapter and starts scrolling. AutoScrollHandler reposts
 * message 0 to itself after each scroll, so scrolling continues until pauseAutoScroll removes the
 * pending message. Clicks on a page or on the more button go to OnMissionActionListener.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmission.model.local.MissionListData;
import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HomeMission extends FormItemView {
    @BindView(R.id.root_layout)
    RelativeLayout mRootView;
    @BindView(R.id.mission_pager_container)
    FrameLayout mPagerContainer;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    private List<HomeMissionPage> pages = new ArrayList<>();
    private List<MissionListData> missionData = new ArrayList<>();
    private GeneralPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private View guildView;
    private int autoScrollInterval;
    private AutoScrollHandler scrollHandler;
    private boolean autoScrollStarted;
    private volatile boolean paused;
    private String imageRatio = "";
    private Context context;
    private OnMissionActionListener listener;

    public HomeMission(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
        initViewPager();
    }

    /**
     * The handler holds the item only through a WeakReference, so queued messages do not keep the
     * view alive. Once the item is collected, the next message is dropped and the loop ends.
     */
    private static class AutoScrollHandler extends Handler {
        private WeakReference<HomeMission> missionRef;

        public AutoScrollHandler(HomeMission homeMission) {
            missionRef = new WeakReference<>(homeMission);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeMission homeMission = missionRef.get();
            if (homeMission == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    homeMission.scroll();
                    // Reposting here keeps the cycle going. handleMessage does not check paused,
                    // so stopping depends on removeMessages(0).
                    sendEmptyMessageDelayed(0, homeMission.autoScrollInterval);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    private void initViewPager() {
        // The pager is inflated with the container only as a source of layout params (attach is
        // false), then added explicitly at match_parent size.
        View pagerView = LayoutInflater.from(context).inflate(R.layout.view_scrollable_home_mission_pager, mPagerContainer, false);
        viewPager = pagerView.findViewById(R.id.mission_pager);
        guildView = pagerView.findViewById(R.id.guild_view);
        mPagerContainer.addView(pagerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void scroll() {
        // After the last page this wraps to page 0; with 3 pages, item 2 goes to (2+1)%3 = 0.
        // startAutoScroll schedules only when the count exceeds 1, so the modulo always has a
        // count of at least 2.
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pagerAdapter.getCount(), true);
    }

    private void startAutoScroll() {
        // An interval of 0 means unset, and the default of 5000 ms is used.
        startAutoScroll(autoScrollInterval == 0 ? 5000 : autoScrollInterval);
    }

    public void build() {
        List<View> pageViews = new ArrayList<>();
        // missionData is not cleared here, so calling build again without clearData repeats the
        // earlier missions.
        for (MissionListData mission : missionData) {
            HomeMissionPage mPage = new HomeMissionPage(context);
            mPage.setImageDimenRatio(imageRatio);
            mPage.loadImage(mission.getImageUrl());
            // The lambda captures this page's mission, so each page reports its own data. The
            // listener is read at click time, so a setListener call after build still applies.
            mPage.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onMissionClick(mission);
                }
            });
            pages.add(mPage);
            pageViews.add(mPage.getRootLayout());
        }
        pagerAdapter = new GeneralPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(viewPager);

        // With one page or none, the indicator is hidden.
        if (pageViews.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
        }

        // Resetting paused here means a rebuild made while paused starts scrolling again.
        paused = false;
        startAutoScroll();
    }

    public HomeMission clearData() {
        // Only the backing lists are cleared; the pager keeps its current adapter until build runs
        // again.
        if (!missionData.isEmpty()) {
            missionData.clear();
        }
        if (!pages.isEmpty()) {
            pages.clear();
        }
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_home_mission;
    }

    @OnClick(R.id.home_mission_more)
    void mHomeMissionMore() {
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    public boolean isPause() {
        return paused;
    }

    public void pauseAutoScroll() {
        // Repeated calls do nothing. Removing message 0 is what actually stops the loop.
        if (paused) {
            return;
        }
        paused = true;
        if (scrollHandler != null) {
            scrollHandler.removeMessages(0);
        }
    }

    public void resumeAutoScroll() {
        if (!paused) {
            return;
        }
        paused = false;
        // autoScrollStarted is set only by a start that found more than one page, so resuming a
        // single-page or never-built pager schedules nothing.
        if (autoScrollStarted) {
            startAutoScroll(autoScrollInterval == 0 ? 5000 : autoScrollInterval);
        }
    }

    private void startAutoScroll(int interval) {
        // Any pending scroll is removed first, so a restart never leaves two loops posting on the
        // one handler.
        if (scrollHandler != null) {
            scrollHandler.removeMessages(0);
        }
        // This requires build to have set pagerAdapter. With zero or one page nothing is scheduled
        // and autoScrollInterval is left as it was.
        if (pagerAdapter.getCount() > 1) {
            autoScrollInterval = interval;
            autoScrollStarted = true;
            if (scrollHandler == null) {
                scrollHandler = new AutoScrollHandler(this);
            }
            if (!paused) {
                // When started while paused, the state is recorded but the first message waits for
                // resumeAutoScroll.
                scrollHandler.sendEmptyMessageDelayed(0, interval);
            }
        }
    }

    public HomeMission addMissionData(List<MissionListData> dataList) {
        missionData.addAll(dataList);
        return this;
    }

    public HomeMission setImageDimenRatio(String dimenRatio) {
        this.imageRatio = dimenRatio;
        // guildView is set in the constructor, so the ratio (for example "16:9") applies to it
        // right away. The pages receive the stored ratio only when build creates them, so this
        // must be called before build to affect them.
        if (guildView != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guildView.getLayoutParams();
            layoutParams.dimensionRatio = imageRatio;
            guildView.setLayoutParams(layoutParams);
        }
        return this;
    }

    public HomeMission setListener(OnMissionActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMissionActionListener {
        void onMissionClick(MissionListData missionData);

        void onMoreClick();
    }

}
