/*
 * Standalone listener, not derived from BaseWalletCallback, that reports plain success, an SSError
 * failure or a CustomerProfile.
 */
package app.resources;

import garnovio.model.CustomerProfile;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

public interface ResultListener {
  void onSuccess();

  void onFailure(SSError error);

  void onResult(CustomerProfile profile);
}
