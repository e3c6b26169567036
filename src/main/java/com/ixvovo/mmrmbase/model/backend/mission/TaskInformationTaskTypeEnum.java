/*
 * Lists the referral task type strings as constants rather than a Java enum.
 * TaskInformationTaskTypeDef lets lint check that an annotated String is one of these four.
 */
package com.ixvovo.mmrmbase.model.backend.mission;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Task types of the referral tasks.
 */
public class TaskInformationTaskTypeEnum {
    public static final String REFEREE = "referee";
    public static final String REFEREE_FIRST_PURCHASE = "referee_first_purchase";
    public static final String REFERRER = "referrer";
    public static final String REFERRER_FIRST_PURCHASE = "referrer_first_purchase";

    /**
     * With SOURCE retention the annotation is gone after compiling, so at run time any string
     * still passes.
     */
    @StringDef({REFEREE, REFEREE_FIRST_PURCHASE, REFERRER, REFERRER_FIRST_PURCHASE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskInformationTaskTypeDef {
    }
}
