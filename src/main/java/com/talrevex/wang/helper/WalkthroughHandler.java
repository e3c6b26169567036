/*
 * Builds the walkthrough pager from three pages shown in order: two full-screen images scaled with
 * center crop, then an inflated final page whose start button closes the walkthrough through the
 * base handler's closeWalkthroughPage.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvovo.mmrmbase.helper.BaseWalkthroughHandler;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

public class WalkthroughHandler extends BaseWalkthroughHandler {

    @Override
    public PagerAdapter getPagerAdapter(Context context) {
        List<View> viewList = new ArrayList<>();
        viewList.add(createFullImageView(context, R.mipmap.bg_app_walkthrough_01_n, ImageView.ScaleType.CENTER_CROP));
        viewList.add(createFullImageView(context, R.mipmap.bg_app_walkthrough_02_n, ImageView.ScaleType.CENTER_CROP));
        // The closing page goes last, so the start button appears only after both images have been
        // swiped past.
        viewList.add(createLastView(context));

        return new GeneralPagerAdapter(viewList);
    }

    /**
     * Create the last view which contains the button for closing the walkthrough
     */
    private View createLastView(Context context) {
        // Inflated with no parent so the pager adapter can attach it itself; the click lambda
        // captures the context passed to getPagerAdapter.
        View vLastView = LayoutInflater.from(context).inflate(R.layout.view_walkthrough_last, null, false);
        ImageView mBtnStart = vLastView.findViewById(R.id.btn_start);
        mBtnStart.setOnClickListener(v -> closeWalkthroughPage(context));
        return vLastView;
    }
}
