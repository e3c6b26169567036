/*
 * Flat record of one transaction reply: identifiers and codes as Strings, a success flag and three
 * int fields, on top of the inherited session and message. Every field is a plain setter and
 * getter pair with no parsing or checks, so the record holds exactly what was last set.
 */
package garnovio.model;

public class TransactionRecord extends BaseResponse {
    /**
     * Defaults to false, so a record whose flag is never set reads as unsuccessful; its getter is
     * named getSuccess, not isSuccess.
     */
    private boolean success;
    private String orderNo;
    private String transactionId;
    /**
     * totalCount, installmentPeriod and status are ints that default to 0, so an unset value
     * cannot be told apart from an explicit 0.
     */
    private int totalCount;
    private String referenceNo;
    private String approvalCode;
    private String merchantId;
    private String terminalId;
    /**
     * Date and time are two separate raw strings; combining or parsing them is left to the reader,
     * and sorting on txDate alone orders text, not dates.
     */
    private String txDate;
    private String txTime;
    private String authCode;
    private int installmentPeriod;
    /**
     * cardMask is stored exactly as given; this class applies no masking of its own.
     */
    private String cardMask;
    /**
     * status is an int whose meanings are not defined in this class.
     */
    private int status;
    /**
     * description, memo and statement are independent free-text fields; setting one never touches
     * the others.
     */
    private String description;
    private String merchantName;
    /**
     * currency is free text with no check against any list of codes.
     */
    private String currency;
    private String memo;
    private String statement;

    public TransactionRecord() {
        super();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public int getStatus() {
        return status;
    }

    public String getCurrency() {
        return currency;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getInstallmentPeriod() {
        return installmentPeriod;
    }

    public void setInstallmentPeriod(int installmentPeriod) {
        this.installmentPeriod = installmentPeriod;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getTxDate() {
        return txDate;
    }

    public void setTxDate(String txDate) {
        this.txDate = txDate;
    }

    public String getCardMask() {
        return cardMask;
    }

    public void setCardMask(String cardMask) {
        this.cardMask = cardMask;
    }

    public String getTxTime() {
        return txTime;
    }

    public void setTxTime(String txTime) {
        this.txTime = txTime;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
