/*
 * Holds the configuration for an analytics tracker: a tracker id, a debug flag, a dispatch
 * interval, flags for tracking activities and uncaught exceptions, a date report format and a
 * reporting timezone. The constructor sets all the values and there are no setters, so a setting
 * does not change after it is created. The three action methods do not read these fields; they
 * only forward to the AnalyticsTracker passed in.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.AnalyticsTracker;

public class TrackerSetting {
    private String trackerID;
    private boolean debugMode;
    private int dispatchInterval;
    private boolean trackActivities;
    private boolean trackUncaughtException;
    private String dateReportFormat;
    private String reportingTimezone;
    
    /**
     * The flag getters are named enable* but only return the stored value and change nothing.
     */
    public boolean enableDebugMode() { return debugMode; }
    public boolean enableTrackActivities() { return trackActivities; }
    public boolean enableTrackUncaughtException() { return trackUncaughtException; }
    public String getDateReportFormat() { return dateReportFormat; }
    public int getDispatchInterval() {  return dispatchInterval; }
    public String getReportingTimezone() { return reportingTimezone; }
    public String getTrackerID() {  return trackerID; }

    public TrackerSetting(String trackerIDString, boolean debugModeBoolean, 
                            int dispatchIntervalInt, boolean trackActivitiesBoolean, 
                            boolean trackUncaughtExceptionBoolean, String dateReportFormatString, 
                            String reportingTimezoneString)
    {
        trackerID = trackerIDString;
        debugMode = debugModeBoolean;
        dispatchInterval = dispatchIntervalInt;
        trackActivities = trackActivitiesBoolean;
        trackUncaughtException = trackUncaughtExceptionBoolean;
        dateReportFormat = dateReportFormatString;
        reportingTimezone = reportingTimezoneString;
    }

    // Reset the tracker's cached hit data
    public void resetTrackerCachedData(AnalyticsTracker tracker)
    {
        // A null tracker throws NullPointerException here, and the same holds for the other two
        // action methods.
        tracker.resetHitBuilder();
    }

    // Start the tracker's timer
    public void startTrackerTimer(AnalyticsTracker tracker)
    {
        tracker.startTiming();
    }

    // Track the geo location of a transaction
    public void trackTrxGeoLocation(AnalyticsTracker tracker, String aLocation)
    {
        // Passes the location to setCustomDimension10 unchanged, with no check or formatting
        // first.
        tracker.setCustomDimension10(aLocation);
    }
}
