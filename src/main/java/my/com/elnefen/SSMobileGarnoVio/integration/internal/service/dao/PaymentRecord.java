package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionDeserializer;
import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionSerializer;

/**
 * Request model for card or tokenized payment flows.
 * <p>
 * Serialization flags control whether each field is included in request
 * payloads or populated by response deserialization.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class PaymentRecord extends BaseRequest {
	/** Payment channel code. */
	@GsonExclusionSerializer
	private String channelCode;

	/** Card token. */
	@GsonExclusionDeserializer
	private String cardToken;

	/** Page index for list operations. */
	@GsonExclusionSerializer
	private int pageIndex;

	/** Issuer name. */
	@GsonExclusionDeserializer
	private String issuerName;

	/** Batch identifier. */
	private String batchId;

	/** Page size for list operations. */
	@GsonExclusionSerializer
	private int pageSize;

	/** Payer alias. */
	@GsonExclusionDeserializer
	private String payerAlias;

	/** Number of retry attempts. */
	@GsonExclusionSerializer
	private int retryCount;

	/** Settlement flag. */
	@GsonExclusionSerializer
	private boolean settled;

	/** Merchant reference. */
	@GsonExclusionSerializer
	private String merchantRef;

	/** Terminal identifier. */
	@GsonExclusionSerializer
	private String terminalId;

	/** Authorization code. */
	@GsonExclusionDeserializer
	private String authCode;

	/** Card brand label. */
	@GsonExclusionSerializer
	private String cardBrand;

	/** Receipt number. */
	@GsonExclusionDeserializer
	private String receiptNo;

	/** Token type. */
	@GsonExclusionDeserializer
	private String tokenType;

	/**
	 * Payment method identifiers.
	 */
	public enum PaymentMethodType {
		/**
		 * The codes are spelled out in fromCode and toCode rather than taken from ordinal(), so
		 * reordering these constants keeps the codes. A new constant needs a case in both methods.
		 */
		SSMobileGarnoVioPaymentMethodTypeBarcode,
		SSMobileGarnoVioPaymentMethodTypeNFC,
		SSMobileGarnoVioPaymentMethodTypeBluetooth,
		SSMobileGarnoVioPaymentMethodTypeInApp,
		SSMobileGarnoVioPaymentMethodTypeWeb;

		/**
		 * Maps 1 to Barcode through 5 to Web. Any other code, including 0, gives null, so callers
		 * must check the result.
		 */
		public static PaymentMethodType fromCode(int code){
			switch(code){
				case 1:
					return SSMobileGarnoVioPaymentMethodTypeBarcode;
				case 2:
					return SSMobileGarnoVioPaymentMethodTypeNFC;
				case 3:
					return SSMobileGarnoVioPaymentMethodTypeBluetooth;
				case 4:
					return SSMobileGarnoVioPaymentMethodTypeInApp;
				case 5:
					return SSMobileGarnoVioPaymentMethodTypeWeb;
				default:
					return null;
			}
		}

		/**
		 * A null argument throws NullPointerException at the switch. Barcode and any constant
		 * without its own case both yield 1, so toCode(fromCode(c)) == c holds only for c from 1
		 * to 5.
		 */
		public static int toCode(PaymentMethodType paymentMethodType){
			switch (paymentMethodType){
				case SSMobileGarnoVioPaymentMethodTypeNFC:
					return 2;
				case SSMobileGarnoVioPaymentMethodTypeBluetooth:
					return 3;
				case SSMobileGarnoVioPaymentMethodTypeInApp:
					return 4;
				case SSMobileGarnoVioPaymentMethodTypeWeb:
					return 5;
				default:
					return 1;
			}
		}
	}

	/**
	 * Payment instrument types.
	 */
	public enum PaymentInstrumentType {
		/**
		 * As with PaymentMethodType, the codes are explicit rather than ordinal-based; keep
		 * fromCode and toCode in step when adding a constant.
		 */
		SSMobileGarnoVioPaymentInstrumentTypeCreditCard,
		SSMobileGarnoVioPaymentInstrumentTypeCASA,
		SSMobileGarnoVioPaymentInstrumentTypeTicket;

		/**
		 * Valid codes are 1 to 3; any other code returns null.
		 */
		public static PaymentInstrumentType fromCode(int code){
			switch(code){
				case 1:
					return SSMobileGarnoVioPaymentInstrumentTypeCreditCard;
				case 2:
					return SSMobileGarnoVioPaymentInstrumentTypeCASA;
				case 3:
					return SSMobileGarnoVioPaymentInstrumentTypeTicket;
				default:
					return null;
			}
		}

		/**
		 * A null argument throws NullPointerException. CreditCard and any constant without a case
		 * both map to 1.
		 */
		public static int toCode(PaymentInstrumentType paymentInstrumentTypeInternal){
			switch (paymentInstrumentTypeInternal){
				case SSMobileGarnoVioPaymentInstrumentTypeCASA:
					return 2;
				case SSMobileGarnoVioPaymentInstrumentTypeTicket:
					return 3;
				default:
					return 1;
			}
		}
	}

	/** Country code. */
	@GsonExclusionDeserializer
	private String countryCode;

	/** Ledger identifier. */
	@GsonExclusionDeserializer
	private String ledgerId;

	/** Bank reference. */
	@GsonExclusionDeserializer
	private String bankRef;

	/** Branch identifier. */
	@GsonExclusionDeserializer
	private String branchId;

	/** Processing priority. */
	@GsonExclusionSerializer
	private int priority;

	/** Maximum attempts allowed. */
	@GsonExclusionSerializer
	private int maxAttempts;

	/** Trace number. */
	@GsonExclusionDeserializer
	private String traceNumber;

	/** Acquirer or processor name. */
	@GsonExclusionDeserializer
	private String acquirerName;

	/** Postal/ZIP code. */
	@GsonExclusionSerializer
	private String postalCode;

	/** Statement date string. */
	@GsonExclusionDeserializer
	private String statementDate;

	/** Memo or reference label. */
	private String memo;

	/** @return merchant reference string. */
	public String getMerchantRef() {
		return merchantRef;
	}

	/** @return terminal identifier string. */
	public String getTerminalId() {
		return terminalId;
	}

	/** @return authorization code string. */
	public String getAuthCode() {
		return authCode;
	}

	/** @return card brand string. */
	public String getCardBrand() {
		return cardBrand;
	}

	/** @return receipt number string. */
	public String getReceiptNo() {
		return receiptNo;
	}

	/** @return token type string. */
	public String getTokenType() {
		return tokenType;
	}

	/** @return maximum attempts value. */
	public int getMaxAttempts() {
		return maxAttempts;
	}

	/** @return priority value. */
	public int getPriority() {
		return priority;
	}

	/** @return bank reference string. */
	public String getBankRef() {
		return bankRef;
	}

	/** @return ledger identifier string. */
	public String getLedgerId() {
		return ledgerId;
	}

	/** @return country code string. */
	public String getCountryCode() {
		return countryCode;
	}

	/** @return branch identifier string. */
	public String getBranchId() {
		return branchId;
	}

	/** @return trace number string. */
	public String getTraceNumber() {
		return traceNumber;
	}

	/** @return acquirer or processor name string. */
	public String getAcquirerName() {
		return acquirerName;
	}

	/** @return postal/ZIP code string. */
	public String getPostalCode() {
		return postalCode;
	}

	/** @return statement date string. */
	public String getStatementDate() {
		return statementDate;
	}

	/** @return memo string. */
	public String getMemo() {
		return memo;
	}

	/** @return settlement flag. */
	public boolean isSettled() {
		return settled;
	}

	/**
	 * Sets the payment channel code.
	 * @param channelCode channel code string.
	 */
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	/**
	 * Sets the card token.
	 * @param cardToken card token string.
	 */
	public void setCardToken(String cardToken) {
		// Excluded from deserialization, so a token can be serialized but parsing never fills it.
		this.cardToken = cardToken;
	}

	/**
	 * Sets the page index for list queries.
	 * @param pageIndex page index.
	 */
	public void setPageIndex(int pageIndex) {
		// No range check is applied. Page index and page size stay 0 until set, negative values
		// are stored as given, and both fields are excluded from serialization.
		this.pageIndex = pageIndex;
	}

	/**
	 * Sets the issuer name.
	 * @param issuerName issuer name string.
	 */
	public void setIssuerName(String issuerName) {
		this.issuerName = issuerName;
	}

	/**
	 * Sets the batch identifier.
	 * @param batchId batch identifier.
	 */
	public void setBatchId(String batchId) {
		// batchId and memo carry no exclusion, so they are both serialized and parsed.
		this.batchId = batchId;
	}

	/**
	 * Sets the page size for list queries.
	 * @param pageSize page size.
	 */
	public void setPageSize(int pageSize) {
		// Zero or negative sizes are accepted unchanged.
		this.pageSize = pageSize;
	}

	/**
	 * Sets the payer alias.
	 * @param payerAlias payer alias.
	 */
	public void setPayerAlias(String payerAlias) {
		this.payerAlias = payerAlias;
	}

	/**
	 * Sets the settlement flag.
	 * @param settled true when settled.
	 */
	public void setSettled(boolean settled) {
		// Defaults to false. It is excluded from serialization, so it is only filled by parsing or
		// set here.
		this.settled = settled;
	}

	/**
	 * Sets the retry count.
	 * @param retryCount retry count.
	 */
	public void setRetryCount(int retryCount) {
		// retryCount and maxAttempts are independent; nothing here keeps retryCount at or below
		// maxAttempts.
		this.retryCount = retryCount;
	}

	/**
	 * Sets the merchant reference.
	 * @param merchantRef merchant reference string.
	 */
	public void setMerchantRef(String merchantRef) {
		this.merchantRef = merchantRef;
	}

	/**
	 * Sets the terminal identifier.
	 * @param terminalId terminal identifier.
	 */
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	/**
	 * Sets the authorization code.
	 * @param authCode authorization code string.
	 */
	public void setAuthCode(String authCode) {
		// The authorization code, receipt number and trace number are excluded from
		// deserialization, so they hold only locally set values.
		this.authCode = authCode;
	}

	/**
	 * Sets the card brand.
	 * @param cardBrand card brand string.
	 */
	public void setCardBrand(String cardBrand) {
		this.cardBrand = cardBrand;
	}

	/**
	 * Sets the receipt number.
	 * @param receiptNo receipt number string.
	 */
	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	/**
	 * Sets the token type.
	 * @param tokenType token type string.
	 */
	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	/**
	 * Sets the maximum attempts allowed.
	 * @param maxAttempts max attempts value.
	 */
	public void setMaxAttempts(int maxAttempts) {
		this.maxAttempts = maxAttempts;
	}

	/**
	 * Sets the priority.
	 * @param priority priority value.
	 */
	public void setPriority(int priority) {
		// Defaults to 0; no ordering or range is enforced.
		this.priority = priority;
	}

	/**
	 * Sets the bank reference.
	 * @param bankRef bank reference string.
	 */
	public void setBankRef(String bankRef) {
		this.bankRef = bankRef;
	}

	/**
	 * Sets the ledger identifier.
	 * @param ledgerId ledger identifier string.
	 */
	public void setLedgerId(String ledgerId) {
		this.ledgerId = ledgerId;
	}

	/**
	 * Sets the country code.
	 * @param countryCode country code.
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Sets the branch identifier.
	 * @param branchId branch identifier string.
	 */
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	/**
	 * Sets the trace number.
	 * @param traceNumber trace number string.
	 */
	public void setTraceNumber(String traceNumber) {
		this.traceNumber = traceNumber;
	}

	/**
	 * Sets the acquirer or processor name.
	 * @param acquirerName acquirer name string.
	 */
	public void setAcquirerName(String acquirerName) {
		this.acquirerName = acquirerName;
	}

	/**
	 * Sets the postal/ZIP code.
	 * @param postalCode postal code string.
	 */
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * Sets the statement date.
	 * @param statementDate statement date string.
	 */
	public void setStatementDate(String statementDate) {
		this.statementDate = statementDate;
	}

	/**
	 * Sets the memo.
	 * @param memo memo string.
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}

	/** @return channel code string. */
	public String getChannelCode() {
		return channelCode;
	}

	/** @return card token string. */
	public String getCardToken() {
		return cardToken;
	}

	/** @return page index for list queries. */
	public int getPageIndex() {
		return pageIndex;
	}

	/** @return issuer name. */
	public String getIssuerName() {
		return issuerName;
	}

	/** @return batch identifier string. */
	public String getBatchId() {
		return batchId;
	}

	/** @return page size for list queries. */
	public int getPageSize() {
		return pageSize;
	}

	/** @return payer alias string. */
	public String getPayerAlias() {
		return payerAlias;
	}

	/** @return retry count. */
	public int getRetryCount() {
		return retryCount;
	}
}
