package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

/**
 * One user setting as the wallet service sends it: a code ("200" default locale, "201" geo
 * location, "202" hide bank logo, "203" show reminder) and its value.
 */
public class SettingItem {
	/** Setting code. */
	private String code;

	/** Setting value. */
	private String value;

	/** @return setting code. */
	public String getCode() {
		return code;
	}

	/** @return setting value. */
	public String getValue() {
		return value;
	}
}
