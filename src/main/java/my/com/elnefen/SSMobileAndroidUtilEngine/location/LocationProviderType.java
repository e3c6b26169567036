package my.com.elnefen.SSMobileAndroidUtilEngine.location;

/**
 * Which location source LocationServiceHandler.getInstance builds.
 */
public enum LocationProviderType {
    LocationProviderTypeAndroid,
    LocationProviderTypeGoogle,
    LocationProviderTypeSimulate
}
