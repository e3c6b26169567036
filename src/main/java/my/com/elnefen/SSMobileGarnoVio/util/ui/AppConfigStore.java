package my.com.elnefen.SSMobileGarnoVio.util.ui;

import android.content.Context;

import java.util.Timer;

import app.resources.BaseWalletCallback;
import app.resources.ResultListener;
import app.resources.SdkConfig;
import app.resources.SessionListener;
import garnovio.error.ErrorCode;
import garnovio.model.PaymentScreenState;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.LanguageSettings;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.ResultCallback2;
import my.com.elnefen.SSMobileUtilEngine.common.StringFormatUtil;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

/**
 * State of the running wallet session, shared by GarnoVioCore, ViewStyler, ViewControlManager
 * and the scanner screen: the host activity, the screen theme, the listeners of the flow, the
 * member and the location switch. reset() drops it all.
 */
public class AppConfigStore {
    /** Something of the session that can be stopped (NFC read, web page). */
    public interface Cancellable {
        void cancel();
    }

    private static AppConfigStore instance;

    private Context activity;
    private PaymentScreenState screenState;
    private String memberId;
    private String sessionMemberId;
    private SessionListener sessionListener;
    private ResultListener resultListener;
    private BaseWalletCallback walletCallback;
    private ResultCallback2 resultCallback;
    private SSError lastError;
    private boolean locationEnabled = true;
    private Timer timer;
    private Cancellable nfcSession;
    private Cancellable webSession;
    private final LanguageConfig languageConfig = new LanguageConfig();
    private final String serverUrl = SdkConfig.debuggable ? ErrorCode.BASE_URL_TEST : ErrorCode.BASE_URL;

    private AppConfigStore() {
    }

    public static synchronized AppConfigStore getInstance() {
        if (instance == null) {
            instance = new AppConfigStore();
        }
        return instance;
    }

    /**
     * Ends the session: cancels what still runs and starts over with an empty store.
     */
    public static synchronized void reset() {
        if (instance != null) {
            if (instance.timer != null) {
                instance.timer.cancel();
            }
            if (instance.nfcSession != null) {
                instance.nfcSession.cancel();
            }
            if (instance.webSession != null) {
                instance.webSession.cancel();
            }
        }
        instance = new AppConfigStore();
    }

    /** The host screen, or a plain Context when started from one. */
    public Context getActivity() {
        return activity;
    }

    public void setActivity(Context activity) {
        this.activity = activity;
    }

    public PaymentScreenState getScreenState() {
        return screenState;
    }

    public void setScreenState(PaymentScreenState screenState) {
        this.screenState = screenState;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /** Member the running session was verified for. */
    public void setSessionMemberId(String sessionMemberId) {
        this.sessionMemberId = sessionMemberId;
    }

    /** True once a session has been started for a member and not reset since. */
    public boolean isSessionActive() {
        return !StringFormatUtil.isEmptyString(sessionMemberId);
    }

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    /**
     * Listener of the card flow (startWebBindCard): it gets the scanned card or the error.
     */
    public SessionListener getSessionListener() {
        return sessionListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /** Listener of the NFC card read (startNfcScanCard). */
    public ResultListener getResultListener() {
        return resultListener;
    }

    public BaseWalletCallback getWalletCallback() {
        return walletCallback;
    }

    public void setWalletCallback(BaseWalletCallback walletCallback) {
        this.walletCallback = walletCallback;
    }

    /** Callback of the running session / location flow. */
    public void setCallback(ResultCallback2 callback) {
        this.resultCallback = callback;
    }

    public ResultCallback2 getResultCallback() {
        return resultCallback;
    }

    public void setLastError(SSError lastError) {
        this.lastError = lastError;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    /**
     * Location errors are reported (and may be retried) only while location is enabled; with
     * location off they are passed over.
     */
    public boolean isRetryAllowed() {
        return locationEnabled;
    }

    public Timer getTimer() {
        return timer;
    }

    public Cancellable getNfcSession() {
        return nfcSession;
    }

    public void setNfcSession(Cancellable nfcSession) {
        this.nfcSession = nfcSession;
    }

    public Cancellable getWebSession() {
        return webSession;
    }

    /** The stored user settings (locale, location flags, member). */
    public LanguageSettings getLanguageSettings() {
        return LanguageSettings.getInstance();
    }

    public LanguageConfig getLanguageConfig() {
        return languageConfig;
    }

    /** Base URL of the wallet service (test host in debuggable builds). */
    public String getServerUrl() {
        return serverUrl;
    }
}
