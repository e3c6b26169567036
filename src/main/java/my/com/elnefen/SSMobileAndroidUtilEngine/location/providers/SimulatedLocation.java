/*
 * Holds eight preset Location objects, each tagged with a numeric country code and carrying fixed
 * coordinates with zero altitude under the provider name "ss-simulate". The same shared instances
 * are reachable through named getters and through values(), which TimedLocationService scans to
 * pick a preset by country code.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.location.providers;

import android.location.Location;

/**
 * Simulated location constants for location modules
 */
final class SimulatedLocation extends Location {
    /**
     * Compared by TimedLocationService against the code it was built with.
     */
    private int countryCode;

    /**
     * Arguments run country code, longitude, latitude, altitude, so longitude comes before
     * latitude. Each preset is a single Location instance shared by every caller.
     */
    private static SimulatedLocation INDONESIA = new SimulatedLocation(360, 106.6530887634168, -6.224385451990226, 0);
    private static SimulatedLocation MALAYSIA = new SimulatedLocation(458, 101.699060, 3.1471435, 0);
    private static SimulatedLocation PHILIPPINES = new SimulatedLocation(608, 121.535736, 14.6422130, 0);
    private static SimulatedLocation SINGAPORE = new SimulatedLocation(702, 103.832112, 1.3060340, 0d);
    private static SimulatedLocation TAIWAN = new SimulatedLocation(158, 121.518199, 24.992427, 0);
    private static SimulatedLocation VIETNAM = new SimulatedLocation(704, 105.85, 21.0333, 0d);
    private static SimulatedLocation JAPAN = new SimulatedLocation(392, 139.839478, 35.652832, 0.0d);
    private static SimulatedLocation INDIA = new SimulatedLocation(356, 78.9629, 20.5937, 0);

    static final SimulatedLocation getIndonesia() {
        return INDONESIA;
    }

    static final SimulatedLocation getMalaysia() {
        return MALAYSIA;
    }

    static final SimulatedLocation getPhilippines() {
        return PHILIPPINES;
    }

    static final SimulatedLocation getSingapore() {
        return SINGAPORE;
    }

    static final SimulatedLocation getTaiwan() {
        return TAIWAN;
    }

    static final SimulatedLocation getVietnam() {
        return VIETNAM;
    }

    static final SimulatedLocation getJapan() {
        return JAPAN;
    }

    static final SimulatedLocation getIndia() {
        return INDIA;
    }

    /**
     * Declared after the constants, so static initialisation has already filled every entry when
     * this array is built.
     */
    private static final SimulatedLocation[] VALUES = new SimulatedLocation[] {
            INDONESIA,
            MALAYSIA,
            PHILIPPINES,
            SINGAPORE,
            TAIWAN,
            VIETNAM,
            JAPAN,
            INDIA
    };

    static final SimulatedLocation[] values() {
        return VALUES;
    }

    /**
     * Private, so the eight constants above are the only instances.
     */
    private SimulatedLocation(int countryCode, double lg, double lt, double alt) {
        super("ss-simulate");

        setLongitude(lg);
        setLatitude(lt);
        setAltitude(alt);

        this.countryCode = countryCode;
    }

    public int getCountryCode() {
        return countryCode;
    }
}
