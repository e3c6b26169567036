/*
 * Static holder for the logger and Context shared by GarnoVioCore. Either init method replaces
 * both values, so the latest call wins.
 */
package my.com.elnefen.SSMobileGarnoVio.integration.internal;

import app.resources.WalletStarter;

import garnovio.model.DialogConfig;

import android.content.Context;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilAPI;
import my.com.elnefen.SSMobileAndroidUtilEngine.logging.AndroidLoggerFactory;
import my.com.elnefen.SSMobileAndroidUtilEngine.logging.AndroidLoggerType;
import my.com.elnefen.SSMobileUtilEngine.logging.Logger;

/**
 * Logger and context stay null until an init method runs; GarnoVioCore checks both for null
 * before use.
 */
public class WalletRuntime {
    private static Logger logger;
    private static Context appContext;

    private WalletRuntime() {
    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Takes the context from the DialogConfig and skips the AndroidUtilAPI setup that
     * initWithContext performs.
     */
    public static void initWithParams(DialogConfig dialogConfig) {
        logger = AndroidLoggerFactory.getLogger(WalletStarter.class.getSimpleName(), AndroidLoggerType.CoreLogger);
        appContext = dialogConfig.getContext();
    }

    /**
     * Sets up the Android util engine with the given context and fixed settings, then creates the
     * logger and keeps the context.
     */
    public static void initWithContext(Context context) {
        AndroidUtilAPI.init(context, true, true, false, false, false, false, 5, 60000L, 0, null);
        logger = AndroidLoggerFactory.getLogger(WalletStarter.class.getSimpleName(), AndroidLoggerType.CoreLogger);
        appContext = context;
    }

    public static Context getContext() {
        return appContext;
    }
}
