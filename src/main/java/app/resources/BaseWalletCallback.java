/*
 * Base callback extended by BindCardCallback and PaymentCallback, so implementers of either must
 * also handle these start, session, error and message events.
 */
package app.resources;

import payloads.PayloadType;

import garnovio.model.BaseResponse;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

public interface BaseWalletCallback {
  void onStart();

  void onSessionReady(BaseResponse response);

  void onPaymentError(PayloadType action, SSError error);

  void onError(SSError error);

  void onMessage(String message);
}
