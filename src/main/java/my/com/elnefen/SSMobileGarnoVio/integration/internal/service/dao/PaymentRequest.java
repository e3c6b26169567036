package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionDeserializer;
import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionSerializer;

/**
 * Request model for payments.
 * <p>
 * Fields marked with {@link GsonExclusionSerializer} are omitted from
 * serialized JSON; fields marked with {@link GsonExclusionDeserializer} are
 * ignored during parsing.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class PaymentRequest extends BaseRequest {
	/** Order identifier. */
	@GsonExclusionSerializer
	private String orderId;

	/** Currency code for the payment amount. */
	@GsonExclusionSerializer
	private String currencyCode;

	/** Payment amount as a string. */
	@GsonExclusionSerializer
	private String amount;

	/** Payment description. */
	@GsonExclusionSerializer
	private String description;

	/** Customer name. */
	@GsonExclusionSerializer
	private String customerName;

	/** Callback URL. */
	@GsonExclusionDeserializer
	private String callbackUrl;

	/** Merchant identifier. */
	@GsonExclusionSerializer
	private String merchantId;

	/** Session token. */
	@GsonExclusionDeserializer
	private String sessionToken;

	/** Transaction type indicator. */
	@GsonExclusionDeserializer
	private String transactionType;

	/** Transaction detail record. */
	private TransactionDetail transactionDetail;

	/** Reference number. */
	@GsonExclusionDeserializer
	private String referenceNumber;

	/** Signature value. */
	@GsonExclusionDeserializer
	private String signature;

	/** Payment date/time. */
	@GsonExclusionDeserializer
	private String paymentDate;

	/** Payment status. */
	@GsonExclusionDeserializer
	private String paymentStatus;

	/** @return reference number. */
	public String getReferenceNumber() {
		// Excluded from deserialization, so this returns only what setReferenceNumber stored.
		// Unlike the inherited reference, it is neither trimmed nor turned into null when empty.
		return referenceNumber;
	}

	/** @return transaction type indicator. */
	public String getTransactionType() {
		// Excluded from deserialization, so parsing never fills this.
		return transactionType;
	}

	/** @return merchant identifier. */
	public String getMerchantId() {
		// merchantId is excluded only from serialization, so parsing can fill it but it is never
		// written out.
		return merchantId;
	}

	/** @return signature value. */
	public String getSignature() {
		return signature;
	}

	/** @return payment date string. */
	public String getPaymentDate() {
		return paymentDate;
	}

	/** @return payment status string. */
	public String getPaymentStatus() {
		return paymentStatus;
	}

	/**
	 * Sets the session token.
	 * @param sessionToken session token string.
	 */
	public void setSessionToken(String sessionToken) {
		// Written into serialized JSON, but never read back when parsing.
		this.sessionToken = sessionToken;
	}

	/**
	 * Sets the transaction detail record.
	 * @param transactionDetail transaction detail payload.
	 */
	public void setTransactionDetail(TransactionDetail transactionDetail) {
		// This is the only field here with no exclusion, so the record is both serialized and
		// parsed. The same instance is kept, not a copy.
		this.transactionDetail = transactionDetail;
	}

	/**
	 * Sets the order identifier.
	 * @param orderId order identifier.
	 */
	public void setOrderId(String orderId) {
		// A value set here stays local, because orderId is left out of the serialized JSON.
		this.orderId = orderId;
	}

	/**
	 * Sets the payment amount.
	 * @param amount amount string.
	 */
	public void setAmount(String amount) {
		// Held as a string with no parsing, rounding or validation. Like orderId, it is not
		// serialized.
		this.amount = amount;
	}

	/**
	 * Sets the currency code for the payment amount.
	 * @param currencyCode currency code.
	 */
	public void setCurrencyCode(String currencyCode) {
		// Not checked against the amount or against any code list.
		this.currencyCode = currencyCode;
	}

	/**
	 * Sets the payment description.
	 * @param description description string.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the customer name.
	 * @param customerName customer name string.
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Sets the callback URL.
	 * @param callbackUrl callback URL string.
	 */
	public void setCallbackUrl(String callbackUrl) {
		// Serialized but ignored when parsing, so parsed data cannot overwrite it.
		this.callbackUrl = callbackUrl;
	}

	/**
	 * Sets the reference number.
	 * @param referenceNumber reference number string.
	 */
	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	/**
	 * Sets the transaction type indicator.
	 * @param transactionType transaction type string.
	 */
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	/**
	 * Sets the merchant identifier.
	 * @param merchantId merchant identifier.
	 */
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * Sets the signature value.
	 * @param signature signature string.
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * Sets the payment date/time string.
	 * @param paymentDate payment date/time string.
	 */
	public void setPaymentDate(String paymentDate) {
		// Stored as given; no date format is parsed or enforced.
		this.paymentDate = paymentDate;
	}

	/** Sets the payment status string. */
	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	/** @return session token string. */
	public String getSessionToken() {
		return sessionToken;
	}

	/** @return transaction detail payload. */
	public TransactionDetail getTransactionDetail() {
		return transactionDetail;
	}

	/** @return order identifier. */
	public String getOrderId() {
		return orderId;
	}

	/** @return payment amount string. */
	public String getAmount() {
		return amount;
	}

	/** @return currency code string. */
	public String getCurrencyCode() {
		return currencyCode;
	}

	/** @return payment description string. */
	public String getDescription() {
		return description;
	}

	/** @return customer name string. */
	public String getCustomerName() {
		return customerName;
	}

	/** @return callback URL string. */
	public String getCallbackUrl() {
		return callbackUrl;
	}
}
