/*
 * Receives the outcome of a handler request, which is the encrypted payload JSON, a result object
 * or an SSError, each tagged with its operation.
 */
package garnovio.service;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import payloads.PayloadType;

public interface ServiceCallback {
    public void onRequestReady(PayloadType operation, String requestPayloadJson);
    public void onSuccess(PayloadType operation,Object object);
    public void onError(PayloadType operation, SSError ssError );
}
