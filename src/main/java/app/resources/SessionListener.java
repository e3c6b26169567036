package app.resources;

import garnovio.model.CustomerProfile;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

/**
 * Listener type for WalletStarter.startWallet, passed unchanged to GarnoVioCore.startWebBindCard.
 */
public interface SessionListener {
  void onResult(CustomerProfile profile);

  void onFailure(SSError error);

  void onCancel();
}
