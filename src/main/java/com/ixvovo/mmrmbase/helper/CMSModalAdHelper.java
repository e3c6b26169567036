/*
 * Singleton that forwards modal-ad display to a handler class named by the cms_modal_ad_reflect
 * resource. Static helpers store and read the time of the last modal-ad check in private
 * SharedPreferences. The date helpers are static and do not touch the handler, so they work even
 * when the handler fails to load.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import java.util.Calendar;

public class CMSModalAdHelper {

    private BaseModalAdHandler mModalAdHelper;
    private static volatile CMSModalAdHelper sInstance;

    private static final String CMS_MODAL_AD_PREF = "cms_modal_ad_pref";
    private static final String MODAL_AD_CHECK_DATE = "modal_ad_check_date";

    private CMSModalAdHelper() {
        try {
            mModalAdHelper = (BaseModalAdHandler) Class.forName(BaseMyApplication.getContext().getString(R.string.cms_modal_ad_reflect)).newInstance();
        } catch (Exception e) {
            //If exception, just ignore it.
        }
    }

    public static CMSModalAdHelper getInstance() {
        if (sInstance == null) {
            synchronized (CMSModalAdHelper.class) {
                if (sInstance == null) {
                    sInstance = new CMSModalAdHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns epoch milliseconds, or 0 when no check has been stored yet.
     */
    public static long getModalAdCheckDate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CMS_MODAL_AD_PREF, Context.MODE_PRIVATE);
        return preferences.getLong(MODAL_AD_CHECK_DATE, 0L);
    }

    /**
     * A stored value of 0 is treated as never checked and yields null, so callers must handle a
     * null Calendar.
     */
    public static Calendar getModalAdCheckDateCalendar(Context context) {
        long checkDateInMillis = getModalAdCheckDate(context);

        if (checkDateInMillis != 0L) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(checkDateInMillis);
            return cal;
        }

        return null;
    }

    /**
     * Stores the current time. apply writes to disk asynchronously, but a read right afterwards
     * through the same preferences already sees the new value.
     */
    public static void setModalAdCheckDate(Context context) {
        Calendar cal = Calendar.getInstance();
        SharedPreferences preferences = context.getSharedPreferences(CMS_MODAL_AD_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(MODAL_AD_CHECK_DATE, cal.getTimeInMillis());
        editor.apply();
    }

    /**
     * Does nothing when the handler failed to load, so in that case the listener is never called.
     */
    public void showModalAd(Context context, BaseModalAdHandler.ModalAdListener modalAdListener) {
        if (mModalAdHelper != null) {
            mModalAdHelper.showModalAd(context, modalAdListener);
        }
    }
}
