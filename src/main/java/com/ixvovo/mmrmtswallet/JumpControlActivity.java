/*
 * Acts as a routing trampoline. On creation it reads start_route from the intent extras and
 * navigates there with all extras and request code 0, so it stays beneath the screen it started.
 * It finishes when that screen returns RESULT_CANCELED. When relaunched with a new intent, it
 * opens the wallet card page and finishes.
 */
package com.ixvovo.mmrmtswallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/tswallet/jump_control")
public class JumpControlActivity extends AppCompatActivity {

    private String startRoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shown even when no route is started.
        setContentView(R.layout.activity_jump_control);

        jumpToStartRoute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Started again while open: go to the card page and close this one
        ARouter.getInstance().build(TSWalletReflectHelper.getInstance().getWalletTSCardPagePath(this)).navigation(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code leaves this activity on the stack.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }

    // method - private
    private void jumpToStartRoute() {
        // Without extras, nothing is started and the activity just shows its own layout.
        if (getIntent() != null && getIntent().getExtras() != null) {
            startRoute = getIntent().getExtras().getString("start_route");

            Postcard request = ARouter.getInstance().build(startRoute);
            request.with(getIntent().getExtras());
            // navigation with a request code starts the route for a result, which is what lets
            // onActivityResult see the cancel.
            request.navigation(this, 0);
        }
    }
}
