package com.ixvovo.mmrmpoint.button;

/**
 * The point detail bottom button ids under the name the app's point screen uses.
 */
public class PointButtonIds extends PointBottomButtonConfig {
}
