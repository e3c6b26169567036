/*
 * Lists the builder's items as a dialog of titles and runs the chosen item's listener, passing the
 * activity's decor view as the clicked view.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.debugtool.core.widget.ItemBuilder;

import java.util.List;

/**
 * Shows the actions as the items of a dialog; choosing one runs its click.
 */
public class DefaultItemBuilder extends ItemBuilder {

    private final Context context;
    private final Activity activity;

    public DefaultItemBuilder(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void show() {
        // A finishing activity gets no dialog; show then does nothing.
        if (activity.isFinishing()) {
            return;
        }
        List<Item> items = getItems();
        // Titles keep the items' order, so the dialog's which index picks the same entry from
        // items.
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).getTitle();
        }
        new AlertDialog.Builder(context)
                .setItems(titles, (dialog, which) -> {
                    Item item = items.get(which);
                    // An item without a listener only closes the dialog.
                    if (item.getListener() != null) {
                        item.getListener().onClick(activity.getWindow().getDecorView());
                    }
                })
                .show();
    }
}
