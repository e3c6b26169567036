/*
 * Shows a member login portal whose screen is a form of configured main and third-party buttons,
 * keeping only buttons whose IDs appear in the known ID lists. A Facebook login yields a token
 * that goes to ThirdPartyLogin. On success the access token is stored, a push token is registered,
 * and a register-terms request is tracked in pendingTasks. When that request is done and nothing
 * is pending, the code routes to the member portal path with clear-top and single-top flags. An
 * instance that then gets onNewIntent while logged in returns the target extras read at creation
 * as its result and finishes.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmtermapi.model.TermTypeEnum;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.button.ButtonActionHelper;
import com.ixvovo.mmrmmember.button.MainButtonIds;
import com.ixvovo.mmrmmember.button.ThirdPartyButtonIds;
import com.ixvovo.mmrmmember.formitem.ThirdPartyDividerItem;
import com.ixvovo.mmrmmember.formitem.ThirdPartyLoginSectionView;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * Its layout must contain the nav bar and form views that the generated binding fills into the two
 * bound fields.
 */
public class MemberPortalActivity extends BaseActivity {

    // ========== variable ========== //
    @BindView(R.id.member_portal_form)
    FormView mMemberPortalForm;
    @BindView(R.id.nav_bar)
    ConstraintLayout mNavBarLayout;

    private ButtonHelper buttonHelper;
    private FacebookLoginHelper facebookLoginHelper;
    /**
     * Holds tags of requests still running, and navigateWhenReady does nothing until it is empty;
     * requestRegisterTerms adds a tag and onRequestDone removes the tag it is given.
     */
    private List<String> pendingTasks = new ArrayList<>();

    /**
     * The target fields hold the launch intent's extras and are passed back unchanged in
     * onNewIntent, under the same extra keys they were read from.
     */
    private String targetRoute;
    private Bundle targetBundle;
    private int targetFlags;
    private String targetScheme;
    private LinkBean targetLink;

    @Override
    protected int getContentView() {
        return R.layout.member_activity_member_portal;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper stays null until startFacebookLogin has run, so results that arrive before
        // any Facebook login are only handled by the superclass.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupForm, because it creates the buttonHelper that setupForm reads.
        readIntentExtras();
        setupNavBar();
        setupForm();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 已登入時帶回目標頁資訊並關閉
        if(LoginChecker.isLogin(mContext)) {
            Intent targetIntent = new Intent();
            if (!TextUtils.isEmpty(targetRoute)) {
                targetIntent.putExtra("target_route", targetRoute);
            }
            // A flags value of 0 is treated as absent, which matches getInt returning 0 when the
            // extra was missing.
            if (targetFlags != 0) {
                targetIntent.putExtra("target_activity_flags", targetFlags);
            }
            if (targetBundle != null) {
                targetIntent.putExtra("target_activity_bundle", targetBundle);
            }
            if (targetLink != null) {
                // The link is sent as a JSON string, the same form that readIntentExtras parses
                // back with Gson.
                String linkJsonString = new Gson().toJson(targetLink);
                targetIntent.putExtra("target_link", linkJsonString);
            }
            if (!TextUtils.isEmpty(targetScheme)) {
                targetIntent.putExtra("target_scheme", targetScheme);
            }
            // When not logged in, the new intent is ignored and the portal stays open.
            setResult(RESULT_OK, targetIntent);
            finish();
        }
    }

    private ThirdPartyDividerItem createDividerItem() {
        ThirdPartyDividerItem dividerItem = new ThirdPartyDividerItem(mContext);
        dividerItem.setDividerBackgroundRes(R.drawable.img_memberportal_line_n_n);
        dividerItem.setDividerOrImageRes(R.drawable.img_memberportal_or_n_n);
        return dividerItem;
    }

    private void readIntentExtras() {
        // Created before the early return, so setupForm has a helper even when the activity starts
        // without extras.
        buttonHelper = new ButtonHelper(mContext);
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        targetRoute = getIntent().getExtras().getString("target_route");
        targetFlags = getIntent().getExtras().getInt("target_activity_flags");
        targetBundle = getIntent().getExtras().getBundle("target_activity_bundle");
        targetScheme = getIntent().getExtras().getString("target_scheme");
        String linkJsonString = getIntent().getExtras().getString("target_link");
        // Parsed only when the string is non-empty; otherwise targetLink stays null and is left
        // out of the result.
        if (!TextUtils.isEmpty(linkJsonString)) {
            targetLink = new Gson().fromJson(linkJsonString, LinkBean.class);
        }
    }

    /**
     * Callback for the read-terms request; its class name also serves as the pending-task tag.
     */
    private RequestCallback termCallback = new RequestCallback<MyReadTermResponse>() {

        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // Only the first entry whose type equals TYPE_REGISTER is saved as already read; other
            // entries are ignored, and nothing is saved if none matches.
            Stream.of(response.getData())
                    .filter(info -> TextUtils.equals(TermTypeEnum.TYPE_REGISTER, info.getType()))
                    .findFirst()
                    .ifPresent(registerTerm -> {
                        MemberHelper.setMemberAlreadyReadTerm(mContext, registerTerm.getTerms());
                    });
        }

        @Override
        public void onRequestDone(String tag) {
            // 登入成功
            MemberModuleEventHelper.getInstance().memberLoginSuccess();
            // Clearing the tag before calling navigateWhenReady is what lets navigation go ahead
            // once this was the last pending request.
            pendingTasks.remove(tag);
            navigateWhenReady();
        }

        // A failure does nothing here.
        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
        }
    };

    private void requestRegisterTerms() {
        MyReadTermBody myReadTermBody = new MyReadTermBody(
                new MyReadTermBody.Params(new ArrayList<String>(){{
                    add("register");
                }}),
                MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        // The tag is added before the call, so navigateWhenReady cannot act before onRequestDone
        // runs.
        pendingTasks.add(termCallback.getClass().getName());
        ApiClient.getInstance().getMyReadTerm(myReadTermBody, new ApiCallbackWrapper(mContext, termCallback));
    }

    private void navigateWhenReady() {
        // While any task is pending, the progress dialog stays up; it is dismissed only once the
        // list is empty.
        if (!pendingTasks.isEmpty()) {
            return;
        }
        dismissProgressDialog();

        if (LoginChecker.isLogin(mContext)) {
            // The login event is logged only when at least one FirebaseApp has been initialised.
            if (!FirebaseApp.getApps(mContext).isEmpty()) {
                getFirebaseAnalytics().logEvent("login", new Bundle()); /* Firebase: Member Login */
            }

            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_member_portal));
            // With clear-top and single-top, an existing instance at the routed path can receive
            // the intent through onNewIntent rather than a new instance being created.
            routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            routerRequest.navigation(mContext);
        }
    }

    // ========== 設定 form ========== //
    protected void setupForm(){
        int buttonGap = getResources().getDimensionPixelSize(R.dimen.common_padding_10);

        FormAdapter formAdapter = new FormAdapter();
        // Buttons from the portal configuration whose IDs are not in MainButtonIds are dropped;
        // the same rule applies to third-party buttons with ThirdPartyButtonIds.
        List<ButtonBean> mainButtons = Stream.of(buttonHelper.getMemberPortal().getMain_button())
                .filter(button -> MainButtonIds.getButtonIdList().contains(button.getButton_id()))
                .toList();

        List<ButtonBean> thirdPartyButtons = Stream.of(buttonHelper.getMemberPortal().getThird_party_button())
                .filter(button -> ThirdPartyButtonIds.getButtonIdList().contains(button.getButton_id()))
                .toList();

        // main buttons
        Stream.of(mainButtons).forEach( buttonBean-> {
            ButtonItem buttonItem = createButtonItem(buttonBean);
            // Click handling goes to ButtonActionHelper, which gets a way back into
            // startFacebookLogin.
            buttonItem.setOnButtonClickListener(v -> ButtonActionHelper.handleMainButtonClick(mContext, buttonBean, () -> startFacebookLogin()));
            formAdapter.addItem(buttonItem);

            // Each main button is followed by a buttonGap spacer, so the last button also has one
            // below it.
            DividerItem dividerItem = new DividerItem(mContext);
            dividerItem.setHeight(buttonGap);
            formAdapter.addItem(dividerItem);
        });

        // In order, a gap, the line-and-or divider, a larger gap and then the section view are
        // added.
        if (!CollectionUtils.isEmpty(thirdPartyButtons)) {  // 有三方登入按鈕時顯示
            DividerItem dividerItem = new DividerItem(mContext);
            dividerItem.setHeight(buttonGap);
            formAdapter.addItem(dividerItem);
            formAdapter.addItem(createDividerItem());

            DividerItem dividerItemThird = new DividerItem(mContext);
            dividerItemThird.setHeight(getResources().getDimensionPixelSize(R.dimen.common_padding_20));
            formAdapter.addItem(dividerItemThird);

            ThirdPartyLoginSectionView thirdPartyLoginSectionView = new ThirdPartyLoginSectionView(mContext, thirdPartyButtons,
                    LocalConfigHelper.getInstance().getMemberPortalThirdPartyLoginSectionStyle());
            thirdPartyLoginSectionView.setOnButtonClickListener(new ThirdPartyLoginSectionView.OnButtonClickListener() {
                @Override
                public void onButtonClick(ButtonBean buttonBean) {
                    ButtonActionHelper.handleThirdPartyButtonClick(mContext, buttonBean, new ButtonActionHelper.ButtonActionCallback() {
                        @Override
                        public void onFacebookLogin() {
                            MemberPortalActivity.this.startFacebookLogin();
                        }
                    });
                }
            });
            formAdapter.addItem(thirdPartyLoginSectionView);
        }

        mMemberPortalForm.setAdapter(formAdapter);
    }

    protected void setupNavBar() {
        setNavTransparent();
        // The close button goes through onBackPressed like the system back key.
        addNavLeftButtonImage(R.drawable.btn_nav_close_memberportal_n, v -> onBackPressed());
    }

    // 開啟 Facebook 登入流程
    final void startFacebookLogin() {
        // Each call replaces the previous helper, so onActivityResult forwards to the most recent
        // login; login() is started right away.
        facebookLoginHelper = new FacebookLoginHelper(this, new FacebookLoginHelper.FacebookLoginHelperListener() {
            @Override
            public void onSuccess(String accessToken) {
                loginWithFacebookToken(accessToken);
            }

            // A failed or cancelled Facebook login does nothing.
            @Override
            public void onFailure() {
            }
        }).login();
    }

    // 使用 Facebook token 做第三方登入
    protected void loginWithFacebookToken(final String accessToken) {
        // The token is wrapped in a verify-data map, which is the form loginWithThirdParty sends.
        FacebookVerifyData facebookVerifyData = new FacebookVerifyData();
        facebookVerifyData.setFacebookToken(accessToken);

        loginWithThirdParty(ThirdPartySourceEnum.FACEBOOK, facebookVerifyData.getVerifyDataMap());
    }

    private ButtonItem createButtonItem(ButtonBean buttonBean) {
        // Sizes come from dimension resources in pixels: a corner radius, vertical padding and
        // horizontal padding.
        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.common_padding_5);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.common_padding_14);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.common_padding_20);
        ButtonItem buttonItem = new ButtonItem(mContext);
        buttonItem.setIconImage(buttonBean.getImage().getNormalResId(mContext));
        buttonItem.setTitleText(buttonBean.getTitle(mContext));
        buttonItem.setTitleTextColor(buttonBean.getTitle_color().getColor(mContext));
        buttonItem.setBackgroundColor(buttonBean.getBackground_color().getColor(mContext));
        buttonItem.setBackgroundCornerRadius(cornerRadius);
        buttonItem.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        buttonItem.setTitleTextSize(R.dimen.m);
        return buttonItem;
    }

    private void loginWithThirdParty(@ThirdPartySourceEnum.SourceEnumDef final String source, final Map<String, Object> map) {
        ThirdPartyLogin.loginWithThirdCRMData(source, map, new LoginWithThirdPartyListener() {
            @Override
            public void onFailure(boolean isServerError, String errorCode, String errorMessage) {
                // A member-not-exist error opens the register-required route, carrying the source
                // so that registration can bind it; any other error shows a failure dialog.
                if (TextUtils.equals(errorCode, ThirdPartyLogin.THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST)) {
                    Postcard routerRequest = ARouter.getInstance().build(getString(R.string.member_router_register_required));
                    routerRequest.withString("register_binding_third_party_source", source);
                    routerRequest.navigation();
                } else {
                    Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                }
            }

            @Override
            public void onFinish() {
                // The progress dialog follows the login call's start and finish;
                // requestRegisterTerms then shows it again for the terms step.
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String accessToken) {
                // The token must be stored first, because requestRegisterTerms reads it back
                // through MemberHelper for its request body.
                MemberHelper.setMemberAccessToken(mContext, accessToken);
                PushTokenRegisterHelper.getInstance().registerPushToken(mContext);
                requestRegisterTerms();
            }
        });
    }
}
