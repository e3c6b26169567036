/*
 * Gathers the fixed names, broadcast keys, permission request codes and error codes used by the
 * Android utility module. Permission request codes are ints counting up one by one from 10000.
 * Error codes are strings: location, fingerprint and camera codes count up from "9950", and
 * network unavailability is "1000". The private constructor leaves these constants as the only use
 * of the class.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine;

public final class AndroidUtilConstant {

    public static final String ANDROID_UTIL_MODULE_NAME = "SSMobileAndroidUtilEngine";
    public static final String LIB_COPYRIGHT = "Example Labs Ltd";
    /**
     * Base path of the log file, without extension; the extension is kept in the next constant.
     */
    public static final String FILE_LOG_NAME = "ss/log/ssmobilelog";
    public static final String FILE_LOG_EXTENSION = "txt";
    /**
     * Intent action for permission broadcasts; the two keys below name that intent's status and
     * data extras.
     */
    public static final String BROADCAST_PERMISSION_INTENT_FILTER = "my.com.elnefen.location.PERMISSION";
    public static final String BROADCAST_STATUS = "status";
    public static final String BROADCAST_DATA = "data";

    //PERMISSION - from 10000 onwards
    public static final int PERMISSION_REQUEST_CODE_LOCATION = 10000;
    /**
     * Each request code is one higher than the one before, so results in a permission callback can
     * be told apart by exact value.
     */
    public static final int PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 10001;
    public static final int PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FOR_READER = 10002;
    public static final int PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FOR_CAMERA = 10003;
    public static final int PERMISSION_REQUEST_CODE_RECORD_AUDIO = 10004;
    public static final int PERMISSION_REQUEST_CODE_CAMERA = 10005;
    public static final int PERMISSION_REQUEST_CODE_USE_FINGERPRINT = 10006;
    public static final int PERMISSION_REQUEST_CODE_ALL_PERMISSION = 10007;
    public static final int PERMISSION_REQUEST_CODE_GOOGLE_PLAY_SERVICE = 10008;
    public static final int PERMISSION_REQUEST_CODE_READ_CONTACTS = 10009;
    public static final int PERMISSION_REQUEST_CODE_PHONE = 10010;

    //ERROR CODES - from 9950 onwards
    public static final String SSMOBILE_ERROR_CODE_LOCATION_PERMISSION_DISABLED = "9950";
    public static final String SSMOBILE_ERROR_CODE_LOCATION_SERVICE_DISABLED = "9951";
    public static final String SSMOBILE_ERROR_CODE_GOOGLE_PLAY_SERVICES_NEED_UPDATE = "9952";

    /**
     * Mock-location and unexpected-location errors continue the location sequence after the
     * services code.
     */
    public static final String SSMOBILE_ERROR_CODE_MOCK_LOCATION_DETECTED = "9953";
    public static final String SSMOBILE_ERROR_CODE_LOCATION_UNEXPECTED_EXCEPTION = "9954";

    /**
     * Fingerprint errors take the five codes from 9955 to 9959.
     */
    public static final String SSMOBILE_ERROR_CODE_FINGERPRINT_NOT_SUPPORTED = "9955";
    public static final String SSMOBILE_ERROR_CODE_FINGERPRINT_NOT_ENROLLED = "9956";
    public static final String SSMOBILE_ERROR_CODE_FINGERPRINT_NOT_ENABLED_KEYGUARD_SECURED = "9957";
    public static final String SSMOBILE_ERROR_CODE_FINGERPRINT_KEY_INVALIDATED = "9958";
    public static final String SSMOBILE_ERROR_CODE_FINGERPRINT_UNEXPECTED_EXCEPTION = "9959";
    /**
     * Camera permission refusal uses the next free code after the fingerprint codes.
     */
    public static final String SSMOBILE_ERROR_CODE_CAMERA_PERMISSION_DISABLED = "9960";

    //Network 1000
    public static final String SSMOBILE_ERROR_CODE_NETWORK_UNAVAILABLE_EXCEPTION = "1000";

    private AndroidUtilConstant() {
    }

}
