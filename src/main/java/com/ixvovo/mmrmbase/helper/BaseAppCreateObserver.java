package com.ixvovo.mmrmbase.helper;

/**
 * Work a module does when the app is created (typically initialising its API settings).
 * AppCreateObserveManager instantiates the subclasses named in resources by reflection, so they
 * need a public no-argument constructor.
 */
public abstract class BaseAppCreateObserver {

    public abstract void onAppCreate();
}
