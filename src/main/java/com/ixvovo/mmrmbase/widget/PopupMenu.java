/*
 * Builds a full-screen dialog with one button per bean in a grid of equal-width columns, and
 * reports taps by index. Subclasses supply the beans, the column count and a button for each bean.
 * build() fills the GridLayout, pads the last row with blank cells, sets the dialog content and,
 * past three rows, caps the visible height. Call build() before show(). Listeners only need to be
 * set before a tap, because the handlers read the fields when they fire.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;

import java.util.List;

public abstract class PopupMenu<T> {


    private Dialog mDialog;
    private View mRootLayout;
    private CardView mScrollView;
    private GridLayout mGridLayout;
    private ImageView mBtnClose;
    protected OnPopupMenuClickListener mButtonClickListener;
    protected View.OnClickListener mCloseClickListener;
    protected Context mContext;

    public PopupMenu(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.FullScreenDialogStyle);
        mRootLayout = View.inflate(mContext, R.layout.view_popup_menu, null);
        mScrollView = mRootLayout.findViewById(R.id.content_layout);
        mGridLayout = mRootLayout.findViewById(R.id.grid_layout);
        mBtnClose = mRootLayout.findViewById(R.id.btn_close);
        // The dialog is dismissed first, then the optional close listener is called with the close
        // button as its view.
        mBtnClose.setOnClickListener(view -> {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (mCloseClickListener != null) {
                mCloseClickListener.onClick(mBtnClose);
            }

        });
    }

    /**
     * Each call appends another full set of cells to the same grid, so this is meant to run once
     * before show().
     */
    public PopupMenu build() {
        int size = getBeanList().size();
        // Rows round up so a partial last row still gets a full set of cells: 7 beans at 4 per row
        // gives ceil(1.75) = 2 rows and 8 cells, and cell 7 is blank. Cell 5 lands at row 5 / 4 =
        // 1, column 5 % 4 = 1.
        int row = (int) Math.ceil(size * 1.0 / getItemNumberPerRow());
        int totalCount = getItemNumberPerRow() * row;

        for (int i = 0; i < totalCount; i++) {

            //用GridLayout的Spec来设置row
            GridLayout.Spec rowSpec = GridLayout.spec(i / getItemNumberPerRow(), 1f);
            //用GridLayout的Spec来设置column
            GridLayout.Spec columnSpec = GridLayout.spec(i % getItemNumberPerRow(), 1f);

            //把rowSpec,columnSpec传递给GridLayout的LayoutParams
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
            // A zero width plus the 1f weight in both specs makes the columns share the grid width
            // equally.
            layoutParams.width = 0;

            PopupMenuButtonItem item;
            // Cells past the bean count get an empty item, so the last row keeps the same column
            // widths.
            if (i < getBeanList().size()) {
                item = generateFunctionButton(getBeanList().get(i));
                item.getView().setLayoutParams(layoutParams);
                // Copied into an effectively final local, so the lambda reports this cell's index,
                // which equals the bean's index in getBeanList().
                int position = i;
                item.setOnclickListener(view -> {
                    getDialog().dismiss();
                    if (mButtonClickListener != null) {
                        mButtonClickListener.onClick(position);
                    }
                });
            } else {
                item = new PopupMenuButtonItem(mContext);
                item.getView().setLayoutParams(layoutParams);
            }
            mGridLayout.addView(item.getView());
        }

        mDialog.setContentView(mRootLayout);
        // Only grids of four or more rows are capped. Cell height is known only after layout, so
        // the check waits for a layout pass.
        if (row > 3) {
            mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener is removed first, so the cap is applied once rather than on
                    // every later layout.
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // limit the visible area to three rows
                    int height = mGridLayout.getChildAt(0).getHeight() * 3;
                    // The container shrinks only when it is taller than three rows of the first
                    // cell's height; for example, 120 px cells cap it at 360 px.
                    if (mScrollView.getHeight() > height) {
                        ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                        layoutParams.height = height;
                        mScrollView.requestLayout();
                    }
                }
            });
        }
        return this;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Column count. It is expected to be positive, since build divides by it.
     */
    protected abstract int getItemNumberPerRow();

    protected abstract List<T> getBeanList();

    protected abstract PopupMenuButtonItem generateFunctionButton(T bean);

    public Dialog getDialog() {
        return mDialog;
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    public PopupMenu setOnCloseButtonClickListener(View.OnClickListener listener) {
        this.mCloseClickListener = listener;
        return this;
    }

    public PopupMenu setOnPopMenuClickListener(OnPopupMenuClickListener listener) {
        this.mButtonClickListener = listener;
        return this;
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public interface OnPopupMenuClickListener {
        void onClick(int position);
    }

}
