/*
 * Shows a list of ButtonBean items as tappable grid cells built in code and reports each tap to
 * one listener. setViewHolder builds every cell as a FunctionButton styled with the colours and
 * corner radius given to the constructor, then wraps its root layout in a GridViewHolder that
 * binds the cell's views by id. onBindData then fills the image and title for each item and wires
 * the click. The listener may be set at any time, because each click reads it only when it
 * happens.
 */
package com.ixvovo.mmrmhome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmhome.R;

public class MultipleRowMainButtonsRecyclerAdapter extends RecyclerViewBaseAdapter<ButtonBean> {

    public interface OnButtonClickListener {
        void onButtonClick(ButtonBean buttonBean);
    }

    private OnButtonClickListener clickListener;
    private int backgroundColor;
    private int titleNormalColor;
    private int cornerRadius;

    /**
     * The colours and radius are only read in setViewHolder, where they style every new cell
     * alike.
     */
    public MultipleRowMainButtonsRecyclerAdapter(Context context, int backgroundColor,
                                                 int titleNormalColor, int cornerRadius) {
        super(context);
        this.backgroundColor = backgroundColor;
        this.titleNormalColor = titleNormalColor;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final ButtonBean buttonBean, int position) {
        // Holders of any other type get nothing bound.
        if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            gridViewHolder.mImage.setImageResource(buttonBean.getImage().getNormalResId(mContext));
            gridViewHolder.mTitle.setText((buttonBean.getTitle(mContext)));
            // The field is read at click time, so a listener set after binding still gets taps,
            // and with none set the tap is ignored; putting the listener on the root layout makes
            // the whole cell the tap target.
            gridViewHolder.mRootLayout.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onButtonClick(buttonBean);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The common_padding_12 dimension is applied to all four sides of the image.
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_12);
        FunctionButton functionButton = new FunctionButton(mContext)
                .setTitleTextSize(R.dimen.titleTextSize)
                .setTitleTextNormalColor(titleNormalColor)
                .setImagePadding(padding, padding, padding, padding)
                .setBackgroundColor(backgroundColor)
                .setBackgroundCornerRadius(cornerRadius);

        // Full width with content height, so each cell takes the width its parent gives it.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        functionButton.getRootLayout().setLayoutParams(lp);

        // The root layout must hold views with ids root_layout, image, badge and title, since
        // GridViewHolder binds all four as required views.
        return new GridViewHolder(functionButton.getRootLayout());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        clickListener = listener;
    }

    /**
     * Inner holder whose four fields are filled by ButterKnife.bind in the constructor through the
     * generated binding class.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_layout)
        LinearLayout mRootLayout;

        @BindView(R.id.image)
        ImageView mImage;

        @BindView(R.id.badge)
        TextView mBadge;

        @BindView(R.id.title)
        TextView mTitle;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
