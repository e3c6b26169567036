package lib.common.listener.load;

/**
 * Told when a load starts and when it has finished (a WebView page, a login, a count ...).
 */
public interface WebViewLoadListener {

    void onStart();

    void onFinish();
}
