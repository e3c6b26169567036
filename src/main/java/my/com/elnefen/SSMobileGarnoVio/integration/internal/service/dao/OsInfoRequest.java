package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import android.os.Build;

import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionSerializer;

/**
 * Request model that includes OS version metadata.
 * <p>
 * Fields marked with {@link GsonExclusionSerializer} are omitted from
 * serialized JSON.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class OsInfoRequest extends BaseRequest {
	/** OS version string. */
	@GsonExclusionSerializer
	private String osVersion;

	/** Defaults the OS version field to {@link android.os.Build.VERSION#RELEASE}. */
	public OsInfoRequest(){
		// Runs after the BaseRequest constructor, so the base defaults are already set. The
		// release string, such as 13, is excluded from serialization.
		this.setOsVersion(Build.VERSION.RELEASE);
	}

	/** @return OS version string. */
	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * Sets the OS version string.
	 * @param osVersion OS version string.
	 */
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
}
