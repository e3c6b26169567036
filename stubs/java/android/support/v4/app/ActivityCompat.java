/*
 * Stand-in for the old support library's android.support.v4.app.ActivityCompat, which androidx replaces here
 * (pom.xml leaves ARouter's com.android.support:support-v4 out).
 * ARouter 1.5.2 (com.alibaba:arouter-api) calls it to start the activity of a route; it hands on to androidx.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
