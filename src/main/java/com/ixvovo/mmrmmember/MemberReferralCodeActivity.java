/*
 * Shows the member's referral code in a read-only form field with a copy icon. It lets the member
 * share the code together with app download links, and shows reward buttons that open the task
 * reward screen. onCreate builds the title and form, then starts one profile request and four task
 * searches. Their callbacks share mLoadingApiList as a count of requests still running; each
 * onRequestDone removes one entry and calls showRewardSections, which acts only once the list is
 * empty. The two task-type lists record which reward kinds returned tasks, and they decide which
 * buttons appear and respond.
 */
package com.ixvovo.mmrmmember;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheResult;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class MemberReferralCodeActivity extends BaseActivity {

    @BindView(R.id.referral_form) FormView mReferralForm;
    @BindView(R.id.referral_reward_container) ConstraintLayout mReferralRewardContainer;
    @BindView(R.id.referral_my_reward_container) LinearLayout mReferralMyRewardContainer;
    @BindView(R.id.referral_friend_reward_container) LinearLayout mReferralFriendRewardContainer;
    @BindView(R.id.refrerral_code_reward_note) TextView mReferralCodeRewardNote;
    @BindView(R.id.referral_codelogo) ImageView mReferralCodeLogo;
    @BindView(R.id.referral_reward_button_divider) View mButtonDivider;

    /**
     * Collects "referee" and "referee_first_purchase" when their search returned at least one
     * task; non-empty means the friend reward button is shown and its click navigates.
     */
    private List<String> mFriendRewardTaskTypeList = new ArrayList<>();
    /**
     * The "referrer" counterpart of the friend list; it drives the my reward button in the same
     * way.
     */
    private List<String> mMyRewardTaskTypeList = new ArrayList<>();
    /**
     * Holds one class-name entry per pending request, and the same name repeats because all four
     * task searches add the MissionHelper name. List.remove drops only one occurrence, so the size
     * always equals the number of requests not yet done.
     */
    private List<String> mLoadingApiList = new ArrayList<>();

    /**
     * Define the layout resource
     *
     * @return the layout resource id
     */
    @Override
    protected int getContentView() {
        return R.layout.member_activity_member_referral_code;
    }

    /**
     * create the activity
     *
     * @param savedInstanceState the saved instance which record the pre-called
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupNavTitleAndLogo();

        // Must run before loadInitialData, because the profile callback writes into
        // mReferralCodeItem, which is created here.
        setupReferralForm();

        loadInitialData();
    }

    @OnClick(R.id.referral_friend_reward_container)
    protected void onFriendRewardClick() {
        // The click is ignored until a referee task was found. Once one was, the task reward route
        // gets a JSON array of both referee types, ["referee","referee_first_purchase"], even if
        // only one of them returned tasks.
        if (!mFriendRewardTaskTypeList.isEmpty()) {
            List<String> taskTypeList = new ArrayList<String>();
            taskTypeList.add("referee");
            taskTypeList.add("referee_first_purchase");

            Postcard request = ARouter.getInstance().build(mContext.getString(R.string.router_mission_taskreward));
            request.withString("task_reward_title", mContext.getString(R.string.memberreferral_othersrewardstitle));
            request.withString("task_reward_type_list", new Gson().toJson(taskTypeList));
            request.navigation(mContext);
        }
    }

    @OnClick(R.id.referral_my_reward_container)
    protected void onMyRewardClick() {
        // Same as the friend click, but it sends the two referrer types and the my rewards title.
        if (!mMyRewardTaskTypeList.isEmpty()) {
            List<String> taskTypeList = new ArrayList<String>();
            taskTypeList.add("referrer");
            taskTypeList.add("referrer_first_purchase");

            Postcard request = ARouter.getInstance().build(mContext.getString(R.string.router_mission_taskreward));
            request.withString("task_reward_title", mContext.getString(R.string.memberreferral_myrewardstitle));
            request.withString("task_reward_type_list", new Gson().toJson(taskTypeList));
            request.navigation(mContext);
        }
    }

    @OnClick(R.id.referral_code_share)
    protected void onShareClick() {
        shareReferralCode();
    }

    /**
     * show reward section
     */
    private void showRewardSections() {
        // wait all api response
        if (mLoadingApiList.isEmpty()) {
            // Reached only after the last pending request reports done. Containers are only ever
            // switched to VISIBLE or GONE here; nothing hides them again.
            boolean hasFriendReward = !mFriendRewardTaskTypeList.isEmpty();
            boolean hasMyReward = !mMyRewardTaskTypeList.isEmpty();

            // check has the reward task list
            if (hasFriendReward || hasMyReward) {
                mReferralRewardContainer.setVisibility(View.VISIBLE);

                // if only one side has reward, hide the buttons divider
                if (hasFriendReward != hasMyReward) {
                    // Example: friend tasks found and no referrer tasks gives true != false, so
                    // the divider is removed and only the friend container appears. If both sides
                    // are found, the divider stays.
                    mButtonDivider.setVisibility(View.GONE);
                }

                if (!mFriendRewardTaskTypeList.isEmpty()) {
                    mReferralFriendRewardContainer.setVisibility(View.VISIBLE);
                }

                if (!mMyRewardTaskTypeList.isEmpty()) {
                    mReferralMyRewardContainer.setVisibility(View.VISIBLE);
                }
            }
            // The dialog is dismissed only after the whole batch, even though each request's
            // onStart showed it again.
            dismissProgressDialog();
        }
    }

    /**
     * get referral code
     *
     * @return the referral code
     */
    protected String getReferralCode() {
        // Returns null until the profile request succeeds; both the copy icon and the share
        // message read the code through this method.
        return mReferralCode;
    }

    /**
     * Assigned only in the profile onSuccess callback.
     */
    private String mReferralCode;
    /**
     * Built in setupReferralForm and filled by the profile callback through setInputString.
     */
    private EditTextItem mReferralCodeItem;

    /**
     * setup the referral form
     */
    protected void setupReferralForm() {
        Resources resources = mContext.getResources();
        // get min padding
        int minPadding = resources.getDimensionPixelSize(R.dimen.common_padding_16);

        // create an adapter for form and then set it on form view
        FormAdapter formAdapter = new FormAdapter();
        // use the FormKit to generate the referral code item
        MemberFormKit formKit = new MemberFormKit(mContext, new ArrayList<>());

        // InputType.TYPE_NULL stops the field from opening a keyboard, so it only displays the
        // code; the right icon is its one action.
        mReferralCodeItem = formKit.getDefaultSettingEditTextItem(R.drawable.bg_formkit_corner)
                .setTitleText(getString(R.string.memberreferral_referralcode))
                .setInputType(InputType.TYPE_NULL)
                .setRightIconVisibility(true)
                .setRightIcon(R.mipmap.btn_friend_invitationcode_copy_n);
        mReferralCodeItem.setOnRightIconClickListener(() -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip label reuses the "copied" string, and the clip text is whatever
            // getReferralCode holds at tap time.
            ClipData clip = ClipData.newPlainText(getString(R.string.memberreferral_referralcodecopied), getReferralCode());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, getString(R.string.memberreferral_referralcodecopied), Toast.LENGTH_SHORT).show();
        });

        // create the note text item
        TextItem noteTextItem = new TextItem(mContext);
        // A zero background and zero vertical padding let the note sit as plain secondary text
        // under the code field.
        noteTextItem.setBackground(0);
        noteTextItem.setContentText(getString(R.string.memberreferral_referralnote));
        noteTextItem.setTextColor(ContextCompat.getColor(mContext, R.color.background_text_second));
        noteTextItem.setTextSizeRes(R.dimen.s);
        noteTextItem.setPadding(minPadding, 0, minPadding, 0);
        noteTextItem.setTopMarginVisible(false);
        noteTextItem.setBottomMarginVisible(false);

        // The code field is always first. The divider and note are added only when the note string
        // is non-empty, so an empty note leaves a one-item form.
        formAdapter.addItem(mReferralCodeItem);

        // show note message
        if (!TextUtils.isEmpty(getString(R.string.memberreferral_referralnote))) {
            // add a divider before the note
            DividerItem minDividerItem = new DividerItem(mContext);
            minDividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
            formAdapter.addItem(minDividerItem);
            formAdapter.addItem(noteTextItem);
        }

        mReferralForm.setAdapter(formAdapter);
    }

    /**
     * setup the image and title on navigation bar
     */
    protected void setupNavTitleAndLogo() {
        setNavTitleText(R.string.memberreferral_title);

        // apply the referral code logo ui
        if (!Utility.checkResourceImageExist(mContext, R.mipmap.img_friend_invitationcode_bg_n)) {
            // Hides the logo view when the logo image resource check fails, so no empty image slot
            // remains.
            mReferralCodeLogo.setVisibility(View.GONE);
        }
    }

    /**
     * load the member profile
     */
    protected void loadMemberProfile() {
        // The profile request registers itself in mLoadingApiList on start and unregisters when
        // done, so the reward sections wait for it as well as for the task searches.
        MemberReflectHelper.getInstance()
                .getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {

            @Override
            public void onStart() {
                // show loading view
                showProgressDialog();
                // add member profile api to loading list
                mLoadingApiList.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                // Copies the code both into the field used by copy and share and into the visible
                // form item.
                mReferralCode = memberProfileDataBean.getReferralCode();
                mReferralCodeItem.setInputString(mReferralCode);
            }

            @Override
            public void onFailure(boolean isServerError,
                                  String statusCode,
                                  String errorMsg) {
                // On failure mReferralCode keeps its previous value, which is null on first load.
                Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
            }

            @Override
            public void onRequestDone() {
                // remove member profile api on loading list
                mLoadingApiList.remove(MemberReflectHelper.getInstance().getClass().getName());

                // show reward section
                showRewardSections();
            }
        });
    }

    /**
     * load the initial data
     */
    protected void loadInitialData() {

        // All five requests share mLoadingApiList, so the reward area is decided only after the
        // last one finishes, whatever order the responses come back in.
        loadMemberProfile();

        searchRewardTask("referee");
        searchRewardTask("referee_first_purchase");
        searchRewardTask("referrer");
        searchRewardTask("referrer_first_purchase");

    }

    /**
     * search the reward task and the reward list
     *
     * @param taskType the task type of {@link TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef}
     */
    protected void searchRewardTask(@TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef String taskType) {
        // taskType is captured by the callback and decides which list a non-empty result joins. An
        // empty result adds nothing, so that side's button stays hidden.
        MissionHelper.getInstance().searchTask(mContext, taskType, false, new RequestCallback<List<TaskInformationBean>>() {

            @Override
            public void onStart() {
                // show loading view
                MemberReferralCodeActivity.this.showProgressDialog();
                // add mission api to loading list
                mLoadingApiList.add(MissionHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(List<TaskInformationBean> taskInformationBeenList) {
                // Each search sets the error status on success or failure, so with four searches
                // the last one to answer decides the final state.
                MemberReferralCodeActivity.this.setErrorStatus(false);
                if (!taskInformationBeenList.isEmpty()) {
                    // add the task type to the correct target
                    switch (taskType) {
                        // Example: searchRewardTask("referrer_first_purchase") returning one task
                        // adds it to mMyRewardTaskTypeList; a type that matches no case is
                        // dropped.
                        case "referee":
                        case "referee_first_purchase":
                            mFriendRewardTaskTypeList.add(taskType);
                            break;
                        case "referrer":
                        case "referrer_first_purchase":
                            mMyRewardTaskTypeList.add(taskType);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(boolean isServerError,
                                  String statusCode,
                                  String errorMsg) {
                Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
                MemberReferralCodeActivity.this.setErrorStatus(true);
            }

            @Override
            public void onRequestDone() {
                // remove mission api on loading list
                mLoadingApiList.remove(MissionHelper.getInstance().getClass().getName());

                // show reward section
                showRewardSections();
            }
        });
    }

    /**
     * share Referral Code to other platform using native dialog
     */
    protected void shareReferralCode() {
        // The progress dialog covers the config lookup and is dismissed on both the load and the
        // failure path.
        showProgressDialog();

        ConfigCacheHelper.getInstance()
                .getConfigs(mContext, new ArrayList<String>() {
                    {
                        // Double-brace initialisation builds an anonymous ArrayList holding the
                        // two config keys to fetch.
                        add("ios_app_url");
                        add("android_app_url");
                    }
                }, new ConfigCacheCallback() {

                    @Override
                    public void onDataLoad(ConfigCacheResult configCacheResult) {
                        dismissProgressDialog();

                        String androidDownloadUrl = configCacheResult.getAndroidAppUrl();
                        String iosDownloadUrl = configCacheResult.getIosAppUrl();

                        // Passes the Android URL, the iOS URL and the code, in that positional
                        // order, as the format arguments.
                        String shareMessage = getString(R.string.memberreferral_sharereferralcode,
                                androidDownloadUrl, iosDownloadUrl, getReferralCode());
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        // createChooser shows the system share picker on every share, titled by
                        // the share-title string.
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.g_sharetitle)));
                    }

                    @Override
                    public void onLoadFail(boolean isServerError, String statusCode, String errorMessage) {
                        dismissProgressDialog();
                        // On failure no share intent is started; only the error dialog appears.
                        Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                    }
                });
    }
}
