/*
 * Drives a multi-step member registration screen in which an integer step picks the work to do and
 * each asynchronous request adds a key to pendingRequests, removing it when it finishes.
 * proceedIfIdle acts only once that list is empty. Then, depending on the current step and the
 * error status, it builds the term items and moves from step 11 to 14, or wires the recommend
 * brand and store pickers once the form adapter has loaded. Steps 12 and 13 may verify a barcode
 * first, then send a register check or the final register. A passed check leads to step 13 or to
 * an optional-profile page, and a successful register opens a verify page. Subclasses supply the
 * form view, sections and profile, and results from the term and store pages come back through
 * onActivityResult.
 */
package com.ixvovo.mmrmmember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.annimon.stream.IntPair;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.annimon.stream.function.IndexedPredicate;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmtermapi.model.TermTypeEnum;
import com.ixvovo.mmrmtermapi.network.ApiClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.RequestListener;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FormItemIdHandler;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmmember.formitem.InviteCodeItem;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.model.backend.auth.BindThirdPartyBean;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterCheckBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterResponse;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.CheckItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.FormItemView;
import com.ixvovo.wmaformview.item.PickerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * Subclasses implement the three abstract getters. onCreate reads the binding source and builds
 * formKit before any step runs, so every later method can rely on formKit being non-null.
 */
public abstract class BaseRegisterActivity extends BaseActivity {

    /**
     * Assigned only in loadFormAdapter's ready callback and null until then. getEmptyError treats
     * a null adapter as having no error.
     */
    private FormAdapter formAdapter;
    private MemberFormKit formKit;

    /**
     * The term check item clicked most recently; a RESULT_OK for request code 12 ticks it.
     */
    private CheckItem termItem;
    /**
     * Looked up by item id in setupRecommendViews; either can be null when the form has no such
     * item.
     */
    private PickerItem storeItem, brandItem;
    /**
     * Boxed so that null means nothing is picked; choosing a brand in the picker resets storeId to
     * null.
     */
    private Integer brandId, storeId;

    /**
     * First term of the register type from the brief term response; if there is none it stays
     * null, and setupTerms then inserts no term items.
     */
    private TermInformationBean registerTerm;

    /**
     * Read from the launching intent and possibly null; only the Facebook value adds binding data
     * in submitRegister, and it is forwarded unchanged to the optional-profile page.
     */
    private String thirdPartySource;

    /**
     * Keys are class names, so two requests from the same source share a key. A List keeps
     * duplicates and remove(Object) drops one occurrence per call, so, for example, the two task
     * searches add the key twice and their two done callbacks remove it twice.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Keyed by brand id, so a repeated id keeps the last bean; the picker lists follow this
     * HashMap's iteration order.
     */
    private Map<Integer, BrandInformationBean> brandMap = new HashMap<>();

    /**
     * Last value passed to goToStep; proceedIfIdle and verifyBarcode read it to choose what runs
     * next.
     */
    private int step;

    /**
     * Set true by searchTask when the "referee" search returns at least one task; read by
     * applyInviteCodeState.
     */
    private boolean hasReferee;

    /**
     * Set true when the "referee_first_purchase" search is non-empty; controls the purchase award
     * in applyInviteCodeState.
     */
    private boolean hasRefereeFirstPurchase;

    protected abstract FormView getFormView();

    protected abstract MemberProfileDataBean getMemberProfile();

    protected abstract List<? extends FormSettingDataSection> getFormSections();

    /**
     * Success continues through onRegisterChecked; a failure only shows a dialog and does not set
     * the error status.
     */
    private RequestCallback registerCheckCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse result) {
            onRegisterChecked();
        }

        @Override
        public void onRequestDone(String requestName) {
            // The key is removed before proceedIfIdle so the empty-list check counts this request
            // as finished.
            pendingRequests.remove(requestName);
            proceedIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isProcessed, String responseCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isProcessed, errorMessage);
        }
    };

    private RequestCallback briefTermCallback = new RequestCallback<BriefTermResponse>() {
        @Override
        public void onRequestSuccess(BriefTermResponse result) {
            // Keeps only the first term whose type equals the register constant; any others are
            // ignored.
            Stream.of(result.getData())
                    .filter(term -> TextUtils.equals(TermTypeEnum.TYPE_REGISTER, term.getType())).findFirst()
                    .ifPresent(term -> {
                        registerTerm = term;
                    });
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            proceedIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isProcessed, String responseCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isProcessed, errorMessage);
            // Error status stops proceedIfIdle from building terms or moving on; tapping the error
            // view reruns goToStep(step).
            setErrorStatus(true);
        }
    };

    private RequestCallback registerCallback = new RequestCallback<RegisterResponse>() {
        @Override
        public void onRequestSuccess(RegisterResponse registerResponse) {
            // The data string of the response is passed on as the temporary token for the verify
            // page.
            openVerifyPage(registerResponse.getData());
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            proceedIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isProcessed, String responseCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isProcessed, errorMessage);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any submit or optional-profile navigation, because both forward
        // thirdPartySource.
        readThirdPartySource();

        initForm();
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_register_required;
    }

    private void initForm() {
        // Retries whatever step failed; for step 11, goToStep clears the error status before
        // dispatching again.
        setOnErrorViewClickListener(v -> goToStep(step));

        formKit = new MemberFormKit(mContext, getFormSections());

        // Prefills the form only when the subclass supplies an existing profile.
        if (getMemberProfile() != null) {
            formKit.setData(getMemberProfile());
        }
    }

    /**
     * When any term, referral code or recommend brand item exists, one request is fired per
     * matching item. proceedIfIdle then continues, and from step 11 it runs setupTerms and
     * goToStep(14). With none of these items the form goes straight to step 14. Two term items
     * would call requestTerms twice, each adding the same key.
     */
    protected void dispatchRequiredItems() {
        //判斷有問題的項目是否活動條款, 還是推薦人
        if (Stream.of(getFormSections())
                .flatMap(section -> Stream.of(section.getItems()))
                .anyMatch(dataItem -> dataItem.getItem_id() == FormItemIdHandler.ITEM_ID_TERM
                        || dataItem.getItem_id() == FormItemIdHandler.ITEM_ID_REFERRAL_CODE
                        || dataItem.getItem_id() == FormItemIdHandler.ITEM_ID_RECOMMEND_BRAND)) {
            Stream.of(getFormSections())
                    .flatMap(section -> Stream.of(section.getItems()))
                    .forEach(item -> {
                        switch (item.getItem_id()) {
                            case FormItemIdHandler.ITEM_ID_TERM:
                                requestTerms();
                                break;
                            case FormItemIdHandler.ITEM_ID_REFERRAL_CODE:
                                searchRefereeTasks();
                                break;
                            case FormItemIdHandler.ITEM_ID_RECOMMEND_BRAND:
                                searchBrands();
                                break;
                        }
                    });
        } else {
            goToStep(14);
        }
    }

    protected void requestTerms() {
        BriefTermBody.Params params = new BriefTermBody.Params();
        // A one-element list holding "register", built as an anonymous subclass initializer.
        params.setType(new ArrayList<String>() {
            {
                add("register");
            }
        });
        BriefTermBody briefTermBody = new BriefTermBody(params);

        showProgressDialog();

        // The key is added before the call so that a callback arriving quickly still finds it to
        // remove.
        pendingRequests.add(briefTermCallback.getClass().getName());
        ApiClient.getInstance().getBriefTerm(briefTermBody, new ApiCallbackWrapper(mContext, briefTermCallback));
    }

    protected void checkRegister() {
        RegisterCheckBody.Params params = new RegisterCheckBody.Params();
        params.setRegister_check(formKit.getData());
        RegisterCheckBody registerCheckBody = new RegisterCheckBody(params);

        showProgressDialog();

        pendingRequests.add(registerCheckCallback.getClass().getName());
        MemberAPI.getInstance().registerCheck(registerCheckBody, new ApiCallbackWrapper(mContext, registerCheckCallback));
    }

    protected void onRegisterChecked() {
        // With no optional registration fields, registration goes straight to submit via step 13;
        // otherwise the current form data is handed to the optional-profile page.
        if (new FormsHelper(mContext).getMember().getRegistration().getOptional().isEmpty()) {
            goToStep(13);
        } else {
            openOptionalProfile();
        }
    }

    protected void submitRegister() {
        RegisterBody.Params params = new RegisterBody.Params();
        params.setRegister(formKit.getData());

        // Only a Facebook source attaches a binding built from the current Facebook token; any
        // other value, including null, sends the plain register body.
        if (TextUtils.equals(thirdPartySource, ThirdPartySourceEnum.FACEBOOK)) {
            BindThirdPartyBean bindThirdPartyBean = new BindThirdPartyBean();
            bindThirdPartyBean.setSource(thirdPartySource);
            FacebookVerifyData facebookVerifyData = new FacebookVerifyData();
            facebookVerifyData.setFacebookToken(FacebookLoginHelper.getCurrentToken());
            bindThirdPartyBean.setVerify_data(facebookVerifyData.getVerifyDataMap());

            params.setBind_third_party(bindThirdPartyBean);
        }

        RegisterBody registerBody = new RegisterBody(params);
        showProgressDialog();

        pendingRequests.add(registerCallback.getClass().getName());
        MemberAPI.getInstance().register(registerBody, new ApiCallbackWrapper(mContext, registerCallback));
    }

    /**
     * Passes the returned token and the mobile read from the current form data to the verify
     * route.
     */
    protected void openVerifyPage(String tempToken) {
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.member_router_register_verify));
        routerRequest.withString("member_register_verify_temp_token", tempToken);
        routerRequest.withString("member_register_verify_mobile", getFormKit().getData().getMobile());
        routerRequest.navigation();
    }

    protected void openOptionalProfile() {
        // Disabling HTML escaping keeps characters such as <, > and & literal in the JSON sent as
        // a router string.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();

        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.member_router_register_optional));
        routerRequest.withString("member_register_optional_profile", gson.toJson(formKit.getData()));
        routerRequest.withString("register_binding_third_party_source", thirdPartySource);
        routerRequest.navigation();
    }

    /**
     * Called from proceedIfIdle at step 14 when no request is pending; the invite code item gets
     * its award state from the referee flags set earlier.
     */
    protected void setupRecommendViews() {
        FormItemView inviteCodeItemView = formKit.getItemView(18);
        brandItem = (PickerItem) formKit.getItemView(20);
        storeItem = (PickerItem) formKit.getItemView(21);

        if (inviteCodeItemView != null) {
            applyInviteCodeState(inviteCodeItemView);
        }

        // Two parallel lists are rebuilt from brandMap on each click so that a picker index maps
        // to both name and id. For example, with entries 5→A and 9→B iterated in that order,
        // choosing index 1 sets brandId to 9 and shows B.
        formKit.setOnRecommendBrandClickListener((view, _brandPicker, isCodeEmpty) -> {
            List<String> brandNames = new ArrayList<>();
            List<Integer> brandIds = new ArrayList<>();

            Stream.of(brandMap).forEach(brand -> {
                brandIds.add(brand.getValue().getBrand_id());
                brandNames.add(brand.getValue().getTitle());
            });

            brandItem.showPicker(brandItem.getTitleText(), mContext.getString(R.string.g_ok), mContext.getString(R.string.g_cancel), brandNames, new ArrayList<>(), (optionIndex1, optionIndex2, optionIndex3, v) -> {
                // A new brand clears any earlier store choice and re-enables the store arrow so
                // that a store must be picked again.
                brandId = brandIds.get(optionIndex1);
                storeId = null;
                brandItem.setContentText(brandNames.get(optionIndex1));
                brandItem.setRightIconVisibility(false);
                storeItem.setRightIconVisibility(true);
                storeItem.setValue("");
                storeItem.setContentText("");
            });
        });

        // With a brand picker but no brand chosen nothing happens. With a brand chosen, the store
        // page opens filtered by brand, and it also receives storeId when one is set. Without a
        // brand picker the page opens unfiltered. Request code 100 matches onActivityResult.
        formKit.setOnRecommendStoreClickListener((view, _storePicker, isBrandEmpty) -> {
            if (brandItem != null) {
                if (brandId == null) {
                    // Do Nothing
                } else if (storeId == null) {
                    Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_store_recommend_store));
                    routerRequest.withInt("store_brand_id", brandId);

                    routerRequest.navigation(this, 100);
                } else {
                    Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_store_recommend_store));
                    routerRequest.withInt("store_brand_id", brandId);
                    routerRequest.withInt("store_id", storeId);

                    routerRequest.navigation(this, 100);
                }
            } else {
                Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_store_recommend_store));

                routerRequest.navigation(this, 100);
            }
        });

        // The store arrow starts hidden while a brand picker exists, since it appears once a brand
        // is chosen; it is shown when there is only a store picker.
        if (brandItem != null) {
            storeItem.setRightIconVisibility(false);
        } else if (storeItem != null) {
            storeItem.setRightIconVisibility(true);
        }

        // The adapter is attached after the click listeners are set on formKit.
        if (getFormView() != null) {
            getFormView().setAdapter(formAdapter);
        }
    }

    /**
     * Builds one required item with id 8 per register term and swaps them in for the placeholder.
     * For example, items [A, TERM, B] with two terms become [A, B] after removal, then [A, t1, t2,
     * B] after insertion at 1 and 2. When registerTerm is null the placeholder is removed and
     * nothing is added.
     */
    protected void setupTerms() {
        List<FormSettingDataItem> list = new ArrayList<>();

        if (registerTerm != null) {
            formKit.setTerm(registerTerm.getTerms());

            list.addAll(Stream.of(registerTerm.getTerms())
                    .map(term -> {
                        FormSettingDataItem dataItem = new FormSettingDataItem();
                        dataItem.setItem_id(8);
                        dataItem.setTitle(term.getTitle());
                        dataItem.setRequired(true);
                        return dataItem;
                    })
                    .toList());
        }

        // Replace the placeholder term item of the first section that has one with one item per term
        Stream.of(getFormSections())
                .filter(section -> Stream.of(section.getItems())
                        .anyMatch(item -> item.getItem_id() == FormItemIdHandler.ITEM_ID_TERM)).findFirst()
                .ifPresent(section -> {
                    // Index of the first term item in this section.
                    int removePosition = ((IntPair) Stream.of(section.getItems())
                            .findIndexed((IndexedPredicate<FormSettingDataItem>)
                                    (index, item) -> item.getItem_id() == FormItemIdHandler.ITEM_ID_TERM).get()).getFirst();

                    // Removing first means the insert indices start at the placeholder's old
                    // position.
                    section.getItems().remove(removePosition);

                    // Index i inserts list element i − removePosition, so the terms keep their
                    // order and the later items shift down behind them.
                    IntStream.range(removePosition, list.size() + removePosition).forEach(index ->
                            section.getItems().add(index, list.get(index - removePosition)));
                });

        // Remembers the clicked check item and opens the term page with that term as JSON, using
        // request code 12 so onActivityResult can tick it.
        formKit.setOnTermItemClickListener((v, item, isEmpty) -> {
            termItem = (CheckItem) v;

            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_term));
            routerRequest.withString("term_term", new Gson().toJson(item));
            routerRequest.withInt("term_read_type", 121);
            routerRequest.navigation((Activity) mContext, 12);
        });
    }

    /**
     * Nothing happens, and no key is added, when there is no brand provider. Both the success and
     * failure callbacks remove the provider's key before calling proceedIfIdle.
     */
    protected void searchBrands() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();

            String taskName = getBrandInfoProvider().getClass().getName();

            pendingRequests.add(taskName);

            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brands, count) -> {
                if (!brands.isEmpty()) {
                    Stream.of(brands)
                            .map(BrandInformationBean::getBrand_id)
                            .distinct()
                            .toList();

                    // Each brand is stored under its id, so an empty result leaves brandMap
                    // unchanged.
                    Stream.of(brands)
                            .forEach(brand -> {
                                brandMap.put(brand.getBrand_id(), brand);
                            });
                }

                pendingRequests.remove(taskName);

                proceedIfIdle();
            }, (isProcessed, responseCode, errorMessage) -> {
                Utility.showRequestFailureDialog(mContext, isProcessed, errorMessage);
                setErrorStatus(true);
                pendingRequests.remove(taskName);

                proceedIfIdle();
            });
        }
    }

    /**
     * Both searches share the MissionHelper key, added in onStart and removed in onRequestDone,
     * one pair per search.
     */
    protected void searchRefereeTasks() {
        searchTask("referee");
        searchTask("referee_first_purchase");
    }

    protected void searchTask(@TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef String taskType) {
        MissionHelper.getInstance().searchTask(mContext, taskType, false, new RequestListener<List<TaskInformationBean>>() {
            @Override
            public void onSuccess(List<TaskInformationBean> result) {
                // An empty result leaves the flag false, and a task type outside the two cases is
                // ignored.
                if (!result.isEmpty()) {
                    switch (taskType) {
                        case "referee":
                            hasReferee = true;
                            break;
                        case "referee_first_purchase":
                            hasRefereeFirstPurchase = true;
                            break;
                    }
                }
            }

            @Override
            public void onFailure(boolean isProcess, String responseCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isProcess, errorMessage);
                setErrorStatus(true);
            }

            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(MissionHelper.getInstance().getClass().getName());
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MissionHelper.getInstance().getClass().getName());
                proceedIfIdle();
            }
        });
    }

    /**
     * Does nothing while any key remains. Error status blocks both follow-ups, but the progress
     * dialog is still dismissed once the list is empty.
     */
    protected void proceedIfIdle() {
        if (pendingRequests.isEmpty()) {
            if (step == 11 && !isErrorStatus()) {
                setupTerms();
                goToStep(14);
            }
            if (step == 14 && !isErrorStatus()) {
                setupRecommendViews();
            }
            dismissProgressDialog();
        }
    }

    /**
     * step is stored before the switch so that callbacks fired by the started work read the new
     * value. A non-empty e-invoice carrier value sends steps 12 and 13 through verifyBarcode
     * first, and values other than 11–14 only record the step.
     */
    protected void goToStep(int _step) {
        step = _step;
        switch (_step) {
            case 11:
                setErrorStatus(false);
                dispatchRequiredItems();
                break;
            case 12:
                if (getFormKit().isEinvoiceCarrierItemValueEmpty()) {
                    checkRegister();
                } else {
                    verifyBarcode();
                }
                break;
            case 13:
                if (getFormKit().isEinvoiceCarrierItemValueEmpty()) {
                    submitRegister();
                } else {
                    verifyBarcode();
                }
                break;
            case 14:
                loadFormAdapter();
                break;
        }
    }

    /**
     * The formKit key keeps proceedIfIdle from acting until the adapter is ready or has failed;
     * both paths remove the key.
     */
    protected void loadFormAdapter() {
        showProgressDialog();

        pendingRequests.add(formKit.getClass().getName());

        formKit.getFormAdapter(new BaseFormKitHelper.BaseFormKitHelperAdapterCallback() {
            @Override
            public void onAdapterReady(FormAdapter adapter) {
                formAdapter = adapter;
                pendingRequests.remove(formKit.getClass().getName());
                proceedIfIdle();
            }

            @Override
            public void onFailure(boolean isProcess, String responseCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isProcess, errorMessage);
                setErrorStatus(true);
                pendingRequests.remove(formKit.getClass().getName());
                proceedIfIdle();
            }
        });
    }

    /**
     * Verifies the input of item 15 only when it is an EditTextItem; otherwise nothing is sent. An
     * available barcode resumes step 12's check or step 13's submit, and an unavailable one shows
     * an error dialog.
     */
    protected void verifyBarcode() {
        FormItemView formItemView = getFormKit().getItemView(15);

        if (formItemView instanceof EditTextItem) {
            MemberReflectHelper.getInstance().verifyMemberBarcode(mContext, ((EditTextItem) formItemView).getInputString(), new BaseMemberReflectHelper.VerifyMobileBarcodeListener() {
                @Override
                public void onSuccess(boolean isAvailable) {
                    if (isAvailable) {
                        if (step == 12) {
                            checkRegister();
                        }
                        if (step == 13) {
                            submitRegister();
                        }
                    } else {
                        Utility.showCommonDialog(mContext, getString(R.string.g_e_formincorrectmobilebarcode), null);
                    }
                }

                @Override
                public void onFailure(boolean isProcessed, String responseCode, String errorMessage) {
                    Utility.showRequestFailureDialog(mContext, isProcessed, errorMessage);
                }

                @Override
                public void onStartLoad() {
                    showProgressDialog();
                    pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
                }

                @Override
                public void onFinishLoad() {
                    pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                    proceedIfIdle();
                }
            });
        }
    }

    /**
     * Returns true when the dialog is shown, which callers can use to stop before submitting.
     */
    protected boolean showFormError(FormAdapter formAdapter) {
        String errorMessage = getEmptyError(formAdapter);

        if (!TextUtils.isEmpty(errorMessage)) {
            Utility.showCommonDialog(mContext, errorMessage, null);
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string when the adapter is null or all required items are filled.
     */
    protected String getEmptyError(FormAdapter formAdapter) {
        if (formAdapter != null && !formAdapter.isRequiredFilled()) {
            return Utility.getFormEmptyErrorMessage(formAdapter);
        }
        return "";
    }

    /**
     * Only turns award views on; false flags leave the item as it is.
     */
    protected void applyInviteCodeState(FormItemView formItemView) {
        if (formItemView instanceof InviteCodeItem) {
            if (hasReferee) {
                ((InviteCodeItem) formItemView).setRegisterAwardVisible(true);
            }
            if (hasRefereeFirstPurchase) {
                ((InviteCodeItem) formItemView).setTxAwardVisible(true);
            }
        }
    }

    protected FormAdapter getFormAdapter() {
        return formAdapter;
    }

    protected MemberFormKit getFormKit() {
        return formKit;
    }

    /**
     * thirdPartySource stays null when the intent carries no extras.
     */
    protected void readThirdPartySource() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            thirdPartySource = getIntent().getExtras().getString("register_binding_third_party_source");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                if (termItem != null && resultCode == Activity.RESULT_OK) {
                    termItem.setChecked(true);
                }
                break;
            case 100:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String brandName = data.getStringExtra("brand_name");
                    String storeName = data.getStringExtra("store_name");
                    int brandID = data.getIntExtra("brand_id", -1);
                    int storeID = data.getIntExtra("store_id", -1);
                    String storeCode = data.getStringExtra("store_code");

                    if (TextUtils.isEmpty(brandName) && TextUtils.isEmpty(storeName)) {
                        brandId = null;
                        storeId = null;
                        storeItem.setValue("");
                        storeItem.setRightIconVisibility(true);
                    } else {
                        brandId = brandID;
                        storeId = storeID;
                        storeItem.setValue(storeCode);
                        storeItem.setRightIconVisibility(false);
                    }

                    if (brandItem != null) {
                        if (brandId == null) {
                            brandItem.setRightIconVisibility(true);
                        }
                        brandItem.setContentText(brandName);
                    }

                    storeItem.setContentText(storeName);
                }
                break;
        }
    }

}
