package com.ixvovo.mmrmbase.model.local;

/**
 * Buttons of the store detail screen.
 */
public class StoreDetail extends ButtonModel {
}
