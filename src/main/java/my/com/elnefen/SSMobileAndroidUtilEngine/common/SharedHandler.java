package my.com.elnefen.SSMobileAndroidUtilEngine.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One background thread and the main looper, shared by the engine: runBgThread queues work in
 * order on the background thread, runOnUiThread posts to the main thread (or runs at once when
 * already on it).
 */
public final class SharedHandler {
    private static final ExecutorService bgExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "SSMobileSharedHandler");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static Handler uiHandler;

    private SharedHandler() {
    }

    public static void runBgThread(Runnable runnable) {
        if (runnable != null) {
            bgExecutor.execute(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getUiHandler().post(runnable);
        }
    }

    private static synchronized Handler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }
}
