package com.ixvovo.mmrmbase.model.local;

/**
 * Buttons of the service screen.
 */
public class ServiceHome extends ButtonModel {
}
