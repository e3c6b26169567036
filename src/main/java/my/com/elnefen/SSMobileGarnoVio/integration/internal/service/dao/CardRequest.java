package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionDeserializer;

/**
 * Request model for card details.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class CardRequest extends BaseRequest {
	/** Card number. */
	@GsonExclusionDeserializer
	private String cardNumber;

	/** Expiry date. */
	@GsonExclusionDeserializer
	private String expiryDate;

	/** Cardholder name. */
	@GsonExclusionDeserializer
	private String cardHolder;

	/** @return expiry date string. */
    public String getExpiryDate() {
		// All three card fields are excluded from deserialization, so they hold only what the
		// setters stored, never parsed values.
		return expiryDate;
	}

	/** @return card number string. */
    public String getCardNumber() {
		return cardNumber;
	}

	/** @return cardholder name string. */
    public String getCardHolder() {
		return cardHolder;
	}

    /**
	 * Sets the expiry date string.
	 * @param expiryDate expiry date string.
	 */
    public void setExpiryDate(String expiryDate) {
		// Stored as given; no expiry format is checked.
		this.expiryDate = expiryDate;
	}

    /**
	 * Sets the card number string.
	 * @param cardNumber card number string.
	 */
    public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

    /**
	 * Sets the cardholder name.
	 * @param cardHolder cardholder name string.
	 */
    public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}
}
