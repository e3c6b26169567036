/*
 * Builds a drawer form item made of a header with title, left and right buttons, select-all and
 * deselect-all buttons, and a FormView list of selectable options. setOptionInfoList must run
 * before any selection work, because it fills the adapter and sets mOptionInfoList, which
 * updateBtnMultiSelectLayout reads. Each item's select listener feeds handleSelect and then
 * refreshes the two bulk buttons, and the bulk buttons rewrite mSelectedIdList directly. show()
 * snapshots the current ids into tempSelectedIds. The right button keeps the edited selection and
 * reports it, while the left button restores the snapshot and re-marks the items.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.collection.SparseArrayCompat;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.SearchOptionDrawerItem;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.ArrayList;
import java.util.List;

public class SearchOptionDrawer extends FormItemView {

    @BindView(R.id.whole_layout)
    RelativeLayout mSearchDrawerOptionTitleLayout;

    @BindView(R.id.btn_left)
    TextView mBtnLeft;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.btn_right)
    TextView mBtnRight;

    @BindView(R.id.btn_deselect_all)
    TextView mBtnDeselectAll;

    @BindView(R.id.btn_select_all)
    TextView mBtnSelectAll;

    @BindView(R.id.btn_multiselect_layout)
    RelativeLayout mBtnMultiselectLayout;

    @BindView(R.id.form_view)
    FormView mFormView;

    private Context mContext;
    /**
     * Maps option id to its item, so handleSelect can ignore ids that no built item carries.
     */
    private SparseArrayCompat<SearchOptionDrawerItem> mItemMap = new SparseArrayCompat<>();
    private List<SearchOption> mOptionInfoList;
    /**
     * Snapshot of mSelectedIdList taken by show(). The left button restores it, and both header
     * buttons clear it afterwards.
     */
    private List<Integer> tempSelectedIds = new ArrayList<>();
    /**
     * The live selection. getSelectedIds and onPositiveClick hand out this same list object rather
     * than a copy.
     */
    private List<Integer> mSelectedIdList = new ArrayList<>();
    private FormAdapter mAdapter;
    private SearchOptionDrawerButtonWatcher mButtonWatcher;

    public SearchOptionDrawer(Context context, String title, String leftButtonTitle, String rightButtonTitle, String deselectAllTitle, String selectAllTitle) {
        super(context);
        mContext = context;
        // Every @BindView field stays null until this bind, so it must come before the styling
        // below.
        ButterKnife.bind(this, getView());

        mAdapter = new FormAdapter();

        mSearchDrawerOptionTitleLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_filter_header_background));
        mTvTitle.setText(title);
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.common_filter_header_title_text));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops the size from being scaled
        // a second time.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.l));
        mBtnLeft.setText(leftButtonTitle);
        mBtnLeft.setTextColor(ContextCompat.getColor(mContext, R.color.common_filter_header_btn_text));
        mBtnLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.s));
        mBtnRight.setText(rightButtonTitle);
        mBtnRight.setTextColor(ContextCompat.getColor(mContext, R.color.common_filter_header_btn_text));
        mBtnRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.s));

        mBtnDeselectAll.setText(deselectAllTitle);
        mBtnSelectAll.setText(selectAllTitle);

        mBtnSelectAll.setOnClickListener(view -> {
            selectAll();
        });
        mBtnDeselectAll.setOnClickListener(view -> {
            deselectAll();
        });

        // The drawer starts hidden. show() both reveals it and records the selection that the left
        // button can return to.
        hide();
    }

    private void createSelectItem(List<SearchOption> optionList, List<SearchOption> selectedOptionList) {

        Stream.of(optionList).forEach(option -> {
            SearchOptionDrawerItem item = new SearchOptionDrawerItem(mContext, option.getOption_id(), option.getOption_title());
            // An empty normal image leaves the item without an icon. A non-zero local resource id
            // is preferred, and only when getNormalResId gives 0 is the string loaded as an image
            // URL.
            if (!TextUtils.isEmpty(option.getImage().getNormal())) {
                if (option.getImage().getNormalResId(mContext) != 0) {
                    item.setIconDrawable(option.getImage().getNormalResId(mContext));
                } else {
                    item.setIconImageUrl(option.getImage().getNormal());
                }
            }
            // The watcher hears only selections, not deselections. Both paths then update the id
            // list and the bulk buttons.
            item.setOnSelectListener((id, isSelected) -> {
                if (isSelected && mButtonWatcher != null) {
                    mButtonWatcher.onOptionSelect(id);
                }

                handleSelect(id, isSelected);
                updateBtnMultiSelectLayout();
            });

            // 只選取在選取清單裡的item
            Stream
                    .of(selectedOptionList)
                    .filter(selectedOption -> selectedOption.getOption_id() == item.getId())
                    .findFirst()
                    .ifPresent(selectedOption -> {
                        item.setIsSelected(true); //update每個item的selected 狀態
                        // findFirst makes a duplicate entry in selectedOptionList add this id only
                        // once.
                        mSelectedIdList.add(item.getId());
                    });

            // A later option with the same id replaces this map entry, but both items stay in the
            // adapter.
            mItemMap.put(option.getOption_id(), item);
            mAdapter.addItem(item);
        });
    }

    /**
     * Sets the button visibility directly instead of calling updateBtnMultiSelectLayout, since an
     * empty selection always means select-all shown and deselect-all hidden.
     */
    private void deselectAll() {
        if (mButtonWatcher != null) {
            mButtonWatcher.onDeselectAll();
        }
        showBtnSelectAll(true);
        showBtnDeselectAll(false);

        mSelectedIdList.clear();

        IntStream
                .range(0, mAdapter.getItemCount())
                .forEach(i -> {
                    SearchOptionDrawerItem item = (SearchOptionDrawerItem) mAdapter.getItem(i);
                    item.setIsSelected(false);
                });
    }

    private void handleSelect(Integer id, boolean selected) {
        if (selected) {
            SearchOptionDrawerItem item = mItemMap.get(id);
            if (item != null) {
                mSelectedIdList.add(id);
            }
        } else {
            // id is an Integer, so remove(id) removes the first equal value, not the element at
            // that index.
            mSelectedIdList.remove(id);
        }
    }

    /**
     * Clears the list first so that re-adding every adapter item's id cannot leave duplicates. The
     * list size then equals the item count, which makes updateBtnMultiSelectLayout hide
     * select-all.
     */
    private void selectAll() {
        if (mButtonWatcher != null) {
            mButtonWatcher.onSelectAllClick();
        }
        mSelectedIdList.clear();

        IntStream
                .range(0, mAdapter.getItemCount())
                .forEach(i -> {
                    SearchOptionDrawerItem item = (SearchOptionDrawerItem) mAdapter.getItem(i);
                    item.setIsSelected(true);
                    mSelectedIdList.add(item.getId());
                });

        updateBtnMultiSelectLayout();
    }

    /**
     * Compares only counts. With 5 options: 5 selected shows only deselect-all, 0 selected shows
     * only select-all, and 2 selected shows both.
     */
    private void updateBtnMultiSelectLayout() {
        if (mOptionInfoList.size() == mSelectedIdList.size()) {
            showBtnSelectAll(false);
            showBtnDeselectAll(true);
        } else if (mSelectedIdList.size() == 0) {
            showBtnSelectAll(true);
            showBtnDeselectAll(false);
        } else {
            showBtnSelectAll(true);
            showBtnDeselectAll(true);
        }
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_search_option_drawer;
    }

    public List<SearchOption> getOptionInfoList() {
        return mOptionInfoList;
    }

    public List<Integer> getSelectedIds() {
        return mSelectedIdList;
    }

    public void hide() {
        getView().setVisibility(View.GONE);
    }

    /**
     * Unmarks every item, then marks each one whose id appears in ids. Only item state changes
     * here. The left button sets mSelectedIdList first and then calls this to match it.
     */
    public void select(List<Integer> ids) {
        IntStream
                .range(0, mAdapter.getItemCount())
                .forEach(i -> {
                    SearchOptionDrawerItem item = ((SearchOptionDrawerItem) mAdapter.getItem(i));
                    item.setIsSelected(false);

                    for (int id : ids) {
                        if (id == item.getId()) {
                            item.setIsSelected(true);
                            break;
                        }
                    }
                });
        updateBtnMultiSelectLayout();
    }

    public void setButtonWatcher(SearchOptionDrawerButtonWatcher watcher) {
        mButtonWatcher = watcher;
    }

    /**
     * Items are appended to the one adapter, so a second call adds more items and does not replace
     * the first ones.
     */
    public SearchOptionDrawer setOptionInfoList(List<SearchOption> optionInfoList, List<SearchOption> selectedOptionList) {
        mOptionInfoList = optionInfoList;
        createSelectItem(optionInfoList, selectedOptionList);

        mFormView.setAdapter(mAdapter);
        updateBtnMultiSelectLayout();

        return this;
    }

    public SearchOptionDrawer setSearchOptionDrawerButtonClickListener(SearchOptionDrawerButtonClickListener listener) {
        // Hides the drawer, drops the snapshot and passes the live list, which keeps every change
        // made since show().
        mBtnRight.setOnClickListener(view -> {
            hide();
            tempSelectedIds.clear();
            listener.onPositiveClick(mSelectedIdList);
        });

        // Restores the snapshot from show() into mSelectedIdList, then makes the item views match
        // it before notifying.
        mBtnLeft.setOnClickListener(view -> {
            hide();

            mSelectedIdList.clear();
            mSelectedIdList.addAll(tempSelectedIds);
            tempSelectedIds.clear();
            select(mSelectedIdList);
            listener.onNegativeClick();
        });

        return this;
    }

    public void show() {
        getView().setVisibility(View.VISIBLE);
        // Copies the ids so that edits made while the drawer is open can be undone by the left
        // button.
        tempSelectedIds.addAll(mSelectedIdList);
    }

    public void showBtnDeselectAll(boolean show) {
        mBtnDeselectAll.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showBtnSelectAll(boolean show) {
        mBtnSelectAll.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public interface SearchOptionDrawerButtonClickListener {
        void onNegativeClick();

        void onPositiveClick(List<Integer> selectedItems);
    }

    public interface SearchOptionDrawerButtonWatcher {
        void onDeselectAll();

        void onOptionSelect(int optionId);

        void onSelectAllClick();
    }
}
