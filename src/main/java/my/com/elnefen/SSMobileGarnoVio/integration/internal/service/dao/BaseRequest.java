package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import android.content.res.Resources;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.AndroidDeviceUtil;
import my.com.elnefen.SSMobileUtilEngine.common.StringFormatUtil;
import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionSerializer;

/**
 * Base request model for the GarnoVio service layer.
 * <p>
 * Fields marked with {@link GsonExclusionSerializer} are omitted from
 * serialized JSON payloads.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class BaseRequest {
	/** Enablement flag. */
	private boolean enabled;

	/** Status code. */
	private int statusCode;

	/** Device locale (for example, en_US); excluded from serialization. */
	@GsonExclusionSerializer
	private String locale;

	/** Client identifier. */
	private String clientId;

	/** Device model; excluded from serialization. */
	@GsonExclusionSerializer
	private String deviceModel;

	/** Request reference ID, stored trimmed. */
	private String reference;

	/** Optional charge details. */
	private ChargeInfo extraInfo;

	/** Version code; excluded from serialization. */
	@GsonExclusionSerializer
	private String versionCode;

	/** Platform identifier ("android" by default). */
	private String platform;

	/** Default constructor with version code, platform, device model, and locale. */
	public BaseRequest() {
		/*
		 * Default request parameter
		 */
		setVersionCode("" + String.valueOf(10004));
		// The base constructor runs before any subclass constructor, so subclasses see these
		// defaults already in place and may overwrite them.
		setPlatform("android");
		// Captured once per request object; a request built earlier keeps the model it read at
		// construction.
		setDeviceModel(AndroidDeviceUtil.getDeviceModel());
		// Reads the system configuration, so a locale override applied only to the app's own
		// resources is not reflected here; the result looks like en_US.
		setLocale(Resources.getSystem().getConfiguration().locale.toString());
	}

	/** @return device model. */
	public String getDeviceModel() {
		return deviceModel;
	}

	/** @return optional charge info payload. */
	public ChargeInfo getExtraInfo() {
		return extraInfo;
	}

	/** @return device locale string (for example, en_US). */
	public String getLocale() {
		return locale;
	}

	/** @return reference ID, trimmed when not empty. */
	public String getReference() {
		// The setter already trims, but a value written straight into the field, bypassing the
		// setter, may still carry outer whitespace; this trims it again on read.
		if(!StringFormatUtil.isEmptyString(reference)){
			return reference.trim();
		} else {
			return reference;
		}
	}

	/** @return client identifier. */
	public String getClientId() {
		return clientId;
	}

	/** @return platform identifier. */
	public String getPlatform() {
		return platform;
	}

	/** @return status code, or 0 if unset. */
	public int getStatusCode() {
		// Stays 0 until set, so an unset code cannot be told apart from an explicit zero.
		return statusCode;
	}

	/** @return version code string used by the request. */
	public String getVersionCode() {
		return versionCode;
	}

	/** @return enablement flag. */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets the device model string.
	 * @param deviceModel device model string.
	 */
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	/**
	 * Sets optional charge info.
	 * @param extraInfo charge info payload.
	 */
	public void setExtraInfo(ChargeInfo extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * Sets the device locale string.
	 * @param locale locale string (for example, en_US).
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Sets the reference ID; empty values are stored as null.
	 * @param reference reference ID.
	 */
	public void setReference(String reference) {
		// Null and empty input both end up as null, so callers cannot tell them apart afterwards.
		if(!StringFormatUtil.isEmptyString(reference)){
			this.reference = reference.trim();
		} else {
			this.reference = null;
		}
	}

	/**
	 * Sets the client identifier.
	 * @param clientId client identifier.
	 */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * Sets the platform identifier.
	 * @param platform platform identifier.
	 */
	public void setPlatform(String platform) {
		// Replaces the "android" default set by the constructor.
		this.platform = platform;
	}

	/**
	 * Sets the enablement flag.
	 * @param enabled enablement flag.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Sets the status code.
	 * @param statusCode status code.
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Sets the version code string.
	 * @param versionCode version code string.
	 */
	public void setVersionCode(String versionCode) {
		// Replaces the constructor default of "10004".
		this.versionCode = versionCode;
	}

	/**
	 * Name the service handler sets the request language under: the locale field.
	 * @param languageCode language code such as "zh-Hant" or "en".
	 */
	public void setLanguageCode(String languageCode) {
		setLocale(languageCode);
	}
}
