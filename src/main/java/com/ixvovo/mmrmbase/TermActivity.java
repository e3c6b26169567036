/*
 * Shows one term's HTML in a WebView inside a scroll view. Unless the read type is
 * TERM_READ_TYPE_READ, the agree button stays disabled until the text has been scrolled to its
 * end. The term JSON and the read type come from intent extras. A global layout listener on the
 * WebView measures the content and installs the scroll check; it is also fired by hand once the
 * page finishes loading. Agreeing either finishes at once with RESULT_OK or first reports the term
 * as read to the term API. The listener is removed in onDestroy.
 */
package com.ixvovo.mmrmbase;

import android.content.Intent;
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
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmtermapi.model.ReadTermBody;
import com.ixvovo.mmrmtermapi.model.TermBean;

import java.util.ArrayList;

import com.ixvovo.mmrmtermapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import lib.common.listener.load.WebViewLoadListener;

@Route(path = "/base/term")
public class TermActivity extends BaseActivity {
    @BindView(R.id.register_term_scroll)
    protected NestedScrollView mScrollView;
    @BindView(R.id.register_term_content_container)
    protected FrameLayout mContentContainer;
    @BindView(R.id.register_term_content)
    protected WebView mWebView;
    @BindView(R.id.register_privacy_agree)
    protected TextView mRegisterPrivacyAgree;
    @BindView(R.id.term_header)
    protected TextView mTermHeader;

    // 121: agree finishes without submitting, 122: the read term is also stored locally, 133: no agree button
    private int readType;
    private TermBean term;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * False for TERM_READ_TYPE_READ and when the intent has no extras; then the agree button and
     * header are hidden and no scroll check is installed.
     */
    private boolean needsScrollRead;
    /**
     * Latches to true once the bottom is reached, so a later layout pass does not disable the
     * button again. Scrolling back up still disables it through the scroll listener.
     */
    private boolean scrolledToEnd;

    /**
     * Sends a single-id list for the current term together with the member's access token. It
     * shows a progress dialog that readCallback's onRequestDone dismisses. Requires term to be
     * non-null, which privacyAgree checks first.
     */
    protected void submitTermRead() {
        ReadTermBody.Params params = new ReadTermBody.Params(new ArrayList<Integer>() {
            {
                add(term.getId());
            }
        });
        ReadTermBody readTermBody = new ReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        ApiClient.getInstance().readTerm(readTermBody, new ApiCallbackWrapper(mContext, readCallback));
    }

    /**
     * Only a successful report finishes the screen. On failure a dialog is shown and the user
     * stays on the page to retry.
     */
    private RequestCallback<EmptyResultResponse> readCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse result) {
            // Only the new-version flow records the term locally; other flows report the read to
            // the server without storing it.
            if (readType == BaseBundleKey.TERM_READ_TYPE_NEW_VERSION) {
                MemberHelper.setMemberAlreadyReadTerm(mContext, term);
            }
            finishWithAgreement();
        }

        @Override
        public void onRequestDone(String requestId) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isShowDialog, String responseCode, String responseMessage) {
            Utility.showRequestFailureDialog(mContext, isShowDialog, responseMessage);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_term;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The result-callback read type never calls the API, and neither does a missing term; both
     * just return RESULT_OK to the caller.
     */
    @OnClick(R.id.register_privacy_agree)
    public void privacyAgree() {
        if (readType == BaseBundleKey.TERM_READ_TYPE_RESULT_CALL_BACK) {
            finishWithAgreement();
        } else if (term != null) {
            submitTermRead();
        } else {
            finishWithAgreement();
        }
    }

    /**
     * Runs on every global layout pass while needsScrollRead holds. If the scroll view is at least
     * as tall as the content, there is nothing to scroll and the button is enabled. Otherwise the
     * scroll listener is installed again on each pass.
     */
    protected void updateScrollState(int contentContainerHeight) {
        if (mScrollView.getHeight() < contentContainerHeight) {
            if (!scrolledToEnd) {
                setAgreeEnabled(false);
            }
            mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                View lastChild = mScrollView.getChildAt(mScrollView.getChildCount() - 1);
                int childMargin = 0;
                if (lastChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lastChild.getLayoutParams();
                    childMargin = layoutParams.bottomMargin + layoutParams.topMargin;
                }
                int currentScrollY = mScrollView.getScrollY();
                int scrollViewChildHeight = lastChild.getHeight();
                // Distance still hidden below the viewport, margins included. Example: a 2000 px
                // child with 20 px of margins, an 800 px viewport and a scroll of 1210 gives 2000
                // - 800 - 1210 + 20 = 10. That counts as the end, because up to 10 px of slack is
                // allowed.
                int bottomSpace = scrollViewChildHeight - mScrollView.getHeight() - currentScrollY + childMargin;
                if (bottomSpace <= 10) {
                    scrolledToEnd = true;
                    setAgreeEnabled(true);
                } else {
                    setAgreeEnabled(false);
                }
            });
        } else {
            setAgreeEnabled(true);
        }
    }


    protected void readArguments() {
        // A missing "term_read_type" extra reads as 0 from getInt.
        Bundle arguments = getIntent() != null ? getIntent().getExtras() : null;
        if (arguments != null) {
            String termJson = arguments.getString("term_term");
            readType = arguments.getInt("term_read_type");
            if (!TextUtils.isEmpty(termJson)) {
                term = new Gson().fromJson(termJson, TermBean.class);
            }
            needsScrollRead = readType != BaseBundleKey.TERM_READ_TYPE_READ;
        }
    }

    protected void setupViews() {
        addNavLeftButtonImage(R.mipmap.btn_nav_close_std_n, view -> finish());
        // Measures the content container on each pass. The onFinish callback below dispatches a
        // pass by hand so this runs again once the page has loaded.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int contentContainerHeight = mContentContainer.getHeight();
                if (needsScrollRead) {
                    updateScrollState(contentContainerHeight);
                }
            }
        };
        mWebView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The button starts disabled and is enabled only by updateScrollState or by a term with an
        // empty body.
        if (needsScrollRead) {
            setAgreeEnabled(false);
            mRegisterPrivacyAgree.setVisibility(View.VISIBLE);
            mTermHeader.setVisibility(View.VISIBLE);
        } else {
            mRegisterPrivacyAgree.setVisibility(View.GONE);
            mTermHeader.setVisibility(View.GONE);
        }
        if (term != null) {
            setNavTitleText(term.getTitle());
            if (!TextUtils.isEmpty(term.getContent())) {
                BrightnessHelper.loadWebContent(mContext, mWebView, term.getContent(), new WebViewLoadListener() {
                    @Override
                    public void onStart() {
                        // do nothing
                    }

                    @Override
                    public void onFinish() {
                        mContentContainer.getViewTreeObserver().dispatchOnGlobalLayout();
                    }
                });
            } else {
                // With no HTML to load there is nothing to scroll, so the button is enabled
                // directly.
                setAgreeEnabled(true);
            }
        }
    }

    /**
     * Wraps the change in runOnUiThread, so it can be called from any thread.
     */
    protected void setAgreeEnabled(boolean enabled) {
        runOnUiThread(() -> {
            mRegisterPrivacyAgree.setEnabled(enabled);
        });
    }

    /**
     * An empty intent with RESULT_OK is what the terms update screen checks before ticking the
     * matching item.
     */
    protected void finishWithAgreement() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
