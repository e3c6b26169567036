package my.com.elnefen.SSMobileUtilEngine.common;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

/**
 * Device checks a platform engine provides.
 */
public interface DeviceUtil
{
    /**
     * @return null when the network is reachable, otherwise the error describing why not
     */
    SSError checkDeviceNetworkReachability();
}
