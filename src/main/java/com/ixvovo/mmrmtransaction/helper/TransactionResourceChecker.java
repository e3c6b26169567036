/*
 * Supplies this module's values to a base resource checker: every public field of R.string, a
 * prefix rule that picks the names belonging to this module, a log tag, and the ids of the string
 * and image resource arrays.
 */
package com.ixvovo.mmrmtransaction.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmtransaction.R;

import java.lang.reflect.Field;

public class TransactionResourceChecker extends BaseResourceChecker {

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String fieldName) {
        // "txn_" does not match "txnhistory_" or "txnrecord_", since the fourth character differs,
        // so each family needs its own prefix. For example, "txn_positiveamount" passes and
        // "g_colon" fails.
        return fieldName.startsWith("txn_") ||
                fieldName.startsWith("txnhistory_") ||
                fieldName.startsWith("txnrecord_") ||
                fieldName.startsWith("txnhistorysearchresult_");
    }

    @Override
    protected String getTag() {
        return "Transaction";
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmtransaction_string_resource;
    }

    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmtransaction_image_resource;
    }
}
