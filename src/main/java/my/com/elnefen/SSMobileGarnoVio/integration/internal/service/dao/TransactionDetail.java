package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import java.util.List;

/**
 * Transaction detail model.
 */
public class TransactionDetail {
	/** Transaction identifier. */
	private String transactionId;

	/** Payer name. */
	private String payerName;

	/** Payee name. */
	private String payeeName;

	/** Bank name. */
	private String bankName;

	/** Branch code. */
	private String branchCode;

	/** Account number. */
	private String accountNumber;

	/** Status. */
	private String status;

	/** Note or memo. */
	private String note;

	/** Line items. */
	private List<TransactionRecord> items;

	/** @return line items associated with the transaction. */
	public List<TransactionRecord> getItems() {
		// Returns the stored list itself, or null if it was never set. Changes made through the
		// returned list alter this record.
		return this.items;
	}

	/** @return transaction identifier string. */
	public String getTransactionId() {
		// This class carries no exclusion annotations, so every field is both serialized and
		// parsed.
		return transactionId;
	}

	/** @return note or memo string. */
	public String getNote() {
		return note;
	}

	/** @return bank name. */
	public String getBankName() {
		return bankName;
	}

	/** @return status string. */
	public String getStatus() {
		return status;
	}

	/** @return payee name string. */
	public String getPayeeName() {
		return payeeName;
	}

	/** @return payer name string. */
	public String getPayerName() {
		return payerName;
	}

	/** @return branch code string. */
	public String getBranchCode() {
		return branchCode;
	}

	/** @return account number string. */
	public String getAccountNumber() {
		// Held as a string, so leading zeros and separators survive as given.
		return accountNumber;
	}

	/**
	 * Sets the line items.
	 * @param items list of transaction records.
	 */
	public void setItems(List<TransactionRecord> items) {
		// Keeps the caller's list rather than a copy, so later edits by the caller show up here.
		this.items = items;
	}

	/**
	 * Sets the transaction identifier.
	 * @param transactionId transaction identifier.
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * Sets the note or memo.
	 * @param note note string.
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Sets the bank name value.
	 * @param bankName bank name.
	 */
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * Sets the status value.
	 * @param status status string.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Sets the payee name value.
	 * @param payeeName payee name.
	 */
	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	/**
	 * Sets the payer name value.
	 * @param payerName payer name.
	 */
	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	/**
	 * Sets the branch code value.
	 * @param branchCode branch code.
	 */
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	/**
	 * Sets the account number value.
	 * @param accountNumber account number.
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
}
