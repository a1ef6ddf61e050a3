/*
 * Drives the list screens against the local server and reads results through small helpers. text
 * returns null for a hidden field, and opened reduces an intent to its screen and an id or code.
 * error finds the message view inside the refresh layout, and failures counts failed requests from
 * the RemoteLog tag. Tests wait on these counts and on list sizes, because replies arrive on
 * worker threads.
 */
package com.ralvanex.kahramankart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.wasp.Response;
import com.orhanobut.wasp.WaspError;
import com.ralvanex.core.App;
import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.BusStop;
import com.ralvanex.kahramankart.model.SearchItem;
import com.ralvanex.view.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import unnamed.NearestBusStopsCallback;

// Nearest stops, search with its cache, error display and retry, pull-to-refresh.
public class ListsTest extends AppTest {
    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Returning null for a field that is not visible lets an assertion tell a hidden code from
        // an empty one, as in "412 m null".
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    static String opened(Intent intent, String key) {
        Object extra = intent.getSerializableExtra(key);
        // A BusLine extra gives its code and any other extra is cast to BusStop, so the result
        // reads like ".activity.ActBusStopDetail 102".
        return intent.getComponent().getShortClassName() + " " + (extra instanceof BusLine ? ((BusLine) extra).getCode() : ((BusStop) extra).getId());
    }

    static TextView error(View layout) {
        // Relies on layout order: child 0 is the spinner, and child 1 is a group whose first child
        // is the error text.
        return (TextView) ((ViewGroup) ((ViewGroup) layout).getChildAt(1)).getChildAt(0);
    }

    static long failures() {
        // Counts two waspError= lines for each failed request, so four lines mean two failures.
        return ShadowLog.getLogsForTag("RemoteLog").stream().filter(l -> l.msg.startsWith("waspError=")).count() / 2;
    }

    @Test
    public void nearestStopsFromAFixWithDistancesOpenTheStop() {
        ActNearestBusStops screen = start(ActNearestBusStops.class);
        ListView list = screen.findViewById(R.id.nearest_list);
        // Nothing loads before a location fix arrives.
        assertEquals(0, count(list));
        fix(37.5753, 36.9228);
        await(() -> count(list) == 5);
        View row = row(list, 1);
        assertEquals("Şehir Merkezi 412 m null", text(row, R.id.list_item_line_stop_name) + " "
                + text(row, R.id.list_item_line_stop_distance) + " " + text(row, R.id.list_item_line_stop_code));
        // The fix sits on Trabzon Caddesi, so the first row shows 0 m.
        assertEquals("Trabzon Caddesi 0 m", text(row(list, 0), R.id.list_item_line_stop_name) + " " + text(row(list, 0), R.id.list_item_line_stop_distance));
        row.performClick();
        assertEquals(".activity.ActBusStopDetail 102", opened(next(screen), "busStop"));
    }

    @Test
    public void searchListsLinesAndStopsCachesAndOpensThem() {
        ActSearch screen = start(ActSearch.class);
        EditText query = screen.findViewById(R.id.search_text);
        ListView list = screen.findViewById(R.id.search_list);
        // An empty query must neither request results nor create the cache.
        query.setText("");
        assertNull(App.instance.searchCache);
        query.setText("istasyon");
        await(() -> count(list) == 2);
        assertEquals("2A İstasyon - Hastane", text(row(list, 0), R.id.list_item_line_stop_code) + " " + text(row(list, 0), R.id.list_item_line_stop_name));
        assertEquals("null İstasyon", text(row(list, 1), R.id.list_item_line_stop_code) + " " + text(row(list, 1), R.id.list_item_line_stop_name));
        // Results are cached under their query string.
        ArrayList<SearchItem> cached = App.instance.searchCache.resultsByQuery.get("istasyon");
        query.setText("trabzon");
        await(() -> count(list) == 1);
        // Going back to the same query shows two rows at once without waiting; assertSame proves
        // the rows come from the cached objects.
        query.setText("istasyon");
        assertEquals(2, count(list));
        assertSame(cached.get(1), list.getAdapter().getItem(1));
        row(list, 0).performClick();
        assertEquals(".activity.ActBusLineDetail 2A", opened(next(screen), "busLine"));
        row(list, 1).performClick();
        assertEquals(".activity.ActBusStopDetail 106", opened(next(screen), "busStop"));
    }

    @Test
    public void failedRequestShowsErrorTapRetriesAndDialogCloses() {
        BusStop stop = new BusStop();
        stop.setId("999");
        ActBusStopDetail detail = start(ActBusStopDetail.class, ActBusStopDetail.createIntent(App.instance, stop));
        View layout = detail.findViewById(R.id.swipe_refresh_layout);
        TextView error = error(layout);
        // Opening stop 999 makes two requests, and both fail.
        await(() -> failures() == 2);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(detail.getString(R.string.swipe_refresh_error, detail.getString(R.string.err_general)), error.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.bus_stop_list).getVisibility());
        // Tapping the error text starts a retry.
        error.performClick();
        // wait until an answer is queued ahead of the 50 ms spinner post
        while (shadowOf(Looper.getMainLooper()).isIdle()) Thread.yield();
        // The spinner is visible while the retry runs.
        assertEquals(View.VISIBLE, ((ViewGroup) layout).getChildAt(0).getVisibility());
        await(() -> failures() == 4);
        // Once both retried requests have failed, the spinner hides and the error shows again.
        assertEquals(View.GONE, ((ViewGroup) layout).getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());

        BusLine line = new Gson().fromJson("{\"code\":\"9\",\"name\":\"Yok\"}", BusLine.class);
        line.setId("999");
        start(ActTimetable.class, ActTimetable.createIntent(App.instance, line));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        await(() -> failures() == 5 && !dialog.isShowing());
    }

    @Test
    public void unansweredRequestShowsTheGeneralErrorAsDoesALayoutBuiltInCode() throws Exception {
        ActNearestBusStops screen = start(ActNearestBusStops.class);
        TextView error = error(screen.findViewById(R.id.swipe_refresh_layout));
        // The private constructors are opened through reflection to build a WaspError whose
        // response code is -1, as for a request that got no answer.
        Constructor<Response> response = Response.class.getDeclaredConstructor(int.class);
        Constructor<WaspError> waspError = WaspError.class.getDeclaredConstructor(Response.class, String.class);
        response.setAccessible(true);
        waspError.setAccessible(true);
        NearestBusStopsCallback callback = new NearestBusStopsCallback(screen);
        callback.onError(waspError.newInstance(response.newInstance(-1), "refused"));
        assertEquals(View.VISIBLE, error.getVisibility());
        // Only the start of the message is checked, since the general error is wrapped in a longer
        // text.
        assertTrue(error.getText().toString().startsWith(screen.getString(R.string.err_general)));

        // A layout built in code rather than inflated must still create its error view once it is
        // given a target.
        SwipeRefreshLayout built = new SwipeRefreshLayout(screen);
        built.setTarget(new View(screen));
        built.setError("x");
        assertEquals(View.VISIBLE, error(built).getVisibility());
    }

    @Test
    public void pullRefreshesOnlyWhenEnabledAndLongEnough() {
        ActSearch screen = start(ActSearch.class);
        SwipeRefreshLayout layout = screen.findViewById(R.id.swipe_refresh_layout);
        int[] calls = {0};
        layout.setOnRefreshListener(() -> calls[0]++);
        float dp = screen.getResources().getDisplayMetrics().density;
        // The layout starts disabled on this screen, so even a 200 dp pull does nothing.
        drag(layout, 200 * dp);
        assertEquals(0, calls[0]);
        layout.setEnabled(true);
        // 30 dp falls short of the pull threshold.
        drag(layout, 30 * dp);
        assertEquals(0, calls[0]);
        drag(layout, 100 * dp);
        assertEquals(1, calls[0]);
        // The spinner stays visible after the refresh starts.
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
        drag(layout, 100 * dp);
        // While a refresh is running, another long pull is ignored.
        assertEquals(1, calls[0]);
    }

    static void drag(View layout, float dy) {
        // A full gesture of down at y=20, a move to 20+dy, then up; the refresh fires on the move.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 20, 20 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 20, 20 + dy, 0));
    }
}
