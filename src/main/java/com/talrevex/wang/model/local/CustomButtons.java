/*
 * Wraps a reservation record button model, which callers reach through a getter that never yields
 * null.
 */
package com.talrevex.wang.model.local;

public class CustomButtons {

    private RsvnRecord rsvn_record;

    public RsvnRecord getRsvn_record() {
        // 對象不能為null
        return rsvn_record != null ? rsvn_record : new RsvnRecord();
    }
}
