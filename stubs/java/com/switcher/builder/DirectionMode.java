// Small stand-in for the unserved library AndroidAutoSwitcher (com.switcher), written from the
// callers in this project, with only the members they call; the switching is done with plain
// Android views and animations.
package com.switcher.builder;

/**
 * The direction the next item slides in from.
 */
public enum DirectionMode {
    left2Right,
    right2Left,
    top2Bottom,
    bottom2Top
}
