/*
 * Turns a countdown given in whole seconds into a localized string, choosing one of four format
 * resources by size: days, hours and minutes at a day or more; hours, minutes and seconds under a
 * day; minutes and seconds under an hour; and seconds alone under a minute.
 */
package com.ixvovo.mmrmpointactivity.helper;

import android.content.Context;

import com.ixvovo.mmrmpointactivity.R;

/**
 * <PRE>
 *
 * <p>將倒數秒數轉換為天、時、分、秒的顯示字串。
 *
 * </PRE>
 */

public class PointActivityCountdownTimeParser {
    private static final int DAY_SECONDS              = 86400;
    private static final int HOUR_SECONDS             = 3600;
    private static final int MIN_SECONDS              = 60;

    public static String getTime(Context context, int pCountdownTime){
        if (pCountdownTime >= DAY_SECONDS){
            // Example: 90061 gives 1 day with 3661 left, then 1 hour with 61 left, then 1 minute;
            // the remaining second is dropped in this format.
            int mDays = pCountdownTime / DAY_SECONDS;
            int mLeftTime = pCountdownTime - mDays * DAY_SECONDS;
            int mHours = mLeftTime / HOUR_SECONDS;
            mLeftTime = mLeftTime - mHours * HOUR_SECONDS;
            int mMins = mLeftTime / MIN_SECONDS;
            return context.getString(R.string.pointactivitylist_dayhourmin, mDays, mHours, mMins);
        }else if (pCountdownTime < DAY_SECONDS && pCountdownTime >= HOUR_SECONDS){
            int mHours = pCountdownTime / HOUR_SECONDS;
            int mLeftTime = pCountdownTime - mHours * HOUR_SECONDS;
            int mMins = mLeftTime / MIN_SECONDS;
            int mSecs = mLeftTime - mMins * MIN_SECONDS;
            return context.getString(R.string.pointactivitylist_hourminsec, mHours, mMins, mSecs);
        }else if (pCountdownTime < HOUR_SECONDS && pCountdownTime >= MIN_SECONDS){
            int mMins = pCountdownTime / MIN_SECONDS;
            int mSecs = pCountdownTime - mMins * MIN_SECONDS;
            return context.getString(R.string.pointactivitylist_minsec, mMins, mSecs);
        }else if (pCountdownTime < MIN_SECONDS){
            int mSecs = pCountdownTime;
            return context.getString(R.string.pointactivitylist_sec, mSecs);
        }else {
            return "";
        }
    }
}
