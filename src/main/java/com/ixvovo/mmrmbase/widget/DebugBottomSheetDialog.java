package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixvovo.wmadebugtoolkit.view.WMADebugNotificationListActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug-only bottom sheet opened from the "more" action of {@link DebugInfoDialog}: the toolkit's screens, then
 * the views a BaseDebugInfoDialogContentHandler supplies. The dialog itself is made the first time
 * it is shown.
 */
public class DebugBottomSheetDialog {

    private final Context mContext;
    private final List<View> mViews = new ArrayList<>();
    private BottomSheetDialog mDialog;

    public DebugBottomSheetDialog(Context context) {
        mContext = context;
    }

    /**
     * A full-width button for the sheet, for the content handlers.
     */
    public View createButton(String text, View.OnClickListener listener) {
        Button button = new Button(mContext);
        button.setAllCaps(false);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Replaces the views of the sheet.
     */
    public void setViews(List<View> views) {
        mViews.clear();
        // the toolkit's own screens first: the HTTP calls captured and the push messages received
        mViews.add(createButton("HTTP calls", view -> mContext.startActivity(new Intent(mContext, WMAHttpTransactionListActivity.class))));
        mViews.add(createButton("Notifications", view -> mContext.startActivity(new Intent(mContext, WMADebugNotificationListActivity.class))));
        if (views != null) {
            mViews.addAll(views);
        }
        mDialog = null;
    }

    public void showBottomSheet() {
        if (mDialog == null) {
            LinearLayout container = new LinearLayout(mContext);
            container.setOrientation(LinearLayout.VERTICAL);
            for (View view : mViews) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scrollView = new ScrollView(mContext);
            scrollView.addView(container);
            mDialog = new BottomSheetDialog(mContext);
            mDialog.setContentView(scrollView);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
