/*
 * Stand-in for the old support library's android.support.v4.app.Fragment, which no registry here serves.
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
