/*
 * Runs the launch screen: it reads a deep link from the starting intent, clears the API cache and
 * fires CMS requests for the home ads and, once per calendar day, the modal ads. Each request's
 * type sits in pendingRequests until its callback's onRequestDone removes it. When the list is
 * empty and no failure has set the error state, proceedToNextStep opens either the walkthrough or
 * the home page. A failure switches the loading text to a retry prompt, and tapping the splash
 * image then clears the error and requests the home ads again. The collected ad lists and the deep
 * link travel to the home route as string extras.
 */
package com.ixvovo.mmrmbase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.helper.CMSModalAdHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.WalkthroughHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.version.VersionCodeHelper;
import com.ixvovo.mmrmnetwork.network.cache.APICacheMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lib.common.network.callback.RequestCallback;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import logging.core.Logger;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_image)
    ImageView mSplashImage;
    @BindView(R.id.loading_text)
    TextView mLoadingText;

    /**
     * Types of CMS requests still in flight: requestAd adds one entry and onRequestDone removes
     * it, so the next step waits for every issued request.
     */
    protected List<String> pendingRequests = new ArrayList<>();

    private String deepLink;
    /**
     * Set when reading the intent throws; onCreate then exits the process instead of issuing any
     * request.
     */
    private boolean initError;

    /**
     * Called after each finished request; it does nothing while another request is pending or the
     * error state is set. Example: a stored walkthrough version of 5 against an app version code
     * of 4 opens the walkthrough. A null stored version, or one at or below the version code, goes
     * straight home.
     */
    private void proceedToNextStep() {
        if (pendingRequests.isEmpty() && !isErrorStatus()) {
            Integer walkthroughVersion = LocalConfigHelper.getInstance().getWalkthroughVersion();
            boolean shouldShowWalkthrough = walkthroughVersion != null && walkthroughVersion > VersionCodeHelper.getVersionCode(mContext);
            if (shouldShowWalkthrough) {
                WalkthroughHelper.getInstance().openWalkthroughPage(this);
            } else {
                openHomePage();
            }
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    /**
     * The walkthrough reports back here: RESULT_OK continues to the home page, RESULT_CANCELED
     * closes the splash, and any other result code leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseBundleKey.WALKTHROUGH_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                openHomePage();
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentLink();
        if (!initError) {
            APICacheMap.clearAllCache();
            checkModalAd();
            requestAd("home_ad");
        } else {
            System.exit(0);
        }
    }

    /**
     * Acts only while the error state is set, and then re-requests the home ads.
     */
    @OnClick(R.id.splash_image)
    protected void reloadClick() {
        if (isErrorStatus()) {
            setErrorStatus(false);
            requestAd("home_ad");
        }
    }

    @Override
    public void setErrorStatus(boolean errorStatus) {
        super.setErrorStatus(errorStatus);
        if (errorStatus) {
            mLoadingText.setText(R.string.init_retry);
        } else {
            mLoadingText.setText(R.string.init_loading);
        }
    }

    private void openHomePage() {
        Gson gson = new Gson();
        String homeJson = gson.toJson(homeAdList);
        String modalAdJson = gson.toJson(modalAdList);
        // Both ad lists are serialized with Gson, so an empty list still reaches the home route as
        // a JSON array. The splash finishes only once the router reports arrival.
        Postcard request = ARouter.getInstance().build(getString(R.string.router_home_home));
        request.withString("home_cms_list", homeJson);
        request.withString("home_modal_ad", modalAdJson);
        request.withString("home_scheme_url", deepLink);
        request.navigation(mContext, new NavCallback() {
            @Override
            public void onArrival(Postcard arrivedRequest) {
                finish();
            }
        });
    }

    private List<CMSSearchListItemBean> homeAdList = new ArrayList<>();
    private List<CMSSearchListItemBean> modalAdList = new ArrayList<>();

    /**
     * Requests the modal ads when no check date is stored or the stored date falls on a different
     * day from now. The date is saved on a successful modal response, so later launches that same
     * day skip the request.
     */
    protected void checkModalAd() {
        Calendar currentDate = Calendar.getInstance();
        Calendar checkDate = CMSModalAdHelper.getModalAdCheckDateCalendar(mContext);
        if (checkDate == null || !Utility.isSameDay(currentDate, checkDate)) {
            requestAd("modal_ad");
        }
    }

    /**
     * An explicit "link" extra takes precedence over the intent's data URI. If neither is present,
     * deepLink stays null and is passed to the home route as null.
     */
    protected void readIntentLink() {
        try {
            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null && bundle.containsKey("link")) {
                    deepLink = bundle.getString("link");
                } else if (getIntent().getData() != null) {
                    deepLink = getIntent().getData().toString();
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
            initError = true;
        }
    }

    /**
     * Does nothing when no CMS search provider is available; in that case nothing is added to
     * pendingRequests.
     */
    protected void requestAd(String type) { //type: home_ad,modal_ad
        if (getCMSSearchProvider() != null) {
            CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
            params.setType(type);
            pendingRequests.add(type);
            getCMSSearchProvider().getCMSSearchListItemInformation(params, createAdCallback(type));
        }
    }

    /**
     * The captured type lets one callback factory serve both ad kinds, routing results into the
     * matching list and removing the matching pending entry.
     */
    private RequestCallback<CMSSearchListItemResponse> createAdCallback(final String type) {
        return new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestSuccess(CMSSearchListItemResponse result) {
                if (TextUtils.equals(type, "home_ad")) {
                    homeAdList.addAll(result.getData());
                }
                if (TextUtils.equals(type, "modal_ad")) {
                    CMSModalAdHelper.setModalAdCheckDate(mContext);
                    modalAdList.addAll(result.getData());
                }
            }

            @Override
            public void onRequestDone(String requestId) {
                // Removes this type's entry and tries to continue. proceedToNextStep checks the
                // error flag, so a failure reported earlier blocks navigation until a retry
                // succeeds.
                pendingRequests.remove(type);
                proceedToNextStep();
            }

            @Override
            public void onRequestFailure(boolean isShowDialog, String responseCode, String responseMessage) {
                setErrorStatus(true);
                Logger.log(responseMessage);
            }
        };
    }

}
