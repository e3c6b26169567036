package com.ixvovo.mmrmbrand.widget;

/**
 * Marker for the listeners a GenericRecyclerViewAdapter hands to its view holders.
 */
public interface BaseRecyclerListener {
}
