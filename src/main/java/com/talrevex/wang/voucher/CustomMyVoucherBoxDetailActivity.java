/*
 * Drives the voucher transfer flow on top of the base voucher detail screen. Tapping transfer
 * fetches the brief transfer terms for the voucher's box type, saves the first matching term
 * through TermHelper, and opens the terms screen for a result under request code 77889. When the
 * user accepts the terms, control returns to onActivityResult. A dialog there collects the
 * recipient account, and a second dialog confirms it before anything is sent. The confirmed
 * account is kept in transferAccount before the request goes out, so the shared transferCallback
 * can show it in its success dialog. Each request shows a progress dialog, and its callback's
 * onRequestDone dismisses it.
 */
package com.talrevex.wang.voucher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;

import com.talrevex.wang.helper.FirebaseEventHelper;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.mmrmvoucher.MyVoucherBoxDetailActivity;
import com.ixvovo.mmrmvoucher.term.TermHelper;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.TransferMyVoucherBody;
import com.wowprimeapp.app.R;

import java.util.Collections;

@Route(path = "/voucher/my_voucher_box_detail")
public class CustomMyVoucherBoxDetailActivity extends MyVoucherBoxDetailActivity {

    // 轉讓會員
    private String transferAccount;

    // 轉讓優惠券
    private RequestCallback<EmptyResultResponse> transferCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // Vouchers from the distribute box log an extra analytics event at each transfer step,
            // while other boxes skip it.
            if (TextUtils.equals(getVoucherInformation().getVoucher_box(), "distribute")) {
                //Firebase Event
                FirebaseEventHelper.myVoucherDistributeTransferTransferSuccess(mContext);
            }
            // 轉讓成功跳轉成功提示
            Utility.showCommonDialog(mContext, getString(R.string.myvoucherboxdetail_a_transfersuccesstitle),
                    getString(R.string.myvoucherboxdetail_a_transfersuccessmsg, transferAccount), getString(R.string.g_ok),
                    v -> {
                        // The result is set before finish() so the opener receives RESULT_OK, and
                        // both run only when the user presses OK on the success dialog.
                        setResult(RESULT_OK);
                        finish();
                    });
        }

        @Override
        public void onRequestDone(String tag) {
            // 無論轉讓成功或失敗，都需要結束進度提醒
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            // isServerError false means the request itself failed, so the generic failure
            // dialog is shown. True means the server answered with a rejection, so its message
            // goes under the transfer-failure title.
            if (!isServerError) {
                Utility.showRequestFailureDialog(mContext, isServerError, message);
            } else {
                Utility.showCommonDialog(mContext, getString(R.string.myvoucherboxdetail_a_transferfailuretitle), message, getString(R.string.g_ok),
                        null);
            }
        }
    };

    @Override
    protected void btnVoucherTransfer() {
        // Without a loaded voucher the tap does nothing, because the voucher's box type is needed
        // to choose which terms to load.
        if (getMyVoucher() != null) {
            //Firebase Event
            FirebaseEventHelper.myVoucherClickTransfer(mContext, getMyVoucher(), getVoucherInformation());
            // Box "exchange" requests "exchange_voucher" terms and "distribute" requests
            // "distribute_voucher", while any other box sends an empty type.
            loadBriefTerm(getTermType(getMyVoucher().getVoucher_box()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 77889 is the request code used when navigating to the terms screen, and any result other
        // than RESULT_OK ends the flow without asking for an account.
        if (requestCode == 77889 && resultCode == RESULT_OK) {
            if (TextUtils.equals(getVoucherInformation().getVoucher_box(), "distribute")) {
                //Firebase Event
                FirebaseEventHelper.myVoucherDistributeTransferAgreePolicy(mContext);
            }
            // 同意轉讓聲明後提示輸入手機
            readIntentExtras();
        }
    }

    // 向後台送出轉讓優惠券請求
    private void transferVoucher(String toMember) {
        // 將進度提醒彈跳出來
        showProgressDialog();

        // Requires getMyVoucher() to be non-null. Its id names the voucher, toMember names the
        // recipient, and the member access token is sent with the request.
        TransferMyVoucherBody.Params params = new TransferMyVoucherBody.Params(getMyVoucher().getMy_voucher_id(), toMember);
        TransferMyVoucherBody body = new TransferMyVoucherBody(params, MemberHelper.getMemberAccessToken(mContext));
        ApiManager.getInstance().transferMyVoucher(body, new ApiCallbackWrapper<>(mContext, transferCallback));
    }

    /**
     * Shows the recipient input dialog, and nothing is sent until the user also confirms in the
     * second dialog.
     */
    private void readIntentExtras() {
        // 轉贈提示
        Utility.showEditTextCommonDialog(mContext, getString(R.string.myvoucherboxdetail_a_transfertitle),
                getString(R.string.myvoucherboxdetail_a_transfermsg), 3, new Utility.EditTextCommonDialogClickListener() {
                    @Override
                    public void onPositiveClick(String emailAddress) {
                        if (TextUtils.equals(getVoucherInformation().getVoucher_box(), "distribute")) {
                            //Firebase Event
                            FirebaseEventHelper.myVoucherDistributeTransferAccount(mContext);
                        }
                        // 轉讓提示
                        Utility.showTwoButtonCommonDialog(mContext, getString(R.string.myvoucherboxdetail_a_transferconfrimmsg, emailAddress),
                                getString(R.string.g_ok), v -> {
                                    if (TextUtils.equals(getVoucherInformation().getVoucher_box(), "distribute")) {
                                        //Firebase Event
                                        FirebaseEventHelper.myVoucherDistributeTransferAgreeTransfer(mContext);
                                    }
                                    // The account is stored before sending so the success dialog
                                    // in transferCallback can format it into its message.
                                    transferAccount = emailAddress;
                                    transferVoucher(transferAccount);
                                });
                    }

                    // Cancelling the input dialog ends the flow without any request.
                    @Override
                    public void onNegativeCLick() {

                    }
                });
    }

    private void openTransferTerm(String errorMsg) {
        // The term is read back from TermHelper rather than from the response, so whatever was
        // saved last, even by an earlier load, decides whether the terms screen opens.
        if (!TextUtils.isEmpty(TermHelper.getTerm(mContext))) {
            Postcard request = ARouter.getInstance().build(getString(R.string.voucher_router_voucher_transfer_term));
            request.withString("term_term", TermHelper.getTerm(mContext));
            // mContext is cast to Activity so the terms screen starts for a result, and that
            // result comes back to onActivityResult under 77889.
            request.navigation((Activity) mContext, 77889);
        } else {
            Utility.showCommonDialog(mContext, errorMsg, null);
        }
    }

    private void loadBriefTerm(String type) {
        // 將進度提醒彈跳出來
        showProgressDialog();

        BriefTermBody.Params param = new BriefTermBody.Params();
        // The request asks for one term type only.
        param.setType(Collections.singletonList(type));

        ApiClient.getInstance().getBriefTerm(new BriefTermBody(param), new ApiCallbackWrapper<>(mContext, new RequestCallback<BriefTermResponse>() {

            @Override
            public void onRequestSuccess(BriefTermResponse response) {
                // The response may hold several entries. The first one whose type equals the
                // requested type is used, and when none match, a new empty TermInformationBean is
                // used instead.
                TermInformationBean termInformationBean = Stream.of(response.getData())
                        .filter(data -> TextUtils.equals(data.getType(), type))
                        .findFirst()
                        .orElse(new TermInformationBean());
                // Only the first term of the entry is saved. With no terms nothing is saved, and a
                // term stored by an earlier load stays in TermHelper.
                if (!termInformationBean.getTerms().isEmpty()) {
                    TermHelper.saveTerm(mContext, termInformationBean.getTerms().get(0));
                }
                openTransferTerm(getString(R.string.myvoucherboxdetail_e_brieftermfailure));
            }

            @Override
            public void onRequestDone(String tag) {
                // 無論詳細條款成功或失敗，都需要結束進度提醒
                dismissProgressDialog();
            }

            @Override
            public void onRequestFailure(boolean isServerError, String code, String message) {
                // On failure, a term saved earlier still lets the user reach the terms screen. The
                // failure dialog appears only when no term is stored.
                if (!TextUtils.isEmpty(TermHelper.getTerm(mContext))) {
                    Postcard request = ARouter.getInstance().build(getString(R.string.voucher_router_voucher_transfer_term));
                    request.withString("term_term", TermHelper.getTerm(mContext));
                    request.navigation((Activity) mContext, 77889);
                } else {
                    Utility.showRequestFailureDialog(mContext, isServerError, message);
                }
            }
        }));
    }

    @Override
    protected String getTermType(String type) {
        // Any type other than the two below, including null, yields an empty string.
        String termType = "";
        if (TextUtils.equals(type, "exchange")) {
            termType = "exchange_voucher";
        } else if (TextUtils.equals(type, "distribute")) {
            termType = "distribute_voucher";
        }

        return termType;

    }
}
