/*
 * Shows a full-screen list of the links in one link block, each as an image row with a title and
 * subtitle. Tapping a row dismisses the dialog and then hands that link to an optional listener.
 * Instances come from newInstance. setLinkBlockData must run before show(), because show() reads
 * the block without a null check.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.RelatedLinkItem;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;

public class RelatedLinkDialog {

    private Context mContext;
    private Dialog mDialog;
    private ImageView mNavClose;
    private TextView mNavTitle;
    private BrandFullScreenPopupItemClickListener mItemClickListener;
    private FormView mPopupListForm;
    private LinkBlockBean mLinkBlockBean;

    public interface BrandFullScreenPopupItemClickListener {
        void onItemClick(LinkBean item);
    }

    private RelatedLinkDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context, R.style.FullScreenDialogStyle);
        View dialogView = View.inflate(context, R.layout.view_full_screen_popup, null);
        mNavClose = dialogView.findViewById(R.id.btn_back);
        mNavTitle = dialogView.findViewById(R.id.tv_title);
        mPopupListForm = dialogView.findViewById(R.id.popup_list);
        mDialog.setContentView(dialogView);
        // The back button shows a close icon here and only dismisses the dialog; no listener is
        // told.
        mNavClose.setImageResource(R.mipmap.btn_nav_close_std_n);
        mNavClose.setOnClickListener(view -> mDialog.dismiss());
    }

    public static RelatedLinkDialog newInstance(Context context) {
        return new RelatedLinkDialog(context);
    }

    public void setItemClickListener(BrandFullScreenPopupItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setLinkBlockData(LinkBlockBean linkBlockBean) {
        mLinkBlockBean = linkBlockBean;
    }

    /**
     * A fresh adapter is built on every call, so calling show() again after new data replaces the
     * old rows.
     */
    public void show() {

        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.common_margin_size_8);

        mNavTitle.setText(mLinkBlockBean.getTitle());
        FormAdapter formAdapter = new FormAdapter();
        // Each link adds a row and then a divider whose height is the 8-size margin, so the list
        // also ends with a divider.
        Stream.of(mLinkBlockBean.getLinks()).forEach(item -> {
            ImageContentView itemView = new RelatedLinkItem(mContext)
                    .setTitleText(item.getTitle())
                    .setSubtitleText(item.getSub_title())
                    .setImageUrl(item.getFeature_image().getUrl());
            // The dialog is dismissed before the listener receives the tapped link.
            itemView.setItemClickListener(view -> {
                mDialog.dismiss();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item);
                }
            });
            formAdapter.addItem(itemView);
            DividerItem dividerItem = new DividerItem(mContext);
            dividerItem.setHeight(margin);
            formAdapter.addItem(dividerItem);
        });

        mPopupListForm.setAdapter(formAdapter);
        mDialog.show();
    }

}
