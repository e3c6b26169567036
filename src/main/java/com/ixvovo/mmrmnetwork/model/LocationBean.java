package com.ixvovo.mmrmnetwork.model;

/**
 * Latitude and longitude; 0 when unknown.
 */
public class LocationBean {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * True when either coordinate is missing (0).
     */
    public boolean isInvalidLocation() {
        return latitude == 0 || longitude == 0;
    }
}
