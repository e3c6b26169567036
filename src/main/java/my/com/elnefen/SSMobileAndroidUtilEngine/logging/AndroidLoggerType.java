package my.com.elnefen.SSMobileAndroidUtilEngine.logging;

/**
 * The three logger families AndroidLoggerFactory configures apart.
 */
public enum AndroidLoggerType {
    NormalLogger,
    CoreLogger,
    PerformanceLogger
}
