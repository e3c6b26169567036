/*
 * Builds a row of image toggles in which clicking one selects it and unselects the previously
 * selected one, then reports the new id. addOption builds each ImageView from a selected and an
 * unselected drawable and records it by id in mOptionViewMap. mSelectedId is the shared state that
 * both the click handler and setSelected(int) read and replace.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import androidx.collection.SparseArrayCompat;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.SwitchButtonBean;

public class SwitchButton extends LinearLayout {
    /**
     * Starts at 0, so setSelected(0) returns early before anything has been selected.
     */
    private int mSelectedId;
    private SparseArrayCompat<ImageView> mOptionViewMap = new SparseArrayCompat<>();
    private SwitchButtonClickListener mClickListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SwitchButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void addOption(SwitchButtonBean data) {
        int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_10);

        StateListDrawable drawable = new StateListDrawable();
        // The state with state_selected is added first, because the empty state set matches every
        // state and would win if it came first.
        drawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(getContext(), data.getImageSelectedRes()));
        drawable.addState(new int[]{}, ContextCompat.getDrawable(getContext(), data.getImageUnselectedRes()));

        ImageView imageView = new ImageView(getContext());
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(view -> {
            // Clicking the option that is already selected neither changes state nor calls the
            // listener again.
            if (view.isSelected()) {
                return;
            }

            ImageView prevView = mOptionViewMap.get(mSelectedId);
            if (prevView != null) {
                prevView.setSelected(false);
            }

            view.setSelected(true);
            mSelectedId = data.getId();

            if (mClickListener != null) {
                mClickListener.onItemClick(data.getId());
            }
        });
        addView(imageView);
        // A second option with the same id replaces this entry, and the earlier view stays in the
        // layout.
        mOptionViewMap.put(data.getId(), imageView);
    }

    public int getSeletedViewId() {
        return mSelectedId;
    }

    /**
     * Selects an option from code without calling the click listener. An unknown id still becomes
     * mSelectedId even though no view is marked.
     */
    public void setSelected(int id) {
        if (mSelectedId == id) {
            return;
        }

        ImageView imageView = mOptionViewMap.get(mSelectedId);
        if (imageView != null) {
            imageView.setSelected(false);
        }
        imageView = mOptionViewMap.get(id);
        if (imageView != null) {
            imageView.setSelected(true);
        }
        mSelectedId = id;
    }

    public void setSwitchButtonClickListener(SwitchButtonClickListener listener) {
        mClickListener = listener;
    }

    public interface SwitchButtonClickListener {
        void onItemClick(int id);
    }
}
