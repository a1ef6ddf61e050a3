/*
 * Exercises the stop and line detail screens against the local server's fixed data. On the stop
 * screen it checks the bus list, line-chip paging and filtering, pull refresh, navigation and
 * adding or removing a favourite. On the line screen it checks the route list, with its bus and
 * closest-stop marks, across direction changes. Each test first clears the FavouritesStore
 * singleton through reflection. The same reset is used mid-test as a restart, so any favourite
 * still present must come from what the store reloads. Favourite actions are also checked through
 * analytics lines logged under the GAv4 tag.
 */
package com.ralvanex.kahramankart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvanex.core.App;
import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.model.Bus;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.BusStop;
import com.ralvanex.kahramankart.model.DIRECTION;
import com.ralvanex.kahramankart.model.LiveStop;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import unnamed.BusLinePagerAdapter;
import unnamed.BusStopDetailCallback;
import unnamed.FavouritesStore;

public class DetailTest extends AppTest {
    static final Gson G = new Gson();
    /**
     * Lenient Gson JSON with unquoted keys and enum names: the two-direction line used across
     * these tests.
     */
    static final String LINE = "{id:21,code:'1',name:'Adliye - Üniversite',directions:[DEPARTURE,ARRIVAL]}";

    @Before
    public void restart() throws Exception {
        // Setting the private static field to null makes the next instance() call build a new
        // store.
        Field f = FavouritesStore.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    static ActBusStopDetail stop(String id) {
        // Only id and name are set; the name is what the title assertion later reads.
        return start(ActBusStopDetail.class, ActBusStopDetail.createIntent(App.instance, G.fromJson("{id:" + id + ",name:'Trabzon Caddesi'}", BusStop.class)));
    }

    static ActBusLineDetail line(String json, DIRECTION direction) {
        return start(ActBusLineDetail.class, ActBusLineDetail.createIntent(App.instance, G.fromJson(json, BusLine.class), direction));
    }

    static void click(Activity a, int title) {
        // Builds a new menu on each call, so the item found by its title matches the current
        // favourite state.
        menu(a).findMenuItem(a.getString(title)).click();
    }

    static boolean event(String action) {
        // True if any GAv4 log line is a Favori-category event that also contains the given action
        // text, for example &ea=Durak Ekle.
        return ShadowLog.getLogsForTag("GAv4").stream().anyMatch(l -> l.msg.contains("&ec=Favori") && l.msg.contains(action));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent opened(Activity a, Class<?> screen) {
        Intent i = next(a);
        // Also pops the intent, so each call checks the next navigation in turn.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static String codes(ListView list) {
        String s = "";
        // Reads the adapter's item objects rather than the drawn rows, for example "1,2A,2A".
        for (int i = 0; i < count(list); i++) s += (i > 0 ? "," : "") + ((Bus) list.getAdapter().getItem(i)).getBusLine().getCode();
        return s;
    }

    /** Stop ids in order; + coming bus, - passed bus, ! closest stop. */
    static String stops(ActBusLineDetail a) {
        ListView list = a.findViewById(R.id.bus_line_route_list);
        await(() -> count(list) > 0);
        String s = "";
        for (int i = 0; i < count(list); i++) {
            View r = row(list, i);
            Drawable d = ((ImageView) r.findViewById(R.id.list_item_bus_detail_stop_bus_stop)).getDrawable();
            // 0 means the row has no icon; otherwise the resource the drawable was created from
            // decides the mark.
            int icon = d == null ? 0 : shadowOf(d).getCreatedFromResId();
            // For example, "101+" is a stop with a bus coming, "102!" is the closest stop and
            // "102-!" is both a passed stop and the closest one.
            s += (i > 0 ? "," : "") + ((LiveStop) list.getAdapter().getItem(i)).getBusStop().getId()
                    + (icon == R.drawable.bus_gelen ? "+" : icon == R.drawable.bus_gecmis ? "-" : "")
                    + (r.findViewById(R.id.list_item_bus_detail_stop_closest).getVisibility() == View.VISIBLE ? "!" : "");
        }
        return s;
    }

    @Test
    public void stopDetailListsFiltersOpensFavouritesAndRefreshes() {
        ActBusStopDetail a = stop("101");
        ListView list = a.findViewById(R.id.bus_stop_list);
        BusLinePagerAdapter pages = ActBusStopDetail.getPagerAdapter(a);
        // Waits for both replies: at least three buses, and the lines serving the stop on one page
        // of chips.
        await(() -> count(list) >= 3 && pages.getCount() == 1);
        assertEquals("Trabzon Caddesi", a.getTitle().toString());
        assertEquals("1 1 durak · Canlı", text(row(list, 0), R.id.list_item_bus_code) + " " + text(row(list, 0), R.id.list_item_bus_info));
        // A single page of chips leaves the indicator invisible rather than gone.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.bus_stop_pager_indicator).getVisibility());
        ViewGroup page = (ViewGroup) pages.instantiateItem(a.<ViewPager>findViewById(R.id.bus_stop_view_pager), 0);
        assertEquals(3, page.getChildCount());
        TextView chip = (TextView) page.getChildAt(1);
        assertEquals("2A", chip.getText().toString());
        String all = codes(list);
        // The expected filtered string is built from the unfiltered one with order and repeats
        // kept, so "1,2A,1,2A" gives "2A,2A".
        String only2A = Arrays.stream(all.split(",")).filter("2A"::equals).collect(Collectors.joining(","));
        chip.performClick();
        assertEquals(only2A, codes(list));
        Object first = list.getAdapter().getItem(0);
        // A down at y=0 followed by a move to y=1000 px is a long pull, which triggers a reload.
        a.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        a.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        // A different item object at the top shows that the reload arrived; the 2A filter must
        // still apply to the new data.
        await(() -> list.getAdapter().getItem(0) != first);
        assertEquals(only2A, codes(list));
        chip.performClick();
        assertEquals(all, codes(list));

        row(list, 1).performClick();
        Intent live = opened(a, ActBusLineDetail.class);
        assertEquals("21", ((BusLine) live.getSerializableExtra("busLine")).getId());
        assertEquals(DIRECTION.ARRIVAL, live.getSerializableExtra("direction"));

        // The same menu slot changes its title between add and remove, which is why click rebuilds
        // the menu each time.
        click(a, R.string.favorilere_ekle);
        assertTrue(FavouritesStore.instance().busStopFavourites.containsKey("101"));
        click(a, R.string.favorilerden_cikar);
        assertTrue(FavouritesStore.instance().favourites.isEmpty());
        assertTrue(event("&ea=Durak Ekle") && event("&ea=Durak Cikar"));

        // A planned (BATCH) bus replaces the list. Its row shows the minutes to the stop and
        // Planlı, and tapping it opens the timetable instead of the live line screen.
        Bus batch = G.fromJson("{dataType:BATCH,line:" + LINE + ",direction:ARRIVAL,stopCount:2,timeToStop:30}", Bus.class);
        ActBusStopDetail.setBuses(a, new ArrayList<>(Collections.singletonList(batch)));
        ActBusStopDetail.filterBuses(a);
        assertEquals("30 dk 2 durak · Planlı", text(row(list, 0), R.id.list_item_bus_time) + " " + text(row(list, 0), R.id.list_item_bus_info));
        row(list, 0).performClick();
        ActTimetable timetable = start(ActTimetable.class, opened(a, ActTimetable.class));
        // A timetable opened for a known line starts with the line picker disabled.
        assertFalse(timetable.findViewById(R.id.timetable_bus_line_button).isEnabled());
    }

    @Test
    public void lineDetailListsStopsSwapsDirectionMarksClosestAndFavourites() {
        ActBusLineDetail a = line(LINE, DIRECTION.DEPARTURE);
        assertEquals("1 Adliye - Üniversite", a.getTitle().toString());
        // In DEPARTURE a bus is coming to stop 101, and there is no closest mark before any fix.
        assertEquals("103,101+,102,104", stops(a));
        TextView label = a.findViewById(R.id.bus_line_direction_name);
        assertEquals("Güzergah yönü: DEPARTURE", label.getText().toString());
        // A fix near stop 102 adds the closest mark without changing the order.
        fix(37.5780, 36.9260);
        assertEquals("103,101+,102!,104", stops(a));
        a.findViewById(R.id.bus_line_change_direction).performClick();
        assertEquals("Güzergah yönü: ARRIVAL", label.getText().toString());
        // The label changes at once, but the list changes only when the reversed route arrives,
        // hence the wait for 104 to come first.
        await(() -> stops(a).startsWith("104"));
        assertEquals("104,102!,101-,103", stops(a));

        click(a, R.string.favorilere_ekle);
        assertTrue(FavouritesStore.instance().busLineFavourites.containsKey("21"));
        click(a, R.string.favorilerden_cikar);
        assertTrue(FavouritesStore.instance().favourites.isEmpty());
        assertTrue(event("&ea=Hat Ekle") && event("&ea=Hat Cikar"));
    }

    @Test
    public void favouritesAddedOnDetailsSurviveRestartAndOpenThem() throws Exception {
        click(stop("101"), R.string.favorilere_ekle);
        click(line(LINE, DIRECTION.ARRIVAL), R.string.favorilere_ekle);
        // Simulated restart, so the list below is built only from the reloaded favourites.
        restart();
        ActFavourites f = start(ActFavourites.class);
        ListView list = f.findViewById(R.id.favourite_list);
        assertEquals(2, count(list));
        // A stop favourite hides the code field; a line favourite shows its code next to its name.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.list_item_line_stop_code).getVisibility());
        assertEquals("Trabzon Caddesi", text(row(list, 0), R.id.list_item_line_stop_name));
        assertEquals("1 Adliye - Üniversite", text(row(list, 1), R.id.list_item_line_stop_code) + " " + text(row(list, 1), R.id.list_item_line_stop_name));
        row(list, 0).performClick();
        assertEquals("101", ((BusStop) opened(f, ActBusStopDetail.class).getSerializableExtra("busStop")).getId());
        row(list, 1).performClick();
        // The line favourite, added while showing ARRIVAL, opens with the same stop string as the
        // line opened in DEPARTURE.
        assertEquals("103,101+,102,104", stops(start(ActBusLineDetail.class, opened(f, ActBusLineDetail.class))));
    }

    @Test
    public void oneDirectionLineHidesSelectorUsesItAndAppliesAnEarlierFix() {
        // The fix is given before the screen exists, and the screen must still apply it.
        fix(37.5780, 36.9260);
        // ARRIVAL is asked for, but the line serves only DEPARTURE, so the selector is hidden.
        ActBusLineDetail a = line("{id:23,code:'14',name:'Ring',directions:[DEPARTURE]}", DIRECTION.ARRIVAL);
        assertEquals(View.GONE, a.findViewById(R.id.direction_layout).getVisibility());
        // Stop 102 is both a passed stop and the closest one.
        assertEquals("105,103,101,108,102-!", stops(a));
    }

    @Test
    public void lineNotServingTheRequestedDirectionUsesItsFirst() {
        // With no direction given, the first listed direction, ARRIVAL, is used.
        ActBusLineDetail a = line("{id:21,code:'1',name:'Adliye - Üniversite',directions:[ARRIVAL,RING]}", null);
        assertEquals("104,102,101+,103", stops(a));
        assertEquals("Güzergah yönü: ARRIVAL", ((TextView) a.findViewById(R.id.bus_line_direction_name)).getText().toString());
    }

    @Test
    public void chipsPageByFourAndTheIndicatorShowsOnlyForMorePages() {
        // Stop 999 fails to load, so the lines are fed straight into the callback below as copies
        // of one line.
        ActBusStopDetail a = stop("999");
        BusLinePagerAdapter pages = ActBusStopDetail.getPagerAdapter(a);
        View indicator = a.findViewById(R.id.bus_stop_pager_indicator);
        BusLine l = G.fromJson(LINE, BusLine.class);
        new BusStopDetailCallback(a).onLoaded(new ArrayList<>(Collections.nCopies(5, l)));
        // Five chips at four per page give two pages, so the indicator shows and page 1 holds the
        // fifth chip alone.
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(1, ((ViewGroup) pages.instantiateItem(a.<ViewPager>findViewById(R.id.bus_stop_view_pager), 1)).getChildCount());
        new BusStopDetailCallback(a).onLoaded(new ArrayList<>(Collections.nCopies(4, l)));
        // Exactly four chips fit on one page, so the indicator returns to invisible.
        assertEquals(1, pages.getCount());
        assertEquals(View.INVISIBLE, indicator.getVisibility());
    }

    @Test
    public void removingAFavouriteNotInTheMapLeavesTheListAlone() throws Exception {
        click(stop("101"), R.string.favorilere_ekle);
        ActBusLineDetail a = line(LINE, DIRECTION.DEPARTURE);
        click(a, R.string.favorilere_ekle);
        // This menu is built while the line is a favourite, so it keeps its remove item after the
        // favourite is gone.
        RoboMenu stale = menu(a);
        click(a, R.string.favorilerden_cikar);
        // Removing a line that is no longer stored must leave the stop favourite in place.
        stale.findMenuItem(a.getString(R.string.favorilerden_cikar)).click();
        restart();
        assertEquals(1, FavouritesStore.instance().favourites.size());
        assertTrue(FavouritesStore.instance().busStopFavourites.containsKey("101"));
    }
}
