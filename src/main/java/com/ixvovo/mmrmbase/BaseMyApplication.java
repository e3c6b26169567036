/*
 * The abstract Application base. onCreate sets the timestamp pattern, plants a Timber tree for the
 * build type, starts ARouter and the push channel, registers activity lifecycle callbacks, sets up
 * the shake sensor and API setup, and then asks the subclass to register its button and form-item
 * ids. The lifecycle callbacks record the resumed activity in static fields and count started
 * activities. On the first non-splash resume after launch or after a return from the background,
 * they request brief config. That response drives the update dialog and, when no update is
 * pending, the term check. The term check either fetches the member's read terms or, at most once
 * a day, the current terms, and then either opens the terms update screen or records the check.
 */
package com.ixvovo.mmrmbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.ixvovo.mmrmconfigapi.network.ConfigApiClient;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import support.common.util.helper.VersionUpdateHelper;
import lib.common.util.helper.BrightnessHelper;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.DefaultTimberReleaseTree;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AppCreateObserveManager;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmbase.helper.SensorManagerHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheResult;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmnetwork.helper.TimeStampGetter;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseMyApplication extends Application {

    /**
     * Holds the application context from onCreate onward; getContext returns null before that.
     */
    private static Context mContext;
    /**
     * Last resumed activity, shared by the shake handler, the term screen navigation and the
     * update dialog. It is never cleared here, so users check it with isInvalidContext.
     */
    private static Activity lastActivity;
    /**
     * Simple class names of activities in which shaking must not open the member card. Being a
     * set, duplicate names collapse.
     */
    private static Set<String> mMemberCardBlockList = new HashSet<>();
    private static String mStackTopActivityName;
    private SensorManagerHelper sensorHelper;

    protected abstract void registerCustomButtonId();

    protected abstract void registerCustomFormItemId();

    protected Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Counts activities that are started but not yet stopped; zero means the app has gone to
        // the background.
        private int startedCount = 0;
        // Starts true, so the first non-splash resume after process start requests config.
        private boolean shouldRequestConfig = true;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

            lastActivity = activity;
            mStackTopActivityName = activity.getClass().getSimpleName();
            // The shake sensor runs only while some activity is resumed; onActivityPaused stops it
            // again.
            sensorHelper.start();
            if(shouldRequestConfig){
                // The splash screen leaves the flag armed. Example: Splash resumes, so nothing
                // happens; Main resumes next, so the flag drops to false and config is requested
                // once.
                if(!TextUtils.equals(getString(R.string.splash_name), mStackTopActivityName)){
                    shouldRequestConfig = false;
                    performGetConfigListRequest();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            sensorHelper.stop();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pre-decrement: with two activities started, the first stop leaves 1 and does
            // nothing, and the second stop reaches 0 and re-arms the request for the next resume.
            if(--startedCount == 0){
                // 切換背前景了
                shouldRequestConfig = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public static Context getContext() {
        return mContext;
    }

    public static Activity getLastActivity() {
        return lastActivity;
    }

    public static String getStackTopActivityName() {
        return mStackTopActivityName;
    }

    private void initSensor() {
        sensorHelper = new SensorManagerHelper(this);
        // The member card is shown only when shake is not disabled in local config, the last
        // activity is usable, the user is logged in and that activity's simple name is not in the
        // block list.
        sensorHelper.setOnShakeListener(() -> {
            if(!LocalConfigHelper.getInstance().isMemberCardShakeMotionDisabled()){
                // 沒有禁用 Member Card 的 Shake Motion
                if (!BrightnessHelper.isInvalidContext(lastActivity)) {
                    if (LoginChecker.isLogin(lastActivity)) {
                        if (!mMemberCardBlockList.contains(lastActivity.getClass().getSimpleName())) {
                            MemberReflectHelper.getInstance().showMemberCard(lastActivity);
                        }
                    }
                }
            }
        });
    }

    private RequestCallback mBriefConfigRequestListener = new RequestCallback<BriefConfigResponse>() {
        // Kept in this single shared listener, so after a failed request onRequestDone sees the
        // value from an earlier success, or null if none succeeded.
        String latestVersion;

        @Override
        public void onRequestSuccess(BriefConfigResponse response) {
            ConfigCacheResult configCacheResult = new ConfigCacheResult(response.getData());
            latestVersion = configCacheResult.getLatestVersion();
            // The app URL is passed as checkVersion's second argument, which is forwarded
            // unchanged to showUpdateDialog.
            checkVersion(configCacheResult.getLatestVersion(), configCacheResult.getAppUrl());
        }

        @Override
        public void onRequestFailure(boolean isServerError, String rc, String message) {
        }

        @Override
        public void onRequestDone(String requestId) {
            String currentVersion = BrightnessHelper.formatVersionName(BuildConfigManager.getVersionName());
            Timber.d("currentVersion %s", currentVersion);
            Timber.d("latestVersion %s", latestVersion);
            // Terms are checked only when the latest version is neither newer nor a required
            // update, so an update prompt takes the place of the terms screen in that round.
            if (!VersionUpdateHelper.isNewerVersion(latestVersion, currentVersion)
                    && !VersionUpdateHelper.isUpdateRequired(latestVersion, currentVersion)) {
                checkTermCheckDate();
            }
        }
    };

    private void registerAPISetting() {
        AppCreateObserveManager.appCreate();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // TimeStampGetter formats with the pattern from the g_timestamp resource.
        TimeStampGetter.setDateTimeFormatPattern(getString(R.string.g_timestamp));
        if (BuildConfigManager.isDebug()) {
            Timber.plant(new Timber.DebugTree());
            ARouter.openLog();
            ARouter.openDebug();
        } else {
            Timber.plant(new DefaultTimberReleaseTree());
        }
        // Logging and debug mode are switched on before ARouter.init so they apply from
        // initialization onward.
        ARouter.init(this);
        PushTokenRegisterHelper.getInstance().registerChannel(mContext);
        // The callbacks use sensorHelper, but it is set by initSensor right after this. That is in
        // time because onCreate finishes before any activity is resumed.
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        initSensor();
        registerAPISetting();
        registerCustomButtonId();
        registerCustomFormItemId();
    }

    public static void addMemberCardBlockList(List<String> list) {
        mMemberCardBlockList.addAll(list);
    }

    public static void addMemberCardBlockList(String clazzName) {
        mMemberCardBlockList.add(clazzName);
    }

    /**
     * Only two config keys are requested, the latest Android version and the app URL, and both
     * feed checkVersion.
     */
    public void performGetConfigListRequest() {
        List<String> keyList = new ArrayList<>();
        keyList.add("android_app_latest_version");
        keyList.add("android_app_url");

        BriefConfigBody.Params params = new BriefConfigBody.Params();
        params.setKeys(keyList);
        BriefConfigBody briefConfigRequest = new BriefConfigBody(params);
        ConfigApiClient.getInstance().getBriefConfig(briefConfigRequest, new ApiCallbackWrapper(mContext, mBriefConfigRequestListener));
    }

    public void performBriefTermRequest(List<String> termTypes) {
        BriefTermBody.Params params = new BriefTermBody.Params();
        params.setType(termTypes);
        BriefTermBody briefTermRequest = new BriefTermBody(params);
        ApiClient.getInstance().getBriefTerm(briefTermRequest, new ApiCallbackWrapper(mContext, new RequestCallback<BriefTermResponse>() {

            @Override
            public void onRequestSuccess(BriefTermResponse response) {
                // The response is narrowed to the requested term types, and each type's term list
                // is flattened into one list of TermBean.
                List<TermBean> list = Stream.of(response.getData()).filter(new Predicate<TermInformationBean>() {
                    @Override
                    public boolean test(TermInformationBean bean) {
                        return termTypes.contains(bean.getType());
                    }
                }).flatMap(new Function<TermInformationBean, Stream<TermBean>>() {
                    @Override
                    public Stream<TermBean> apply(TermInformationBean bean) {
                        return Stream.of(bean.getTerms());
                    }
                }).toList();

                // A non-empty list goes to the version comparison. An empty one records the check
                // through MemberHelper.updateMemberTermCheck. Failures are ignored, so the check
                // runs again on the next trigger.
                if (!list.isEmpty()) {
                    checkTermLastVersion(list);
                } else {
                    MemberHelper.updateMemberTermCheck(mContext);
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String rc, String message) {
            }

            @Override
            public void onRequestDone(String requestId) {
            }
        }));
    }

    public void performMyReadTermRequest(List<String> termTypes) {
        // The read-terms request is sent only in onStateLogin. A non-login result leaves the terms
        // unchecked.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStateLogin() {
                MyReadTermBody.Params params = new MyReadTermBody.Params(termTypes);
                MyReadTermBody myReadTermRequest = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));
                ApiClient.getInstance().getMyReadTerm(myReadTermRequest, new ApiCallbackWrapper(mContext, new RequestCallback<MyReadTermResponse>() {

                    @Override
                    public void onRequestSuccess(MyReadTermResponse response) {
                        List<TermBean> list = Stream.of(response.getData()).filter(new Predicate<TermInformationBean>() {
                            @Override
                            public boolean test(TermInformationBean bean) {
                                return termTypes.contains(bean.getType());
                            }
                        }).flatMap(new Function<TermInformationBean, Stream<TermBean>>() {
                            @Override
                            public Stream<TermBean> apply(TermInformationBean bean) {
                                return Stream.of(bean.getTerms());
                            }
                        }).toList();
                        // The filtered read list is stored and checkTermCheckDate runs again. It
                        // goes to the daily brief-term branch once MemberHelper reports the read
                        // list as fetched.
                        MemberHelper.setMemberAlreadyReadTerm(mContext, list);
                        checkTermCheckDate();
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String rc, String message) {
                    }

                    @Override
                    public void onRequestDone(String requestId) {
                    }
                }));
            }

            @Override
            public void onStateNonLogin() {
            }
        }, false);
    }

    public void checkTermCheckDate() {
        List<String> termsType = LocalConfigHelper.getInstance().getCheckReadTermsTypes();
        // Nothing is checked when no term types are configured, when the user is not logged in, or
        // while the terms update screen is already on top.
        if (!termsType.isEmpty() && LoginChecker.isLogin(mContext)
                && !(getLastActivity() instanceof TermsUpdateActivity)) {
            Calendar today = Calendar.getInstance();
            Calendar termCheckDate = MemberHelper.getMemberTermCheckDateCalendar(mContext);
            if (!MemberHelper.isMemberAlreadyReadTermGetSuccess(mContext)) {
                performMyReadTermRequest(termsType);
            } else if (termCheckDate == null || !Utility.isSameDay(today, termCheckDate)) {
                performBriefTermRequest(termsType);
            }
        }
    }

    public void checkTermLastVersion(List<TermBean> serverReadTermList) {
        Map<String, TermBean> memberReadTermGetSuccessList = MemberHelper.getMemberAlreadyReadTerm(mContext);
        // A server term needs updating when the member has no read record under its id as a string
        // key, or when VersionUpdateHelper reports its version as newer than the one read.
        // Example: id 5 read at 1.0 against server 2.0 is included.
        List<TermBean> updateTermList = Stream.of(serverReadTermList).filter(new Predicate<TermBean>() {
            @Override
            public boolean test(TermBean bean) {
                TermBean memberReadTerm = memberReadTermGetSuccessList.get(String.valueOf(bean.getId()));
                if (memberReadTerm == null) {
                    return true;
                } else {
                    return VersionUpdateHelper.isNewerVersion(bean.getVersion(), memberReadTerm.getVersion());
                }
            }
        }).toList();
        if (!updateTermList.isEmpty()) {
            Postcard request = ARouter.getInstance().build(getString(R.string.router_terms_update));
            // The terms to update travel as a JSON string extra, and the screen is opened from the
            // last resumed activity.
            request.withString("terms_update_term_list", new Gson().toJson(updateTermList));
            request.navigation(getLastActivity());
        } else {
            // When every term is up to date, the check is recorded so the brief-term request is
            // not repeated.
            MemberHelper.updateMemberTermCheck(mContext);
        }
    }

    public void checkVersion(String latestVersion, String minLatestVersion) {
        Activity activity = getLastActivity();
        // The dialog strings are built and the dialog shown only for a usable activity. Whether it
        // shows, and whether it is forced or optional, is decided inside VersionUpdateHelper from
        // the latest, current and second-argument values.
        if (!BrightnessHelper.isInvalidContext(activity)) {
            String appName = getString(R.string.app_name);
            String title = getString(R.string.g_update_title);
            String messageForce = getString(R.string.g_update_msg_f, appName, latestVersion);
            String messageHelp = getString(R.string.g_update_msg_h, appName, latestVersion);
            String okText = getString(R.string.g_update);
            String cancelText = getString(R.string.g_cancel);

            VersionUpdateHelper.showUpdateDialog(activity, latestVersion, BrightnessHelper.formatVersionName(BuildConfigManager.getVersionName()), minLatestVersion, title, messageForce, messageHelp, okText, cancelText);
        }
    }
}
