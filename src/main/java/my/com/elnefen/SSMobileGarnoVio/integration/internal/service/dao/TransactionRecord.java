package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

/**
 * Line item of a stored card (TransactionDetail); items are ordered by timestamp.
 */
public class TransactionRecord {
	/** Time of the item, epoch milliseconds as text. */
	private String timestamp;

	/** @return time of the item, epoch milliseconds as text. */
	public String getTimestamp() {
		return timestamp;
	}
}
