/*
 * Adds a card-id result, a failure tagged with a PayloadType and a finish event to the base wallet
 * callbacks.
 */
package app.resources;

import payloads.PayloadType;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

public interface BindCardCallback extends BaseWalletCallback {
  void onResult(String cardId);

  void onFailure(PayloadType type, SSError error);

  void onFinish();
}
