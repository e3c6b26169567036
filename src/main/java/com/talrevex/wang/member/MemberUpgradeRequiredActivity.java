/*
 * Collects the required part of a member upgrade form, checks it with the server, and passes the
 * entered profile on to the optional step. onCreate loads the form sections and builds a
 * MemberFormKit over them. It then either fetches brief terms first or builds the form at once;
 * setupForm swaps the term placeholder for one required check item per register term and binds the
 * kit's adapter. Pressing next validates the adapter and sends a register check; on success it
 * routes onward with the profile as JSON. Both requests share pendingRequests, so the progress
 * dialog closes only when no tracked request is still running.
 */
package com.talrevex.wang.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talrevex.wang.helper.MemberUpgradeFormGetter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FormItemIdHandler;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.RegistrationFormSection;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterCheckBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.CheckItem;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/member_upgrade_required")
public class MemberUpgradeRequiredActivity extends BaseActivity {

    @BindView(R.id.member_upgrade_form)
    FormView mRegisterRequiredForm;

    @BindView(R.id.member_upgrade_next)
    TextView mStartRegisterCheck;

    /**
     * Class names of callbacks whose request is in flight. An entry is added before each call and
     * removed in onRequestDone. List.remove drops only one matching entry, so two overlapping
     * calls of the same kind keep the dialog up until both finish.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private FormAdapter formAdapter;

    /**
     * The check item last tapped to open a term page; onActivityResult ticks it when that page
     * returns RESULT_OK.
     */
    private CheckItem termItemView;

    /**
     * Set from the kit in submitRegisterCheck and read again by registerCheckCallback on success,
     * so the JSON passed onward is the data that was checked.
     */
    private MemberProfileDataBean profileData;

    /**
     * Filled in loadRequiredForm, handed to the MemberFormKit in initViews, and edited in place by
     * setupForm when term items replace the placeholder.
     */
    private List<RegistrationFormSection> formSections = new ArrayList<>();

    private MemberFormKit memberFormKit;

    /**
     * First term entry whose type is register in the brief term response. It stays null when the
     * form has no term item, the request fails, or no register entry comes back.
     */
    private TermInformationBean registerTerm;


    /**
     * Sends the register check only after the adapter validates; an invalid form shows its message
     * in a dialog and nothing is sent.
     */
    @OnClick(R.id.member_upgrade_next)
    public void memberUpdrade() {
        if (!hasFormError(formAdapter)) {
            submitRegisterCheck();
        }
    }

    /**
     * On success the checked profile is serialised with HTML escaping off, so characters such as
     * <, > and & stay literal in the string passed under member_register_optional_profile.
     */
    private RequestCallback registerCheckCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            Gson webSiteGSon = new GsonBuilder().disableHtmlEscaping().create();
            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_app_memberupgradeoptional));
            routerRequest.withString("member_register_optional_profile", webSiteGSon.toJson(profileData));
            routerRequest.navigation();
        }

        // Stays silent when the wrapper reports that no dialog should be shown; the user remains
        // on the form and can press next again.
        @Override
        public void onRequestFailure(boolean isShowDialog, String errorCode, String rm) {
            if (isShowDialog) {
                Utility.showCommonDialog(mContext, rm, null);
            }
        }

        // Progress is dismissed only once every tracked request has been removed, not just this
        // one.
        @Override
        public void onRequestDone(String requestClassName) {
            pendingRequests.remove(requestClassName);
            dismissProgressIfIdle();
        }
    };

    /**
     * A successful response clears error status, which shows the next button again, and then
     * builds the form. Only the first entry typed register is kept.
     */
    private RequestCallback briefTermCallback = new RequestCallback<BriefTermResponse>() {
        @Override
        public void onRequestSuccess(BriefTermResponse response) {
            setErrorStatus(false);

            Stream.of(response.getData())
                    .filter(bean -> TextUtils.equals("register", bean.getType()))
                    .findFirst()
                    .ifPresent(bean -> registerTerm = bean);
            setupForm();
        }

        // Failure sets error status, which hides the next button; the error view listener set in
        // initViews retries the request.
        @Override
        public void onRequestFailure(boolean isShowDialog, String errorCode, String rm) {
            Utility.showRequestFailureDialog(mContext, isShowDialog, rm);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String requestClassName) {
            pendingRequests.remove(requestClassName);
            dismissProgressIfIdle();
        }
    };

    /**
     * Request code 12 matches the term page opened by the term item listener in setupForm; other
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                if (termItemView != null && resultCode == RESULT_OK) {
                    termItemView.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_upgrade_required;
    }

    /**
     * loadRequiredForm must run before initViews, because the kit is built over formSections. Both
     * must run before the term check, which scans the loaded sections.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadRequiredForm();
        initViews();

        // Terms are only requested when the form contains a term item (id 8)
        boolean hasTermItem = Stream.of(formSections)
                .flatMap(section -> Stream.of(section.getItems()))
                .anyMatch(item -> item.getItem_id() == FormItemIdHandler.ITEM_ID_TERM);
        // Without a term item, setupForm runs at once, registerTerm stays null, and no progress
        // dialog is shown.
        if (hasTermItem) {
            requestBriefTerm();
        } else {
            setupForm();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_registerrequired));
    }

    /**
     * Toggles the next button together with the base class's error state, so the form cannot be
     * submitted while the terms have failed to load.
     */
    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);
        if (isError) {
            mStartRegisterCheck.setVisibility(View.GONE);
        } else {
            mStartRegisterCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks only for the register term type. The callback's class name is recorded before the call
     * so that onRequestDone can remove it.
     */
    private void requestBriefTerm() {
        BriefTermBody.Params param = new BriefTermBody.Params();
        param.setType(new ArrayList<String>() {
            {
                add("register");
            }
        });
        BriefTermBody body = new BriefTermBody(param);

        showProgressDialog();
        pendingRequests.add(briefTermCallback.getClass().getName());
        ApiClient.getInstance().getBriefTerm(body, new ApiCallbackWrapper(mContext, briefTermCallback));
    }

    private void dismissProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * The retry listener calls requestBriefTerm directly, so a retry re-enters the same success
     * path that builds the form.
     */
    private void initViews() {
        setNavTitleText(R.string.memberupgrade_requiredtitle);
        setOnErrorViewClickListener(v -> requestBriefTerm());

        memberFormKit = new MemberFormKit(mContext, formSections);
    }

    /**
     * profileData is captured before sending so that the success callback forwards exactly what
     * was checked.
     */
    private void submitRegisterCheck() {
        profileData = memberFormKit.getData();
        profileData.getMobile();

        RegisterCheckBody.Params params = new RegisterCheckBody.Params();
        params.setRegister_check(profileData);
        RegisterCheckBody semdBody = new RegisterCheckBody(params);

        showProgressDialog();
        pendingRequests.add(registerCheckCallback.getClass().getName());
        MemberAPI.getInstance().registerCheck(semdBody, new ApiCallbackWrapper<>(mContext, registerCheckCallback));
    }

    /**
     * Returns true and shows the message when getFormError yields non-empty text; an empty string
     * means the form passed.
     */
    protected boolean hasFormError(FormAdapter formAdapter) {
        String errorMessage = getFormError(formAdapter);
        if (!TextUtils.isEmpty(errorMessage)) {
            Utility.showCommonDialog(mContext, errorMessage, null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Leaves the per-item checks to FormAdapter.isValid and asks Utility for message text only
     * when that check fails.
     */
    protected String getFormError(FormAdapter formAdapter) {
        if (!formAdapter.isValid()) {
            return Utility.getFormEmptyErrorMessage(formAdapter);
        } else {
            return "";
        }
    }

    /**
     * Appends rather than replaces; onCreate calls it once, before the sections are scanned.
     */
    private void loadRequiredForm() {
        List<RegistrationFormSection> list = MemberUpgradeFormGetter.getMemberUpgradeRequiredForm(mContext);
        formSections.addAll(list);
    }

    /**
     * Runs after a successful term response, or at once when the form has no term item, so
     * formAdapter stays null until then.
     */
    private void setupForm() {
        List<FormSettingDataItem> dataItems = new ArrayList<>();
        // With no register term, dataItems stays empty and the placeholder below is removed with
        // nothing put back.
        if (registerTerm != null) {
            memberFormKit.setTerm(registerTerm.getTerms());

            // Builds one required item per term, carrying the placeholder's item id and the term's
            // title.
            List<FormSettingDataItem> items =
                    Stream.of(registerTerm.getTerms())
                            .map(bean -> {
                                FormSettingDataItem dataItem = new FormSettingDataItem();
                                dataItem.setItem_id(8);
                                dataItem.setTitle(bean.getTitle());
                                dataItem.setRequired(true);
                                return dataItem;
                            })
                            .toList();

            dataItems.addAll(items);
        }
        // Replace the term placeholder item with one item per term
        Stream.of(formSections)
                .filter(section -> Stream.of(section.getItems())
                        .anyMatch(item -> item.getItem_id() == FormItemIdHandler.ITEM_ID_TERM))
                .findFirst()
                .ifPresent(section -> {
                    // The index is always present, because the filter above only passes sections
                    // that hold a term item. Only the first such section, and its first such item,
                    // are replaced. Example: items A, T, B with two terms give position 1.
                    // Removing T leaves A, B, and inserting at 1 and then 2 yields A, t1, t2, B.
                    int position = Stream.of(section.getItems())
                            .findIndexed((index, item) -> item.getItem_id() == FormItemIdHandler.ITEM_ID_TERM)
                            .get().getFirst();
                    section.getItems().remove(position);
                    IntStream.range(position, position + dataItems.size())
                            .forEach(index -> section.getItems().add(index, dataItems.get(index - position)));
                });

        // Remembers the tapped check item, then opens the term page with the term as JSON under
        // request code 12; onActivityResult uses that result to check the item.
        memberFormKit.setOnTermItemClickListener((checkItem, term, isChecked) -> {
            termItemView = (CheckItem) checkItem;
            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_term));
            Gson gson = new Gson();
            routerRequest.withString("term_term", gson.toJson(term));
            routerRequest.withInt("term_read_type", 121);
            routerRequest.navigation((Activity) mContext, 12);
        });

        // Binding the adapter last means the form appears with the term items already in place.
        formAdapter = memberFormKit.getFormAdapter();
        mRegisterRequiredForm.setAdapter(formAdapter);
    }

}
