package com.ixvovo.mmrmbase;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.WalkthroughHelper;
import com.ixvovo.mmrmbase.version.VersionCodeHelper;

import me.relex.circleindicator.CircleIndicator;

/**
 * Intro pages shown on the first start (router_walkthrough, opened by the splash for request 15).
 * The pages come from the app's walkthrough handler, whose last page closes the walkthrough with
 * RESULT_OK; back leaves it with RESULT_CANCELED.
 */
@Route(path = "/base/walkthrough")
public class WalkthroughActivity extends BaseActivity {
    @BindView(R.id.wallthrough_view_pager)
    ViewPager wallthroughViewPager;
    @BindView(R.id.pager_indicator)
    CircleIndicator pagerIndicator;

    @Override
    protected int getContentView() {
        return R.layout.activity_walkthrough;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PagerAdapter pagerAdapter = WalkthroughHelper.getInstance().getPagerAdapter(this);
        // Without pages there is nothing to show: the walkthrough counts as seen.
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            VersionCodeHelper.saveWalkthroughVersion(this, LocalConfigHelper.getInstance().getWalkthroughVersion());
            setResult(RESULT_OK);
            finish();
            return;
        }
        wallthroughViewPager.setAdapter(pagerAdapter);
        pagerIndicator.setViewPager(wallthroughViewPager);
        pagerIndicator.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
