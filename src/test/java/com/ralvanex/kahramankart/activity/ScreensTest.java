/*
 * Covers the remaining screens with Robolectric and the local server. It checks how the timetable
 * picks a line and filters by day and direction, how the map loads stops only after zooming in and
 * centres on the first fix, the settings and help screens with their analytics and lifecycle logs,
 * and the contact actions. It also tests the Turkish case folding in DistanceFormatter.matches and
 * the bitmap blur. The map fragments appear as view groups whose children are text views, so
 * markers and info windows are read through their titles and child positions. The helpers at the
 * end compute today's day type the same way TimetableAdapter does, and turn grids, maps and logs
 * into strings.
 */
package com.ralvanex.kahramankart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.internal.MapDelegate;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.ralvanex.core.App;
import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.BusStop;
import com.ralvanex.kahramankart.model.DIRECTION;
import com.ralvanex.kahramankart.model.LineSchedule;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import unnamed.BitmapBlur;
import unnamed.DistanceFormatter;
import unnamed.TimetableAdapter;

public class ScreensTest extends AppTest {
    @Test
    public void timetablePicksALineAndShowsTodaysTimesPerDirection() {
        ActTimetable t = start(ActTimetable.class);
        // No line has been picked yet, so the menu offers no direction toggle.
        assertEquals(0, menu(t).size());
        t.findViewById(R.id.timetable_bus_line_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(1001, pick.requestCode);
        // The picker reuses the search screen, started with the picker intent, which changes its
        // title, hint and screenview name.
        ActSearch s = start(ActSearch.class, pick.intent);
        assertEquals(s.getString(R.string.sefet_saatleri), s.getTitle());
        assertTrue(logged("GAv4", "&t=screenview", "&cd=Sefer Saatleri Hat Secimi"));
        EditText query = s.findViewById(R.id.search_text);
        assertEquals(s.getString(R.string.hatAra), query.getHint().toString());
        query.setText("istasyon");
        ListView list = s.findViewById(R.id.search_list);
        await(() -> count(list) > 0);
        // In picker mode only lines are listed, so the query that gave a line and a stop in the
        // search test gives one row here.
        assertEquals(1, count(list));
        row(list, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertTrue(s.isFinishing());
        // The result is delivered by hand, because the two activities are started separately in
        // this test.
        shadowOf(t).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        GridView grid = t.findViewById(R.id.timetable_schedule_grid);
        await(() -> grid.getAdapter().getCount() > 0);
        // The expected times depend on the day the test runs, since the adapter reads the real
        // calendar.
        String times = today().equals("SATURDAY") ? "08:30 12:30 16:30 20:30" : today().equals("SUNDAY") ? "10:30 14:30 18:30"
                : "06:30 08:30 10:30 12:30 14:30 16:30 18:30 20:30";
        assertEquals(times, cells(grid));
        assertEquals(t.getString(R.string.kalkis_saatleri, DIRECTION.DEPARTURE), text(t, R.id.timetable_direction));
        assertEquals(t.getString(R.string.gidis_donus_sefer_suresi, 15), text(t, R.id.timetable_duration));
        // The loading dialog must be closed once the grid is filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        menu(t).findMenuItem(t.getString(R.string.guzergah_degistir)).click();
        assertEquals(t.getString(R.string.kalkis_saatleri, DIRECTION.ARRIVAL), text(t, R.id.timetable_direction));
        // The server has the same times for both directions, so the grid text does not change.
        assertEquals(times, cells(grid));
    }

    @Test
    public void timetableOfAGivenOneWayLineHasNoPickerNorToggle() {
        BusLine ring = new Gson().fromJson("{id:'23',code:'14',name:'Ring',directions:[DEPARTURE]}", BusLine.class);
        ActTimetable t = start(ActTimetable.class, ActTimetable.createIntent(App.instance, ring));
        // A line passed in the intent disables the picker.
        assertFalse(t.findViewById(R.id.timetable_bus_line_button).isEnabled());
        GridView grid = t.findViewById(R.id.timetable_schedule_grid);
        await(() -> grid.getAdapter().getCount() > 0);
        // A one-way line hides the direction label and adds no toggle to the menu.
        assertEquals(View.GONE, t.findViewById(R.id.timetable_direction).getVisibility());
        assertEquals(0, menu(t).size());
    }

    @Test
    public void timetableShowsTheDirectionAgainForATwoWayLinePickedAfterAOneWayLine() {
        ActTimetable t = start(ActTimetable.class);
        // A one-way line is picked first and then a two-way line; the direction label must come
        // back for the second.
        for (String line : new String[] {"{id:'23',code:'14',name:'Ring',directions:[DEPARTURE]}", DetailTest.LINE}) {
            t.findViewById(R.id.timetable_bus_line_button).performClick();
            // Builds the picker's result directly instead of running the search screen.
            Intent picked = new Intent().putExtra("busLine", new Gson().fromJson(line, BusLine.class));
            shadowOf(t).receiveResult(shadowOf(t).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
            // Each load must finish before the next pick starts.
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(View.VISIBLE, t.findViewById(R.id.timetable_direction).getVisibility());
    }

    @Test
    public void timetableGridKeepsOnlyTodayAndTheShownDirection() {
        ActTimetable t = start(ActTimetable.class);
        ArrayList<LineSchedule> all = new ArrayList<>();
        for (String day : new String[] {"WORKDAY", "SATURDAY", "SUNDAY"}) {
            for (DIRECTION d : DIRECTION.values()) {
                // Each row's time is its day type and direction joined together, for example
                // "WORKDAYDEPARTURE", so the single item left names what matched.
                all.add(new Gson().fromJson("{dayType:" + day + ",direction:" + d + ",time:" + day + d + "}", LineSchedule.class));
            }
        }
        TimetableAdapter adapter = new TimetableAdapter(t);
        for (DIRECTION d : DIRECTION.values()) {
            ActTimetable.setDirection(t, d);
            adapter.setSchedules(all);
            // Exactly one row matches each pair of day type and direction.
            assertEquals(1, adapter.getCount());
            assertEquals(today() + d, adapter.getItem(0));
        }
    }

    @Test
    public void mapLoadsStopsFromZoom15AndCentresOnTheFirstFix() {
        ActMap m = start(ActMap.class);
        shadowOf(Looper.getMainLooper()).idle();
        MapDelegate map = (MapDelegate) ((MapFragment) m.getFragmentManager().findFragmentById(R.id.map)).getView();
        assertEquals(View.VISIBLE, m.findViewById(R.id.map_zoomin).getVisibility());
        // The zoom-in hint is visible and there are no markers at the starting zoom.
        assertEquals(0, map.getChildCount());
        long t = SystemClock.uptimeMillis();
        // Two taps 150 ms apart, just right of centre, make a double tap, which zooms in far
        // enough for stops to load.
        float x = map.getWidth() / 2f + 5;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, 10, 0));
        await(() -> map.getChildCount() > 0);
        assertEquals(View.GONE, m.findViewById(R.id.map_zoomin).getVisibility());
        // Seven stops fall in the first view, and Hastane is not among them.
        assertEquals(7, map.getChildCount());
        assertFalse(titles(map).contains("Hastane"));
        fix(37.5760, 36.9250);
        // The first fix recentres the map and brings one more stop into view; the distinct titles
        // show that no marker was added twice.
        await(() -> map.getChildCount() > 7);
        assertEquals(8, map.getChildCount());
        assertEquals(8, new HashSet<>(titles(map)).size());
        // A later fix at another latitude must not move the camera.
        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLatitude(37.6);
        later.setElapsedRealtimeNanos(2_000_000_000L);
        shadowOf((LocationManager) m.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idle();
        LatLngBounds shown = map.getVisibleRegion().latLngBounds;
        // The centre is the mean of the two corners of the visible bounds, within 1e-6 degrees.
        assertEquals(37.5760, (shown.southwest.latitude + shown.northeast.latitude) / 2, 1e-6);
        assertEquals(36.9250, (shown.southwest.longitude + shown.northeast.longitude) / 2, 1e-6);
        map.getChildAt(titles(map).indexOf("Hastane")).performClick();
        // Tapping a marker adds its info window as the ninth child, at index 8.
        View info = map.getChildAt(8);
        assertEquals("Hastane", text(info, R.id.marker_info_name));
        info.performClick();
        Intent stop = next(m);
        assertEquals(ActBusStopDetail.class.getName(), stop.getComponent().getClassName());
        // Tapping the info window opens the stop, and Hastane is id 107.
        assertEquals("107", ((BusStop) stop.getSerializableExtra("busStop")).getId());
    }

    @Test
    public void settingsShowsVersionOpensContactAndHelpAndLogsScreens() {
        ActSettings s = start(ActSettings.class);
        assertEquals("v 1.0", text(s, R.id.settings_version));
        s.findViewById(R.id.settings_contact).performClick();
        assertEquals(ActContact.class.getName(), next(s).getComponent().getClassName());
        s.findViewById(R.id.settings_tutorial).performClick();
        Intent help = next(s);
        assertEquals(ActHelp.class.getName(), help.getComponent().getClassName());
        start(ActHelp.class, help);
        assertTrue(logged("GAv4", "&t=screenview", "&cd=Ayarlar"));
        assertTrue(logged("GAv4", "&t=screenview", "&cd=" + s.getString(R.string.yardim)));
        // Each of the first three lifecycle states is logged under RemoteLog.
        for (String state : new String[] {"created", "started", "resumed"}) {
            assertTrue(logged("RemoteLog", "activity " + state + " = ActSettings"));
        }
    }

    @Test
    public void contactMarksThePointDialsOpensTheMapAndLinksTheEmail() {
        ActContact c = start(ActContact.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup map = (ViewGroup) ((MapFragment) c.getFragmentManager().findFragmentById(R.id.contact_map)).getView();
        // A single marker, titled with the contact header, sits at the centre of the map to within
        // one pixel.
        assertEquals(List.of(c.getString(R.string.contact_header)), titles(map));
        assertEquals(map.getWidth() / 2f, map.getChildAt(0).getTranslationX(), 1);
        assertEquals(map.getHeight() / 2f, map.getChildAt(0).getTranslationY(), 1);
        c.findViewById(R.id.contact_phone).performClick();
        Intent dial = next(c);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + c.getString(R.string.telefon_info), dial.getDataString());
        assertTrue(logged("GAv4", "&t=event", "&ec=Iletisim", "&ea=Ara"));
        c.findViewById(R.id.contact_address).performClick();
        Intent geo = next(c);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo:37.5753,36.9228?q=" + c.getString(R.string.contact_header), geo.getDataString());
        assertTrue(logged("GAv4", "&t=event", "&ec=Iletisim", "&ea=Harita"));
        TextView mail = c.findViewById(R.id.contact_email);
        URLSpan[] links = ((Spanned) mail.getText()).getSpans(0, mail.length(), URLSpan.class);
        assertEquals("mailto:" + c.getString(R.string.eposta_info), links[0].getURL());
        assertTrue(mail.getMovementMethod() instanceof LinkMovementMethod);
        // From here, starting an activity that nothing resolves throws, so the phone and address
        // taps must start nothing and must not crash.
        shadowOf(App.instance).checkActivities(true);
        c.findViewById(R.id.contact_phone).performClick();
        c.findViewById(R.id.contact_address).performClick();
        assertNull(next(c));
    }

    @Test
    public void matchesFoldsCaseTheTurkishWay() {
        assertTrue(DistanceFormatter.matches("IŞIK", "ışık"));
        assertTrue(DistanceFormatter.matches("İstasyon", "istasyon"));
        assertTrue(DistanceFormatter.matches("Kıbrıs Meydanı", "KIBRIS"));
        // Folding keeps ı and i apart and does not turn ş into s, so "isik" is not found.
        assertFalse(DistanceFormatter.matches("Işıklar", "isik"));
        // A null text gives a non-match, not an exception.
        assertFalse(DistanceFormatter.matches(null, "a"));
    }

    @Test
    public void blurMixesColoursAcrossAnEdgeOnACopy() {
        Bitmap source = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 80; i++) {
            // The left ten columns are red and the right ten blue, over four rows.
            source.setPixel(i % 20, i / 20, i % 20 < 10 ? Color.RED : Color.BLUE);
        }
        Bitmap out = BitmapBlur.blur(App.instance, source, 3);
        // With radius 3, column 10 averages columns 7 to 13: three red and four blue, giving red
        // 3*255/7 and blue 4*255/7.
        assertEquals(Color.rgb(3 * 255 / 7, 0, 4 * 255 / 7), out.getPixel(10, 2));
        // Within reach of column 0 every pixel is red, so it stays pure red.
        assertEquals(Color.RED, out.getPixel(0, 0));
        // The source is unchanged because the blur writes to a copy.
        assertEquals(Color.BLUE, source.getPixel(10, 2));
        assertNull(BitmapBlur.blur(App.instance, null, 3));
    }

    private static String today() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Uses the same mapping as the adapter, so the expected strings follow the real day.
        return day == Calendar.SATURDAY ? "SATURDAY" : day == Calendar.SUNDAY ? "SUNDAY" : "WORKDAY";
    }

    private static String cells(GridView grid) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Binds each cell fresh through the adapter and joins the cells with single spaces.
            all.append(i > 0 ? " " : "").append(((TextView) grid.getAdapter().getView(i, null, grid)).getText());
        }
        return all.toString();
    }

    private static List<String> titles(ViewGroup map) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            // Every child must be a TextView; markers are identified by their text.
            titles.add(((TextView) map.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        // Searches from the content root, so ids anywhere in the activity's layout are found.
        return text(activity.findViewById(android.R.id.content), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean logged(String tag, String... parts) {
        // True only when a single log line under the tag contains every part.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> List.of(parts).stream().allMatch(log.msg::contains));
    }
}
