/*
 * Puts an action behind the device's lock-screen credential and tells registered listeners the
 * outcome. A single shared instance holds the listener list. Callers register, then call start
 * with a BaseActivity context, and the host activity must forward its activity result to result.
 * RESULT_OK is reported as onSuccess and anything else as onCancel. When the user is not logged
 * in, the member setting is not enabled, or no secure lock is available, start reports onCancel at
 * once without showing any screen.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KeyguardHelper {

    /**
     * Shared by start and result; result ignores every other request code.
     */
    public static final int CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE = 2048;

    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile KeyguardHelper instance = null;

    private List<KeyguardConfirmListener> mSubscribers = new CopyOnWriteArrayList<>(); // listeners unregister themselves while notified

    public static KeyguardHelper getInstance() {
        if (instance == null) {
            synchronized (KeyguardHelper.class) {
                if (instance == null)
                    instance = new KeyguardHelper();
            }
        }
        return instance;
    }

    // 檢查操作的Android系統是否有開啟 PIN,pattern 或 password ，有設置任一即可使用
    public boolean checkKeyguardAvailable(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        if (keyguardManager != null) {
            // Only API levels above LOLLIPOP are checked. For example, API 23 uses
            // isKeyguardSecure, API 24 and later use isDeviceSecure, and API 21 or lower falls
            // through to false.
            int buildVersion = Build.VERSION.SDK_INT;

            // Android 版本高於 5.0
            if (buildVersion > Build.VERSION_CODES.LOLLIPOP) {

                // Android 版本高於 6.0
                if (buildVersion > Build.VERSION_CODES.M)

                    // Must be API 23+
                    return keyguardManager.isDeviceSecure();
                else
                    return keyguardManager.isKeyguardSecure();
            }
        }

        return false;
    }

    public void register(KeyguardConfirmListener keyguardConfirmListener) {
        // Null and already registered listeners are ignored, so each listener is notified at most
        // once per event.
        if (!mSubscribers.contains(keyguardConfirmListener) && keyguardConfirmListener != null)
            mSubscribers.add(keyguardConfirmListener);
    }

    public void result(int requestCode, int resultCode, Intent data) {
        if (requestCode == CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // 認證成功
                for (KeyguardConfirmListener keyguardConfirmListener : mSubscribers) {
                    keyguardConfirmListener.onSuccess();
                }
            }
            else {
                // Any non-OK result, such as the user backing out, is reported the same way as a
                // failure.
                authCancelOrFailure();
            }
        }
    }

    public void start(Context context) {

        // 確認用戶是否登入且為在後台設定有開啟付款流程需要指紋或密碼確定
        if (LoginChecker.isLogin(context) && MemberHelper.getMemberPaymentKeyguardStatus(context) == MemberHelper.MEMBER_PAYMENT_KEYGUARD_STATUS_ENABLE) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

            if (keyguardManager != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // Empty title and description strings are passed; the intent can be null, and that
                // case is handled below as a failure.
                Intent intent = keyguardManager.createConfirmDeviceCredentialIntent("", "");

                // 開啟密碼顯示動畫，並回傳密碼驗證結果
                if (checkKeyguardAvailable(context) && intent != null) {
                    ((BaseActivity) context).startActivityForResult(intent, CONFIRM_DEVICE_CREDENTIALS_REQUEST_CODE);
                }
                else {
                    authCancelOrFailure();
                }
            }
            else {
                authCancelOrFailure();
            }
        }
        else {
            authCancelOrFailure();
        }
    }

    public void unregister(KeyguardConfirmListener keyguardConfirmListener) {
        if (mSubscribers.contains(keyguardConfirmListener) && keyguardConfirmListener != null)
            mSubscribers.remove(keyguardConfirmListener);
    }

    private void authCancelOrFailure() {
        for (KeyguardConfirmListener keyguardConfirmListener : mSubscribers) {
            keyguardConfirmListener.onCancel();
        }
    }

    public interface KeyguardConfirmListener {

        void onSuccess();

        void onCancel();
    }
}
