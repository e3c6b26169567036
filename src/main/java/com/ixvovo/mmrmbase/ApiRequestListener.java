package com.ixvovo.mmrmbase;

/**
 * A ResultCallback under the name some callers use.
 */
public interface ApiRequestListener<T> extends ResultCallback<T> {
}
