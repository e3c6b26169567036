/*
 * Extends the base wallet callbacks with a token result, a typed failure, progress text, cancel
 * and raw string data events.
 */
package app.resources;

import payloads.PayloadType;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

public interface PaymentCallback extends BaseWalletCallback {
  void onResult(String token);

  void onFailure(PayloadType type, SSError error);

  void onProgress(String message);

  void onCancel();

  void onData(String data);
}
