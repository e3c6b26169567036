package com.ixvovo.mmrmbase.model.local;

/**
 * Buttons of the brand home screen.
 */
public class BrandHome extends ButtonModel {
}
