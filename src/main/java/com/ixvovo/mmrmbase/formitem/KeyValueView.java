/*
 * Turns a list of KeyValueBean pairs into stacked KeyValueItem rows shown by a FormView. Setters
 * only record styling in fields, and addKeyValueData collects pairs. Nothing appears until build()
 * creates one item per pair, styles it from those fields and sets a fresh FormAdapter on the
 * container, so setters must be called before build(). The key column width either comes from
 * settings and is applied to each row, or, with auto-align, is measured per key after layout and
 * then applied to all keys as the largest value. The constructor starts in settings mode with a
 * five-character key width.
 */
package com.ixvovo.mmrmbase.formitem;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import lib.kit.util.ui.ScreenUtils;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItemView;

import androidx.core.content.ContextCompat;

import logging.core.Logger;

import java.util.ArrayList;
import java.util.List;

public class KeyValueView extends FormItemView {
    /**
     * Keys still waiting for their first layout in auto-align mode. There is one entry per row, so
     * duplicate keys are counted separately and remove(Object) drops them one at a time.
     */
    List<String> mKeyWidthWorkingList = new ArrayList<>();
    @BindView(R.id.root_layout)
    FrameLayout mRootLayout;
    /**
     * Key column width in pixels. It is set directly, computed from the text length on the first
     * built row, or, in auto-align mode, the largest width measured so far; it carries over to
     * later build() calls.
     */
    int mKeyWidth;
    Context mContext;
    private boolean mAutoAlignKey;
    private int mIconResourceId;
    private int mIconSpacingResourceId;
    private int mKeyTextColor;
    private int mKeyTextSizeRes;
    private String mSeparatorText;
    private int mSeparatorTextColor;
    private int mSeparatorTextSizeRes;
    private int mValueTextColor;
    private int mValueTextSizeRes;
    private int mValueTextGravity;
    /**
     * Pairs waiting to become rows; build() reads all of them, and only clear() empties the list.
     */
    private List<KeyValueBean> mKeyValueDataList = new ArrayList<>();
    /**
     * Every item created by build(); updateViewWidth walks this list to apply the shared key
     * width.
     */
    private List<KeyValueItem> mKeyValueItemList = new ArrayList<>();
    @BindView(R.id.key_value_container)
    FormView mKeyValueContainer;
    /**
     * true, 從 setting 得知 key width
     * <br>
     * false, 從 post-process 得知 key width
     */
    boolean mIsWidthFromSetting;
    private boolean mIsItemSingleLine;
    /**
     * Intrinsic width of the icon drawable in pixels, added to the key width in settings mode.
     */
    private int mIconWidth;
    /**
     * Key width in characters for settings mode; build() falls back to 5 when this is 0.
     */
    private int mKeyTextLength;

    public KeyValueView(Context context) {
        super(context);
        mContext = context;
        ButterKnife.bind(this, getView());
        initData();
    }

    /**
     * Defaults used when the caller sets nothing. Key and value sizes share R.dimen.m, the
     * separator size id stays 0 so each row keeps its layout size, and settings mode with five
     * characters is chosen.
     */
    private void initData() {
        mKeyTextSizeRes = R.dimen.m;
        mValueTextSizeRes = mKeyTextSizeRes;
        // The colors of formview_item_key_value_item, for callers that set none.
        mKeyTextColor = ContextCompat.getColor(mContext, R.color.common_list_second_text);
        mSeparatorTextColor = mKeyTextColor;
        mValueTextColor = ContextCompat.getColor(mContext, R.color.common_list_main_text);
        setKeyTextWidthByTextLength(5);
    }

    /**
     * Runs after each key reports its width and acts only once none are pending, so the last
     * listener applies the final maximum to every row in one pass.
     */
    final void updateViewWidth() {
        if (mKeyWidthWorkingList.isEmpty()) {
            Stream.of(mKeyValueItemList)
                    .forEach(kvItem -> kvItem.getKey().setWidth(mKeyWidth));
        }
    }

    public KeyValueView addKeyValueData(KeyValueBean data) {
        mKeyValueDataList.add(data);
        return this;
    }

    public KeyValueView addKeyValueDataList(List<KeyValueBean> dataList) {
        mKeyValueDataList.addAll(dataList);
        return this;
    }

    /**
     * Calling this again rebuilds every pair still in the data list into new items and a new
     * adapter, while mKeyValueItemList also keeps the items from earlier calls.
     */
    public KeyValueView build() {
        FormAdapter formAdapter = new FormAdapter();
        Stream.of(mKeyValueDataList)
                .forEach(bean -> {

                    // The separator size id is 0 unless set, and setSeparatorTextSize skips 0.
                    // setPaddingBottom also zeroes the row's other paddings.
                    KeyValueItem KVItem = new KeyValueItem(mContext)
                            .setKeyText(bean.getKey())
                            .setKeyTextColor(mKeyTextColor)
                            .setKeyTextSize(mKeyTextSizeRes)
                            .setSeparatorTextColor(mSeparatorTextColor)
                            .setSeparatorTextSize(mSeparatorTextSizeRes)
                            .setValueText(bean.getValue())
                            .setValueTextColor(mValueTextColor)
                            .setValueTextSize(mValueTextSizeRes)
                            .setValueTextGravity(mValueTextGravity)
                            .setPaddingBottom(mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_4));

                    // mIconSpacingResourceId may be 0, in which case setIcon leaves the layout's
                    // drawable padding.
                    if (mIconResourceId != 0) {
                        KVItem.setIcon(mIconResourceId, mIconSpacingResourceId);
                    }

                    // A null or empty separator leaves the text from the row layout.
                    if (!TextUtils.isEmpty(mSeparatorText)) {
                        KVItem.setSeparatorText(mSeparatorText);
                    }

                    if (mIsItemSingleLine) {
                        //TextView setMaxLines(1) - The TextView will end the text with "...".
                        TextView key = KVItem.getKey();
                        key.setMaxLines(1);
                        key.setEllipsize(TextUtils.TruncateAt.END);

                        TextView value = KVItem.getValue();
                        value.setMaxLines(1);
                        value.setEllipsize(TextUtils.TruncateAt.END);
                    }


                    //建立 TextView Key 欄位的寬度
                    TextView key = KVItem.getKey();
                    // In settings mode every row gets the same width. It is computed on the first
                    // row and reused by the rest, because mKeyWidth is non-zero from then on.
                    if (mIsWidthFromSetting) {
                        // Spacing between icon and text in pixels, 0 when no spacing id is set.
                        int iconSpacing = mIconSpacingResourceId != 0 ? mContext.getResources().getDimensionPixelSize(mIconSpacingResourceId) : 0;
                        if (mKeyWidth == 0) {
                            int len = mKeyTextLength != 0 ? mKeyTextLength : 5;
                            // Characters times text size approximates the text width; for example,
                            // 5 characters at a 14 px size give 70 px.
                            mKeyWidth = len * mContext.getResources().getDimensionPixelSize(mKeyTextSizeRes);
                            // Capped at the screen width. The cast requires mContext to be an
                            // Activity, otherwise it throws ClassCastException.
                            if (mKeyWidth > ScreenUtils.getScreenWidth((Activity) mContext)) {
                                mKeyWidth = ScreenUtils.getScreenWidth((Activity) mContext);
                            }
                            // Icon width and icon spacing are added on top of the key width.
                            key.getLayoutParams().width = mKeyWidth + (mIconResourceId != 0 ? mIconWidth : 0) + iconSpacing;
                        } else {
                            // A width given through setKeyTextViewWidth lands here and is used
                            // without the screen cap. For example, 70 px plus a 24 px icon plus 8
                            // px spacing gives 102 px.
                            key.getLayoutParams().width = mKeyWidth + (mIconResourceId != 0 ? mIconWidth : 0) + iconSpacing;
                        }
                    } else {
                        // With neither settings mode nor auto-align, the key keeps the width from
                        // the row layout.
                        if (mAutoAlignKey) {
                            // 版面完成後取得 key 實際寬度，全部完成後統一對齊
                            mKeyWidthWorkingList.add(bean.getKey());
                            key.getViewTreeObserver()
                                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            // If settings mode was switched on in the meantime,
                                            // the measurement is ignored, but the pending entry is
                                            // still removed so updateViewWidth is not blocked.
                                            if (!mIsWidthFromSetting) {
                                                // Keeps the running maximum; keys measuring 80, 120
                                                // and 95 px leave mKeyWidth at 120 in any order.
                                                if (key.getWidth() > mKeyWidth) {
                                                    try {
                                                        mKeyWidth = key.getWidth();
                                                    } catch (Exception ex) {
                                                        // Falls back to a fifth of the screen width if
                                                        // reading the width throws, for example 216 px on a
                                                        // 1080 px screen.
                                                        mKeyWidth = (int) (ScreenUtils.getScreenWidth((Activity) mContext) * 0.2f);
                                                        Logger.error(ex);
                                                    }
                                                }
                                            }
                                            // Removing the listener makes it run once, so the
                                            // relayout that setWidth triggers in updateViewWidth
                                            // does not feed back into the measurement.
                                            KVItem.getKey().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            mKeyWidthWorkingList.remove(bean.getKey());
                                            updateViewWidth();
                                        }
                                    });
                        }
                    }

                    mKeyValueItemList.add(KVItem);
                    formAdapter.addItem(KVItem);
                });
        // A new adapter on each call replaces whatever rows the container showed before.
        mKeyValueContainer.setAdapter(formAdapter);
        return this;
    }

    /**
     * Empties only the pending pairs; items already built and the container's adapter stay until
     * the next build().
     */
    public KeyValueView clear() {
        mKeyValueDataList.clear();
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_key_value;
    }

    public KeyValueView setAutoAlignKey(boolean autoAlignKey) {
        mAutoAlignKey = autoAlignKey;
        return this;
    }

    //a Icon at the keyword left
    public KeyValueView setIconResource(int IconResourceId) {
        // Reads the drawable's intrinsic width now so build can add it to the key width. If the id
        // is 0 or the drawable is null, the previous mIconWidth is kept.
        mIconResourceId = IconResourceId;
        if (mIconResourceId != 0) {
            Drawable icon = ContextCompat.getDrawable(mContext, mIconResourceId);
            if (icon != null) {
                mIconWidth = icon.getIntrinsicWidth();
            }
        }

        return this;
    }

    public KeyValueView setIconSpacing(int dimenRes) {
        mIconSpacingResourceId = dimenRes;
        return this;
    }

    public KeyValueView setIsItemSingleLine(boolean singleLine) {
        mIsItemSingleLine = singleLine;
        return this;
    }

    public KeyValueView setKeyTextColor(int color) {
        mKeyTextColor = color;
        return this;
    }

    public KeyValueView setKeyTextSize(int keyTextSizeRes) {
        mKeyTextSizeRes = keyTextSizeRes;
        return this;
    }

    /**
     * Pixels, used as-is in settings mode; a non-zero value also makes build skip the text-length
     * calculation.
     */
    public KeyValueView setKeyTextViewWidth(int keyWidth) {
        mIsWidthFromSetting = true;
        mKeyWidth = keyWidth;
        return this;
    }

    /**
     * A length of 0 switches to measured mode, which only has an effect together with
     * setAutoAlignKey(true). Any other length chooses settings mode, but it only takes effect
     * while mKeyWidth is still 0.
     */
    public KeyValueView setKeyTextWidthByTextLength(int length) {
        if (length == 0) {
            mIsWidthFromSetting = false;
        } else {
            mIsWidthFromSetting = true;
            mKeyTextLength = length;
        }
        return this;
    }

    /**
     * One color for key, separator and value, given as a resolved color like those from
     * ContextCompat.getColor in initData.
     */
    public KeyValueView setKeyValueTextColor(int color) {
        mKeyTextColor = color;
        mSeparatorTextColor = color;
        mValueTextColor = color;
        return this;
    }

    /**
     * Unlike setKeyTextSize, this also sets the separator size, so separators stop using the
     * layout's size.
     */
    public KeyValueView setKeyValueTextSize(int keyTextSizeRes) {
        mKeyTextSizeRes = keyTextSizeRes;
        mSeparatorTextSizeRes = keyTextSizeRes;
        mValueTextSizeRes = keyTextSizeRes;
        return this;
    }

    /**
     * Pads the whole block, not individual rows; build() gives each row its own bottom padding.
     */
    public KeyValueView setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * A 0 id leaves the previous separator text in place.
     */
    public KeyValueView setSeparator(int separator) {
        if (separator != 0) {
            mSeparatorText = mContext.getString(separator);
        }
        return this;
    }

    public KeyValueView setSeparatorTextColor(int separatorTextColor) {
        mSeparatorTextColor = separatorTextColor;
        return this;
    }

    public KeyValueView setSeparatorTextSize(int separatorTextSizeRes) {
        mSeparatorTextSizeRes = separatorTextSizeRes;
        return this;
    }

    public KeyValueView setValueTextColor(int valueTextColor) {
        mValueTextColor = valueTextColor;
        return this;
    }

    public KeyValueView setValueTextGravity(int gravity) {
        mValueTextGravity = gravity;
        return this;
    }

    public KeyValueView setValueTextSize(int valueTextSizeRes) {
        mValueTextSizeRes = valueTextSizeRes;
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * A null or empty value makes build leave each row's layout separator untouched.
     */
    public KeyValueView setSeparator(String separator) {
        mSeparatorText = separator;
        return this;
    }
}
