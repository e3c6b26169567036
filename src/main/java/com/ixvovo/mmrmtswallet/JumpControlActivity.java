package com.ixvovo.mmrmtswallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;

public class JumpControlActivity extends AppCompatActivity {

    private String startRoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump_control);

        jumpToStartRoute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Started again while open: go to the card page and close this one
        c.a.a.a.c.a_2.b().a(TSWalletReflectHelper.getInstance().getWalletTSCardPagePath(this)).a(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }

    // method - private
    private void jumpToStartRoute() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            startRoute = getIntent().getExtras().getString("start_route");

            c.a.a.a.b.a_2 request = c.a.a.a.c.a_2.b().a(startRoute);
            request.a(getIntent().getExtras());
            request.a(this, 0);
        }
    }
}
