/*
 * Lists the user's wallet cards, with the mode set by the "function" extra read once in onCreate:
 * 2 shows a barcode button per card, and 3 is a pay mode with a pay button and a per-row selector.
 * loadCardList clears the adapter and fetches cards; cardListCallback sorts them with WalletHelper
 * and fills the adapter or shows the empty state. The per-card menu pins a card locally or unbinds
 * it through deleteCard, whose success reloads the list. Replies from other screens arrive through
 * onNewIntent: action 1 reloads, action 2 returns the selected card, and function 6 carries a
 * payment password.
 */
package com.ixvovo.mmrmtswallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmtswallet.helper.TSWalletModuleEventHelper;
import com.ixvovo.mmrmtswallet.helper.WalletHelper;
import com.ixvovo.mmrmtswallet.model.backend.CardDataBean;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletDeleteCardBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletDeleteCardResponse;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardListBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardListResponse;
import com.ixvovo.mmrmtswallet.model.backend.local.CardSettingButton;
import com.ixvovo.mmrmtswallet.network.TSWalletAPI;
import com.ixvovo.mmrmtswallet.CardTokenStore;
import com.ixvovo.mmrmtswallet.widget.PopMenuBuilder;

import logging.core.Logger;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/tswallet/card_list")
public class TSWalletCardListActivity extends BaseActivity {


    @BindView(R.id.card_recycler_view)
    RecyclerView mCardRecyclerView;
    @BindView(R.id.btn_pay)
    Button btnPay;

    private TSWalletCardListRecyclerAdapter recyclerAdapter;
    /**
     * Stays 0 when the launch intent has no extras. The title, the adapter and the pay button all
     * read it, so it must be set before setupViews.
     */
    private int function;
    /**
     * Set when a row's barcode button is tapped and read later when onNewIntent receives function
     * 6.
     */
    private String selectedCardToken;
    private String paymentPassword;
    /**
     * Replaced by each successful response and reused by the pin action for re-sorting;
     * loadCardList clears only the adapter, so this keeps the last received list.
     */
    private List<CardDataBean> cardList = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.tswallet_activity_tswallet_card_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readFunctionFromIntent must come first, because setupViews builds the adapter and the
        // title from function.
        readFunctionFromIntent();
        setupViews();

        loadCardList();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // function is not re-read here, so the mode chosen at creation stays for the life of the
        // activity.
        if (intent != null && intent.getExtras() != null) {
            // action 1 reloads the list, action 2 hands the selected card back to the caller
            switch (intent.getExtras().getInt("action")) {
                // A missing "action" key reads as 0, which matches no case.
                case 1:
                    loadCardList();
                    break;
                case 2:
                    // getSelectedCard is null until a row with card status 1 is bound. Without
                    // one, the list stays open.
                    if (recyclerAdapter.getSelectedCard() == null) {
                        break;
                    }
                    TSWalletReflectHelper.getInstance().setCardToken(recyclerAdapter.getSelectedCard().getCard_token());
                    TSWalletReflectHelper.getInstance().setCardNumber(recyclerAdapter.getSelectedCard().getCard_number());
                    // The caller gets result code 110 and reads the chosen token and number from
                    // TSWalletReflectHelper.
                    setResult(110);
                    this.finish();
                    break;
            }
            // This check runs after the action switch, so one intent can trigger both. The barcode
            // is shown for selectedCardToken, which is the card of the last barcode tap.
            if (intent.getExtras().getInt("function") == 6) { //function=6為密碼驗證完成
                paymentPassword = intent.getStringExtra("payment_password");
                TSWalletReflectHelper.getInstance().showWalletBarcode(this, selectedCardToken, paymentPassword);
            }
        }
    }

    @OnClick(R.id.btn_pay)
    void btnPay() {
        // Pay mode sends the user to password authorisation with function 3 instead of paying
        // directly.
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.tswallet_router_tswallet_auth_password));
        routerRequest.withInt("function", 3);
        routerRequest.navigation(mContext);
    }

    private RequestCallback cardListCallback = new RequestCallback<TSWalletGetCardListResponse>() {
        @Override
        public void onRequestSuccess(TSWalletGetCardListResponse response) {
            // The error view is cleared first, so a successful retry after a failure shows either
            // the list or the empty state.
            setErrorStatus(false);
            if (!response.isPayloadEmpty()) {
                cardList = response.getPayload().getCard_data();
                if (cardList.isEmpty()) {
                    updateEmptyState(true);
                } else {
                    updateEmptyState(false);
                    WalletHelper.getSortedCardDataBean(mContext, cardList);
                    // addAll appends to the adapter; rows do not double on reload only because
                    // loadCardList cleared the adapter before the request.
                    recyclerAdapter.addAll(cardList);
                }
            } else {
                updateEmptyState(true);
            }
        }

        @Override
        public void onRequestDone(String rawResponse) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String status) {
            Utility.showRequestFailureDialog(mContext, isServerError, status);
            // The error view's click listener from setupViews calls loadCardList again, which
            // gives a retry path.
            setErrorStatus(true);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_wallettscards));
    }

    private void setupViews() {
        if (function != 3) {
            setNavTitleText(R.string.tswalletcardlist_title);
        } else {
            setNavTitleText(R.string.tswalletcardpay_title);
            setNavRightButtonContainerVisibility(false);
        }
        // The add button and the empty view both lead to openAddCard, so a user with no cards can
        // add one from either.
        addNavRightButton(getString(R.string.tswalletcardlist_b_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddCard();
            }
        });
        setOnEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddCard();
            }
        });
        setOnErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCardList();
            }
        });

        // The adapter gets function, so rows show the barcode button in mode 2 and the pay
        // selector in mode 3.
        recyclerAdapter = new TSWalletCardListRecyclerAdapter(mContext, function);
        recyclerAdapter.setBarcodeListener(new TSWalletCardListRecyclerAdapter.OnBarcodeClickListener() {
            @Override
            public void onBarcodeClick(final CardDataBean bean) {
                // The token is kept because the verification result comes back later through
                // onNewIntent (function 6); this screen's route is passed to the verification
                // page.
                selectedCardToken = bean.getCard_token();
                TSWalletReflectHelper.getInstance().openPaymentPasswordVerificationPage(mContext, getString(R.string.router_tswallet_card_list));
            }


        });
        recyclerAdapter.setSettingListener(new TSWalletCardListRecyclerAdapter.OnSettingClickListener() {
            @Override
            public void onSettingClick(CardDataBean bean) {
                showCardSettingMenu(bean);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mCardRecyclerView.setAdapter(recyclerAdapter);
        mCardRecyclerView.setLayoutManager(manager);
    }

    private void loadCardList() {
        // The old rows are removed before the request, so a slow or failed reload never shows
        // stale rows beside new ones.
        recyclerAdapter.clear();
        showProgressDialog();
        Gson gson = new Gson();
        // A second, identical body is built only to log its JSON form; the request sends its own
        // instance.
        Logger.log(gson.toJson(new TSWalletGetCardListBody(new TSWalletGetCardListBody.RequestBody(), null, null, null)));
        TSWalletAPI.getInstance().getCardList(new TSWalletGetCardListBody(new TSWalletGetCardListBody.RequestBody(), null, null, null),
                new ApiCallbackWrapper<>(mContext, cardListCallback));
    }


    private void showCardSettingMenu(CardDataBean bean) {
        List<CardSettingButton> btnList = new ArrayList<>();
        // The order of btnList fixes the menu positions: index 0 is pin and index 1 is unbind,
        // matching the switch below.
        btnList.add(new CardSettingButton(getString(R.string.tswalletcardlist_a_setting_pin), R.drawable.btn_wallet_pop_top_n));
        btnList.add(new CardSettingButton(getString(R.string.tswalletcardlist_a_setting_unbind), R.drawable.btn_wallet_pop_delete_n));

        PopMenuBuilder popMenuBuilder = new PopMenuBuilder(mContext);
        popMenuBuilder.setButtons(btnList);

        popMenuBuilder.setOnPopMenuClickListener(position -> {
            switch (position) {
                case 0: //置頂卡片
                    // Pinning is stored locally by card token and applied by re-sorting cardList,
                    // with no backend call; the adapter is rebuilt from the sorted result.
                    CardTokenStore.pinCard(mContext, bean.getCard_token());
                    recyclerAdapter.clear();
                    recyclerAdapter.addAll(WalletHelper.getSortedCardDataBean(mContext, cardList));
                    break;
                case 1: //解除綁定
                    Utility.showTwoButtonCommonDialog(mContext,
                            getString(R.string.tswalletcardlist_a_unbind_title),
                            getString(R.string.tswalletcardlist_a_unbind_msg),
                            getString(R.string.tswalletcardlist_a_unbind_ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The unbind event is logged only on confirm; the cancel
                                    // listener does nothing.
                                    TSWalletModuleEventHelper.getInstance().walletTSCardClickUnbind();
                                    deleteCard(bean);
                                }
                            },
                            getString(R.string.tswalletcardlist_a_unbind_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }
                    );
                    break;
            }
        }).build().show();
    }


    private void readFunctionFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 when "function" is absent, which the rest of the class treats as a
            // plain list.
            function = getIntent().getExtras().getInt("function");
        }
        if (function == 2) {
            FloatingButtonHelper helper = new FloatingButtonHelper(mContext);
        }
    }


    private void deleteCard(CardDataBean bean) {
        showProgressDialog();
        // The delete request carries only the card token.
        TSWalletAPI.getInstance().deleteCard(new TSWalletDeleteCardBody(new TSWalletDeleteCardBody.RequestBody(bean.getCard_token()), null, null, null), new ApiCallbackWrapper<>(mContext, deleteCallback));
    }

    private RequestCallback deleteCallback = new RequestCallback<TSWalletDeleteCardResponse>() {
        @Override
        public void onRequestSuccess(TSWalletDeleteCardResponse response) {
            // After a delete the whole list is fetched again, not just the row removed.
            loadCardList();
        }

        @Override
        public void onRequestDone(String rawResponse) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String status) {
            Utility.showRequestFailureDialog(mContext, isServerError, status);
        }
    };

    private void openAddCard() {
        TSWalletModuleEventHelper.getInstance().walletTSCardClickAdd();
        // Adding a card starts at the terms screen, and every add path logs the click event first.
        ARouter.getInstance().build(getString(R.string.tswallet_router_tswallet_terms)).navigation(mContext);
    }

    private void updateEmptyState(boolean emptyState) {
        setEmptyStatus(emptyState);
        // The nav right buttons are hidden while the list is empty; the empty view's click already
        // opens add card.
        setNavRightButtonContainerVisibility(!emptyState);
        if (function == 3) {
            // The pay button exists only in pay mode, and it is hidden when there are no cards to
            // pay with.
            btnPay.setVisibility(emptyState ? View.GONE : View.VISIBLE);
        }
    }

}
