package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionSerializer;

/**
 * Request model for customer profile data.
 * <p>
 * Fields marked with {@link GsonExclusionSerializer} are omitted from
 * serialized JSON.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ProfileRequest extends BaseRequest {
	/** First name of the profile owner. */
	@GsonExclusionSerializer
	private String firstName;

	/** Last name of the profile owner. */
	@GsonExclusionSerializer
	private String lastName;

	/** Contact email address. */
	@GsonExclusionSerializer
	private String email;

	/** Contact phone number. */
	@GsonExclusionSerializer
	private String phoneNumber;

	/** Date of birth string. */
	private String birthDate;

	/** Nationality or country label. */
	private String nationality;

	/**
	 * Sets the profile first name.
	 * @param firstName first name.
	 */
	public void setFirstName(String firstName) {
		// Names, email and phone number are excluded from serialization; setting them leaves the
		// serialized JSON unchanged.
		this.firstName = firstName;
	}

	/**
	 * Sets the contact email.
	 * @param email contact email address.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Sets the contact phone number.
	 * @param phoneNumber contact phone number.
	 */
	public void setPhoneNumber(String phoneNumber) {
		// No format or length check is applied.
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Sets the nationality label for the user.
	 * @param nationality nationality or country label.
	 */
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	/** @return birth date string. */
	public String getBirthDate() {
		// Birth date and nationality carry no exclusion, so they are both serialized and parsed.
		return birthDate;
	}

	/** @return last name string. */
    public String getLastName() {
		return lastName;
	}

	/** @return first name string. */
	public String getFirstName() {
		return firstName;
	}

	/** @return email string. */
	public String getEmail() {
		return email;
	}

	/** @return phone number string. */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/** @return nationality or country label. */
	public String getNationality() {
		return nationality;
	}

	/** Sets the date of birth string. */
	public void setBirthDate(String birthDate) {
		// Stored as given; no date format is parsed or enforced.
		this.birthDate = birthDate;
	}

	/**
	 * Sets the last name value.
	 * @param lastName last name.
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}
