/*
 * Fetches a card's pay code through TSWalletReflectHelper and, on success, builds the dialog
 * entirely in code. show creates the helper and starts the load at once; a progress dialog covers
 * the load when the activity is a BaseActivity, and a failure shows only a retry message. After
 * the dialog is shown, a CountDownTimer refreshes a seconds label and closes the dialog at zero,
 * while the dismiss listener cancels the timer however the dialog closes.
 */
package com.ixvovo.mmrmtswallet;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.BaseTSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.model.local.CardPayCodeData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

/**
 * The pay code of one wallet card in a dialog: the bank's barcode and the wallet QR code, valid
 * for the pay code's duration (counted down, then the dialog closes). The code is fetched with the
 * payment password the member just verified; an info button explains the code.
 */
public class BarcodeDialogHelper {

    /**
     * Told when the member taps the info button; optional, as the tap does nothing without one.
     */
    public interface OnCodeInfoClickListener {
        void onCodeInfoClick();
    }

    /**
     * Context for every view and dialog built here, and the host of the progress dialog when it is
     * a BaseActivity.
     */
    private final Activity mActivity;
    private Dialog mDialog;
    /**
     * Created only when the pay code has a positive duration; otherwise it stays null and the
     * dialog stays until closed.
     */
    private CountDownTimer mCountDownTimer;
    private OnCodeInfoClickListener mCodeInfoClickListener;

    private BarcodeDialogHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Starts the load immediately; the returned helper lets the caller chain
     * setOnCodeInfoClickListener.
     */
    public static BarcodeDialogHelper show(Activity activity, String cardToken, String paymentPassword) {
        BarcodeDialogHelper helper = new BarcodeDialogHelper(activity);
        helper.loadPayCode(cardToken, paymentPassword);
        return helper;
    }

    /**
     * The field is read at click time, so setting the listener after show still takes effect.
     */
    public BarcodeDialogHelper setOnCodeInfoClickListener(OnCodeInfoClickListener listener) {
        mCodeInfoClickListener = listener;
        return this;
    }

    private void loadPayCode(String cardToken, String paymentPassword) {
        TSWalletReflectHelper.getInstance().getCardPayCode(mActivity, cardToken, paymentPassword, new BaseTSWalletReflectHelper.CardPayCodeCallback() {
            @Override
            public void onStartLoad() {
                // Only a BaseActivity gets a progress dialog; other activities load without one.
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).showProgressDialog();
                }
            }

            @Override
            public void onSuccess(CardPayCodeData cardPayCodeData) {
                showDialog(cardPayCodeData);
            }

            @Override
            public void onFailure() {
                // No pay-code dialog is built on failure; the member just sees the retry message.
                Utility.showCommonDialog(mActivity, mActivity.getString(R.string.g_e_connect_retry), null);
            }

            @Override
            public void onFinishLoad() {
                // Uses the same type check as onStartLoad, so showing and hiding the progress
                // dialog stay paired.
                if (mActivity instanceof BaseActivity) {
                    ((BaseActivity) mActivity).dismissProgressDialog();
                }
            }
        });
    }

    private void showDialog(CardPayCodeData cardPayCodeData) {
        // The result may arrive after the activity is gone, so nothing is built then.
        if (Utility.isDestroy(mActivity)) {
            return;
        }
        // One padding value serves all four sides of the root and the left and right of the info
        // button.
        int padding = mActivity.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        LinearLayout rootLayout = new LinearLayout(mActivity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.fixed_white));
        rootLayout.setPadding(padding, padding, padding, padding);

        LinearLayout headerLayout = new LinearLayout(mActivity);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleText = new TextView(mActivity);
        titleText.setText(R.string.tswalletcardpay_title);
        titleText.setTextColor(ContextCompat.getColor(mActivity, R.color.common_popup_check_content_foreground_main_text));
        // Width 0 with weight 1 lets the title fill the space left by the info and close buttons,
        // pushing them to the right edge.
        headerLayout.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView infoButton = new TextView(mActivity);
        infoButton.setText(R.string.tswalletcardlist_a_code_title);
        infoButton.setTextColor(ContextCompat.getColor(mActivity, R.color.common_popup_check_content_foreground_emphasize_text));
        infoButton.setPadding(padding, 0, padding, 0);
        // The listener is looked up on each tap, so a null listener just ignores it.
        infoButton.setOnClickListener(v -> {
            if (mCodeInfoClickListener != null) {
                mCodeInfoClickListener.onCodeInfoClick();
            }
        });
        headerLayout.addView(infoButton);
        ImageView closeButton = new ImageView(mActivity);
        closeButton.setImageResource(R.drawable.btn_nav_close_std_n);
        // Goes through dismiss(), so the dismiss listener below also cancels the timer.
        closeButton.setOnClickListener(v -> dismiss());
        headerLayout.addView(closeButton);
        rootLayout.addView(headerLayout);

        FormView formView = new FormView(mActivity);
        FormAdapter formAdapter = new FormAdapter();
        // The same barcode string feeds the Code 128 image and the text under it, while the QR
        // content is generated separately from the whole pay code data.
        BarcodeView barcodeView = new BarcodeView(mActivity)
                .setBarcode128ImageContent(cardPayCodeData.getBarcode())
                .setQRCodeImageContent(TSWalletReflectHelper.getInstance().generateCardPayCode(cardPayCodeData))
                .setBottomText(cardPayCodeData.getBarcode());
        formAdapter.addItem(barcodeView);
        formView.setAdapter(formAdapter);
        rootLayout.addView(formView);

        // Left empty until the first tick, and never filled when there is no countdown.
        TextView countdownText = new TextView(mActivity);
        countdownText.setGravity(Gravity.CENTER);
        countdownText.setTextColor(ContextCompat.getColor(mActivity, R.color.common_popup_check_content_foreground_second_text));
        rootLayout.addView(countdownText);

        mDialog = new Dialog(mActivity, R.style.CommonDialog);
        mDialog.setContentView(rootLayout);
        // Cancels the timer whichever way the dialog closes, so no later tick or finish runs
        // against a closed dialog.
        mDialog.setOnDismissListener(dialog -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        });
        mDialog.show();

        // In seconds; zero or less means no countdown.
        int duration = cardPayCodeData.getIntDuration();
        if (duration > 0) {
            // Multiplying by 1000L does the math in long, so a large duration cannot overflow int;
            // a duration of 120 gives a 120000 ms timer ticking every 1000 ms.
            mCountDownTimer = new CountDownTimer(duration * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds the remaining time up to whole seconds: 119001 ms shows 120 and 1 ms
                    // shows 1, so 0 never appears before onFinish.
                    countdownText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            };
            mCountDownTimer.start();
        }
    }

    private void dismiss() {
        // A second call, or one after the activity is gone, does nothing.
        if (mDialog != null && mDialog.isShowing() && !Utility.isDestroy(mActivity)) {
            mDialog.dismiss();
        }
    }
}
