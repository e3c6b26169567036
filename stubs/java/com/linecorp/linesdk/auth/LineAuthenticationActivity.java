// Small stand-in for the unserved LINE SDK (com.linecorp.linesdk), written from the callers in
// this project, with only the members they call. There is no LINE app or server to sign in with:
// the login screen closes at once and every login ends cancelled.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.os.Bundle;

/**
 * The login screen: finishes at once with RESULT_CANCELED and no data, so the caller sees a
 * cancelled login. Register it in the app's manifest.
 */
public class LineAuthenticationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
