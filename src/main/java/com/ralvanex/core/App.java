/*
 * Application subclass that publishes itself through the static instance field at startup and
 * installs the lifecycle logger. It registers one location tracker for activity lifecycle
 * callbacks and creates the analytics tracker eagerly, and later callers of the getter get the
 * cached tracker.
 */
package com.ralvanex.core;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import unnamed.LifecycleLogger;
import unnamed.LocationTracker;
import unnamed.SearchCache;

public class App extends Application
{
    /**
     * Assigned in onCreate, so it is still null before the application has been created.
     */
    public static App instance;
    private LocationTracker locationTracker;
    private Tracker tracker;
    public SearchCache searchCache;

    @Override
    public void onCreate() {
        instance = this;
        LifecycleLogger.install(this);
        if (locationTracker == null) {
            locationTracker = new LocationTracker(this);
            registerActivityLifecycleCallbacks(locationTracker);
        }
        getTracker();
    }

    public final Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.e = false;
            tracker = analytics.b();
        }
        return tracker;
    }
}
