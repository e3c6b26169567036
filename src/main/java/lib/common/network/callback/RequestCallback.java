package lib.common.network.callback;

/**
 * Result of one API request, handed over by {@link ApiCallbackWrapper}.
 *
 * @param <T> the response the API delivers
 */
public interface RequestCallback<T> {

    /**
     * The server answered with a success code.
     */
    void onRequestSuccess(T response);

    /**
     * The request failed.
     *
     * @param isServerError true when the server answered with an error code (code and message are
     *                      the server's rc and rm), false when the request itself failed (no
     *                      connection, timeout, unreadable response)
     * @param code          the server's response code, "" when there is none
     * @param message       the server's message, or the error's message
     */
    void onRequestFailure(boolean isServerError, String code, String message);

    /**
     * Always called last, once per request, after success or failure.
     *
     * @param tag the class name of this callback ({@code callback.getClass().getName()}), the key
     *            callers use to track pending requests
     */
    void onRequestDone(String tag);
}
