/*
 * Shows a store's booking terms, fetched by store code, and lets the user agree only after the
 * text has been scrolled to its end. onCreate reads the code from the launching intent, sets up
 * the close button and an error-view retry, then sends the request. On success the text is shown,
 * and once it has been laid out its height is compared with the scroll view to decide whether
 * agreeing must wait for scrolling. Agreeing sets RESULT_OK and closes the screen.
 */
package com.talrevex.wang.rsvn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrevex.wang.api.ApiClient;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingTermBody;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingTermResponse;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.wowprimeapp.app.R;

@Route(path = "/app/rsvn_term")
public class RsvnTermActivity extends BaseActivity {

    /**
     * Read from the extra term_store_code; when it is empty or missing, no request is ever sent.
     */
    private String storeCode;

    @BindView(R.id.register_term_scroll)
    NestedScrollView mScrollView;

    @BindView(R.id.register_term_content_container)
    FrameLayout mContentContainer;

    @BindView(R.id.register_term_content)
    TextView mTermContent;

    @BindView(R.id.register_privacy_agree)
    TextView mRegisterPrivacyAgree;

    private void readArguments() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            storeCode = bundle.getString("term_store_code");
        }
    }

    private void initNavigation() {
        setNavTitleText(getString(R.string.rsvnterm_title));

        addNavLeftButtonImage(R.mipmap.btn_nav_close_std_n, view -> finish());

        // Tapping the error view resends the same request, so a failed load can be retried in
        // place.
        setOnErrorViewClickListener(view -> requestTerm());
    }

    private void requestTerm() {
        if (!TextUtils.isEmpty(storeCode)) {
            showProgressDialog();

            RsvnBookingTermBody.RequestBody requestBody = new RsvnBookingTermBody.RequestBody(storeCode);
            RsvnBookingTermBody requestBoard = new RsvnBookingTermBody(requestBody);
            ApiClient.getInstance().sendRequest(requestBoard, new ApiCallbackWrapper(mContext, termCallback));
        }
    }

    /**
     * A response counts as success only when the payload is present and its isdone flag equals
     * "T"; any other response shows the error view, just as a failure does. onRequestDone hides
     * the progress dialog opened in requestTerm.
     */
    private RequestCallback termCallback = new RequestCallback<RsvnBookingTermResponse>() {
        @Override
        public void onRequestSuccess(RsvnBookingTermResponse response) {
            if (!response.isPayloadEmpty() && response.getPayload().getIsdone().equals("T")) {
                setErrorStatus(false);
                showTerm(response.getPayload().getData().getRsvnterm());
            } else {
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean needsLogin, String errorCode, String errorMessage) {
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, needsLogin, errorMessage);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn_term;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        initNavigation();
        requestTerm();
    }

    @OnClick({R.id.register_privacy_agree})
    public void privacyAgree() {
        agreeAndFinish();
    }

    private void showTerm(String terms) {
        mTermContent.setText(terms);
        mRegisterPrivacyAgree.setVisibility(View.VISIBLE);

        // The text's height is unknown until the next layout pass, so the check waits for a layout
        // with height above zero and then removes this listener so it runs only once.
        mTermContent.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int contentHeight = mTermContent.getHeight();
                        if (mTermContent.getHeight() > 0) {
                            mTermContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            watchScrollEnd(contentHeight);
                        }
                    }
                });
    }

    /**
     * If the text fits (scroll view 1000 tall, text 800), agreeing is enabled at once; otherwise
     * it starts disabled and is re-evaluated on every scroll change.
     */
    private void watchScrollEnd(int contentHeight) {
        boolean couldScroll = mScrollView.getHeight() < contentHeight;

        if (couldScroll) {
            setAgreeEnabled(false);
            mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, i, j, i1, j1) -> {
                View view = mScrollView.getChildAt(mScrollView.getChildCount() - 1);
                int margins = 0;
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    margins = marginParams.bottomMargin + marginParams.topMargin;
                }
                // Distance left to the bottom. With a last child 1480 tall, top plus bottom
                // margins of 20 and a scroll view 1000 tall, the result is 0 at scrollY 500, which
                // enables agree; any other position disables it again.
                int diff = view.getHeight() - mScrollView.getHeight() - mScrollView.getScrollY() + margins;
                if (diff == 0) {
                    setAgreeEnabled(true);
                } else {
                    setAgreeEnabled(false);
                }
            });
        } else {
            setAgreeEnabled(true);
        }
    }

    /**
     * Disabling makes the button unclickable and grey; enabling restores the main color with white
     * text.
     */
    private void setAgreeEnabled(boolean enabled) {
        mRegisterPrivacyAgree.setClickable(enabled);
        if (enabled) {
            mRegisterPrivacyAgree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.project_main));
            mRegisterPrivacyAgree.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_white));
        } else {
            mRegisterPrivacyAgree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fixed_light_gray));
            mRegisterPrivacyAgree.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        }
    }

    private void agreeAndFinish() {
        // The result intent carries no data; the caller only learns that the user agreed.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
