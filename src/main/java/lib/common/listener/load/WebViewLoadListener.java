package lib.common.listener.load;

/**
 * Told when a load starts and when it has finished (a WebView page, a login, a count ...).
 */
public abstract class WebViewLoadListener {

    public abstract void onStart();

    public abstract void onFinish();
}
