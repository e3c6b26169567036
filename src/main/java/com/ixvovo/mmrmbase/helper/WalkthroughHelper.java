/*
 * Provides one shared walkthrough helper. Pager content comes from a BaseWalkthroughHandler
 * created by reflection, while opening the walkthrough page goes straight through ARouter.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import com.alibaba.android.arouter.launcher.ARouter;

public class WalkthroughHelper {
    private static volatile WalkthroughHelper sInstance;

    public static WalkthroughHelper getInstance() {
        if (sInstance == null) {
            synchronized (WalkthroughHelper.class) {
                if (sInstance == null) {
                    sInstance = new WalkthroughHelper();
                }
            }
        }
        return sInstance;
    }

    private BaseWalkthroughHandler walkthroughHandler;

    private WalkthroughHelper() {
        try {
            // Failures are swallowed silently, which leaves the handler null.
            walkthroughHandler = (BaseWalkthroughHandler) Class.forName(BaseMyApplication.getContext().getString(R.string.walkthrough_reflect)).newInstance();
        } catch (Exception ignored) {
        }
    }

    public PagerAdapter getPagerAdapter(Context context) {
        // Returns null when there is no handler, so callers must handle a missing adapter.
        return walkthroughHandler != null ? walkthroughHandler.getPagerAdapter(context) : null;
    }

    /**
     * Does not use the reflected handler. It builds the route from a string resource and starts it
     * for a result on the given activity.
     */
    public void openWalkthroughPage(Activity activity) {
        // 15 is the request code the walkthrough page result comes back with
        ARouter.getInstance().build(activity.getString(R.string.router_walkthrough)).navigation(activity, BaseBundleKey.WALKTHROUGH_REQUEST_CODE);
    }
}
