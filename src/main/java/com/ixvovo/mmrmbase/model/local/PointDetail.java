package com.ixvovo.mmrmbase.model.local;

/**
 * Buttons of the point detail screen.
 */
public class PointDetail extends ButtonModel {
}
