package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

/**
 * Address metadata.
 */
public class AddressInfo {
	/** Postal code for the address. */
	private String postcode;

	/** City name for the address. */
	private String city;

	/** State or province name for the address. */
	private String state;

	/** Street address component. */
	private String street;

	/** @return postal code string. */
	public String getPostcode() {
		// This class carries no exclusion annotations, so every field is both serialized and
		// parsed.
		return postcode;
	}

	/** @return city name string. */
	public String getCity() {
		return city;
	}

	/** @return state or province name string. */
	public String getState() {
		return state;
	}

	/** @return street address string. */
	public String getStreet() {
		return street;
	}

	/**
	 * Sets the postal code.
	 * @param postcode postal code string.
	 */
	public void setPostcode(String postcode) {
		// Stored as a string, so leading zeros in a postcode are kept.
		this.postcode = postcode;
	}

	/**
	 * Sets the city name.
	 * @param city city name.
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/** Sets the state or province name. */
	public void setState(String state) {
		this.state = state;
	}

	/** Sets the street address line. */
	public void setStreet(String street) {
		this.street = street;
	}
}
