package com.ixvovo.wmaapikit.common;

/**
 * A response whose code is not a success code. The code and message are the server's rc and rm.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code == null ? "" : code;
    }
}
