package com.wowprimeapp.stub;

/**
 * The keys the stand-in backend shares with the app. The app reads them through
 * com.ixvovo.mmrmsignatures.GetSignatures from the JNI stand-in stubs/jni/checksignatures.c
 * (variant "release"); both places must hold the same values.
 */
public final class StubKeys {

    /** Encrypts relay payloads and the app's encrypted fields (mobile, password ...). */
    public static final String PARAMS_KEY = "wowprime-stub-params-key-2f6c1a9e";

    /** Signs request bodies (the part after the dot of GeneralSignBody.sign). */
    public static final String BODY_KEY = "wowprime-stub-body-key-8d3b5e07";

    /** Password of the app's PKCS12 client certificate (unused here: the server speaks plain http). */
    public static final String MTLS_KEY = "mtls-stand-in-password";

    private StubKeys() {
    }
}
