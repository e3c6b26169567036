package com.ixvovo.mmrmbase.model.local;

/**
 * Buttons of the setting screen.
 */
public class SettingHome extends ButtonModel {
}
