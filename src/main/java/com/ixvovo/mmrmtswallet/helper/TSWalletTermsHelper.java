/*
 * Decides whether the member must read the wallet terms again, and reports the outcome through a
 * WalletTermCallback. performBriefTermRequest stores the context and callback in the singleton and
 * signals onStartLoad. If terms were already checked today it answers at once; otherwise it
 * fetches the brief terms of type "TS-Bank-Wallet". The brief-term listener saves those terms in
 * briefTerms and compares them with the locally stored read terms, or first fetches the member's
 * read terms when none are stored. workList counts requests in flight so that updateWorkStatus can
 * fire onFinishLoad once the list drains.
 */
package com.ixvovo.mmrmtswallet.helper;

import android.content.Context;
import android.text.TextUtils;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import support.common.util.helper.VersionUpdateHelper;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.mmrmtswallet.CardTokenStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds per-call state in a shared instance: each performBriefTermRequest replaces context and
 * walletTermCallback, so listener results from an earlier call are delivered to whichever callback
 * was set last.
 */
public class TSWalletTermsHelper {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TSWalletTermsHelper sInstance;

    private Context context;

    private WalletTermCallback walletTermCallback;

    /**
     * Class names of listeners whose requests are in flight; a name is added just before each
     * request is sent, and onRequestDone removes the name it is given.
     */
    private List<String> workList = new ArrayList<>();

    /**
     * Latest terms of type "TS-Bank-Wallet" from the brief request; requiredToReadTerm reads this
     * list, and an empty list means nothing needs reading.
     */
    private List<TermBean> briefTerms= new ArrayList<>();

    public static TSWalletTermsHelper getInstance() {
        if (null == sInstance) {
            synchronized (LocalConfigHelper.class) {
                if (null == sInstance) {
                    sInstance = new TSWalletTermsHelper();
                }
            }
        }
        return sInstance;
    }


    /**
     * Starts the term check; the result arrives later through onRead or onNotRead, and
     * onFinishLoad follows once no request is left in workList.
     */
    public void performBriefTermRequest(Context context, WalletTermCallback walletTermCallback) {
        this.context = context;
        this.walletTermCallback = walletTermCallback;
        if (null != walletTermCallback) {
            walletTermCallback.onStartLoad();
        }

        Calendar now = Calendar.getInstance();
        // A null time means no check has been saved yet, so the code skips the same-day shortcut
        // and goes to the network.
        Calendar timeAfterUpdate = CardTokenStore.getLastTermCheckTime(context);
        // Terms were already checked today, so no request is needed
        if (null != timeAfterUpdate && Utility.isSameDay(now, timeAfterUpdate)) {
            if (null != walletTermCallback) {
                // The check time and both callbacks run only when a callback is present; since no
                // request was queued, onFinishLoad is called here directly instead of through
                // updateWorkStatus.
                CardTokenStore.saveTermCheckTime(context);
                walletTermCallback.onRead();
                walletTermCallback.onFinishLoad();
            }
            return;
        }

        BriefTermBody.Params params = new BriefTermBody.Params();
        params.setType(new ArrayList<String>() {
            {
                add("TS-Bank-Wallet");
            }
        });
        BriefTermBody briefTermBody = new BriefTermBody(params);

        // The entry is registered before the request is sent, so it exists when onRequestDone
        // later removes it.
        workList.add(mBriefTermRequestListener.getClass().getName());
        ApiClient.getInstance().getBriefTerm(briefTermBody,
                new ApiCallbackWrapper<BriefTermResponse>(context,
                        mBriefTermRequestListener)
        );
    }

    private RequestCallback<BriefTermResponse> mBriefTermRequestListener =
            new RequestCallback<BriefTermResponse>() {
                @Override
                public void onRequestDone(String className) {
                    // If onRequestSuccess has already queued the read-term request, the list is
                    // still non-empty here and onFinishLoad waits for that request to finish.
                    workList.remove(className);
                    updateWorkStatus();
                }

                @Override
                public void onRequestFailure(boolean hasCache, String className,
                                             String errorMessage) {
                    // A failed check is reported as read, so the member is not blocked; the check
                    // time is not saved, so the next call tries the network again.
                    if (null != walletTermCallback) {
                        walletTermCallback.onRead();
                    }
                }

                @Override
                public void onRequestSuccess(BriefTermResponse result) {
                    // Only the first entry whose type is "TS-Bank-Wallet" is used; entries of
                    // other types are ignored.
                    Stream.of(result.getData())
                            .filter((Predicate<TermInformationBean>) loginTerm -> TextUtils.equals("TS-Bank-Wallet", loginTerm.getType())).findFirst()
                            .ifPresentOrElse(loginTerm -> {
                                briefTerms = loginTerm.getTerms();
                                // Stored read terms allow a local comparison; an empty store means
                                // the member's read terms must first be fetched from the server.
                                if(!CardTokenStore.getReadTerms(context).isEmpty()) {
                                    if(requiredToReadTerm(context)) {
                                        if (null != walletTermCallback) {
                                            walletTermCallback.onNotRead();
                                        }
                                    } else {
                                        if (null != walletTermCallback) {
                                            // The check time is saved only when nothing is left to
                                            // read, so the same-day shortcut never hides terms
                                            // that still need reading.
                                            CardTokenStore.saveTermCheckTime(context);
                                            walletTermCallback.onRead();
                                        }
                                    }
                                } else {
                                    performMyReadTermRequest(context);
                                }
                            }, () -> {
                                if (null != walletTermCallback) {
                                    walletTermCallback.onRead();
                                }
                            });
                }
            };

    private void performMyReadTermRequest(Context context) {
        workList.add(mMyReadTermRequestListener.getClass().getName());
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {
            {
                add("TS-Bank-Wallet");
            }
        });
        // This request carries the member access token, unlike the brief-term request.
        MyReadTermBody body = new MyReadTermBody(
                params,
                MemberHelper.getMemberAccessToken(context));

        ApiClient.getInstance().getMyReadTerm(body,
                new ApiCallbackWrapper<MyReadTermResponse>(context,
                        mMyReadTermRequestListener));
    }

    private RequestCallback<MyReadTermResponse> mMyReadTermRequestListener =
            new RequestCallback<MyReadTermResponse>() {
                @Override
                public void onRequestDone(String className) {
                    workList.remove(className);
                    updateWorkStatus();
                }

                @Override
                public void onRequestFailure(boolean hasCache, String className,
                                             String errorMessage) {
                    // As with the brief request, a failure is reported as read without saving the
                    // check time.
                    if (null != walletTermCallback) {
                        walletTermCallback.onRead();
                    }
                }

                @Override
                public void onRequestSuccess(MyReadTermResponse result) {
                    Stream.of(result.getData())
                            .filter((Predicate<TermInformationBean>) loginTerm -> TextUtils.equals("TS-Bank-Wallet", loginTerm.getType())).findFirst()
                            .ifPresentOrElse(loginTerm -> {
                                // All returned terms are stored. An empty list leaves the
                                // store empty, so every brief term counts as unread and onNotRead
                                // follows, unless briefTerms is empty.
                                if(!loginTerm.getTerms().isEmpty()){
                                    CardTokenStore.saveReadTerms(context, loginTerm.getTerms());
                                }

                                if(requiredToReadTerm(context)) {
                                    if (null != walletTermCallback) {
                                        walletTermCallback.onNotRead();
                                    }
                                } else {
                                    if (null != walletTermCallback) {
                                        CardTokenStore.saveTermCheckTime(context);
                                        walletTermCallback.onRead();
                                    }
                                }
                            }, () -> {
                                if (null != walletTermCallback) {
                                    walletTermCallback.onRead();
                                }
                            });
                }
            };

    /**
     * Returns true when any brief term either has no stored entry under String.valueOf(its id) or
     * VersionUpdateHelper.isNewerVersion(brief version, stored version) returns true. Example:
     * brief ids 1 and 2, with only "1" stored, gives true because term 2 has no entry. An empty
     * briefTerms always gives false.
     */
    private boolean requiredToReadTerm(Context context) {
        Map<String, TermBean> termDic = CardTokenStore.getReadTerms(context);

        return !(Stream.of(briefTerms)
                .filter((Predicate<TermBean>) term -> {
                    TermBean readTerm = termDic.get(String.valueOf(term.getId()));
                    if (null == readTerm) {
                        return true;
                    }
                    return VersionUpdateHelper.isNewerVersion(term.getVersion(), readTerm.getVersion());
                }).toList().isEmpty());
    }


    /**
     * Fires onFinishLoad only when workList is empty and a callback is set.
     */
    private void updateWorkStatus() {
        if (workList.isEmpty() && null != this.walletTermCallback) {
            this.walletTermCallback.onFinishLoad();
        }
    }

    /**
     * onStartLoad runs at the start of each check; onRead or onNotRead gives the outcome;
     * onFinishLoad marks the end of the loading phase.
     */
    public interface WalletTermCallback {
        void onStartLoad();

        void onFinishLoad();

        void onRead();

        void onNotRead();
    }
}
