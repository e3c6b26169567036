package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionDeserializer;
import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionSerializer;

/**
 * Charge information for payment-like requests.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ChargeInfo {
	/** Charge amount as a string. */
	private String amount;

	/** Currency code for the charge. */
	@GsonExclusionSerializer
	private String currency;

	/** Charge description. */
	@GsonExclusionDeserializer
	private String description;

	/** @return charge amount string. */
	public String getAmount() {
		// This is the only field here with no exclusion, so it is both serialized and parsed.
		return amount;
	}

	/** @return currency code string. */
	public String getCurrency() {
		// Excluded from serialization, so it can be parsed but is never written out.
		return currency;
	}

	/** @return charge description string. */
	public String getDescription() {
		// Excluded from deserialization, so only setDescription fills it.
		return description;
	}

	/**
	 * Sets the charge amount string.
	 * @param amount amount to charge.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * Sets the currency code string.
	 * @param currency currency code.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Sets the charge description string.
	 * @param description charge description.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
}
