/*
 * Shared shape of parsed reservation replies: a typed data field plus isdone and message, both
 * read back as empty text when absent.
 */
package com.talrevex.wang.model.backend.rsvn;

public class RsvnBaseResponse<T> {

    public T data;

    public String isdone;
    public String message;

    public T getData() {
        return this.data;
    }

    public String getIsdone() {
        return this.isdone == null ? "" : this.isdone;
    }

    public String getMessage() {
        return this.message == null ? "" : this.message;
    }
}
