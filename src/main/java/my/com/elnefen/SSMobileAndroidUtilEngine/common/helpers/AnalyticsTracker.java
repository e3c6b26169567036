package my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import junit.framework.Assert;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilAPI;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.TrackerSetting;

public class AnalyticsTracker {
	/**
	 * Extension of the StandardExceptionParser for crash reporting that reports the first
	 * lines of the nested "Caused by" stack trace.
	 */
	private class CausedByExceptionParser extends StandardExceptionParser {
		public CausedByExceptionParser(Context context, Collection<String> additionalPackages) {
			super(context, additionalPackages);
		}

		/**
		 * This is the number of lines kept per window, counting the "Caused by" line itself.
		 */
		private static final int causeLines = 3;

		@Override
		public String getDescription(String thread, Throwable t) {
			int linesRead = 0;
			String[] trace = Log.getStackTraceString(t).split("\n");
			// If the trace has no "Caused by" line, the standard parser's description is used.
			String result = new StringBuilder().toString();
			for (int i=0; i < trace.length; i++) {
				// A new window opens only after the previous one is used up, so a "Caused by"
				// inside a window does not restart it. For example, "Caused by: X" plus the next
				// two lines make the three kept lines.
				if (trace[i].trim().startsWith("Caused by") && linesRead <= 0) {
					linesRead = causeLines;
				}
				if (linesRead > 0) {
					// Lines are joined without separators, because split removed the line breaks.
					result += trace[i];
					linesRead--;
				}
			}
			return result.isEmpty() ? super.getDescription(thread, t) : result;
		}
	}

	/**
	 * The context that the tracker is created in.
	 */
	private Context context = null;

	/**
	 * The GA instance.
	 */
	private GoogleAnalytics analytics = null;

	/**
	 * The GA tracker.
	 */
	private Tracker tracker = null;

	/**
	 * The GA event builder. Re-created after each hit is sent making calls to custom metrics/dimensions
	 * valid after which a hit is pushed.
	 */
	private HitBuilders.EventBuilder eventBuilder = null;

	/**
	 * The singleton instance.
	 */
	private static AnalyticsTracker instance = null;

	/**
	 * Tracker configuration.
	 */
	private TrackerSetting settings = null;

	/**
	 * Start time of a timing block, required for setting metric 3.
	 */
	private Date startTime = null;
	
	/**
	 * Mark the time when the hit was started.
	 */
	public void startTiming() {
		startTime = new Date();
	}
	
	/**
	 * Get the difference time when the timing task was started.
	 * 
	 * @return The difference time in seconds or -1 if timing wasn't started.
	 */
	public float getElapsedSeconds() {
		float seconds = -1.f;
		if (startTime != null) {
			Date endTime = new Date();
			long duration = endTime.getTime() - startTime.getTime();
			// Milliseconds are converted to seconds, so 1500 ms gives 1.5.
			seconds = duration / 1000.f;
		}
		// The start time is cleared so each startTiming is reported once. A second call returns
		// -1.
		startTime = null;
		return seconds;
	}

	/**
	 * If true the {@code eventBuilder} for the next hit sent has had custom data set.
	 */
	private boolean hasCustomData = false;
	
	/**
	 * If true allows setting of metrics 2 and/or 6 preventing the automatic recording of metric 4 "1 hit".
	 */
	private boolean metricOverride = false;
	
	/**
	 * Obtain the singleton instance of this class.
	 * 
	 * @param appContext The application context should be used.
	 * @param setting The tracker configuration.
	 * @return The single instance.
	 */
	public static AnalyticsTracker getInstance(Context appContext, TrackerSetting setting) {
		// Once an instance exists, both arguments are ignored. With a null context and no
		// instance, this returns null. setting must be non-null, since getTrackerID is called on
		// it.
		if (instance == null && appContext != null) {
			instance = new AnalyticsTracker();
			// The application context is stored, and setAutoActivityTracking casts it to
			// Application.
			instance.context = appContext.getApplicationContext();
			instance.analytics = GoogleAnalytics.getInstance(instance.context);
			instance.settings = setting;
			instance.tracker = instance.analytics.newTracker(setting.getTrackerID());
			instance.initTracker();
		}
		return instance;
	}

	/**
	 * Set a custom metric of a given index with the given value.
	 * 
	 * @param index The one-based index of the metric must be >= 1.
	 * @param metric The metric value to use.
	 */
	private void setCustomMetricAt(int index, float metric) {
		if (index > 0) {
			eventBuilder.setCustomMetric(index, metric);
			instance.hasCustomData = true;
		}
	}
	
	/**
	 * Set a custom dimension of a given index with the given value.
	 * 
	 * @param index The one-based index of the dimension must be >= 1.
	 * @param dimension The dimension value to use.
	 */
	private void setCustomDimensionAt(int index, String dimension) {
		if (index > 0 && dimension != null) {
			eventBuilder.setCustomDimension(index, dimension);
			instance.hasCustomData = true;
		}
	}
	
	/**
	 * Install an exception reporter using {@link CausedByExceptionParser} as the default
	 * uncaught exception handler.
	 * 
	 * @param packages The additional packages passed to the exception parser.
	 */
	private void registerExceptionReporter(List<String> packages) {
		// The current default handler is passed in so the reporter can chain to it.
		ExceptionReporter reporter =
				new ExceptionReporter(instance.tracker,
						Thread.getDefaultUncaughtExceptionHandler(),
						instance.context);

		reporter.setExceptionParser(new CausedByExceptionParser(instance.context, packages));

		// Each registration wraps whatever handler is current. A new instance created after
		// clearInstance therefore adds another reporter on top of the earlier one.
		Thread.setDefaultUncaughtExceptionHandler(reporter);
	}
	
	/**
	 * Set the logging level for the tracker.
	 * @param enabled If true set the logger to output everything otherwise nothing.
	 */
	private void setDebugLogging(boolean enabled) {
		if (enabled) {
			// SET the GA Logging to VERBOSE.
			instance.analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		} else {
			// Replace the GA logger with one that discards all output.
			instance.analytics.setLogger(new Logger() {
				@Override
				public void error(Exception exception) {
				}
				
				@Override
				public void error(String message) {
				}
				
				@Override
				public int getLogLevel() {
					// This reports a level one below INFO.
					return Logger.LogLevel.INFO - 1;
				}
				
				@Override
				public void info(String message) {
				}
				
				@Override
				public void setLogLevel(int logLevel) {
				}
				
				@Override
				public void verbose(String message) {
				}
				
				@Override
				public void warn(String message) {
				}
			});
		}
	}
	
	/**
	 * Intializes the GA Tracker configure with settings and extensions obtained.
	 */
	private void initTracker() {
		instance.setDebugLogging(settings.enableDebugMode());
		instance.setDispatchInterval(settings.getDispatchInterval());
		// The builder must exist before any metric or dimension setter runs, because those setters
		// call it without a null check.
		resetHitBuilder();
		setAutoActivityTracking(settings.enableTrackActivities());
		setExceptionReporting(settings.enableTrackUncaughtException());

		List<String> packages = new ArrayList<String>();
		packages.add(context.getPackageName());
		registerExceptionReporter(packages);
	}

	/**
	 * Sets the custom metric 4 "1 hit" to be recorded.
	 */
	private void recordOneHit() {
		// Metric 4 counts one per hit sent.
		setCustomMetricAt(4, 1);
	}

	/**
	 * Reports elapsed time from {@link #startTiming()} to {@code setCustomMetric3}.
	 */
	public void reportElapsedTime() {
		float elapsedTime = getElapsedSeconds();
		// Only report when timing was started.
		if (elapsedTime >= 0) {
			setCustomMetric3(elapsedTime);
		}
	}
	
	/**
	 * Set the custom dimension 7.
	 * 
	 * @param title The dimension to report.
	 */
	public void setCustomDimension7(String title) {
		setCustomDimensionAt(7, title);
	}

	/**
	 * Reset the {@link com.google.android.gms.analytics.HitBuilders.EventBuilder} and the
	 * {@code metricOverride} and {@code hasCustomData} fields.
	 */
	public void resetHitBuilder() {
		HitBuilders.EventBuilder temp = new HitBuilders.EventBuilder();
		instance.eventBuilder = temp;
		// Every hit carries this fixed category, action, label and value 0. Only the custom
		// metrics and dimensions differ between hits.
		instance.eventBuilder.setCategory("Payment");
		instance.eventBuilder.setAction("ConfirmPayment");
		instance.eventBuilder.setLabel("Confirm Payment");
		instance.eventBuilder.setValue(0);
		// Clearing the override means the next hit records metric 4 again unless metric 2 or 6 is
		// set.
		instance.metricOverride = false;
		instance.hasCustomData = false;
	}
	
	/**
	 * Clear the singleton instance.
	 */
	public static void clearInstance() {
		instance = null;
	}

	/**
	 * Dispatch any outstanding hits, irregardless of the interval set.
	 */
	public void dispatchHits() {
		analytics.dispatchLocalHits();
	}

	/**
	 * Sends the hit built by {@code eventBuilder} to Google Analytics, dispatches local hits
	 * and then calls {@code resetHitBuilder()} so new metrics and/or dimensions can be added.
	 * Does nothing if {@code eventBuilder} is null.
	 */
	public void sendHit()
	{
		if (eventBuilder != null) {
			if (metricOverride == false) {
				// Record 1 hit unless metric 2 or 6 was set.
				recordOneHit();
			}

			Map<String, String> hitData = eventBuilder.build();
			AndroidUtilAPI.getLogger().debug("SSMobileAndroidUtilEngine", hitData.toString());
			tracker.send(hitData);
			// Dispatching straight after the send means these hits do not wait for the local
			// dispatch period.
			dispatchHits();		// Dispatch local hits stored.
			// Resetting after the send keeps values set for this hit out of the next one.
			resetHitBuilder();  // Reset eventBuilder.
		}
	}
	
	/**
	 * Set the custom dimension 1.
	 * 
	 * @param dimension The dimension to report.
	 */
	public void setCustomDimension1(String dimension) {
		setCustomDimensionAt(1, dimension);
	}

	/**
	 * Set the custom dimension 10.
	 * 
	 * @param dimension The dimension to report.
	 */
	public void setCustomDimension10(String dimension) {
		setCustomDimensionAt(10, dimension);
	}

	/**
	 * Set the custom dimension 12.
	 * 
	 * @param dimension The dimension to report.
	 */
	public void setCustomDimension12(String dimension) {
		setCustomDimensionAt(12, dimension);
	}

	/**
	 * Set the custom dimension 2.
	 * 
	 * @param dimension The dimension to report.
	 */
	public void setCustomDimension2(String dimension) {
		setCustomDimensionAt(2, dimension);
	}

	/**
	 * Set the custom dimension 3.
	 * 
	 * @param dimension The dimension to report.
	 */
	public void setCustomDimension3(String dimension) {
		setCustomDimensionAt(3, dimension);
	}

	/**
	 * Set the custom dimension 4.
	 * 
	 * @param dimension The dimension to report.
	 */
	public void setCustomDimension4(String dimension) {
		setCustomDimensionAt(4, dimension);
	}
	
	/**
	 * Set the custom dimension 5.
	 * 
	 * @param dimension The dimension to report.
	 */
	public void setCustomDimension5(String dimension) {
		setCustomDimensionAt(5, dimension);
	}
	
	/**
	 * Set the custom dimension 6.
	 * 
	 * @param dimension The dimension to report.
	 */
	public void setCustomDimension6(String dimension) {
		setCustomDimensionAt(6, dimension);
	}
	
	/**
	 * Set the custom dimension 8.
	 * 
	 * @param dimension The dimension to report.
	 */
	public void setCustomDimension8(String dimension) {
		setCustomDimensionAt(8, dimension);
	}

	/**
	 * Set the custom dimension 9.
	 * 
	 * @param dimension The dimension to report.
	 */
	public void setCustomDimension9(String dimension) {
		setCustomDimensionAt(9, dimension);
	}
	
	/**
	 * Set the custom metric 1.
	 * 
	 * @param metric The metric to set to the custom metric.
	 */
	public void setCustomMetric1(float metric) {
		setCustomMetricAt(1, metric);
	}

	/**
	 * Set the custom metric 2. If set this overrides the custom metric 4 "1 hit".
	 * 
	 * @param avgTrx The metric to report.
	 */
	public void setCustomMetric2(float avgTrx) {
		// The override must be set so that sendHit skips metric 4 for this hit. resetHitBuilder
		// clears it again.
		instance.metricOverride = true;
		setCustomMetricAt(2, avgTrx);
	}
	
	/**
	 * Set the custom metric 3 "duration".
	 * 
	 * @param duration The duration to report. Unit is in seconds.
	 */
	public void setCustomMetric3(float duration) {
		setCustomMetricAt(3, duration);
	}
	
	/**
	 * Set the custom metric 5 "failed/rejected transactions".
	 * 
	 * @param rejectedTrx The number of rejected transactions; reported as a positive value.
	 */
	public void setCustomMetric5(float rejectedTrx) {
		// Ensure value to set is always positive.
		float metricValue = (rejectedTrx >= 0) ? rejectedTrx : (-1 * rejectedTrx);
		// A negative value is reported as its magnitude, so -3 becomes 3.
		setCustomMetricAt(5, metricValue);
	}
	
	/**
	 * Sets custom metric 6. If set, this overrides the custom metric 4 "1 hit".
	 * 
	 * @param monthlyTrx The metric to report; reported as a positive value.
	 */
	public void setCustomMetric6(float monthlyTrx) {
		// Ensure value to set is always positive.
		float metricValue = (monthlyTrx >= 0) ? monthlyTrx : (-1 * monthlyTrx);
		// Set the metric override to prevent the automatic setting of metric 4 "1 hit".
		instance.metricOverride = true;
		setCustomMetricAt(6, metricValue);
	}

	/**
	 * Set the interval for how often reports will be accumulated and dispatched to Google Analytics.
	 * 
	 * @param minutes the local dispatch period passed to Google Analytics.
	 */
	public void setDispatchInterval(int minutes) {
		instance.analytics.setLocalDispatchPeriod(minutes);
	}

	/**
	 * Determine if the tracker has custom data to be recorded.
	 * @return true if the next hit sent has custom data set.
	 */
	public boolean hasCustomData() {
		return hasCustomData;
	}

	/**
	 * Enables or disables the reporting of unexcepted exceptions.
	 * 
	 * @param enable If true unexpected exceptions will be tracked by Google Analytics
	 */
	public void setExceptionReporting(boolean enable) {
		instance.tracker.enableExceptionReporting(enable);		
	}
	
	/**
	 * Set custom dimension 11 - report date
	 * 
	 * @param reportDate The report date.
	 */
	public void setReportDate(Date reportDate) {
		
		// Locale.US fixes the text of month and day names in the pattern. TimeZone.getTimeZone
		// falls back to GMT for an unknown zone ID.
		DateFormat dateFormat = new SimpleDateFormat(settings.getDateReportFormat(), Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone(settings.getReportingTimezone()));
		setCustomDimensionAt(11, dateFormat.format(reportDate));
	}

	/**
	 * Enable or disable auto activity tracking.
	 * @param enable If true all activites are automatically reported by Google Analytics.
	 */
	public void setAutoActivityTracking(boolean enable) {
		if (enable) {
			// Auto activity reports are enabled only when turning tracking on, and they need the
			// context to be an Application.
			analytics.enableAutoActivityReports((Application)context);
		}
		instance.tracker.enableAutoActivityTracking(enable);
	}

	private AnalyticsTracker() {
		// Only getInstance, while instance is null, may construct this. A second construction
		// fails the assertion.
		Assert.assertTrue("Duplication of singleton instance", instance == null);
	}
}
