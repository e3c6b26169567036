/*
 * Stand-in for the old support library's android.support.v4.app.ActivityOptionsCompat, which no registry here serves.
 * ARouter 1.5.2's Postcard holds one for transition options; only the member it calls.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
