/*
 * Shows the user's bound cards in a list fetched from the wallet backend. Depending on the
 * "function" extra, the user can delete a card, mark a default card, or pick a card to pay with.
 * onCreate runs initData, setupViews and loadCards in that order: setupViews needs the mode to
 * choose titles and build the adapter, and loadCards clears that adapter before it sends the
 * request. The default card token is kept in CardTokenStore, which this screen and the adapter
 * both read. Outcomes go back to the caller as setResult codes when the screen finishes.
 */
package com.ixvovo.mmrmtswallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmtswallet.helper.WalletHelper;
import com.ixvovo.mmrmtswallet.model.backend.CardDataBean;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletDeleteCardBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletDeleteCardResponse;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardListBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardListResponse;
import com.ixvovo.mmrmtswallet.network.TSWalletAPI;
import com.ixvovo.mmrmtswallet.CardTokenStore;

import logging.core.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/tswallet/manage_card")
public class TSWalletManageCardActivity extends BaseActivity {

    @BindView(R.id.card_recycler_view)
    RecyclerView mCardRecyclerView;
    @BindView(R.id.btn_pay)
    Button btnPay;

    private TSWalletManageCardRecyclerAdapter cardAdapter;
    /**
     * Holds the latest card list from the backend. The set-default listener re-sorts it locally
     * instead of sending a new request.
     */
    private List<CardDataBean> cardList = new ArrayList<>();
    /**
     * Mode taken from the "function" extra: 3 is paying, with the pay button and per-row
     * selection, and 5 is choosing a default card. Any other value shows the plain list. The mode
     * stays 0 when there are no extras.
     */
    private int function;
    /**
     * Default card token at creation time. onBackPressed compares it with the stored token to tell
     * whether the default changed while this screen was open.
     */
    private String initialCardToken;
    @Override
    protected int getContentView() {
        return R.layout.tswallet_activity_tswallet_manage_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the mode and initial token must exist before views are built, and the
        // adapter must exist before loadCards clears it.
        initData();
        setupViews();
        loadCards();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            // An action of 2 confirms the chosen card. Any other value, including 0 when the key
            // is absent, reloads the list.
            int action = intent.getExtras().getInt("action");
            if (action != 2) {
                loadCards();
            } else {
                // selectedCard is null until a row with card status 1 is bound. Without one, the
                // list stays open.
                if (cardAdapter.getSelectedCard() == null) {
                    return;
                }
                // Hands the chosen card's token and number to the shared helper, then returns
                // result code 110 to the caller.
                TSWalletReflectHelper.getInstance().setCardToken(cardAdapter.getSelectedCard().getCard_token());
                TSWalletReflectHelper.getInstance().setCardNumber(cardAdapter.getSelectedCard().getCard_number());
                setResult(110);
                finish();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // in card selection mode, report a changed default card to the caller
        if (function == 5 && !TextUtils.equals(initialCardToken, CardTokenStore.getDefaultCardToken(mContext))) {
            setResult(TSWalletReflectHelper.RESULT_TSWALLET_CHANGE_CARD);
            finish();
        } else {
            // In other modes, or when the default did not change, the normal back handling runs
            // and no result is set.
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_wallettscards));
    }

    private void setupViews() {
        // Mode 3 and the default branch both offer the add-card button, while mode 5 hides the
        // right-hand button container.
        switch (function) {
            case 3: {
                setNavTitleText(R.string.tswalletcardpay_title);
                addNavRightButton(getString(R.string.tswalletcardlist_b_add), view -> bindNewCard());
                break;
            }

            case 5: {
                setNavTitleText(R.string.tswalletselectcard_title);
                this.setNavRightButtonContainerVisibility(false);
                break;
            }

            default: {
                setNavTitleText(R.string.tswalletcardlist_title);
                addNavRightButton(getString(R.string.tswalletcardlist_b_add), view -> bindNewCard());
                break;
            }
        }

        // Tapping the empty view opens card binding, and tapping the error view retries the
        // request.
        setOnEmptyViewClickListener(view -> bindNewCard());
        setOnErrorViewClickListener(view -> loadCards());

        cardAdapter = new TSWalletManageCardRecyclerAdapter(mContext, function); //綁定的卡
        // Deletion runs only after the user confirms in a two-button dialog; the cancel button
        // does nothing.
        cardAdapter.setOnDeleteCardListener(bean -> Utility.showTwoButtonCommonDialog(mContext,
                getString(R.string.g_hint),
                getString(R.string.tswalletcardlist_a_unbind_msg),
                getString(R.string.tswalletcardlist_a_unbind_ok),
                view -> deleteCard(bean.getCard_token()),
                getString(R.string.tswalletcardlist_a_unbind_cancel),
                view -> {
                })
        );

        // The token is saved first, so the re-sorted rows and the back-press check both see the
        // new default. In mode 5, onBackPressed then returns RESULT_TSWALLET_CHANGE_CARD, unless
        // the tapped card was already the default at creation, in which case a plain back runs.
        cardAdapter.setOnSetDefaultCardListener(bean -> {
            CardTokenStore.setDefaultCardToken(mContext, bean.getCard_token());
            if (function == 5) {
                onBackPressed();
            } else {
                // Other modes rebuild the rows from the cached cardList without a network call.
                cardAdapter.clear();
                cardAdapter.addAll(WalletHelper.getSortedCardDataBean(mContext, cardList));
            }
        });

        LinearLayoutManager mMainLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mCardRecyclerView.setAdapter(cardAdapter);
        mCardRecyclerView.setLayoutManager(mMainLayoutManager);
    }

    private void bindNewCard() {
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.tswallet_router_tswallet_bind_card));
        routerRequest.navigation(mContext);
    }

    private void loadCards() {
        // Old rows are removed before the request, so stale cards do not stay on screen while the
        // progress dialog shows.
        cardAdapter.clear();
        showProgressDialog();
        TSWalletAPI.getInstance().getCardList(new TSWalletGetCardListBody(new TSWalletGetCardListBody.RequestBody(), null, null, null), new ApiCallbackWrapper<>(mContext, cardListCallback)
        );
    }

    /**
     * Created when the activity is constructed, so it already exists when onCreate triggers the
     * first load. The same callback is reused by every loadCards call.
     */
    private RequestCallback cardListCallback = new RequestCallback<TSWalletGetCardListResponse>() {
        @Override
        public void onRequestSuccess(TSWalletGetCardListResponse response) {
            setErrorStatus(false);

            // A response without a payload is shown as an empty list.
            if (!response.isPayloadEmpty()) {
                cardList = response.getPayload().getCard_data();
                Gson gson = new Gson();

                Logger.debug("get_card_list: %s", gson.toJson(cardList));

                if (cardList.isEmpty()) {
                    updateEmptyState(true);
                } else {
                    updateEmptyState(false);
                    // the first card becomes the default when none is set yet
                    if (TextUtils.isEmpty(CardTokenStore.getDefaultCardToken(mContext)))
                        CardTokenStore.setDefaultCardToken(mContext, cardList.get(0).getCard_token());
                    // The default token must be stored before the rows are added, because the
                    // adapter reads it during binding to place the checkmark.
                    cardAdapter.addAll(WalletHelper.getSortedCardDataBean(mContext, cardList));
                }
            } else {
                updateEmptyState(true);
            }
        }

        @Override
        public void onRequestFailure(boolean isWallet, String statusCode, String valueUsedForCallBackFunction) {
            Utility.showRequestFailureDialog(mContext, isWallet, valueUsedForCallBackFunction);
            // The error view replaces the list, and tapping it calls loadCards again.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String apiPath) {
            // Closes the progress dialog that loadCards opened.
            dismissProgressDialog();
        }
    };

    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // getInt yields 0 when the key is missing, which selects the default branch of
            // setupViews.
            function = intent.getExtras().getInt("function");
        }
        // Captured before the first load. If no default was stored then, the first load stores the
        // first card's token, so in mode 5 a back press sees a change and returns
        // RESULT_TSWALLET_CHANGE_CARD.
        initialCardToken = CardTokenStore.getDefaultCardToken(mContext);
    }

    private void updateEmptyState(boolean isEmpty) {

        setEmptyStatus(isEmpty);
        // With no cards, the add button container is hidden as well, so adding goes through the
        // empty view's tap. In mode 3 the pay button is hidden too.
        setNavRightButtonContainerVisibility(!isEmpty);
        if (function == 3) {
            btnPay.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    private void deleteCard(String cardToken) {
        showProgressDialog();
        TSWalletAPI.getInstance().deleteCard(new TSWalletDeleteCardBody(new TSWalletDeleteCardBody.RequestBody(cardToken), null, null, null),
                new ApiCallbackWrapper<>(mContext, new RequestCallback<TSWalletDeleteCardResponse>() {
                    @Override
                    public void onRequestSuccess(TSWalletDeleteCardResponse response) {
                        // Deleting the default card clears the stored token. For example, if card
                        // A is deleted while it is the default, the token becomes empty, and the
                        // reload stores the first returned card as the new default.
                        if (TextUtils.equals(cardToken, CardTokenStore.getDefaultCardToken(mContext))) {
                            CardTokenStore.setDefaultCardToken(mContext, "");
                        }
                        loadCards();
                    }

                    @Override
                    public void onRequestFailure(boolean isWallet, String statusCode, String valueUsedForCallBackFunction) {
                        // On failure the current list is kept and only the error dialog appears.
                        Utility.showRequestFailureDialog(mContext, isWallet, valueUsedForCallBackFunction);
                    }

                    @Override
                    public void onRequestDone(String apiPath) {
                        dismissProgressDialog();
                    }
                })
        );
    }

    @OnClick(R.id.btn_pay)
    void btnPay() {
        // The pay button opens password authentication in mode 3.
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.tswallet_router_tswallet_auth_password));
        routerRequest.withInt("function", 3);
        routerRequest.navigation(mContext);
    }

}
