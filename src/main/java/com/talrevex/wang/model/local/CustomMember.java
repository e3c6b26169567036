/*
 * Extends the base Member with an upgrade Registration. While none is set, each call returns a
 * fresh empty Registration, and that default is never kept in the field.
 */
package com.talrevex.wang.model.local;

import com.ixvovo.mmrmbase.model.local.Member;
import com.ixvovo.mmrmbase.model.local.Registration;

public class CustomMember extends Member {

    private Registration upgrade;

    public Registration getUpgrade() {
        // 對象不能為null
        return upgrade != null ? upgrade : new Registration();
    }

    public void setUpgrade(Registration upgrade) {
        this.upgrade = upgrade;
    }
}
