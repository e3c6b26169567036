/*
 * Builds one full-screen Dialog in the constructor and reuses it, so showing and dismissing never
 * rebuild it. The setters fill the title, the tag section's visibility and the three grids at any
 * time after construction. Brand taps go straight to the listener. Category and situation taps
 * toggle entries in one shared selection list kept here, refresh both tag grids and send the
 * listener a copy of the whole list. Every listener call is skipped while no listener is set.
 */
package com.talrevex.wang.brand;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevex.wang.model.backend.brand.BrandTagBean;
import com.talrevex.wang.model.local.BrandFilterBrandData;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen brand filter: a grid of brands (tapping one reports its brand id) and, when the tag
 * filter is on, grids of category and situation tags. Tapping a tag selects or deselects it and
 * reports every selected tag; "deselect all" clears them. In single-select mode a brand tap also
 * closes the dialog.
 */
public class BrandFilterDialog {

    private final Context mContext;
    private final int mSpanCount;
    private Dialog mDialog;

    private TextView mTitle;
    private View mTagSection;
    private BrandFilterBrandCategoryRecyclerViewAdapter mCategoryAdapter;
    private BrandFilterBrandCategoryRecyclerViewAdapter mSituationAdapter;
    private BrandFilterBrandTypeRecyclerViewAdapter mBrandAdapter;

    private BrandFilterListener mListener;
    /**
     * Starts true, so a brand tap leaves the dialog open until setMultiSelect(false) is called.
     */
    private boolean mMultiSelect = true;
    /**
     * One list serves both tag grids and keeps tap order; contains and remove match entries by
     * BrandTagBean.equals.
     */
    private final List<BrandTagBean> mSelectedTags = new ArrayList<>();

    /**
     * @param spanCount columns of the brand and tag grids
     */
    public BrandFilterDialog(Context context, int spanCount) {
        mContext = context;
        mSpanCount = spanCount;
        // All views and adapters exist once this returns, which is why the setters need no null
        // checks.
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        // Android requires window features to be requested before setContentView; in the reverse
        // order it throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's own layout size is dropped; the MATCH_PARENT
        // params below make it fill the screen.
        View root = LayoutInflater.from(mContext).inflate(R.layout.view_brand_filter_dialog, null);
        mDialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mTitle = root.findViewById(R.id.brand_filter_title);
        mTagSection = root.findViewById(R.id.brand_filter_tag_section);

        root.findViewById(R.id.brand_filter_back).setOnClickListener(v -> {
            dismissDialog();
            if (mListener != null) {
                mListener.onBack();
            }
        });
        root.findViewById(R.id.brand_filter_close).setOnClickListener(v -> {
            dismissDialog();
            if (mListener != null) {
                mListener.onFilterClosed();
            }
        });
        // Empties the selection, then reports onFilterCleared and an empty onTagsSelected, even
        // when nothing was selected.
        root.findViewById(R.id.brand_filter_clear).setOnClickListener(v -> {
            mSelectedTags.clear();
            if (mListener != null) {
                mListener.onFilterCleared();
                mListener.onTagsSelected(new ArrayList<>(mSelectedTags));
            }
            refreshTagSelection();
        });

        mCategoryAdapter = new BrandFilterBrandCategoryRecyclerViewAdapter(mContext);
        // Both tag grids feed the same toggle, so category and situation picks share one list; the
        // image argument is unused.
        mCategoryAdapter.setOnBrandClickListener((image, data) -> onTagClick(data));
        setupGrid(root.findViewById(R.id.brand_filter_category_list), mCategoryAdapter);

        mSituationAdapter = new BrandFilterBrandCategoryRecyclerViewAdapter(mContext);
        mSituationAdapter.setOnBrandClickListener((image, data) -> onTagClick(data));
        setupGrid(root.findViewById(R.id.brand_filter_situation_list), mSituationAdapter);

        mBrandAdapter = new BrandFilterBrandTypeRecyclerViewAdapter(mContext);
        // Brand taps leave the tag selection alone; in single-select mode the dialog closes before
        // the brand id is reported.
        mBrandAdapter.setOnBrandTypeClickListener(brandId -> {
            if (!mMultiSelect) {
                dismissDialog();
            }
            if (mListener != null) {
                mListener.onBrandSelected(brandId);
            }
        });
        setupGrid(root.findViewById(R.id.brand_filter_brand_list), mBrandAdapter);

        // Fires for every dismissal: back, close, a single-select brand tap and the dialog's own
        // cancel, such as the system back key.
        mDialog.setOnDismissListener(dialog -> {
            if (mListener != null) {
                mListener.onDismiss();
            }
        });
    }

    private void setupGrid(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        // GridLayoutManager rejects a span count below 1, so a count of 0 or less falls back to
        // one column.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, mSpanCount)));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void onTagClick(BrandTagBean tag) {
        // Toggle: with [A, B] selected, tapping A leaves [B] and the listener receives [B];
        // tapping A again gives [B, A].
        if (mSelectedTags.contains(tag)) {
            mSelectedTags.remove(tag);
        } else {
            mSelectedTags.add(tag);
        }
        refreshTagSelection();
        if (mListener != null) {
            // A copy, so the listener may keep or change it without touching the selection.
            mListener.onTagsSelected(new ArrayList<>(mSelectedTags));
        }
    }

    /**
     * Only the tag grids are redrawn; brand taps keep no state here.
     */
    private void refreshTagSelection() {
        mCategoryAdapter.notifyDataSetChanged();
        mSituationAdapter.notifyDataSetChanged();
    }

    public void setBrandFilterListener(BrandFilterListener listener) {
        mListener = listener;
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    /**
     * false: a brand tap closes the dialog.
     */
    public void setMultiSelect(boolean multiSelect) {
        mMultiSelect = multiSelect;
    }

    public void setTagFilterEnabled(boolean enabled) {
        // GONE takes the section out of the layout; selected tags stay in the list while it is
        // hidden.
        mTagSection.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the whole brand list; null leaves the grid empty.
     */
    public void setBrandList(List<BrandFilterBrandData> brandList) {
        mBrandAdapter.clear();
        if (brandList != null) {
            mBrandAdapter.addAll(brandList);
        }
        mBrandAdapter.notifyDataSetChanged();
    }

    public void clearBrandList() {
        mBrandAdapter.clear();
        mBrandAdapter.notifyDataSetChanged();
    }

    public void setCategoryTags(List<BrandTagBean> tags) {
        setTags(mCategoryAdapter, tags);
    }

    public void setSituationTags(List<BrandTagBean> tags) {
        setTags(mSituationAdapter, tags);
    }

    private void setTags(BrandFilterBrandCategoryRecyclerViewAdapter adapter, List<BrandTagBean> tags) {
        adapter.clear();
        if (tags != null) {
            adapter.addAll(tags);
        }
        adapter.notifyDataSetChanged();
    }

    public void open() {
        showDialog();
    }

    /**
     * Guarded so that repeat calls do nothing; likewise, dismissDialog on a hidden dialog fires no
     * onDismiss.
     */
    public void showDialog() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Only onBrandSelected and onTagsSelected must be written; the others are optional.
     */
    public interface BrandFilterListener {

        void onBrandSelected(int brandId);

        void onTagsSelected(List<BrandTagBean> tagList);

        default void onDismiss() {
        }

        default void onBack() {
        }

        default void onFilterCleared() {
        }

        default void onFilterClosed() {
        }
    }
}
