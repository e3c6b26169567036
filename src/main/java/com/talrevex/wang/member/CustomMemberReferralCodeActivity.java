/*
 * Shows the member's referral code with copy and share actions, two link buttons and remark text
 * filled from server data. onCreate builds the forms first, so the item fields exist before
 * loadData starts three requests. The member profile request supplies the code, the referral
 * information request supplies a total, and the copywriting cache supplies two remark texts. Each
 * request adds a tag to pendingRequests and removes it when it finishes, and the progress dialog
 * closes only once that list is empty. Every success or failure callback calls setErrorStatus, so
 * whichever request finishes last sets the final status.
 */
package com.talrevex.wang.member;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.talrevex.wang.helper.FirebaseEventHelper;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheResult;
import com.ixvovo.mmrmconfigapi.helper.CopywritingCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.mmrmmember.model.backend.data.GetReferrInformationBody;
import com.ixvovo.mmrmmember.model.backend.data.GetReferrInformationResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.TextItem;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under a router path so other screens can open it by path through ARouter rather than
 * by class.
 */
@Route(path = "/member/referral")
public class CustomMemberReferralCodeActivity extends BaseActivity {
    // View
    @BindView(R.id.referral_codelogo)
    ImageView mReferralCodeLogo;
    @BindView(R.id.referral_form)
    FormView mReferralForm;
    @BindView(R.id.accessory_form)
    LinearLayout mAccessoryForm;
    @BindView(R.id.remark_form)
    FormView mRemarkForm;
    // Data
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Set from the profile response and null until then; the share button ignores clicks while it
     * is null or empty.
     */
    private String referralCode;
    /**
     * Callback for the referral information request. Its own class name is the tag that
     * loadReferralInfo adds, and onRequestDone removes that same tag and may close the progress
     * dialog.
     */
    private RequestCallback<GetReferrInformationResponse> referralInfoCallback = new RequestCallback<GetReferrInformationResponse>() {

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            dismissProgressIfDone();
        }

        @Override
        public void onRequestSuccess(GetReferrInformationResponse response) {
            setErrorStatus(false);
            // Formats the total into the info string; for example, a total of 3 gives that string
            // with 3 filled in. The same "3" and the text_important color are then passed to
            // BrightnessHelper to build the text shown in the third remark item.
            String orgitaltext = getString(R.string.memberreferral_referralinfo, String.valueOf(response.getData().getTotal()));
            referralInfoItem.getContentTextView().setText(BrightnessHelper.getHighlightText(ContextCompat.getColor(mContext,R.color.text_important),String.valueOf(response.getData().getTotal()),orgitaltext));
        }

        @Override
        public void onRequestFailure(boolean shouldRetry, String errorCode, String errorMessage) {
            // Shows the failure dialog with the given retry flag; the tag is removed separately in
            // onRequestDone.
            Utility.showRequestFailureDialog(mContext, shouldRetry, errorMessage);
            setErrorStatus(true);
        }
    };
    /**
     * Form items are kept as fields because the request callbacks fill them after setupForms has
     * created them.
     */
    private ButtonItem shareItem;
    private EditTextItem referralCodeItem;
    private TextItem recommendTitleItem;
    private TextItem recommendContentItem;
    private TextItem referralInfoItem;

    /**
     * Closes the progress dialog only when no tagged request is outstanding; every request's
     * completion path calls this.
     */
    private void dismissProgressIfDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_member_referral_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupForms must run before loadData, because the callbacks write into the items that
        // setupForms creates.
        super.onCreate(savedInstanceState);
        setupNavigation();
        setupForms();
        loadData();
    }

    private void setupForms() {
        int padding14 = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14);
        int padding10 = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        FormAdapter adapter = new FormAdapter();
        // Referral Code Form Field
        MemberFormKit formKit = new MemberFormKit(mContext, new ArrayList<>());
        // Read-only code field: TYPE_NULL input allows no keyboard editing, and the right icon is
        // the copy action.
        referralCodeItem = formKit.getDefaultSettingEditTextItem(R.drawable.bg_formkit_corner)
                .setTitleText(getString(R.string.memberreferral_referralcode))
                .setInputType(EditorInfo.TYPE_NULL)
                .setRightIconVisibility(true)
                .setRightIcon(R.mipmap.btn_friend_invitationcode_copy_n);
        // Copies the current referralCode as plain text, uses the copied-message string as the
        // clip label, and confirms with a toast.
        referralCodeItem.setOnRightIconClickListener(() -> {
            FirebaseEventHelper.memberReferralClickCopy(mContext);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.memberreferral_referralcodecopied),
                    referralCode);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, getString(R.string.memberreferral_referralcodecopied), Toast.LENGTH_SHORT).show();
        });
        // Share Button
        shareItem = new ButtonItem(mContext);
        shareItem.setTitleText(R.string.memberreferral_b_share);
        shareItem.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
        shareItem.setTitleTextSize(R.dimen.m);
        shareItem.setPadding(0, padding14, 0, padding14);
        shareItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
        // Does nothing until the profile has supplied a non-empty code. After that it sends the
        // formatted share text as a plain-text ACTION_SEND through a chooser.
        shareItem.setOnButtonClickListener(v -> {
            if (!TextUtils.isEmpty(referralCode)) {
                FirebaseEventHelper.memberReferralClickInvite(mContext);
                String shareContent = getString(R.string.memberreferral_sharereferralcode,referralCode);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.g_sharetitle)));
            }
        });
        shareItem.setMargin(padding10,0,padding10,0);
        // Form order: the code field, a spacer whose height comes from the common_margin_size_10
        // dimension, then the share button.
        adapter.addItem(referralCodeItem);
        DividerItem dividerItem = new DividerItem(mContext);
        dividerItem.setSpaceHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        adapter.addItem(dividerItem);
        adapter.addItem(shareItem);
        mReferralForm.setAdapter(adapter);
        // Button
        List<ButtonBean> buttonBeanList = new ArrayList<>();
        ButtonBean buttonBean = new ButtonBean();
        buttonBean.setTitle(getString(R.string.memberreferral_b_activity));
        ButtonBean buttonBean2 = new ButtonBean();
        buttonBean2.setTitle(getString(R.string.memberreferral_b_myrewards));
        buttonBeanList.add(buttonBean);
        buttonBeanList.add(buttonBean2);
        Stream.of(buttonBeanList)
                .forEach(buttonbean -> {
                    TextView buttonView = createButtonView(buttonbean);

                    // Both buttons share one listener that tells them apart by comparing the shown
                    // text to the two title resources. The labels and the match both read the same
                    // strings at runtime.
                    buttonView.setOnClickListener(v -> {
                        String title = ((TextView) v).getText().toString();
                        if(TextUtils.equals(title, getString(R.string.memberreferral_b_activity))) {
                            FirebaseEventHelper.memberReferralClickInfo(mContext);
                            // Opens the referral activity URL in the web screen, taking the title
                            // from the page and with JavaScript enabled.
                            new WebActivitySettingHelper(mContext,
                                    getString(R.string.referral_activity_url))
                                    .setTitleFromWebPage(true)
                                    .setEnableJS(true).build();
                        }

                        if (TextUtils.equals(title, getString(R.string.memberreferral_b_myrewards))) {
                            FirebaseEventHelper.memberReferralClickHistory(mContext);
                            // Navigates by the router path stored in a string resource.
                            ARouter.getInstance().build(mContext.getString(R.string.router_reward_myreward_list)).navigation(mContext);
                        }
                    });
                    mAccessoryForm.addView(buttonView);
                });

        // Remark form: three plain TextItems with hidden titles and no bottom lines. The first two
        // receive the copywriting texts and the third receives the referral total.
        FormAdapter remarkAdapter = new FormAdapter();

        // TextItem1
        TextItem textItem1 = new TextItem(mContext);
        textItem1.setBackground(0);
        textItem1.setContentTextColor(ContextCompat.getColor(mContext, R.color.background_text_main));
        textItem1.setContentTextSize(R.dimen.m);
        textItem1.setPadding(padding14, 0, padding14, 0);
        textItem1.setTitleVisible(false);
        textItem1.setBottomLineVisible(false);
        recommendTitleItem = textItem1;
        // TextItem2
        TextItem textItem2 = new TextItem(mContext);
        textItem2.setBackground(0);
        textItem2.setContentTextColor(ContextCompat.getColor(mContext, R.color.background_text_second));
        textItem2.setContentTextSize(R.dimen.s);
        textItem2.setPadding(padding14, 0, padding14, 0);
        textItem2.setTitleVisible(false);
        textItem2.setBottomLineVisible(false);
        recommendContentItem = textItem2;
        // TextItem3
        TextItem textItem3 = new TextItem(mContext);
        textItem3.setBackground(0);
        textItem3.setContentTextColor(ContextCompat.getColor(mContext, R.color.background_text_second));
        textItem3.setContentTextSize(R.dimen.s);
        textItem3.setPadding(padding14, 0, padding14, 0);
        textItem3.setTitleVisible(false);
        textItem3.setBottomLineVisible(false);
        referralInfoItem = textItem3;
        remarkAdapter.addItem(recommendTitleItem);
        remarkAdapter.addItem(recommendContentItem);
        remarkAdapter.addItem(referralInfoItem);
        mRemarkForm.setAdapter(remarkAdapter);
    }

    private void setupNavigation() {
        setNavTitleText(R.string.memberreferral_title);

        // Hides the logo when the utility check for the background image resource fails.
        if (!Utility.checkResourceImageExist(mContext,R.mipmap.img_friend_invitationcode_bg_n)) {
            mReferralCodeLogo.setVisibility(View.GONE);
        }
    }

    private void loadCopywriting() {
        // The tag is added before the request starts; both callbacks remove the same class-name
        // tag.
        pendingRequests.add(CopywritingCacheHelper.getInstance().getClass().getName());
        List<String> targetKeys = new ArrayList<>();
        // The two copywriting keys read back in onDataLoad for the first two remark items.
        targetKeys.add("recommend_title");
        targetKeys.add("recommend_content");

        CopywritingCacheHelper.getInstance().getConfigs(mContext, targetKeys,
                new ConfigCacheCallback() {

                    @Override
                    public void onDataLoad(ConfigCacheResult result) {
                        setErrorStatus(false);
                        // A key absent from the map leaves the content null.
                        recommendTitleItem.setContentText(result.getConfigMap().get("recommend_title"));
                        recommendContentItem.setContentText(result.getConfigMap().get("recommend_content"));
                        pendingRequests.remove(CopywritingCacheHelper.getInstance().getClass().getName());
                        dismissProgressIfDone();
                    }

                    @Override
                    public void onLoadFail(boolean shouldRetry, String errorCode, String errorMessage) {
                        Utility.showRequestFailureDialog(mContext, shouldRetry, errorMessage);
                        setErrorStatus(true);
                        pendingRequests.remove(CopywritingCacheHelper.getInstance().getClass().getName());
                        dismissProgressIfDone();
                    }
                });
    }

    /**
     * Only the profile request's onStart shows the progress dialog. The other two requests add
     * their tags directly, so whichever request finishes last dismisses it.
     */
    private void loadData() {
        loadMemberProfile();
        loadReferralInfo();
        loadCopywriting();
    }

    private void loadMemberProfile() {
        MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {

            @Override
            public void onStart() {
                showProgressDialog();
                // Unlike the other two requests, this one adds its tag in onStart rather than
                // before the call.
                pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                dismissProgressIfDone();
            }

            @Override
            public void onSuccess(MemberProfileDataBean profileDataBean) {
                setErrorStatus(false);
                // Stores the code for copy and share, and shows it in the read-only field.
                referralCode = profileDataBean.getReferralCode();
                referralCodeItem.setInputString(referralCode);
            }

            @Override
            public void onFailure(boolean shouldRetry, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, shouldRetry, errorMessage);
                setErrorStatus(true);
            }
        });
    }

    private void loadReferralInfo() {
        // The tag is the callback's class name, matching the removal in its onRequestDone.
        pendingRequests.add(referralInfoCallback.getClass().getName());
        MemberAPI.getInstance().getReferrInformation(new GetReferrInformationBody(),
                new ApiCallbackWrapper<>(mContext, referralInfoCallback));
    }
    private TextView createButtonView(ButtonBean bean) {
        int text_color;
        // Falls back to the secondary text color when the bean's title color has neither a name
        // nor a hex value.
        if (TextUtils.isEmpty(bean.getTitle_color().getName())&& TextUtils.isEmpty(bean.getTitle_color().getHex())) {
            text_color = ContextCompat.getColor(mContext, R.color.background_text_second);
        } else {
            text_color = bean.getTitle_color().getColor(mContext);
        }
        TextView tv = new TextView(mContext);
        tv.setText(bean.getTitle(mContext));
        tv.setTextColor(text_color);
        // Sets the text size in raw pixels from the m dimension, so it is not scaled again as sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.m));
        tv.setGravity(Gravity.CENTER);
        // Zero width with weight 1 makes the buttons in a horizontal row share its width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        tv.setLayoutParams(params);
        return tv;
    }
}
