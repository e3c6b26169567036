/*
 * Carries an alert's title and message. Both getters may return null, since nothing replaces unset
 * values, and only the message can change after construction.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * A message to show, with an optional title.
 */
public class AlertMessage {

    protected String title;
    protected String message;

    public AlertMessage() {
    }

    public AlertMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
