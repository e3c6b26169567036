package app.resources;

import android.app.Activity;

import androidx.annotation.NonNull;

import garnovio.error.CryptoException;
import garnovio.model.PaymentScreenState;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.GarnoVioCore;

/**
 * Entry point to the wallet.
 */

public final class WalletStarter {
  /**
   * Starts the wallet flow.
   *
   * @param activity activity to start the wallet within
   * @param paymentScreenState value from {@link PaymentScreenState}
   * @param sessionToken session token
   * @param listener listener for the wallet flow results
   */
  public static void startWallet(@NonNull Activity activity, @NonNull PaymentScreenState paymentScreenState,
      String sessionToken,
      @NonNull SessionListener listener) throws CryptoException {
    // sessionToken has no @NonNull, so null is passed on as is; a CryptoException from here
    // reaches the caller unchanged.
    GarnoVioCore.startWebBindCard(activity, paymentScreenState, sessionToken, listener);
  }

  /**
   * Closes the wallet for the given activity.
   *
   * @param activity activity
   */
  public static void closeWallet(@NonNull Activity activity) {
    // Only resets the GarnoVioCore session for the given activity.
    GarnoVioCore.resetSession(activity);
  }
}
