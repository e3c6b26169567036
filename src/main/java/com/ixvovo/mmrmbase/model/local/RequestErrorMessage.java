/*
 * Carries a request error's code, its message and whether it came from an API failure, writing the
 * message field it inherits from AlertMessage directly. Both getters return "" in place of null.
 */
package com.ixvovo.mmrmbase.model.local;

public class RequestErrorMessage extends AlertMessage {
    private String code;
    private boolean isApiFailure;

    public RequestErrorMessage() {
    }

    /**
     * Argument order is flag, code, then message; code and message are both Strings, so swapping
     * them still compiles.
     */
    public RequestErrorMessage(boolean isApiFailure, String code,String message){
        this.isApiFailure = isApiFailure;
        this.message = message;
        this.code = code;
    }

    public String getCode() {
        return this.code == null ? "" : this.code;
    }

    @Override
    public String getMessage() {
        return this.message == null ? "" : this.message;
    }

    public boolean isApiFailure() {
        return this.isApiFailure;
    }

    public void setApiFailure(boolean isApiFailure) {
        this.isApiFailure = isApiFailure;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }
}
