package com.ixvovo.mmrmbase.model.local;

/**
 * Buttons of the member home screen.
 */
public class MemberHome extends ButtonModel {
}
