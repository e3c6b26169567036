/*
 * Subclasses ButtonModel without adding any fields or behaviour of its own.
 */
package com.talrevex.wang.model.local;

import com.ixvovo.mmrmbase.model.local.ButtonModel;

public class RsvnRecord extends ButtonModel {

    public RsvnRecord() {
    }
}
