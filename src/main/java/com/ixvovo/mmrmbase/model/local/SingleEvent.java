package com.ixvovo.mmrmbase.model.local;

/**
 * Live data content that is handled once: a second observer (or a re-delivery after a
 * configuration change) gets null.
 */
public class SingleEvent<T> {

    private final T content;
    private boolean handled;

    public SingleEvent(T content) {
        this.content = content;
    }

    public synchronized T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
