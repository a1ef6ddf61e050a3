/*
 * Shared base for the Robolectric screen tests. When the class is first initialised, a static
 * block starts the local transit server and sets the busapi.endpoint property to its address,
 * unless that property is already set. Every test starts with fine and coarse location granted.
 * The static helpers start activities through their lifecycle and pump the main looper while
 * replies arrive from worker threads. They also pop started intents, feed GPS fixes, build option
 * menus and bind list rows.
 */
package com.ralvanex.kahramankart.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ralvanex.core.App;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.function.BooleanSupplier;

import transitserver.TransitServer;

/** Base of the app's tests: the transit server stand-in on a free port, and helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        if (System.getProperty("busapi.endpoint") == null) {
            // Port 0 lets the server choose a free port, and port() reads the chosen number back
            // into the URL.
            System.setProperty("busapi.endpoint", "http://127.0.0.1:" + TransitServer.start(0).port() + "/maras/rest");
        }
    }

    @Before
    public void grantLocation() {
        shadowOf(App.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and becoming visible before the
        // instance is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(App.instance, type));
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from a worker thread). */
    static void await(BooleanSupplier done) {
        // A ten-second budget. Each round idles 60 ms of looper time and sleeps 20 ms of real time
        // so a worker thread can post its reply, which allows at most about 500 rounds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure, so callers need no checked exception.
                throw new AssertionError(e);
            }
        }
    }

    static Intent next(Activity activity) {
        // Each call removes the intent from the shadow's queue, so the next call returns the
        // following intent, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) App.instance.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling the main looper delivers the simulated fix to the registered listeners before
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RoboMenu menu(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        // Builds a fresh menu from the activity's current state; a menu kept by the caller is not
        // rebuilt when that state later changes.
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** The list's row at position, bound by its adapter. */
    static View row(ListView list, int position) {
        // Passing no convertView makes the adapter build a new row, detached from the list.
        return list.getAdapter().getView(position, null, list);
    }

    static int count(ListView list) {
        // A list that has no adapter yet counts as empty, so await conditions can be checked
        // before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }
}
