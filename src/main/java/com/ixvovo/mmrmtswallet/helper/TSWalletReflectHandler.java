/*
 * Implements the wallet operations reached through BaseTSWalletReflectHelper: fetching and
 * serializing a card pay code, checking whether a card is bound, and routing with ARouter to the
 * card list, manage-card, card pay, password and setting screens. The pay-code path loads member
 * card info first, then posts the pay-code request and reports to the caller's callback. The two
 * page-opening flows run a login check, then terms or payment-password checks. They share
 * workList: each async step adds a key when loading starts and removes it when done, and
 * updateWorkStatus dismisses the progress dialog only once the list is empty.
 */
package com.ixvovo.mmrmtswallet.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmtswallet.R;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.BaseTSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.KeyguardHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.model.backend.tswallet.CardPayCode;
import com.ixvovo.mmrmbase.model.local.CardPayCodeData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmtswallet.BarcodeDialogHelper;
import com.ixvovo.mmrmtswallet.model.backend.CardDataBean;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardListBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardListResponse;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardPayCodeBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardPayCodeResponse;
import com.ixvovo.mmrmtswallet.model.backend.local.CardPayCodeForm;
import com.ixvovo.mmrmtswallet.model.backend.local.SourceBean;
import com.ixvovo.mmrmtswallet.network.TSWalletAPI;
import com.ixvovo.mmrmtswallet.CardTokenStore;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.TextItem;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.ArrayList;
import java.util.List;

public class TSWalletReflectHandler extends BaseTSWalletReflectHelper {

    /**
     * Class names of async steps still loading; the progress dialog stays up while any remain.
     * List.remove drops one matching entry, so each add must be paired with exactly one remove of
     * the same name.
     */
    private List<String> workList = new ArrayList<>();

    public TSWalletReflectHandler() {
    }

    @Override
    public void getCardPayCode(Context context, String card_token, String payment_password, CardPayCodeCallback callback) {
        // A one-element array because the anonymous listener can only capture effectively final
        // locals; it records whether card info arrived.
        final boolean[] gotCard = {false};
        MemberReflectHelper.getInstance().getMemberCardCodeInfo(context, new BaseMemberReflectHelper.GetMemberCardCodeInfoListener() {
            @Override
            public void onStartLoad() {
                // The caller's onFinishLoad comes from the pay-code request once the card info
                // arrives, so loading covers both calls. Without card info it comes from here.
                if(callback != null) {
                    callback.onStartLoad();
                }
            }

            @Override
            public void getMemberCardCode(List<KeyValueBean> card_info) {
                gotCard[0] = true;
                // The card info is carried through so that a success result pairs it with the
                // returned barcode.
                performGetCardPayCodeRequest(context, card_info, card_token, payment_password, callback);
            }

            @Override
            public void onFinishLoad() {
                if (!gotCard[0] && callback != null) {
                    callback.onFinishLoad();
                }
            }
        });
    }

    /**
     * Posts the pay-code request for card_token with the payment password, leaving the last two
     * body fields null. onSuccess or onFailure comes from the result, and onFinishLoad is sent
     * from onRequestDone.
     */
    private void performGetCardPayCodeRequest(Context context, List<KeyValueBean> card_info, String card_token, String payment_password, BaseTSWalletReflectHelper.CardPayCodeCallback callback) {
        TSWalletGetCardPayCodeBody body = new TSWalletGetCardPayCodeBody(
                new TSWalletGetCardPayCodeBody.RequestBody(card_token),
                payment_password,
                null,
                null
        );

        TSWalletAPI.getInstance().getCardPayCode(body, new ApiCallbackWrapper<>(context, new RequestCallback<TSWalletGetCardPayCodeResponse>() {
            @Override
            public void onRequestSuccess(TSWalletGetCardPayCodeResponse responseMessage) {
                // Success needs both a payload and a barcode that is neither null nor empty; an
                // empty payload or an empty barcode falls through to onFailure.
                if (!responseMessage.isPayloadEmpty()) {
                    CardPayCode cardPayCode = responseMessage.getPayload().getCard_pay_code();
                    if (!TextUtils.isEmpty(cardPayCode.getBarcode())) {
                        if(callback != null) {
                            callback.onSuccess(new CardPayCodeData(card_info, cardPayCode));
                        }
                        return;
                    }
                }
                if(callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String serviceName, String errorMessage) {
                if(callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onRequestDone(String requestRestfulApi) {
                if(callback != null) {
                    callback.onFinishLoad();
                }
            }
        }));
    }

    @Override
    public String generateCardPayCode(CardPayCodeData cardPayCodeData) {
        CardPayCodeForm cardPayCodeForm = new CardPayCodeForm();
        cardPayCodeForm.setSource(new SourceBean("TSBankWallet"));
        cardPayCodeForm.setCard_info(cardPayCodeData.getCard_info());
        cardPayCodeForm.setBarcode(cardPayCodeData.getBarcode());
        return new Gson().toJson(cardPayCodeForm);
    }

    @Override
    public void isBindCard(Context context, final IsBindCardCallback cardCallback) {
        if (cardCallback != null) {
            cardCallback.onStartLoad();
        }
        TSWalletAPI.getInstance().getCardList(new TSWalletGetCardListBody(new TSWalletGetCardListBody.RequestBody(), null, null, null), new ApiCallbackWrapper<>(context, new RequestCallback<TSWalletGetCardListResponse>() {
            @Override
            public void onRequestSuccess(TSWalletGetCardListResponse responseMessage) {
                if (!responseMessage.isPayloadEmpty()) {
                    List<CardDataBean> allCard = responseMessage.getPayload().getCard_data();
                    //未綁定卡片
                    if (allCard.size() < 1) {
                        if(cardCallback != null) {
                            cardCallback.onNotBindCard();
                        }
                    }
                    //有綁定卡片
                    else {
                        // Keeps an existing default, so only a missing (null or empty) default is
                        // replaced. For example, cards [A, B] with no stored default store A's
                        // token, while a stored token for B is left as it is.
                        if (TextUtils.isEmpty(CardTokenStore.getDefaultCardToken(context))) {
                            CardTokenStore.setDefaultCardToken(context, allCard.get(0).getCard_token());
                        }
                        if(cardCallback != null) {
                            cardCallback.onBindCard();
                        }
                    }
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String serviceName, String errorMessage) {
                Utility.showRequestFailureDialog(context, isServerError, errorMessage);
            }

            @Override
            public void onRequestDone(String requestRestfulApi) {
                if (cardCallback != null) {
                    cardCallback.onFinishLoad();
                }
            }
        }));
    }

    @Override
    public void openWalletSelectCardPage(Context context) {
        // Opens the manage-card route with function 5 and request code
        // TSWALLET_SELECT_CARD_REQUEST_CODE, so the result returns to that Activity; context must
        // be an Activity or the cast throws.
        Postcard request = ARouter.getInstance().build(context.getString(R.string.router_tswallet_manage_card));
        request.withInt("function", 5);
        request.navigation((Activity) context, TSWalletReflectHelper.TSWALLET_SELECT_CARD_REQUEST_CODE);
    }

    @Override
    public void openPaymentPasswordVerificationPage(Context context, String route_path) {
        // Passes route_path on to the password-verification page with function 6; this form of
        // navigation returns no result to the caller.
        Postcard request = ARouter.getInstance().build(context.getString(R.string.tswallet_router_tswallet_auth_password));
        request.withString("route_path", route_path);
        request.withInt("function", 6);
        request.navigation(context);
    }

    // 開啟錢包卡片列表
    @Override
    public void openWalletCardListPage(final Context context) {
        // Records card_list as the wallet card page before any check runs, whether or not the user
        // turns out to be logged in.
        TSWalletReflectHelper.getInstance().setWalletTSCardPage("card_list");
        // onStart and onFinish bracket the login check, and the nested payment-password check adds
        // its own key, so while both are in flight the dialog stays until both keys are gone.
        LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().checkPaymentPassword(context, new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
                    @Override
                    public void onStartLoad() {
                        ((BaseActivity) context).showProgressDialog();
                        // Keyed by the helper's runtime class name; the remove in onFinishLoad
                        // computes the same name so the pair cancels out.
                        workList.add(MemberReflectHelper.getInstance().getClass().getName());
                    }

                    @Override
                    public void onSuccess() {
                        ARouter.getInstance().build(context.getString(R.string.router_tswallet_card_list)).navigation(context);
                    }

                    @Override
                    public void onFailure() {
                        // Failure goes through the jump-control route with the set-password page
                        // as its start route.
                        Postcard request = ARouter.getInstance().build(context.getString(R.string.tswallet_router_jump_control));
                        request.withString("start_route", context.getString(R.string.router_tswallet_setting_password));
                        request.navigation(context);
                    }

                    @Override
                    public void onFinishLoad() {
                        workList.remove(MemberReflectHelper.getInstance().getClass().getName());
                        updateWorkStatus(context);
                    }
                });
            }

            @Override
            public void onStateNonLogin() {
                // Not logged in: the card-list route is handed to loginCheck as the destination.
                LoginChecker.loginCheck(context, context.getString(R.string.router_tswallet_card_list));
            }

            @Override
            public void onStart() {
                ((BaseActivity) context).showProgressDialog();
                workList.add(LoginChecker.class.getName());

            }

            @Override
            public void onFinish() {
                workList.remove(LoginChecker.class.getName());
                updateWorkStatus(context);
            }
        });
    }

    // 開啟錢包管理卡片
    @Override
    public void openWalletManageCardPage(final Context context) {
        // Records manage_card as the wallet card page, then runs login, then the brief-terms
        // check, then the payment-password check.
        TSWalletReflectHelper.getInstance().setWalletTSCardPage("manage_card");

        LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                TSWalletTermsHelper.getInstance().performBriefTermRequest(context, new TSWalletTermsHelper.WalletTermCallback() {
                    @Override
                    public void onStartLoad() {
                        workList.add(TSWalletTermsHelper.getInstance().getClass().getName());
                        ((BaseActivity) context).showProgressDialog();
                    }

                    @Override
                    public void onNotRead() {
                        // Terms not yet read: the terms page opens through jump control, and its
                        // result returns with TSWALLET_MANAGE_CARD_REQUEST_CODE.
                        Postcard request = ARouter.getInstance().build(context.getString(R.string.tswallet_router_jump_control));
                        request.withString("start_route", context.getString(R.string.tswallet_router_tswallet_terms));
                        request.navigation((Activity) context, TSWalletReflectHelper.TSWALLET_MANAGE_CARD_REQUEST_CODE);
                    }

                    @Override
                    public void onRead() {
                        // checkPaymentPassword adds its key before it returns, so if onRead
                        // arrives before this step's onFinishLoad, the list never empties between
                        // the two steps.
                        checkPaymentPassword(context);
                    }

                    @Override
                    public void onFinishLoad() {
                        workList.remove(TSWalletTermsHelper.getInstance().getClass().getName());
                        updateWorkStatus(context);
                    }
                });
            }

            @Override
            public void onStateNonLogin() {
                LoginChecker.loginCheck(context, context.getString(R.string.router_tswallet_manage_card));
            }

            @Override
            public void onStart() {
                workList.add(LoginChecker.class.getName());
                ((BaseActivity) context).showProgressDialog();
            }

            @Override
            public void onFinish() {
                workList.remove(LoginChecker.class.getName());
                updateWorkStatus(context);
            }
        });
    }

    /**
     * Adds its key before the request starts rather than in onStartLoad. Success opens the
     * password-auth page with function 4, and failure opens the set-password page; both go through
     * jump control and return with TSWALLET_MANAGE_CARD_REQUEST_CODE.
     */
    private void checkPaymentPassword(Context context) {
        workList.add(MemberReflectHelper.getInstance().getClass().getName());
        MemberReflectHelper.getInstance().checkPaymentPassword(context, new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
            @Override
            public void onStartLoad() {
                ((BaseActivity) context).showProgressDialog();
            }

            @Override
            public void onSuccess() {
                Postcard request = ARouter.getInstance().build(context.getString(R.string.tswallet_router_jump_control));
                request.withString("start_route", context.getString(R.string.tswallet_router_tswallet_auth_password));
                request.withInt("function", 4);
                request.navigation((Activity) context, TSWalletReflectHelper.TSWALLET_MANAGE_CARD_REQUEST_CODE);
            }

            @Override
            public void onFailure() {
                Postcard request = ARouter.getInstance().build(context.getString(R.string.tswallet_router_jump_control));
                request.withString("start_route", context.getString(R.string.router_tswallet_setting_password));
                request.navigation((Activity) context, TSWalletReflectHelper.TSWALLET_MANAGE_CARD_REQUEST_CODE);
            }

            @Override
            public void onFinishLoad() {
                workList.remove(MemberReflectHelper.getInstance().getClass().getName());
                updateWorkStatus(context);
            }
        });
    }

    /**
     * Context must be a BaseActivity. For example, if login has finished but the terms step is
     * still loading, one key remains and the dialog stays.
     */
    private void updateWorkStatus(Context context) {
        if (workList.isEmpty()) {
            ((BaseActivity) context).dismissProgressDialog();
        }
    }

    @Override
    public void openCardPayPage(Activity activity, final String position) {
        // Stores position first, because the path is then looked up from the stored card page; the
        // page opens with function 3 and request code 100.
        TSWalletReflectHelper.getInstance().setWalletTSCardPage(position);
        Postcard request = ARouter.getInstance().build(TSWalletReflectHelper.getInstance().getWalletTSCardPagePath(activity));
        request.withInt("function", 3);
        request.navigation(activity, 100);
    }

    @Override
    public void showWalletBarcode(Activity activity, String cardToken, String cardNum) {
        // Tapping the dialog's code-info entry opens a common dialog with the title, message and
        // OK text from resources, and null as the last argument.
        BarcodeDialogHelper.show(activity, cardToken, cardNum)
                .setOnCodeInfoClickListener(() -> Utility.showCommonDialog(activity, activity.getString(R.string.tswalletcardlist_a_code_title), activity.getString(R.string.tswalletcardlist_a_code_msg), activity.getString(R.string.tswalletcardlist_a_code_ok), null));
    }

    /**
     * Builds a centred option row with vertical padding from common_padding_12 and no side
     * padding; each option gets a fresh item, because one view can sit in only one parent.
     */
    private TextItem getBaseOptionItem(Context context) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.common_padding_12);
        TextItem optionItem = new TextItem(context);
        optionItem.setPadding(0, padding, 0, padding);
        optionItem.setTextColor(ContextCompat.getColor(context, R.color.form_dialog_option_text_color));
        optionItem.setTextSize(R.dimen.m);
        optionItem.getTextView().setGravity(Gravity.CENTER);
        return optionItem;
    }

    @Override
    public void showWalletSettingDialog(Context context) {
        // Without an available keyguard the dialog is skipped and the update-password page opens
        // directly.
        if (!KeyguardHelper.getInstance().checkKeyguardAvailable(context)) {
            navigationToUpdatePaymentPasswordPage(context);
        } else {
            // Nothing is shown for a finishing activity, because attaching a dialog window to it
            // can throw.
            if (!((Activity) context).isFinishing()) {
                final Dialog dialog = new Dialog(context, R.style.CommonDialog);
                View view = LayoutInflater.from(context).inflate(R.layout.view_form_dialog, null);
                TextView titleTxv = view.findViewById(R.id.dialog_title);
                FormView formView = view.findViewById(R.id.dialog_form);
                // The confirm button is relabelled as cancel and only dismisses; with
                // setCancelable(false), back presses do not close the dialog, so this button or an
                // option is the way out.
                Button cancelBtn = view.findViewById(R.id.dialog_btn_confirm);
                cancelBtn.setText(context.getString(R.string.g_cancel));
                dialog.setCancelable(false);
                dialog.setContentView(view);
                titleTxv.setText(R.string.tswalletsetting_a_title);
                cancelBtn.setOnClickListener((v) -> dialog.dismiss());
                FormAdapter formAdapter = new FormAdapter();
                TextItem update_password = getBaseOptionItem(context);
                update_password.setText(R.string.tswalletsetting_a_updatepwd);
                update_password.getTextView().setOnClickListener((v) -> {
                    dialog.dismiss();
                    navigationToUpdatePaymentPasswordPage(context);
                });
                TextItem fast_verify = getBaseOptionItem(context);
                // A stored status of 1 labels the option as disable, and tapping it clears the
                // status at once. Any other value labels it as enable, and tapping it sends the
                // user to password verification with function 1.
                if (MemberHelper.getMemberPaymentKeyguardStatus(context) == 1) {
                    fast_verify.setText(R.string.tswalletsetting_a_disablefastauth);
                    fast_verify.getTextView().setOnClickListener((v) -> {
                        dialog.dismiss();
                        MemberHelper.setMemberPaymentKeyguardStatus(context, false);
                    });
                } else {
                    fast_verify.setText(R.string.tswalletsetting_a_enablefastauth);
                    fast_verify.getTextView().setOnClickListener((v) -> {
                        dialog.dismiss();
                        navigationToVerifyPaymentPasswordPage(context);
                    });
                }
                // The form order is: divider, update password, divider, fast verify; each divider
                // is 1dp high.
                DividerItem line1 = new DividerItem(context);
                line1.setHeight(BrightnessHelper.dpToPx(context, 1));
                line1.setBackgroundColor(ContextCompat.getColor(context, R.color.fixed_light_gray));
                formAdapter.addItem(line1);
                formAdapter.addItem(update_password);
                DividerItem line2 = new DividerItem(context);
                line2.setHeight(BrightnessHelper.dpToPx(context, 1));
                line2.setBackgroundColor(ContextCompat.getColor(context, R.color.fixed_light_gray));
                formAdapter.addItem(line2);
                formAdapter.addItem(fast_verify);
                formView.setAdapter(formAdapter);
                dialog.show();
            }
        }
    }

    private void navigationToUpdatePaymentPasswordPage(Context context) {
        Postcard request = ARouter.getInstance().build(context.getString(R.string.router_tswallet_update_password));
        // Unlike the other routes here, it navigates without passing the context.
        request.navigation();
    }

    private void navigationToVerifyPaymentPasswordPage(Context context) {
        // Function 1 is the value used when fast verification is being enabled from the setting
        // dialog.
        Postcard request = ARouter.getInstance().build(context.getString(R.string.tswallet_router_tswallet_auth_password));
        request.withInt("function", 1);
        request.navigation(context);
    }
}
