/*
 * Stand-in for the old support library's android.support.v4.app.ActivityOptionsCompat, which androidx replaces here
 * (pom.xml leaves ARouter's com.android.support:support-v4 out).
 * ARouter 1.5.2's Postcard holds one for transition options; only the member it calls.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
