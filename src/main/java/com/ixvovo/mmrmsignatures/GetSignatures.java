/*
 * Loads the native checksignatures library when the class initializes and declares three native
 * string functions backed by it.
 */
package com.ixvovo.mmrmsignatures;

public class GetSignatures {
    static {
        System.loadLibrary("checksignatures");
    }
    public static native String getParamsSignatures(Object ctx, String value);
    public static native String getBodySignatures(Object ctx, String value);
    public static native String getMTLSKey(Object ctx, String value);
}
