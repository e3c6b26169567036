/*
 * Stand-in for the old support library's android.support.v4.app.Fragment, which androidx replaces here
 * (pom.xml leaves ARouter's com.android.support:support-v4 out).
 * ARouter 1.5.2 names it for fragment routes; this app routes activities and providers only.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
