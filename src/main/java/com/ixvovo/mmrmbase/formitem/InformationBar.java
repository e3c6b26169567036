/*
 * A paged strip of InformationItem cells. Setters record the model list, the per-page count,
 * colors, margins and listeners, and build() turns the models into pages of horizontal FormViews
 * that a WrapContentHeightViewPager shows with a CircleIndicator. Item colors, margin, per-page
 * count and models take effect only when build() runs. build() keeps mInformationItemList
 * index-aligned with the models, and getInformationItem and setTitleSourceData rely on that to
 * update cells later. The indicator is hidden both for a single page and under the login cover,
 * and each of the two checks the other so neither shows the indicator while the other keeps it
 * hidden.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmbase.widget.WrapContentHeightViewPager;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class InformationBar extends FormItemView {

    /**
     * Cells per page; build() falls back to 2 when this is zero or negative.
     */
    private int mItemPerPage;
    private int mTopPrefixColor;
    private int mTopSuffixColor;
    private int mTopTitleColor;
    private int mBottomPrefixColor;
    private int mBottomSuffixColor;
    private int mBottomTitleColor;
    /**
     * Passed to the setTopBottomMargin of every cell; it is zero unless set.
     */
    private int mTopBottomMargin;
    private boolean mItemTopIndicatorVisible;
    private boolean mItemBottomIndicatorVisible;
    private Context mContext;
    /**
     * True while build() has hidden the indicator because there is at most one page;
     * setLoginCoverVisibility checks it before showing the indicator again.
     */
    private boolean mPagerIndicatorShouldHide;
    /**
     * The pager's bottom margin, saved before a single-page build sets it to zero and restored by
     * a later build that has two or more pages.
     */
    private int mPagerBottomMargin;
    private List<InformationModel> mInformationModelList;
    private List<InformationItem> mInformationItemList;
    private OnInformationItemClickListener mItemClickListener;
    private OnInformationLoginCoverClickListener mLoginCoverClickListener;
    private boolean mHideInformationItemDivider;

    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;

    @BindView(R.id.pager)
    WrapContentHeightViewPager mPager;

    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    @BindView(R.id.login_cover)
    TextView mNeedLoginCover;

    public InformationBar(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
        mContext = context;
        mInformationModelList = new ArrayList<>();
        mInformationItemList = new ArrayList<>();
        mItemPerPage = 2;//預設一頁兩筆
        mTopPrefixColor = ContextCompat.getColor(context, R.color.common_list_second_text);
        mTopSuffixColor = ContextCompat.getColor(mContext, R.color.common_list_second_text);
        mTopTitleColor = ContextCompat.getColor(mContext, R.color.common_list_second_text);

        mBottomPrefixColor = ContextCompat.getColor(mContext, R.color.common_list_second_text);
        mBottomSuffixColor = ContextCompat.getColor(mContext, R.color.common_list_second_text);
        mBottomTitleColor = ContextCompat.getColor(mContext, R.color.common_list_second_text);

        mNeedLoginCover.setOnClickListener( view -> {
            if (mLoginCoverClickListener != null){
                mLoginCoverClickListener.onClick();
            }
        });
    }

    public interface OnInformationItemClickListener {
        void onClick(InformationModel data);
    }

    public interface OnInformationLoginCoverClickListener {
        void onClick();
    }

    /**
     * A model counts as empty when both rows have no title source and no title and its button id
     * is 0. build() blanks such a cell and skips its divider. getTop, getBottom and getButton must
     * not return null here.
     */
    private boolean isModelEmpty(InformationModel model){
        return  TextUtils.isEmpty(model.getTop().getTitle_source()) &&
                TextUtils.isEmpty(model.getTop().getTitle(mContext)) &&
                TextUtils.isEmpty(model.getBottom().getTitle_source()) &&
                TextUtils.isEmpty(model.getBottom().getTitle(mContext)) &&
                model.getButton().getButton_id() == 0;
    }

    /**
     * Rebuilds every page from scratch on each call. It clears the old items, then starts a new
     * FormView page whenever i is a multiple of itemPerPage. With 5 models and 2 per page, i = 0,
     * 2 and 4 start pages, so there are 3 pages, and models 1 and 3 join the page before them.
     */
    public void build() {
        if (!mInformationItemList.isEmpty()) {
            mInformationItemList.clear();
        }

        FormAdapter adapter = new FormAdapter();
        List<View> views = new ArrayList<>();
        // The fallback also keeps i % itemPerPage below from dividing by zero.
        int itemPerPage = mItemPerPage > 0 ? mItemPerPage:2;

        for (int i = 0; i < mInformationModelList.size(); i++) {
            InformationModel model = mInformationModelList.get(i);
            // Prefix and suffix texts are always set. Titles are applied below only when they are
            // not empty, so an empty title leaves whatever the cell already shows.
            InformationItem informationItem = new InformationItem(mContext)
                    .setTopPrefixText(model.getTop().getPrefix(mContext))
                    .setTopPrefixTextColor(mTopPrefixColor)
                    .setTopPrefixTextSize(R.dimen.s)
                    .setTopSuffixText(model.getTop().getSuffix(mContext))
                    .setTopSuffixTextColor(mTopSuffixColor)
                    .setTopSuffixTextSize(R.dimen.s)
                    .setBottomPrefixText(model.getBottom().getPrefix(mContext))
                    .setBottomPrefixTextColor(mBottomPrefixColor)
                    .setBottomPrefixTextSize(R.dimen.s)
                    .setBottomSuffixText(model.getBottom().getSuffix(mContext))
                    .setBottomSuffixTextColor(mBottomSuffixColor)
                    .setBottomSuffixTextSize(R.dimen.s)
                    .setTopTitleTextColor(mTopTitleColor)
                    .setTopTitleTextSize(R.dimen.s)
                    .setBottomTitleTextSize(R.dimen.xl)
                    .setBottomTitleTextColor(mBottomTitleColor)
                    .setTopBottomMargin(mTopBottomMargin)
                    .setOnClickListener(view -> {
                        // The listener field is read at click time, so calling
                        // setItemClickListener after build() still takes effect.
                        if (mItemClickListener != null) {
                            mItemClickListener.onClick(model);
                        }
                    });

            if (!TextUtils.isEmpty(model.getTop().getTitle(mContext))) {
                informationItem.setTopTitleText(model.getTop().getTitle(mContext));
            }
            if (!TextUtils.isEmpty(model.getBottom().getTitle(mContext))) {
                informationItem.setBottomTitleText(model.getBottom().getTitle(mContext));
            }

            if (model.getTop().isIndicator_visible()) {
                informationItem.setTopIndicatorImage(R.drawable.btn_listcore_indicatorright_std_n);
            }

            if (model.getBottom().isIndicator_visible()) {
                informationItem.setBottomIndicatorImage(R.drawable.btn_listcore_indicatorright_std_n);
            }

            // Zero width with weight 1 splits the page width evenly among the cells, while the
            // divider's weight of 0.01 gives it only a sliver.
            informationItem.getRootLayout().setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (i % itemPerPage == 0) {
                FormView formView = new FormView(mContext);
                // The adapter is replaced so that later cells of this page, in the else branch,
                // are added to this page's adapter. The one created before the loop is replaced at
                // i = 0 before anything is added to it.
                adapter = new FormAdapter();
                formView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                formView.setOrientation(LinearLayout.HORIZONTAL);
                adapter.add(informationItem);
                formView.setAdapter(adapter);
                views.add(formView);
            } else {
                // A non-first cell gets a divider before it unless its model is empty or dividers
                // are hidden. An empty model still fills its slot, with both titles blanked.
                if (!isModelEmpty(model)) {
                    if (!mHideInformationItemDivider) {
                        int divideMarginTopAndBottom = mContext.getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
                        LinearLayout.LayoutParams divideParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 0.01);
                        divideParams.setMargins(0, divideMarginTopAndBottom, 0, divideMarginTopAndBottom);
                        DividerItem verticalDivider = new DividerItem(mContext);
                        verticalDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_list_separate_line));
                        verticalDivider.getView().setLayoutParams(divideParams);
                        adapter.add(verticalDivider);
                    }
                } else {
                    informationItem.setTopTitleText("").setBottomTitleText("");
                }
                adapter.add(informationItem);
                // This page's adapter was attached to its FormView when the page started, and
                // refresh follows each later addition.
                adapter.refresh();
            }
            // Every cell is recorded, blanked or not, so each index matches the model list.
            mInformationItemList.add(informationItem);
        }

        // 這邊判斷如果 indicator 不需要顯示時，把他隱藏
        if (views.size() < 2) {
            // The margin is saved only when entering the hidden state, so two single-page builds
            // in a row do not overwrite the saved value with the zero already set.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
            if (!mPagerIndicatorShouldHide) {
                mPagerBottomMargin = layoutParams.bottomMargin;
            }
            layoutParams.bottomMargin = 0;
            mIndicator.setVisibility(View.GONE);
            mPagerIndicatorShouldHide = true;
        } else if (mPagerIndicatorShouldHide) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
            layoutParams.bottomMargin = mPagerBottomMargin;
            mPager.setLayoutParams(layoutParams);
            mPagerIndicatorShouldHide = false;
            if (mNeedLoginCover.getVisibility() != View.VISIBLE) {
                mIndicator.setVisibility(View.VISIBLE);
            }
        }

        // A new adapter is set on each build, and the indicator is bound to the pager again so its
        // dots match the new page count.
        GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(views);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mPager);
    }

    /**
     * Position is the model index; ArrayList.get throws IndexOutOfBoundsException before build()
     * or past the last built cell.
     */
    public InformationItem getInformationItem(int position){
        return mInformationItemList.get(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_information_bar;
    }

    public InformationBar setBackgroundColor(int color) {
        mRootLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * Appends rather than replaces, so a second call keeps the earlier models. build() has to run
     * afterwards to show them.
     */
    public InformationBar setData(List<InformationModel> data) {
        mInformationModelList.addAll(data);
        return this;
    }


    public InformationBar setHideInformationItemDivider(boolean hide) {
        mHideInformationItemDivider = hide;
        return this;
    }

    public InformationBar setItemBottomIndicatorVisibility(boolean itemBottomVisible) {
        mItemBottomIndicatorVisible = itemBottomVisible;
        return this;
    }

    public InformationBar setItemBottomPrefixColor(int itemPrefixColor) {
        mBottomPrefixColor = itemPrefixColor;
        return this;
    }

    public InformationBar setItemBottomSuffixColor(int itemSuffixColor) {
        mBottomSuffixColor = itemSuffixColor;
        return this;
    }

    public InformationBar setItemBottomTitleColor(int bottomTitleColor) {
        mBottomTitleColor = bottomTitleColor;
        return this;
    }

    public InformationBar setItemClickListener(OnInformationItemClickListener clickListener) {
        mItemClickListener = clickListener;
        return this;
    }

    /**
     * A value of 0 or less falls back to 2 in build().
     */
    public InformationBar setItemPerPage(int itemPerPage) {
        mItemPerPage = itemPerPage;
        return this;
    }

    public InformationBar setItemTopIndicatorVisibility(boolean itemTopVisible) {
        mItemTopIndicatorVisible = itemTopVisible;
        return this;
    }

    public InformationBar setItemTopPrefixColor(int itemPrefixColor) {
        mTopPrefixColor = itemPrefixColor;
        return this;
    }

    public InformationBar setItemTopSuffixColor(int itemSuffixColor) {
        mTopSuffixColor = itemSuffixColor;
        return this;
    }

    public InformationBar setItemTopTitleColor(int topTitleColor) {
        mTopTitleColor = topTitleColor;
        return this;
    }

    public InformationBar setLoginCoverClickListener(OnInformationLoginCoverClickListener listener) {
        mLoginCoverClickListener = listener;
        return this;
    }

    /**
     * True shows the cover and hides the indicator. False hides the cover and shows the indicator
     * only if build() has not hidden it for a single page.
     */
    public InformationBar setLoginCoverVisibility(boolean hiddenStatus) {
        if (hiddenStatus) {
            mNeedLoginCover.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.GONE);
        } else {
            mNeedLoginCover.setVisibility(View.GONE);
            if (!mPagerIndicatorShouldHide) {
                mIndicator.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }


    public InformationBar setNeedLoginTextColor(int color) {
        mNeedLoginCover.setTextColor(color);
        return this;
    }

    /**
     * Resolved to pixels and set in px units; zero leaves the size unchanged.
     */
    public InformationBar setNeedLoginTextSize(int dimensionRes) {
        if (dimensionRes != 0){
            mNeedLoginCover.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(dimensionRes));
        }
        return this;
    }

    public InformationBar setTopBottomMargin(int topBottomMargin) {
        mTopBottomMargin = topBottomMargin;
        return this;
    }

    /**
     * Updates built cells whose top or bottom title source equals titleSource. A non-empty
     * titleText replaces that row's title, and an empty one blanks the row's title, prefix and
     * suffix. It does nothing before build(), because the item list is empty until then.
     * TextUtils.equals treats two nulls as equal, so a null titleSource matches rows with no title
     * source.
     */
    public InformationBar setTitleSourceData(String titleSource, String titleText){
        if(!mInformationModelList.isEmpty() && !mInformationItemList.isEmpty()) {
            Stream.of(mInformationModelList).forEachIndexed((i, model) -> {
                        // Items are looked up by i in mInformationItemList, which build() keeps
                        // aligned with the model list. Models added after build() have no item yet.
                        if (i >= mInformationItemList.size()) {
                            return;
                        }
                        InformationItem informationItem = mInformationItemList.get(i);
                        if(TextUtils.equals(model.getTop().getTitle_source(), titleSource)){
                            if(!TextUtils.isEmpty(titleText)){
                                informationItem.setTopTitleText(titleText);
                            } else {
                                informationItem.setTopTitleText("").setTopSuffixText("").setTopPrefixText("");
                            }
                        }
                        if(TextUtils.equals(model.getBottom().getTitle_source(), titleSource)){
                            if(!TextUtils.isEmpty(titleText)){
                                informationItem.setBottomTitleText(titleText);
                            } else {
                                informationItem.setBottomTitleText("").setBottomSuffixText("").setBottomPrefixText("");
                            }
                        }
                    }
            );
        }
        return this;
    }

    /**
     * Applies the same padding in pixels to all four sides of the root layout.
     */
    public InformationBar setPadding(int paddingAll) {
        mRootLayout.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
        return this;
    }

    public InformationBar setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mRootLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}
