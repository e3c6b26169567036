/*
 * Shows a full-screen dialog that pages through CMS ad images and reports which ad the user
 * tapped. A caller gets an instance from newInstance, may set a click listener, then calls
 * showModalAd. It can pass ready beans, or pass nothing to fetch beans of type modal_ad from the
 * CMS API. The request callback collects the beans, and on completion updateWorkStatus builds the
 * pager in initView and shows the dialog. Beans accumulate in one list, so every pager build
 * includes all beans added so far.
 */
package com.ixvovo.mmrmcms.formitem;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmcms.R;
import com.ixvovo.mmrmcms.network.CMSAPI;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ModalAd {

    private Context mContext;
    private Dialog mDialog;
    private ModalAdClickListener mClickListener;
    private ViewPager mViewPager;
    private ImageView mBtnClose;
    private CircleIndicator mPagerIndicator;
    /**
     * Ads to show; both entry points append to this list and nothing clears it.
     */
    private List<CMSSearchListItemBean> mCMSSearchListItemBeans = new ArrayList<>();
    private List<String> workList = new ArrayList<>();
    /**
     * Set by any request failure; once true, updateWorkStatus never builds the pager for this
     * instance.
     */
    private boolean mErrorStatus;

    private RequestCallback mCMSSearchListItemRequestListener = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestDone(String token) {
            // Removing the finished token and rechecking the list lets the dialog appear only once
            // no tracked work remains.
            workList.remove(token);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean shouldRetry, String errorCode, String errorMessage) {
            mErrorStatus = true;
        }

        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
            mCMSSearchListItemBeans.addAll(response.getData());
        }
    };

    private ModalAd(Context context) {
        mContext = context;
        // Only builds the dialog and its views; nothing is shown until initView runs.
        mDialog = new Dialog(mContext, R.style.FullScreenDialogStyle);
        View view = View.inflate(context, R.layout.cms_view_modal_ad, null);

        mBtnClose = view.findViewById(R.id.btn_close);
        mViewPager = view.findViewById(R.id.ad_pager);
        mPagerIndicator = view.findViewById(R.id.pager_indicator);

        mDialog.setContentView(view);

        mBtnClose.setOnClickListener(v -> mDialog.dismiss());
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        List<ImageView> adPages = Stream.of(mCMSSearchListItemBeans)

                .map(bean -> {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageHelper.loadImage(mContext, imageView, bean.getFeature_image().getUrl());

                    // Tapping a page closes the dialog first, then passes that page's bean to the
                    // listener, if one is set.
                    imageView.setOnClickListener(v -> {

                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }

                        if (mClickListener != null) {
                            mClickListener.onClick(bean);
                        }
                    });

                    return imageView;
                })
                .toList();

        GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(adPages);
        mViewPager.setAdapter(pagerAdapter);

        // One page needs no indicator, so it is hidden; otherwise the indicator is attached to the
        // pager to track position. Callers only reach here with at least one bean.
        if (adPages.size() == 1) {
            mPagerIndicator.setVisibility(View.GONE);
        } else {
            //ViewPager Indicator
            mPagerIndicator.setViewPager(mViewPager);
        }

        // The check avoids calling show on a dialog that is already visible, e.g. when
        // showModalAd(List) is called a second time.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public static ModalAd newInstance(Context context) {
        return new ModalAd(context);
    }

    private void performSearchCmsListItemRequest() {

        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        // Asks the CMS only for list items of type modal_ad.
        params.setType("modal_ad");
        CMSSearchListItemBody cmsSearchListItemBody = new CMSSearchListItemBody(params);

        CMSAPI.getInstance().searchCMSListItem(cmsSearchListItemBody, new ApiCallbackWrapper<>(mContext, mCMSSearchListItemRequestListener));
    }

    private void updateWorkStatus() {
        if (workList.isEmpty()) {
            ((BaseActivity) mContext).dismissProgressDialog();
            if (!mErrorStatus && !mCMSSearchListItemBeans.isEmpty()) {
                initView();
            }
        }
    }

    public ModalAd setAdClickListener(ModalAdClickListener l) {
        mClickListener = l;
        return this;
    }

    public void showModalAd() {
        performSearchCmsListItemRequest();
    }

    public void showModalAd(List<CMSSearchListItemBean> cmsSearchListItemBeans) {
        // An empty list leaves the dialog unbuilt and hidden.
        if (!cmsSearchListItemBeans.isEmpty()) {
            mCMSSearchListItemBeans.addAll(cmsSearchListItemBeans);
            initView();
        }
    }


    public interface ModalAdClickListener {
        void onClick(CMSSearchListItemBean cmsSearchListItemResponse);
    }
}
