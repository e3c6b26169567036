/*
 * Shows stored debug notifications in a vertical list and, on tap, offers the actions that entry
 * supports. setupList loads NotificationStore once into NotificationAdapter. The click listener
 * builds a fresh set of choices per tap: copy link and open link when hasLink, open image when
 * hasImage. It shows them through an ItemBuilder, or shows a toast when none apply. Link and image
 * URLs are opened with ACTION_VIEW, so whichever app handles the URI scheme receives them.
 */
package com.ixvovo.wmadebugtoolkit.view;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.debugtool.core.R;
import com.debugtool.core.store.NotificationStore;
import com.debugtool.core.adapter.NotificationAdapter;
import com.debugtool.core.widget.ItemBuilder;

import java.util.ArrayList;
import java.util.List;

public class WMADebugNotificationListActivity extends AppCompatActivity {
    private NotificationAdapter adapter;
    private RecyclerView recyclerView;

    private void setupList() {
        recyclerView = findViewById(R.id.notification_data_list);

        adapter = new NotificationAdapter();
        // A new builder and item list are made for each tap, so choices from a previously tapped
        // entry never carry over.
        adapter.setOnItemClickListener(notification -> {
            ItemBuilder builder = new DefaultItemBuilder(this, this);
            List items = new ArrayList<>();
            if (notification.hasLink()) {
                items.add(builder.createItem(getString(R.string.debugtool_notification_debug_info_copy), v -> {
                    // Each action re-checks the string when clicked; an empty or null link makes
                    // the item do nothing instead of copying or parsing an empty URI.
                    if (!TextUtils.isEmpty(notification.getLink())) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(
                                getString(R.string.debugtool_notification_debug_info_copied_label),
                                notification.getLink()
                        );
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this,getString(R.string.debugtool_notification_debug_info_copied_label),Toast.LENGTH_SHORT).show();
                    }
                }));
                items.add(builder.createItem(getString(R.string.debugtool_notification_debug_info_process), v -> {
                    if (!TextUtils.isEmpty(notification.getLink())) {
                        // ActivityNotFoundException is thrown when no installed app handles the
                        // URI's scheme. It is logged and reported with a toast, so the activity
                        // does not crash.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getLink())));
                        } catch (ActivityNotFoundException e) {
                            Log.e(WMADebugNotificationListActivity.class.getSimpleName(), e.toString());
                            Toast.makeText(this, R.string.debugtool_notification_debug_info_activity_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
            }
            if (notification.hasImage()) {
                items.add(builder.createItem(getString(R.string.debugtool_notification_debug_info_show_image), v -> {
                    if (!TextUtils.isEmpty(notification.getImageUrl())) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getImageUrl())));
                        } catch (ActivityNotFoundException e) {
                            Log.e(WMADebugNotificationListActivity.class.getSimpleName(), e.toString());
                            Toast.makeText(this, R.string.debugtool_notification_debug_info_activity_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
            }
            // With neither a link nor an image, the item list stays empty, so a toast saying no
            // action exists replaces an empty dialog.
            if (!items.isEmpty()) {
                builder.setItems(items);
                builder.show();
            } else {
                Toast.makeText(this,getString(R.string.debugtool_notification_debug_info_no_action),Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration
                dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.debugtool_bg_default_recycler_view_item_divider));
        // The store is read only here, during onCreate; entries added later appear only after the
        // activity is created again.
        adapter.addAll(NotificationStore.load(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debugtool_activity_debug_notification_list);
        setupList();
    }
}
