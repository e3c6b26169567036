package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionDeserializer;
import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionSerializer;

/**
 * Request model for account operations.
 * <p>
 * Fields marked with {@link GsonExclusionSerializer} are omitted from
 * serialized JSON; fields marked with {@link GsonExclusionDeserializer} are
 * ignored during parsing.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class AccountRequest extends BaseRequest {
	/** Account type. */
	@GsonExclusionSerializer
	private String accountType;

	/** Account identifier. */
	private String accountId;

	/** Account display name. */
	private String accountName;

	/** Account status. */
	@GsonExclusionSerializer
	private String accountStatus;

	/** Transaction detail attached to the account. */
	@GsonExclusionDeserializer
	private TransactionDetail accountDetail;

	/**
	 * Sets the account name.
	 * @param accountName display name for the account.
	 */
	public void setAccountName(String accountName) {
		// accountName and accountId carry no exclusion, so they are both serialized and parsed.
		this.accountName = accountName;
	}

	/**
	 * Sets the account identifier.
	 * @param accountId account identifier string.
	 */
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	/** @return transaction detail data associated with the account. */
	public TransactionDetail getAccountDetail() {
		// Excluded from deserialization, so this is null unless setAccountDetail was called.
		return accountDetail;
	}

	/** @return account status string. */
	public String getAccountStatus() {
		// Status and type are excluded from serialization; setting them leaves the serialized JSON
		// unchanged.
		return accountStatus;
	}

	/** @return account type string. */
	public String getAccountType() {
		return accountType;
	}

	/** @return account display name string. */
	public String getAccountName() {
		return accountName;
	}

	/** @return account identifier string. */
	public String getAccountId() {
		return accountId;
	}

	/**
	 * Sets the account detail payload.
	 * @param accountDetail transaction details associated with the account.
	 */
	public void setAccountDetail(TransactionDetail accountDetail) {
		// The given instance is stored, so later changes to it by the caller show up in this
		// request.
		this.accountDetail = accountDetail;
	}

	/**
	 * Sets the account status.
	 * @param accountStatus status string.
	 */
	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	/**
	 * Sets the account type.
	 * @param accountType account type string.
	 */
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
}
