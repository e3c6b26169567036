/*
 * Formats a countdown given in seconds as a localized string, using the coarsest unit set that
 * fits: days, hours and minutes from one day up, then hours, minutes and seconds from one hour,
 * then minutes and seconds from one minute, and otherwise plain seconds.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;

import com.ixvovo.mmrmcouponactivity.R;

public class CouponActivityCountdownTimeParser {

    private static final int DAY_SECONDS = 3600 * 24;
    private static final int HOUR_SECONDS = 3600;
    private static final int MIN_SECONDS = 60;

    public static String getTime(Context context, int seconds){

        // Leftover seconds are dropped in this range, so 90061 seconds (1 day, 1 hour, 1 minute, 1
        // second) shows as 1 day, 1 hour, 1 minute.
        if(seconds >= DAY_SECONDS){
            int days = seconds/DAY_SECONDS;
            int remains = seconds - days * DAY_SECONDS;
            int hours = remains/HOUR_SECONDS;
            remains = remains - hours*HOUR_SECONDS;
            int min = remains/MIN_SECONDS;

            return context.getString(
                    R.string.couponactivitylist_dayhourmin,
                    days,
                    hours,
                    min);
        }
        else if((seconds < DAY_SECONDS) && (seconds >= HOUR_SECONDS)){
            // For example, 3725 seconds gives 1 hour with 125 left, which is 2 minutes and 5
            // seconds.
            int hours = seconds/HOUR_SECONDS;
            int remains = seconds - hours*HOUR_SECONDS;
            int min = remains/MIN_SECONDS;
            int sec = remains - min*MIN_SECONDS;

            return context.getString(
                    R.string.couponactivitylist_hourminsec,
                    hours,
                    min,
                    sec);
        }
        else if((seconds < HOUR_SECONDS ) && (seconds >= MIN_SECONDS)){
            int min = seconds/MIN_SECONDS;
            int sec = seconds - min*MIN_SECONDS;

            return context.getString(
                    R.string.couponactivitylist_minsec,
                    min,
                    sec);
        }
        else if(seconds < MIN_SECONDS ){

            return context.getString(
                    R.string.couponactivitylist_sec,
                    seconds);
        }

        return "";
    }
}
