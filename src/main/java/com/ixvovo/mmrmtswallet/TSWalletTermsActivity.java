/*
 * Shows the wallet terms fetched from the server and enables the agree button only once the reader
 * has scrolled to the end. onCreate starts a brief-terms request for type "TS-Bank-Wallet". Its
 * callback stores the first matching term in the shared field term and calls showTerm, which loads
 * the content into the WebView and sets up scroll watching. Agreeing either records consent
 * locally and opens the bind-card route, or reports the term as read to the server and then, on
 * success, stores it and runs the payment-password check. Each request shows a progress dialog
 * that its callback's onRequestDone dismisses.
 */
package com.ixvovo.mmrmtswallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrmtermapi.network.ApiClient;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.ReadTermBody;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.mmrmtswallet.CardTokenStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/tswallet/terms")
public class TSWalletTermsActivity extends BaseActivity {
    /**
     * Set only by briefTermCallback and null until a matching term arrives; showTerm and readTerm
     * both read it, so readTerm depends on a term having been loaded.
     */
    private TermBean term;

    @BindView(R.id.tswallet_term_scroll)
    NestedScrollView mScrollView;
    @BindView(R.id.tswallet_term_content_container)
    FrameLayout mContentContainer;
    @BindView(R.id.tswallet_term_content)
    WebView mWebView;
    @BindView(R.id.tswallet_privacy_agree)
    TextView mTSWalletPrivacyAgree;

    @Override
    protected int getContentView() {
        return R.layout.tswallet_activity_tswallet_terms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page content depends on this request: its success callback is what calls showTerm.
        requestBriefTerms();
    }

    @OnClick(R.id.tswallet_privacy_agree)
    public void privacyAgree() {
        // The page value from TSWalletReflectHelper picks the flow; any value other than the two
        // cases makes the click do nothing.
        switch (TSWalletReflectHelper.getInstance().getWalletTSCardPage()) {
            case "card_list":
                // The card_list flow only records agreement locally and makes no server call
                // before navigating.
                CardTokenStore.setTermsAgreed(mContext, true);
                ARouter.getInstance().build(getString(R.string.tswallet_router_tswallet_bind_card)).navigation();
                break;
            case "manage_card":
                // In the manage_card flow, local storing and the password check happen only in
                // readTermCallback after the server accepts.
                readTerm();
                break;
            default:
                break;
        }
    }

    private void observeScrollToBottom(int webViewHeight) {
        // If the viewport is at least as tall as the content there is nothing to scroll, so the
        // button is enabled at once; for example, a viewport of 1200 and content of 1000 enables
        // it immediately.
        boolean needObserve = mScrollView.getHeight() < webViewHeight;
        if (needObserve) {
            // Every scroll re-evaluates the position, so scrolling back up disables the button
            // again.
            mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                View contentView = mScrollView.getChildAt(mScrollView.getChildCount() - 1);
                int bottomMargin = 0;
                if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                    // Despite its name, bottomMargin holds the top and bottom margins added
                    // together.
                    bottomMargin = marginLayoutParams.bottomMargin + marginLayoutParams.topMargin;
                }
                // diff is the distance still left to scroll: with content 3000, viewport 1200,
                // scrollY 1795 and no margins, diff is 5, which enables the button; at scrollY
                // 1700 it is 100, which disables it.
                int diff = (contentView.getHeight() - mScrollView.getHeight() - mScrollView.getScrollY() + bottomMargin);
                if (diff <= 10) {
                    setAgreeEnabled(true);
                } else {
                    setAgreeEnabled(false);
                }
            });
        } else {
            setAgreeEnabled(true);
        }
    }

    private RequestCallback briefTermCallback = new RequestCallback<BriefTermResponse>() {
        @Override
        public void onRequestSuccess(BriefTermResponse response) {
            //term infos
            List<TermInformationBean> terms = response.getData();
            //filter target term info and get target terms from it
            Stream.of(terms)
                    .filter((Predicate<TermInformationBean>) item -> TextUtils.equals("TS-Bank-Wallet", item.getType()))
                    .findFirst()
                    .ifPresent(info -> {
                        // Only the first term of the first matching info is used. An empty list
                        // leaves term unset.
                        List<TermBean> termList = info.getTerms();
                        if (!termList.isEmpty()) {
                            TSWalletTermsActivity.this.term = termList.get(0);
                        }
                    });
            // showTerm runs even when no info matched, so the close button and the agree button
            // still appear.
            showTerm();
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isSystemError, String errorCode, String errorMsg) {
            // On failure term stays unchanged and showTerm is not called.
            Utility.showRequestFailureDialog(mContext, isSystemError, errorMsg);
        }
    };

    private RequestCallback readTermCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // The single term is saved as a one-element list, then marked read, and only then is
            // the payment-password check run.
            CardTokenStore.saveReadTerms(mContext, Collections.singletonList(term));
            CardTokenStore.markTermsRead(mContext);
            TSWalletTermsActivity.this.checkPaymentPassword(mContext);
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isSystemError, String errorCode, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isSystemError, errorMsg);
        }
    };

    private void readTerm() {
        // The body carries a one-element id list holding the current term's id, along with the
        // member access token.
        ReadTermBody readTermBody = new ReadTermBody(new ReadTermBody.Params(new ArrayList<Integer>(){
            {
                add(term.getId());
            }
        }), MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        ApiClient.getInstance().readTerm(readTermBody,
                new ApiCallbackWrapper(mContext, readTermCallback));
    }

    private void showTerm() {
        // With no term, the title and content steps are skipped and the button's enabled state is
        // left to the layout listener below.
        if (term != null) {
            setNavTitleText(term.getTitle());
            if (!TextUtils.isEmpty(term.getContent())) {
                Utility.loadLocalWebContentAndGetWebViewHeight(mContext, mWebView, term.getContent(), this::observeScrollToBottom);
            } else {
                // When there is no content to read, the button is enabled directly.
                setAgreeEnabled(true);
            }
        }

        addNavLeftButtonImage(R.mipmap.btn_nav_close_std_n, v -> finish());

        //show agree button
        mTSWalletPrivacyAgree.setVisibility(View.VISIBLE);

        //prevent web content height to zero
        mWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getContentHeight is in CSS pixels, so it is scaled by density; content of 800 at
                // density 2.0 gives 1600, and a view 1800 tall makes 1800 the value passed.
                int webContentHeight = mWebView.getContentHeight();
                int width = Math.max(mWebView.getHeight(), (int) (webContentHeight * getResources().getDisplayMetrics().density));
                // The listener stays registered until the content has a positive height, then
                // removes itself so that this path calls observeScrollToBottom only once; a later
                // setOnScrollChangeListener replaces any earlier one.
                if (webContentHeight > 0) {
                    mWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    observeScrollToBottom(width);
                }
            }
        });
    }

    private void requestBriefTerms () {
        BriefTermBody.Params param = new BriefTermBody.Params();
        param.setType(new ArrayList<String>(){
            {
                add("TS-Bank-Wallet");
            }
        });
        BriefTermBody body = new BriefTermBody(param);
        showProgressDialog();
        ApiClient.getInstance().getBriefTerm(body,
                new ApiCallbackWrapper(mContext, briefTermCallback));
    }

    /**
     * The agree button's enabled state is changed only through this method.
     */
    private void setAgreeEnabled(boolean enabled) {
        mTSWalletPrivacyAgree.setEnabled(enabled);
    }

    /**
     * context is cast to BaseActivity in the load callbacks, so it must be a BaseActivity.
     */
    public void checkPaymentPassword(Context context) {
        MemberReflectHelper.getInstance().checkPaymentPassword(context, new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
            @Override
            public void onSuccess() {
                Postcard routerRequest = ARouter.getInstance().build(context.getString(R.string.tswallet_router_tswallet_auth_password));
                // Opens the password-auth route with the extra "function" set to 4.
                routerRequest.withInt("function", 4);
                routerRequest.navigation(context);
            }

            @Override
            public void onFailure() {
                ARouter.getInstance().build(context.getString(R.string.router_tswallet_setting_password)).navigation(context);
            }

            @Override
            public void onStartLoad() {
                ((BaseActivity)context).showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                ((BaseActivity)context).dismissProgressDialog();
            }
        });
    }
}
