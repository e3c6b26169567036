/*
 * Shows one selectable option in a search drawer as a row with an optional icon, a title and a
 * select image whose selected state marks the option as chosen. Taps flip that state and report it
 * with the option id to a listener; setIsSelected changes it without reporting.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class SearchOptionDrawerItem extends FormItemView {
    private Context mContext;
    /**
     * Reported to the listener; stays 0 with the single-argument constructor.
     */
    private int mOptionId;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.btn_select)
    ImageView mSelectImage;
    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;


    private OnSelectListener onSelectListener;

    /**
     * isSelect is the state the option takes after the tap.
     */
    public interface OnSelectListener {
        void onSelect(int clickId, boolean isSelect);
    }

    public SearchOptionDrawerItem(Context context) {
        super(context);
        mContext = context;
        ButterKnife.bind(this, getView());
    }

    public SearchOptionDrawerItem(Context context, int optionId, String title) {
        this(context);
        mContext = context;
        ButterKnife.bind(this, getView());
        this.mOptionId = optionId;
        mTitle.setText(title);
        // Taps do nothing until a listener is set. The listener gets the negated current state
        // before the image flips, so an unselected option reports (optionId, true) and only then
        // becomes selected; isSelected() called inside the callback still returns the old value.
        mRootLayout.setOnClickListener(v -> {
            if (onSelectListener != null) {
                onSelectListener.onSelect(optionId, !mSelectImage.isSelected());
                mSelectImage.setSelected(!mSelectImage.isSelected());
            }
        });
    }

    public int getId() {
        return mOptionId;
    }

    public boolean isSelected() {
        return mSelectImage.isSelected();
    }

    public SearchOptionDrawerItem setIconDrawable(int resourceId) {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(resourceId);
        return this;
    }

    /**
     * The placeholder color and image stay until the bitmap loads; the callback then clears the
     * background and shows the bitmap.
     */
    public SearchOptionDrawerItem setIconImageUrl(String imageUrl) {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.image_placeholder));
        mIcon.setImageResource(R.mipmap.img_common_placeholder_pic_n);
        ImageHelper.loadImageBitmap(mContext, imageUrl, bitmap -> {
            mIcon.setBackground(null);
            mIcon.setImageBitmap(bitmap);
        });
        return this;
    }

    public SearchOptionDrawerItem setIsSelected(boolean isSelected) {
        mSelectImage.setSelected(isSelected);
        return this;
    }

    public SearchOptionDrawerItem setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    /**
     * Null means this row never reports a validation error.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_search_option_drawer_item;
    }
}
