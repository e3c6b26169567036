package com.ixvovo.mmrm3rdlogin.model.backend;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Third-party platforms a member can log in with or bind (the source names the backend knows).
 */
public class ThirdPartySourceEnum {

    public static final String FACEBOOK = "Facebook";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FACEBOOK})
    public @interface SourceEnumDef {
    }
}
