package com.ixvovo.mmrmbase.model.local;

/**
 * The search drawer of one list screen.
 */
public class SearchNews extends SearchModel {
}
