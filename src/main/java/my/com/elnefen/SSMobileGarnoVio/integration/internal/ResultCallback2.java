/*
 * Two-outcome result callback: success, or failure carrying an SSError.
 */
package my.com.elnefen.SSMobileGarnoVio.integration.internal;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

public interface ResultCallback2 {
    void onSuccess();
    void onError(final SSError error);
}
