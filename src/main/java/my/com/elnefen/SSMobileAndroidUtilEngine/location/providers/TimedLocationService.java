/*
 * Simulates a location with a one-shot timer. Each start arms an RxJava timer, unless one is
 * already pending; after 5000 ms it emits the preset SimulatedLocation chosen by country code and
 * reports it to the base handler on the main thread as a non-mock fix. Stop disposes the timer, so
 * a start after that arms a new one.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.location.providers;

import android.location.Location;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import my.com.elnefen.SSMobileAndroidUtilEngine.location.LocationServiceHandler;

/**
 * timer based implementation of {@link LocationServiceHandler}
 * after five seconds sends a {@link SimulatedLocation} as update to the {@link LocationServiceHandler}
 */
public final class TimedLocationService extends LocationServiceHandler {
    private SimulatedLocation simulatedLocation;
    private Disposable timerSubscription;

    /**
     * Linear search over the presets where the first match wins and unknown codes fall back to
     * Malaysia; e.g. 702 selects Singapore, 999 selects Malaysia.
     */
    public TimedLocationService(int countryCode) {
        super();

        for (SimulatedLocation loc : SimulatedLocation.values()) {
            if (loc.getCountryCode() == countryCode) {
                simulatedLocation = loc;
                break;
            }
        }

        if (simulatedLocation == null) {
            simulatedLocation = SimulatedLocation.getMalaysia();
        }
    }

    @Override
    protected void performStartLocationUpdates() {
        isShowMockErrorAlert = false;

        // A subscription that exists and is not disposed is left alone, so repeated starts do not
        // stack emissions; a missing or disposed one is replaced.
        if (timerSubscription == null || timerSubscription.isDisposed()) {
            timerSubscription =
                    Observable.timer(5000, TimeUnit.MILLISECONDS)
                        .map(new Function<Long, Location>() {
                            @Override
                            public Location apply(Long aLong) {
                                return simulatedLocation;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Location>() {
                            @Override
                            public void accept(Location location) {
                                // The preset is reported with its mock flag set to false.
                                locationServiceDidLocationChanged(location, false);
                            }
                        });


        }

        waitForLocationUpdate();
    }

    @Override
    protected void performStopLocationUpdate() {
        if (timerSubscription != null) {
            // Nulled after dispose so the next start builds a fresh timer.
            timerSubscription.dispose();
            timerSubscription = null;
        }
    }
}
