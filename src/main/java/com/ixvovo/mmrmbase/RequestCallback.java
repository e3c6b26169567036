package com.ixvovo.mmrmbase;

/**
 * A ResultCallback under the name some callers use.
 */
public interface RequestCallback<T> extends ResultCallback<T> {
}
