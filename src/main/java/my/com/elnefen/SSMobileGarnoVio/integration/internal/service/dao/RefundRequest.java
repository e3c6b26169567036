package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionDeserializer;
import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionSerializer;

/**
 * Request model for refunds.
 * <p>
 * Fields marked with {@link GsonExclusionSerializer} are omitted from
 * serialized JSON, while {@link GsonExclusionDeserializer} controls parsing.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class RefundRequest extends BaseRequest {
	/** Transaction identifier being refunded. */
	@GsonExclusionSerializer
	private String originalTransactionId;

	/** Reason text for the refund. */
	@GsonExclusionDeserializer
	private String refundReason;

	/** Refund amount as a string. */
	@GsonExclusionDeserializer
	private String refundAmount;

	/** Currency code for the refund amount. */
	@GsonExclusionDeserializer
	private String refundCurrency;

	/** @return refund amount string. */
	public String getRefundAmount() {
		// Excluded from deserialization, like the currency and the reason, so these hold only what
		// their setters stored.
		return refundAmount;
	}

	/** @return refund currency code string. */
	public String getRefundCurrency() {
		return refundCurrency;
	}

	/** @return original transaction identifier. */
	public String getOriginalTransactionId() {
		// Excluded only from serialization, so parsing can fill it but it is never written out.
		return originalTransactionId;
	}

	/** @return refund reason string. */
	public String getRefundReason() {
		return refundReason;
	}

	/**
	 * Sets the refund amount string.
	 * @param refundAmount amount to refund.
	 */
	public void setRefundAmount(String refundAmount) {
		// Kept as a string with no check against the original payment amount or against
		// refundCurrency.
		this.refundAmount = refundAmount;
	}

	/**
	 * Sets the refund currency code.
	 * @param refundCurrency currency code.
	 */
	public void setRefundCurrency(String refundCurrency) {
		this.refundCurrency = refundCurrency;
	}

	/**
	 * Sets the original transaction identifier.
	 * @param originalTransactionId original transaction ID.
	 */
	public void setOriginalTransactionId(String originalTransactionId) {
		this.originalTransactionId = originalTransactionId;
	}

	/**
	 * Sets the refund reason.
	 * @param refundReason refund reason string.
	 */
	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

}
