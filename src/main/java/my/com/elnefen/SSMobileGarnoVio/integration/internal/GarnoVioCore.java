/*
 * Starts and resets the NFC card-read and web card-binding flows through a lazily created
 * singleton, storing the caller's activity, screen state and listener in the shared AppConfigStore
 * before handing control to ViewControlManager. The flags verified and busy and the payloadType
 * sit on the singleton; the start and session-reset methods clear both flags and set payloadType.
 * Session-gated work goes through runWithSession, which needs WalletRuntime's context plus either
 * verified or an active session, may run a location flow first, and then lets
 * verifyDeviceAndMember check root status and member id before calling onSuccess. showError keeps
 * the error in lastError and shows a dialog, and onDialogAction later forwards it with the current
 * payloadType to the stored wallet callback.
 */
package my.com.elnefen.SSMobileGarnoVio.integration.internal;

import app.resources.BaseWalletCallback;
import com.wowprimeapp.app.R;
import app.resources.ResultListener;
import app.resources.SessionListener;
import app.resources.WalletStarter;

import garnovio.error.CryptoException;

import garnovio.model.PaymentScreenState;

import payloads.PayloadType;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilConstant;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.AndroidDeviceUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.PermissionUtil;
import my.com.elnefen.SSMobileUtilEngine.common.StringFormatUtil;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileUtilEngine.exception.SSErrorType;
import my.com.elnefen.SSMobileGarnoVio.ui.internal.AlertDialogManager;
import my.com.elnefen.SSMobileGarnoVio.ui.internal.DialogActionCallback;
import my.com.elnefen.SSMobileGarnoVio.util.ui.AppConfigStore;
import my.com.elnefen.SSMobileGarnoVio.util.ui.ViewControlManager;
import my.com.elnefen.SSMobileGarnoVio.util.ui.ViewStyler;

import org.junit.Assert;

public class GarnoVioCore implements DialogActionCallback {
    /**
     * Log tag passed to ViewStyler.logInfo in showError.
     */
    private static String TAG = "SSMobileGarnoVioImpl";
    /**
     * Most recent error that showError put in a dialog; onDialogAction delivers it once the dialog
     * is answered, so a newer error replaces an undelivered one.
     */
    private SSError lastError = null;
    /**
     * While false, verifyDeviceAndMember insists that the member id matches LanguageSettings, and
     * runWithSession also needs an active session.
     */
    private boolean verified = false;
    /**
     * When true, runWithSession verifies straight away and skips the location flow.
     */
    private boolean busy = false;
    /**
     * Records which flow was started; the reset methods return it to Unknown, and onDialogAction
     * passes it to onPaymentError.
     */
    private PayloadType payloadType = PayloadType.SSMobileGarnoVioPayloadTypeUnknown;
    /**
     * Guards registerReceiver and unregisterReceiver so the receiver is never registered or
     * removed twice.
     */
    private boolean receiverRegistered = false;

    /**
     * Receives the local permission broadcasts once registerReceiver has run and passes each
     * intent to handleStatusIntent.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleStatusIntent(intent);
        }
    };

    /**
     * JUnit's assertion throws an AssertionError if an instance already exists, so a second direct
     * construction fails after getInstance has created one.
     */
    public GarnoVioCore() {
        Assert.assertTrue("Duplication of singleton instance", instance == null);
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GarnoVioCore instance;
    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two racing threads from both constructing, which would trip the constructor's
     * assertion.
     */
    public static final GarnoVioCore getInstance() {
        if(GarnoVioCore.instance == null ) {
            synchronized (GarnoVioCore.class) {
                if(GarnoVioCore.instance == null) {
                    GarnoVioCore.instance = new GarnoVioCore();
                }
            }
        }
        return GarnoVioCore.instance;
    }

    /**
     * Ends an NFC session: clears the flags and payloadType, drops the stored activity, applies
     * the locale from the given activity, and cancels the timer and NFC session when they exist.
     */
    public static final void resetSession(Activity activity) {
        GarnoVioCore.getInstance().verified = false;
        GarnoVioCore.getInstance().busy = false;
        GarnoVioCore.getInstance().payloadType = PayloadType.SSMobileGarnoVioPayloadTypeUnknown;
        AppConfigStore.getInstance().setActivity(null);
        ViewControlManager.getInstance().setLocale(activity);
        if (AppConfigStore.getInstance().getTimer() != null) {
            AppConfigStore.getInstance().getTimer().cancel();
        }
        if (AppConfigStore.getInstance().getNfcSession() != null) {
            AppConfigStore.getInstance().getNfcSession().cancel();
        }
    }

    /**
     * The flags and payloadType are reset before the null checks, so a call that throws
     * CryptoException still leaves payloadType set to NfcScanCard.
     */
    public static final void startNfcScanCard(@NonNull Activity activity,
                                              @NonNull PaymentScreenState screenState,
                                              @NonNull ResultListener resultListener) throws CryptoException{
        GarnoVioCore.getInstance().verified = false;
        GarnoVioCore.getInstance().busy = false;
        GarnoVioCore.getInstance().payloadType = PayloadType.SSMobileGarnoVioPayloadTypeNfcScanCard;
        ViewControlManager.getInstance().setLocale(activity);
        if (activity == null) {
            if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isErrorEnabled()) {
                WalletRuntime.getLogger().error("Error occurred due to null Context!");
            }
            throw new CryptoException();
        }

        // The activity is stored only while no timer exists, so a running timer keeps the earlier
        // activity.
        if (AppConfigStore.getInstance().getTimer() == null) {
            AppConfigStore.getInstance().setActivity(activity);
        }
        if (resultListener == null) {
            if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isErrorEnabled()) {
                WalletRuntime.getLogger().error("Error occurred due to null SSMobileGarnoVioListener!");
            }
            throw new CryptoException();
        }

        // Reached only after both null checks pass; screen state and listener go into
        // AppConfigStore rather than onto this object, and the card read starts only after they
        // are stored.
        AppConfigStore.getInstance().setScreenState(screenState);
        AppConfigStore.getInstance().setResultListener(resultListener);

        ViewControlManager.getInstance().startNfcCardRead();
    }


    /**
     * Follows the NFC flow, but stores the member id before any check, initialises WalletRuntime
     * with the activity, and ends by checking camera permission instead of starting a read.
     */
    public static final void startWebBindCard(@NonNull Activity activity,
                                              @NonNull PaymentScreenState screenState,
                                              @NonNull String memberId,
                                              @NonNull SessionListener sessionListener) throws CryptoException{
        GarnoVioCore.getInstance().verified = false;
        GarnoVioCore.getInstance().busy = false;
        GarnoVioCore.getInstance().payloadType = PayloadType.SSMobileGarnoVioPayloadTypeWebBindCard;
        ViewControlManager.getInstance().setLocale(activity);

        AppConfigStore.getInstance().setMemberId(memberId);

        if (activity == null) {
            if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isErrorEnabled()) {
                WalletRuntime.getLogger().error("Error occurred due to null Context!");
            }
            throw new CryptoException();
        }

        // This sets the context and logger in WalletRuntime that runWithSession, showError and
        // verifyDeviceAndMember read; before it has ever run, the logger can be null, hence the
        // null guards above.
        WalletRuntime.initWithContext(activity);

        if (AppConfigStore.getInstance().getTimer() == null) {
            AppConfigStore.getInstance().setActivity(activity);
        }
        if (sessionListener == null) {
            if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isErrorEnabled()) {
                WalletRuntime.getLogger().error("Error occurred due to null SSMobileGarnoVioListener!");
            }
            throw new CryptoException();
        }

        AppConfigStore.getInstance().setScreenState(screenState);
        AppConfigStore.getInstance().setSessionListener(sessionListener);

        ViewControlManager.getInstance().checkCameraPermission(activity);
    }

    /**
     * Runs the same two null checks as the start methods for a generic wallet callback, logging
     * through the logger when one exists, and stores the context as the activity only while no
     * timer exists.
     */
    private static void validateInit(Context context, BaseWalletCallback callback) throws CryptoException {

        if (context == null) {
            if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isErrorEnabled()) {
                WalletRuntime.getLogger().error("Error occurred due to null Context!");
            }
            throw new CryptoException();
        }

        if (AppConfigStore.getInstance().getTimer() == null) {
            AppConfigStore.getInstance().setActivity(context);
        }
        if (callback == null) {
            if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isErrorEnabled()) {
                WalletRuntime.getLogger().error("Error occurred due to null SSMobileGarnoVioListener!");
            }
            throw new CryptoException();
        }

    }

    /**
     * A missing status extra defaults to NOT_GRANT and counts as a denial. Only denials are acted
     * on: a location denial is passed to ViewStyler, a storage-write denial is logged, and any
     * other request code is ignored.
     */
    private void handleStatusIntent(Intent intent) {
        int code = intent.getIntExtra(AndroidUtilConstant.BROADCAST_DATA, 0);
        boolean isGrant = intent.getIntExtra(AndroidUtilConstant.BROADCAST_STATUS, PermissionUtil.PermissionState.NOT_GRANT.value()) == PermissionUtil.PermissionState.GRANT.value();

        if (!isGrant) {
            if (code == AndroidUtilConstant.PERMISSION_REQUEST_CODE_LOCATION) {
                ViewStyler.onLocationPermissionChanged(false);
            } else if (code == AndroidUtilConstant.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE) {
                Log.e(WalletStarter.class.getSimpleName(), "Write permission denied. Please enable Storage permission setting to allow write to storage log file.");
            }
        }
    }

    /**
     * A null callback throws CryptoException. Otherwise every outcome, whether a 9001 error, an
     * SSError thrown by isLoggedIn or startLocationFlow, or the result of verifyDeviceAndMember,
     * reaches the callback.
     */
    private void runWithSession(final String memberId, final ResultCallback2 callback) throws CryptoException {

        if (callback == null) {
            throw new CryptoException();
        }

        // Example: the context is set, verified is false and the session is inactive, so the
        // callback gets error 9001 with no message.
        if (WalletRuntime.getContext() == null || (!verified && !AppConfigStore.getInstance().isSessionActive())) {
            if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isErrorEnabled()) {
                WalletRuntime.getLogger().error("Error occurred due to invalid initialization!");
            }
            SSError error = new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9001", null, null, null, null);
            callback.onError(error);
        } else {

            // The member id and callback are stored before any verification path runs.
            AppConfigStore.getInstance().setSessionMemberId(memberId);
            AppConfigStore.getInstance().setCallback(callback);
            if (busy) {
                verifyDeviceAndMember(memberId, callback);
            } else {
                try {
                    // For a logged-in user, verification waits for the location flow to succeed; a
                    // failure there goes to the callback without verifying.
                    if (LanguageSettings.getInstance().isLoggedIn()) {
                        ViewStyler.startLocationFlow(new ResultCallback2() {
                            @Override
                            public void onSuccess() {
                                verifyDeviceAndMember(memberId, callback);
                            }

                            @Override
                            public void onError(SSError error) {
                                callback.onError(error);
                            }
                        });
                    } else {
                        verifyDeviceAndMember(memberId, callback);
                    }
                } catch (SSError e) {
                    callback.onError(e);
                }
            }
        }
    }


    /**
     * Null error or callback returns at once. An empty message is filled in, from built-in text
     * when no context exists or from ViewStyler and string resources when one does, and the inner
     * message is appended as the name of a null field.
     */
    private static void showError(SSError error, final BaseWalletCallback callback) {
        if (callback == null || error == null) {
            return;
        }

        ViewStyler.logInfo(TAG, "onError code - " + error.getCode());

        if (StringFormatUtil.isEmptyString(error.getMessage())) {
            if (WalletRuntime.getContext() == null) {
                error.setMessage("處理中發生錯誤，請連繫客服人員。");
                // Example: code "9001" becomes the built-in text followed by "[9001]".
                error.setMessage(error.getMessage() + "[" + error.getCode() + "]");
                if (error.getInnerMessage() != null) {
                    error.setMessage(error.getMessage() + "\n- " + error.getInnerMessage() + "欄位不可為空值(Null)");
                }
            } else {
                error.setMessage(ViewStyler.formatErrorMessage(error.getCode()));
                if (error.getInnerMessage() != null) {
                    error.setMessage(error.getMessage() + "\n- " + error.getInnerMessage() + WalletRuntime.getContext().getResources().getString(R.string.nullFieldMessage));
                }
            }
        }

        // instanceof is also false for a null activity, so an error is shown only with an Activity
        // stored and an application-type error; otherwise the message is filled in but no dialog
        // appears and the callback is not called here.
        if (AppConfigStore.getInstance().getActivity() instanceof Activity && error.getType() == SSErrorType.SSErrorTypeApplication) {
            // Stored so that onDialogAction can deliver the error to this callback after the
            // dialog is answered.
            GarnoVioCore.getInstance().lastError = error;

            AppConfigStore.getInstance().setWalletCallback(callback);
            // Without a context there are no resources, so the title and button use literal text.
            if (WalletRuntime.getContext() == null) {
                AlertDialogManager.showDialog(
                        AppConfigStore.getInstance().getActivity(),
                        GarnoVioCore.getInstance(),
                        AlertDialogManager.AlertDialogType.AlertDialogTypeSingleAction,
                        1000,
                        "錯誤",
                        error.getMessage(),
                        "OK",
                        null);
            } else {
                AlertDialogManager.showDialog(
                        AppConfigStore.getInstance().getActivity(),
                        GarnoVioCore.getInstance(),
                        AlertDialogManager.AlertDialogType.AlertDialogTypeSingleAction,
                        1000,
                        WalletRuntime.getContext().getResources().getString(R.string.errorTitle),
                        error.getMessage(),
                        WalletRuntime.getContext().getResources().getString(R.string.okButton),
                        null);
            }
        }
    }

    /**
     * Clears only the two flags and all AppConfigStore state; payloadType is left unchanged and no
     * timer or session is cancelled here.
     */
    private void reset() {
        this.verified = false;
        this.busy = false;
        AppConfigStore.reset();
    }

    /**
     * Same steps as resetSession, but cancels the web session instead of the NFC session.
     */
    public static final void resetSessionWeb(Activity activity) {
        GarnoVioCore.getInstance().verified = false;
        GarnoVioCore.getInstance().busy = false;
        GarnoVioCore.getInstance().payloadType = PayloadType.SSMobileGarnoVioPayloadTypeUnknown;
        AppConfigStore.getInstance().setActivity(null);
        ViewControlManager.getInstance().setLocale(activity);
        if (AppConfigStore.getInstance().getTimer() != null) {
            AppConfigStore.getInstance().getTimer().cancel();
        }
        if (AppConfigStore.getInstance().getWebSession() != null) {
            AppConfigStore.getInstance().getWebSession().cancel();
        }
    }


    /**
     * Returns nothing; each outcome reaches the callback exactly once, as onError with 9990 or
     * 9003, as an SSError thrown by LanguageSettings, or as onSuccess.
     */
    private void verifyDeviceAndMember(String memberId, ResultCallback2 callback) {

        boolean isSameUser = false;
        try {
            // Any exception from the root check counts as failure and ends with error 9990, which
            // carries the default message and the cancel text tagged " [9990]".
            AndroidDeviceUtil.checkDeviceRooted(WalletRuntime.getContext());
        } catch (Exception e) {
            callback.onError(new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9990", ViewStyler.getDefaultErrorMessage(), ViewStyler.getCancelText() + " [9990]", null, null));
            return;
        }

        if (verified == false) {
            try {
                // When memberId is empty, isSameUser stays false and the member check fails with
                // 9003.
                if (!StringFormatUtil.isEmptyString(memberId)) {

                    if (memberId.equals(LanguageSettings.getInstance().getMemberId())) {
                        isSameUser = true;
                    } else {
                        isSameUser = false;
                    }
                }
            } catch (SSError error) {
                callback.onError(error);
                return;
            }

            if (!isSameUser) {
                if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isErrorEnabled()) {
                    WalletRuntime.getLogger().error("Error occurred due to mismatch memberID!");
                }

                SSError error = new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9003", null, null, null, null);
                callback.onError(error);
                return;
            }
        }

        // Reached only when the root check passes and either verified is true or the member ids
        // match.
        callback.onSuccess();
    }

    /**
     * Registering needs WalletRuntime's context, so before an init method has run this does
     * nothing and leaves the flag false.
     */
    private void registerReceiver() {
        if (!receiverRegistered && WalletRuntime.getContext() != null) {
            LocalBroadcastManager.getInstance(WalletRuntime.getContext()).registerReceiver(statusReceiver, new IntentFilter(AndroidUtilConstant.BROADCAST_PERMISSION_INTENT_FILTER));
            receiverRegistered = true;
        }
    }

    private void unregisterReceiver() {
        if (receiverRegistered && WalletRuntime.getContext() != null) {
            LocalBroadcastManager.getInstance(WalletRuntime.getContext()).unregisterReceiver(statusReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Button code 1000 hands lastError to AppConfigStore and then calls onError and onPaymentError
     * with the current payloadType; 1001 sends onMessage(null); other codes, or no stored wallet
     * callback, do nothing.
     */
    @Override
    public void onDialogAction(int callbackAction, int dialogButtonCode) {
        if (dialogButtonCode == 1000) {
            if (AppConfigStore.getInstance().getWalletCallback() != null) {
                AppConfigStore.getInstance().setLastError(lastError);
                AppConfigStore.getInstance().getWalletCallback().onError(lastError);
                AppConfigStore.getInstance().getWalletCallback().onPaymentError(GarnoVioCore.getInstance().payloadType, lastError);
            }
        } else if (dialogButtonCode == 1001) {
            if (AppConfigStore.getInstance().getWalletCallback() != null) {
                AppConfigStore.getInstance().getWalletCallback().onMessage(null);
            }
        }
    }
}
