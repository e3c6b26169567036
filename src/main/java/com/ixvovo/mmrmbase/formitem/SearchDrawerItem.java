/*
 * Drives one row of a search filter drawer whose behaviour depends on which setup method is
 * called: a plain click row, a multiple-choice SearchOptionDrawer, a two-column NumberPicker, a
 * DatePicker, or a row of view-mode icons. Each setup method records its mode in mItemViewType,
 * which getItemViewType returns and which stays 0 until one of them runs. The picker modes sit in
 * an expandable section that the constructors collapse and a click on the whole row toggles.
 * setOnClickListener and setSingleSelection replace that same row listener, so whichever call
 * comes last decides what a click does.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.collection.SparseArrayCompat;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.widget.SearchOptionDrawer;
import com.ixvovo.wmaformview.item.FormItemView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SearchDrawerItem extends FormItemView {

    /**
     * Values stored in mItemViewType to tell callers which setup method configured this row.
     */
    public static final int SINGLE_SELECTION = 1;
    public static final int MULTIPLE_SELECTION = 2;
    public static final int PICKER = 3;
    public static final int DATE_PICKER = 4;
    public static final int VIEW_MODE = 5;

    @BindView(R.id.container)
    ConstraintLayout mWholeLayout;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.content)
    TextView mContent;

    @BindView(R.id.picker_expandable)
    ExpandableLayout mPickerExpandalbleLayout;

    @BindView(R.id.indicator_next)
    ImageView mNextIcon;

    @BindView(R.id.badge)
    TextView mBadge;

    @BindView(R.id.date_picker)
    DatePicker mDatePicker;

    @BindView(R.id.number_picker_container)
    LinearLayout mOptionPickerContainer;

    @BindView(R.id.option_1_picker)
    NumberPicker mOption1Picker;

    @BindView(R.id.option_2_picker)
    NumberPicker mOption2Picker;

    @BindView(R.id.bottom_line)
    View mBottomLine;

    @BindView(R.id.view_mode_container)
    LinearLayout mViewModeContainer;

    /**
     * Current positions of the two number pickers; option2Index goes back to 0 whenever the first
     * column changes.
     */
    private int option1Index = 0;
    private int option2Index = 0;
    /**
     * Second-column labels for each first-column entry, indexed by first-column position.
     */
    private String[][] optionArrays;

    private Context mContext;
    private int mItemViewType;
    private SearchOptionDrawer mSearchOptionDrawer;

    /**
     * Option id of the highlighted view-mode icon; 0 until a default or a click sets it.
     */
    private int mViewModeSelectedId = 0;
    /**
     * Maps option id to its icon, so a selection change only needs to touch the old and the new
     * view.
     */
    private SparseArrayCompat<ImageView> mViewModeMap = new SparseArrayCompat<>();

    public SearchDrawerItem(Context context) {
        super(context);
        mContext = context;
        ButterKnife.bind(this, getView());
        // Starts closed so picker content stays hidden until the row is tapped.
        mPickerExpandalbleLayout.collapse();
    }

    public SearchDrawerItem(Context context, String tag) {
        super(context, tag);
        mContext = context;
        ButterKnife.bind(this, getView());
        mPickerExpandalbleLayout.collapse();
    }

    public void setSingleSelection(View.OnClickListener clickListener) {
        mItemViewType = SINGLE_SELECTION;
        // Goes through this class's setOnClickListener, so the listener lands on mWholeLayout.
        this.setOnClickListener(clickListener);
    }

    public void setMultipleSelection(String drawerTagTitle
            , List<SearchOption> allOptionList
            , List<SearchOption> selectedOptionList
            , SearchOptionDrawer.SearchOptionDrawerButtonClickListener buttonClickListener) {
        mItemViewType = MULTIPLE_SELECTION;
        mSearchOptionDrawer = new SearchOptionDrawer(mContext
                , drawerTagTitle
                , mContext.getString(R.string.g_cancel)
                , mContext.getString(R.string.g_ok)
                , mContext.getString(R.string.g_deselectall)
                , mContext.getString(R.string.g_selectall))
                .setOptionInfoList(allOptionList, selectedOptionList)
                .setSearchOptionDrawerButtonClickListener(buttonClickListener);
        // Marks the already selected options in the drawer by their option ids; selectedOptionList
        // must not be null.
        mSearchOptionDrawer.select(Stream.of(selectedOptionList).map((Function<SearchOption, Integer>) SearchOption::getOption_id).toList());
    }

    /**
     * presetDate is required, since it is dereferenced for the text and the initial date.
     * startingTime and systemTime are optional bounds that are only applied when they are
     * non-null.
     */
    public void setDataPickerData(Calendar startingTime
            , Calendar systemTime
            , Calendar presetDate
            , OnDatePickerSelectListener dataPickerSelectListener) {
        mItemViewType = DATE_PICKER;
        mDatePicker.setVisibility(View.VISIBLE);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        mContent.setText(dateFormat.format(presetDate.getTime()));

        if (startingTime != null) {
            mDatePicker.setMinDate(startingTime.getTime().getTime());
        }

        if (systemTime != null) {
            mDatePicker.setMaxDate(systemTime.getTime().getTime());
        }

        // Months are 0-based, as in Calendar, and are passed on to the listener unchanged; the
        // time is zeroed so only the date is formatted.
        mDatePicker.init(presetDate.get(Calendar.YEAR), presetDate.get(Calendar.MONTH), presetDate.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
            mContent.setText(dateFormat.format(calendar.getTime()));
            if (dataPickerSelectListener != null) {
                dataPickerSelectListener.onDatePickerChange(year, monthOfYear, dayOfMonth);
            }
        });

        // Only expands or collapses the picker; unlike the number picker mode, it leaves
        // mNextIcon's selected state alone.
        mWholeLayout.setOnClickListener(v -> {
            if (mPickerExpandalbleLayout.isExpanded()) {
                mPickerExpandalbleLayout.collapse();
            } else {
                mPickerExpandalbleLayout.expand();
            }
        });
    }

    /**
     * option2PickerName must hold a list for every first-column entry, otherwise get(i) throws.
     * pickerSelectListener is called without a null check.
     */
    public void setPickerData(List<String> option1PickerName
            , List<List<String>> option2PickerName
            , OnPickerSelectListener pickerSelectListener) {
        mItemViewType = PICKER;
        mOptionPickerContainer.setVisibility(View.VISIBLE);

        // 判斷是否為不具關聯性的數字選擇器
        boolean noLink = Stream.of(option2PickerName).flatMap((Function<List<String>, Stream<String>>) Stream::of).count() == 0L;

        // With an empty first column nothing is configured and only the expand toggle below is
        // installed.
        if (!option1PickerName.isEmpty()) {
            optionArrays = new String[option1PickerName.size()][];

            for (int i = 0; i < option1PickerName.size(); i++) {
                optionArrays[i] = convertListToArray(option2PickerName.get(i));
            }

            Utility.setNumberPickerTextColor(mOption1Picker, ContextCompat.getColor(mContext, R.color.common_filter_field_main_text));
            Utility.setNumberPickerDividerColor(mOption1Picker, ContextCompat.getColor(mContext, R.color.common_filter_field_separate_line));
            Utility.setNumberPickerTextColor(mOption2Picker, ContextCompat.getColor(mContext, R.color.common_filter_field_main_text));
            Utility.setNumberPickerDividerColor(mOption2Picker, ContextCompat.getColor(mContext, R.color.common_filter_field_separate_line));

            // 設定主選單選擇器
            mOption1Picker.setDisplayedValues(convertListToArray(option1PickerName));
            // For three names the first picker covers positions 0 to 2, since the minimum stays at
            // its default of 0.
            mOption1Picker.setMaxValue(option1PickerName.size() - 1);
            mOption1Picker.setWrapSelectorWheel(false);
            mOption1Picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                option1Index = newVal;
                option2Index = 0;

                // A first-column entry without second-column choices leaves the second column as it is.
                if (!noLink && optionArrays[newVal].length > 0 && optionArrays[newVal][0] != null) {
                    // 關閉 NumberPicker循環效果
                    mOption2Picker.setWrapSelectorWheel(false);

                    // 重置displayedValues
                    mOption2Picker.setDisplayedValues(null);

                    // 更新最大值
                    mOption2Picker.setMaxValue(optionArrays[option1Index].length - 1);

                    // 設定顯示選項
                    mOption2Picker.setDisplayedValues(optionArrays[option1Index]);
                    mOption2Picker.setWrapSelectorWheel(false);

                    // Shows the first choice again to match option2Index having been reset.
                    mOption2Picker.setValue(option2Index);
                }

                // 回傳結果
                pickerSelectListener.onPickerSelect(option1Index, option2Index);
            });

            // 若兩選單具備關連性，則需要先設定mOption2Picker最大值及選項
            if (!noLink) {
                // 更新最大值
                mOption2Picker.setMaxValue(optionArrays[option1Index].length - 1);

                // 設定顯示選項
                mOption2Picker.setDisplayedValues(optionArrays[option1Index]);
                mOption2Picker.setWrapSelectorWheel(false);
                mOption2Picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    option2Index = newVal;

                    // 回傳結果
                    pickerSelectListener.onPickerSelect(option1Index, newVal);
                });
            } else {
                mOption2Picker.setVisibility(View.GONE);
            }
        }

        // Also flips mNextIcon's selected state, so its drawable can reflect whether the picker is
        // open.
        mWholeLayout.setOnClickListener(v -> {
            if (mPickerExpandalbleLayout.isExpanded()) {
                mNextIcon.setSelected(false);
                mPickerExpandalbleLayout.collapse();
            } else {
                mPickerExpandalbleLayout.expand();
                mNextIcon.setSelected(true);
            }
        });
    }

    public void setViewMode(List<SearchOption> allOptionList, SearchOption defaultOption, OnSwitchClickListener switchClickListener) {
        mItemViewType = VIEW_MODE;
        // This mode shows icons instead of an arrow, so the next indicator is hidden.
        setNextIconVisibility(false);
        // Each option adds one icon to the container. Calling this twice adds a second set, and
        // the map keeps only the newest icon for each id.
        Stream.of(allOptionList).forEachIndexed((integer, searchOption) -> {
            int imageSize = mContext.getResources().getDimensionPixelSize(R.dimen.view_mode_image_size);
            int pixel = mContent.getResources().getDimensionPixelSize(R.dimen.common_margin_size_24);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            layoutParams.setMargins(0, 0, pixel, 0);
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(layoutParams);
            mViewModeMap.put(searchOption.getOption_id(), imageView);
            mViewModeContainer.addView(imageView);

            StateListDrawable stateListDrawable = new StateListDrawable();
            // The selected state has to be added before the empty state set. StateListDrawable
            // uses the first state set that matches, and the empty set matches every state.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(mContext, allOptionList.get(integer).getImage().getSelectedResId(mContext)));
            stateListDrawable.addState(new int[]{}, ContextCompat.getDrawable(mContext, allOptionList.get(integer).getImage().getNormalResId(mContext)));
            imageView.setImageDrawable(stateListDrawable);
            imageView.setOnClickListener(v -> {
                setViewModeSelection(searchOption.getOption_id());
                if (switchClickListener != null) {
                    // Reports the option's position in allOptionList, not its option id.
                    switchClickListener.onClick(integer);
                }
            });

            // defaultOption must not be null; when no option id matches it, no icon starts
            // selected.
            if (searchOption.getOption_id() == defaultOption.getOption_id()) {
                imageView.setSelected(true);
                mViewModeSelectedId = searchOption.getOption_id();
            }
        });
    }

    public SearchDrawerItem setBackgroundColor(int color) {
        mWholeLayout.setBackgroundColor(color);
        return this;
    }

    public int getItemViewType() {
        return mItemViewType;
    }

    /**
     * Deselects the current icon before selecting the new one. An id with no icon leaves every
     * icon deselected while still being stored as the selection.
     */
    public void setViewModeSelection(int id) {
        ImageView imageView = mViewModeMap.get(mViewModeSelectedId);

        if (imageView != null) {
            imageView.setSelected(false);
        }

        mViewModeSelectedId = id;
        imageView = mViewModeMap.get(mViewModeSelectedId);

        if (imageView != null) {
            imageView.setSelected(true);
        }
    }

    public void setOptionDrawerButtonWatcher(SearchOptionDrawer.SearchOptionDrawerButtonWatcher buttonWatcher) {
        // Has no effect unless setMultipleSelection has already created the drawer.
        if (mSearchOptionDrawer != null) {
            mSearchOptionDrawer.setButtonWatcher(buttonWatcher);
        }
    }

    public SearchDrawerItem setTitle(int resId) {
        mTitle.setText(resId);
        return this;
    }

    public SearchDrawerItem setTitle(String title){
        mTitle.setText(title);
        return this;
    }

    public SearchDrawerItem setContent(int resId) {
        mContent.setText(resId);
        return this;
    }

    public SearchDrawerItem setContent(String content){
        mContent.setText(content);
        return this;
    }

    public SearchDrawerItem setNextIconDrawable(int resId) {
        mNextIcon.setImageResource(resId);
        return this;
    }

    public SearchOptionDrawer getSearchOptionDrawer() {
        return mSearchOptionDrawer;
    }

    public SearchDrawerItem setOnClickListener(View.OnClickListener clickListener) {
        mWholeLayout.setOnClickListener(clickListener);
        return this;
    }

    /**
     * size is a dimension resource id applied in pixel units; 0 leaves the text size unchanged, as
     * in the other size setters below.
     */
    public SearchDrawerItem setTitleTextSize(int size) {
        if (size != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(size));
        }
        return this;
    }

    public SearchDrawerItem setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public SearchDrawerItem setContentTextSize(int size) {
        if (size != 0) {
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(size));
        }
        return this;
    }

    public SearchDrawerItem setContentTextColor(int color) {
        mContent.setTextColor(color);
        return this;
    }

    public SearchDrawerItem setBadgeTextColor(int color) {
        mBadge.setTextColor(color);
        return this;
    }

    public SearchDrawerItem setBadgeNumber(int number) {
        // Shown as plain digits, so 12 becomes the text "12".
        mBadge.setText(String.valueOf(number));
        return this;
    }

    public SearchDrawerItem setBadgeVisibility(boolean visible) {
        if (visible) {
            mBadge.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the badge takes no space when hidden.
            mBadge.setVisibility(View.GONE);
        }

        return this;
    }

    public SearchDrawerItem setBadgeTextSize(int size) {
        if (size != 0) {
            mBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(size));
        }
        return this;
    }

    public SearchDrawerItem setNextIconVisibility(boolean visible) {
        if (visible) {
            mNextIcon.setVisibility(View.VISIBLE);
        } else {
            mNextIcon.setVisibility(View.GONE);
        }

        return this;
    }

    public SearchDrawerItem setExpandableLayoutUpdateListener(ExpandableLayout.OnExpansionUpdateListener onExpansionUpdateListener) {
        mPickerExpandalbleLayout.setOnExpansionUpdateListener(onExpansionUpdateListener);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_search_drawer;
    }

    /**
     * A null list would throw here; an empty list gives an empty array.
     */
    private String[] convertListToArray(List<String> stringList) {
        return stringList.toArray(new String[stringList.size()]);
    }

    public interface OnPickerSelectListener {
        void onPickerSelect(int option1Position, int option2Position);
    }

    public interface OnDatePickerSelectListener {
        void onDatePickerChange(int yearSelected, int monthOfYear, int dayOfMonth);
    }

    /**
     * Receives the clicked icon's index in the list given to setViewMode.
     */
    public interface OnSwitchClickListener {
        void onClick(int index);
    }
}
