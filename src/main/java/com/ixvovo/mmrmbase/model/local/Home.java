package com.ixvovo.mmrmbase.model.local;

/**
 * Buttons of the home screen: main and bottom buttons and the navigation bar.
 */
public class Home extends ButtonModel {

    private NavigationBar navigation_bar;

    public NavigationBar getNavigation_bar() {
        return navigation_bar == null ? new NavigationBar() : navigation_bar;
    }
}
