/*
 * Turns the reservation held in TempRsvn into outside actions: a calendar event draft, a shareable
 * picture, a URL-safe pre-filled form string and a jump back to the home screen. The calendar and
 * picture methods read the same selections. Both build the start time from the day of the selected
 * date and the hour and minute of the selected time. The class is a lazily created singleton with
 * no state besides its instance, so each call works only from its arguments.
 */
package com.talrevex.wang.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.google.gson.Gson;
import com.talrevex.wang.util.DateUtils;
import com.talrevex.wang.model.local.RsvnInLine;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.wowprimeapp.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public class ReserveHelper {

    /**
     * These hold the same string values as the keys in RsvnInLineWebBundleKey, so either constant
     * names the same extra.
     */
    public static final String KEY_INLINE_COMPANYID = "inline_companyid";
    public static final String KEY_INLINE_BRANCHID = "inline_branchid";

    private volatile static ReserveHelper instance;

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the volatile field makes sure other threads see a fully built object once it is
     * non-null.
     */
    public static ReserveHelper getInstance() {
        if (instance == null) {
            synchronized (ReserveHelper.class) {
                if (instance == null) {
                    instance = new ReserveHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the device's calendar editor prefilled with the reservation, and the user still
     * confirms the event there. The selected date, time, brand and store must already be set,
     * because their getters return the raw fields and a null one throws here.
     */
    public void addToCalendar(Activity activity, TempRsvn tempRsvn) {
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(tempRsvn.getSelectDate().getTime());
        // Only hour and minute come from the selected time, while seconds and milliseconds stay as
        // they were in the selected date. For example, a selected day with a selected time of
        // 19:30 gives a start of 19:30 on that day.
        beginTime.set(Calendar.HOUR_OF_DAY, tempRsvn.getSelectTime().get(Calendar.HOUR_OF_DAY));
        beginTime.set(Calendar.MINUTE, tempRsvn.getSelectTime().get(Calendar.MINUTE));
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(beginTime.getTime());
        // The event has a fixed two-hour length, so a 19:30 start ends at 21:30. A 23:00 start
        // ends at 01:00 the next day, because Calendar.add carries the overflow into the date.
        endTime.add(Calendar.HOUR_OF_DAY, 2);

        String title = activity.getString(R.string.rsvnshare_title,
                tempRsvn.getSelectBrand().getTitle(),
                tempRsvn.getSelectStore().getStoreListData().getStoreName(),
                String.valueOf(tempRsvn.getSelectAdult()),
                String.valueOf(tempRsvn.getSelectChild()));
        String location = tempRsvn.getSelectStore().getStoreListData().getStoreAddress();
        String description = title + "\n" +
                location + "\n" +
                DateUtils.formatDate(beginTime, DateUtils.DATE_TIME_PATTERN) + "\n" +
                tempRsvn.getSelectStore().getStoreListData().getStoreTel();
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        // The calendar extras take epoch milliseconds, which is why the Calendar is unwrapped
        // twice.
        intent.putExtra("beginTime", beginTime.getTime().getTime());
        intent.putExtra("endTime", endTime.getTime().getTime());
        intent.putExtra("title", title);
        intent.putExtra("eventLocation", location);
        intent.putExtra("description", description);
        activity.startActivity(intent);
    }

    /**
     * Wraps the member profile and card in RsvnInLine, serializes that to JSON with Gson and
     * Base64-encodes the JSON. It then URL-encodes the result, because Base64 output can hold '+',
     * '/' and '=' and Base64.DEFAULT also inserts line breaks, none of which can appear raw in a
     * query value.
     */
    public String getInLinePreFilledForm(MemberProfileDataBean memberProfile, GetMemberCardBean memberCardBean) {
        RsvnInLine rsvnInLine = new RsvnInLine(memberProfile, memberCardBean);
        String formString = Base64.encodeToString(new Gson().toJson(rsvnInLine).getBytes(), Base64.DEFAULT);
        try {
            return URLEncoder.encode(formString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this empty-string fallback is not
            // expected to be reached.
            return "";
        }
    }

    /**
     * Routes to the home screen through ARouter, using a path stored in a string resource, and
     * passes route_to = 1 for that screen to read.
     */
    public void navigationToRsvnHistory(Context context) {
        Postcard r = ARouter.getInstance().build(context.getString(R.string.router_home_home));
        r.withInt("route_to", 1);
        // CLEAR_TOP together with SINGLE_TOP brings an existing home activity forward and finishes
        // the activities above it, rather than stacking a new copy.
        r.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        r.navigation(context);
    }

    /**
     * Builds an off-screen card with the reservation details, renders it to an image and passes
     * the image to a share flow. Rendering and sharing run inside the icon-load callback, so
     * nothing is shared until the brand icon has loaded.
     */
    public void shareInfoPicture(Context context, TempRsvn tempRsvn) {
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(tempRsvn.getSelectDate().getTime());
        beginTime.set(Calendar.HOUR_OF_DAY, tempRsvn.getSelectTime().get(Calendar.HOUR_OF_DAY));
        beginTime.set(Calendar.MINUTE, tempRsvn.getSelectTime().get(Calendar.MINUTE));
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(beginTime.getTime());
        endTime.add(Calendar.HOUR_OF_DAY, 2);

        String people = context.getString(R.string.rsvnshare_people,
                String.valueOf(tempRsvn.getSelectAdult()),
                String.valueOf(tempRsvn.getSelectChild()));
        String bookingPerson = tempRsvn.getName();
        String location = tempRsvn.getSelectStore().getStoreListData().getStoreAddress();
        String storeName = tempRsvn.getSelectStore().getStoreListData().getStoreName();
        String storeTel = tempRsvn.getSelectStore().getStoreListData().getStoreTel();

        String selectDate = DateUtils.formatDate(beginTime, DateUtils.DATE_PATTERN);


        // The view is inflated with a null parent, so it is never attached to a window and exists
        // only to be drawn into a bitmap.
        View shareView = LayoutInflater.from(context).inflate(R.layout.view_rsvn_share, null);
        ImageView img = shareView.findViewById(R.id.img);
        ImageView brandIcon = shareView.findViewById(R.id.brand_icon);
        TextView date = shareView.findViewById(R.id.date);
        TextView  peopleTv = shareView.findViewById(R.id.people);
        TextView name = shareView.findViewById(R.id.bookingperson);
        TextView address = shareView.findViewById(R.id.restaurant_address);
        TextView phone = shareView .findViewById(R.id.restaurant_phone);
        TextView title = shareView.findViewById(R.id.restaurant_title);

        String brandCode = tempRsvn.getSelectBrand().getBrand_code();
        // Picks a brand-specific background by exact string match on the brand code, and any code
        // not listed, such as an empty one, gets the generic background. A null code would throw
        // NullPointerException, because switching on a null String does.
        switch (brandCode){
            case "103" :
                img.setImageResource(R.mipmap.bg_share_103);
                break;
            case "104" :
                img.setImageResource(R.mipmap.bg_share_104);
                break;
            case "105" :
                img.setImageResource(R.mipmap.bg_share_105);
                break;
            case "106" :
                img.setImageResource(R.mipmap.bg_share_106);
                break;
            case "107" :
                img.setImageResource(R.mipmap.bg_share_107);
                break;
            case "108" :
                img.setImageResource(R.mipmap.bg_share_108);
                break;
            case "110" :
                img.setImageResource(R.mipmap.bg_share_110);
                break;
            case "113" :
                img.setImageResource(R.mipmap.bg_share_113);
                break;
            case "115" :
                img.setImageResource(R.mipmap.bg_share_115);
                break;
            case "117" :
                img.setImageResource(R.mipmap.bg_share_117);
                break;
            case "122" :
                img.setImageResource(R.mipmap.bg_share_122);
                break;
            case "123" :
                img.setImageResource(R.mipmap.bg_share_123);
                break;
            case "124" :
                img.setImageResource(R.mipmap.bg_share_124);
                break;
            case "125" :
                img.setImageResource(R.mipmap.bg_share_125);
                break;
            case "128" :
                img.setImageResource(R.mipmap.bg_share_128);
                break;
            case "136" :
                img.setImageResource(R.mipmap.bg_share_136);
                break;
            case "102" :
                img.setImageResource(R.mipmap.bg_share_102);
                break;
            default:
                img.setImageResource(R.mipmap.bg_share);
                break;
        }

        date.setText(selectDate);
        peopleTv.setText(people);
        name.setText(bookingPerson);
        address.setText(location);
        phone.setText(storeTel);
        title.setText(storeName);

        View rootView = shareView;
        // Setting the icon before viewToBitmap is what puts it into the picture. The view is then
        // drawn at 1000 by 1400, saved, and the saved image is shared.
        ImageHelper.loadImageBitmap(context, tempRsvn.getSelectBrand().getFeature_image_small().getUrl(), bitmap -> {
            brandIcon.setImageBitmap(bitmap);
            Bitmap resultBitmap = DateUtils.viewToBitmap(rootView, 1000, 1400);
            DateUtils.shareImage(context, DateUtils.saveBitmap(context, resultBitmap));
        });
    }
}
