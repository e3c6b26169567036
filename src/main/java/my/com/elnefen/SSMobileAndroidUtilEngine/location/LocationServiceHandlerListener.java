package my.com.elnefen.SSMobileAndroidUtilEngine.location;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

/**
 * Delegate of LocationServiceHandler; every call arrives on the main thread.
 */
public interface LocationServiceHandlerListener {
    void locationServiceHandlerDidReceiveLocation(String latitude, String longitude, String altitude);

    /** shouldUpdateContinuously tells whether updates were asked to go on. */
    void locationServiceHandlerDidReceiveError(SSError error, boolean shouldUpdateContinuously);

    /** The last position was too old and was cleared. */
    void locationServiceHandlerDidResetLocation();

    /** No position yet; the handler keeps waiting for one. */
    void locationServiceHandlerWaitLocationUpdate();
}
