/*
 * Supplies content for a debug bottom sheet: no info lines, and two buttons made by the dialog's
 * own createButton. One button opens a fixed wallet scheme link through SchemeHelper and then
 * shows a toast. The other builds a calendar edit intent filled with test values, to check that
 * event creation works on the device.
 */
package com.talrevex.wang.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.widget.DebugBottomSheetDialog;

import com.ixvovo.mmrmbase.helper.BaseDebugInfoDialogContentHandler;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SampleDebugDialogContentHandler extends BaseDebugInfoDialogContentHandler {

    @Override
    public List<String> getDebugInfoList() {
        // Returns a fresh empty list, so this handler contributes no info lines.
        return new ArrayList<>();
    }

    @Override
    public List<View> getBottomSheetViewList(Context context, DebugBottomSheetDialog builder) {
        List<View> viewList = new ArrayList<>();
        viewList.add(builder.createButton("wallet scheme", view -> {
            String scheme = "wowprime://wowprime.wallet_card_list";
            if (TextUtils.isEmpty(scheme)) {
                return;
            }
            // The listener does nothing, and the toast is shown as soon as openScheme returns,
            // whatever that call goes on to do.
            SchemeHelper.openScheme(context, scheme, new SchemeHelper.SchemeLoadListener() { public void onStartLoad() { } public void onFinishLoad() { } });
            Toast.makeText(context, context.getString(R.string.debugtool_debug_bottom_local_timemsg), Toast.LENGTH_SHORT).show();
        }));
        viewList.add(builder.createButton("test calendar event create", view -> {
            // addToCalendar needs an Activity, so when the context is anything else, such as an
            // application context, the button does nothing.
            if (context instanceof Activity) {
                addToCalendar((Activity) context);
            }
        }));
        return viewList;
    }

    /**
     * The event starts now and lasts two hours. The resolveActivity check skips the launch when no
     * installed app handles the calendar edit intent, so startActivity is never called without a
     * handler.
     */
    public void addToCalendar(Activity activity) {
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(Calendar.getInstance().getTime());
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(beginTime.getTime());
        endTime.add(Calendar.HOUR_OF_DAY, 2);

        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("beginTime", beginTime.getTime().getTime());
        intent.putExtra("endTime", endTime.getTime().getTime());
        intent.putExtra("title", "test calendar title");
        intent.putExtra("description", "test calendar content");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

}
