/*
 * Generic response envelope with an isdone flag string, a message and a typed data payload; the
 * relay responses fill it through Gson, which matches the JSON keys isdone, message and data to
 * these field names.
 */
package com.talrevex.wang.model.backend.transaction;

public class BaseWowResponse<T> {

    private String isdone;
    private String message;
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getIsdone() {
        return isdone;
    }

    public void setIsdone(String isdone) {
        this.isdone = isdone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
