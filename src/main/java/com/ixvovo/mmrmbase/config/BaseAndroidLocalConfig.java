package com.ixvovo.mmrmbase.config;

/**
 * isFixedFontScale calls the subclass's setFixedFontScale on every read, and nothing is cached.
 */
public abstract class BaseAndroidLocalConfig {

    public boolean isFixedFontScale() {
        return setFixedFontScale();
    }

    /**
     * The app font size is fixed.If true, the client cannot enlarge or reduce the font of the app through
     * system settings.
     *
     * @return the app font size is fixed.
     */
    public abstract boolean setFixedFontScale();
}
