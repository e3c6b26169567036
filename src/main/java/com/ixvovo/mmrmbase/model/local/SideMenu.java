package com.ixvovo.mmrmbase.model.local;

/**
 * Buttons of the side menu (drawer).
 */
public class SideMenu extends ButtonModel {
}
