package com.ixvovo.mmrmbase;

/**
 * A ResultCallback under the name some callers use.
 */
public interface RequestListener<T> extends ResultCallback<T> {
}
