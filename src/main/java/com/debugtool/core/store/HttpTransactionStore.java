package com.debugtool.core.store;

import com.debugtool.core.model.HttpTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The HTTP calls captured in this process (HttpCaptureInterceptor), newest first, at most
 * MAX_COUNT.
 */
public class HttpTransactionStore {

    public static final int MAX_COUNT = 300;

    private static final List<HttpTransaction> TRANSACTIONS = new ArrayList<>();
    private static int sLastId;

    /**
     * A new transaction for a request sent now.
     */
    public static synchronized HttpTransaction create() {
        HttpTransaction transaction = new HttpTransaction(++sLastId, System.currentTimeMillis());
        TRANSACTIONS.add(0, transaction);
        while (TRANSACTIONS.size() > MAX_COUNT) {
            TRANSACTIONS.remove(TRANSACTIONS.size() - 1);
        }
        return transaction;
    }

    public static synchronized List<HttpTransaction> load() {
        return new ArrayList<>(TRANSACTIONS);
    }

    /**
     * Null when no transaction has the id (any more).
     */
    public static synchronized HttpTransaction get(int id) {
        for (HttpTransaction transaction : TRANSACTIONS) {
            if (transaction.getId() == id) {
                return transaction;
            }
        }
        return null;
    }

    public static synchronized void clear() {
        TRANSACTIONS.clear();
    }
}
