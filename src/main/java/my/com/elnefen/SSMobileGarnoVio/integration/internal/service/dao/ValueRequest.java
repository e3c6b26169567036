package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

/**
 * Request model carrying a single value.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ValueRequest extends BaseRequest {
	/** Value string. */
	private String value;

	/** @return value string. */
	public String getValue() {
		// No exclusion annotation, so the value is both serialized and parsed.
		return value;
	}

	/**
	 * Sets the value string.
	 * @param value value string.
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
