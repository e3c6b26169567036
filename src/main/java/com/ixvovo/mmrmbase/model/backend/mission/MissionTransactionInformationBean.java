/*
 * Holds the transaction id, task id and status of a completed task. Missing strings read as "" and
 * a missing task_id as 0.
 */
package com.ixvovo.mmrmbase.model.backend.mission;

/**
 * The transaction that completed a task.
 */
public class MissionTransactionInformationBean {

    private String transaction_id;
    private int task_id;
    private String status;

    public String getTransaction_id() {
        return transaction_id == null ? "" : transaction_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }
}
