/*
 * Lists the buses arriving at one stop and lets the user filter them by line. onCreate wires a
 * pager of the stop's lines with a dot indicator and a bus list, reads the stop from the intent
 * and calls refresh. refresh loads the stop's buses every time, but loads its lines only while the
 * pager is still empty. Tapping a line view toggles its code in selectedLineCodes and filters the
 * loaded buses again, and static accessors let the load callbacks and listeners built with this
 * activity reach its fields.
 */
package com.ralvanex.kahramankart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.model.Bus;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.BusStop;
import com.ralvanex.kahramankart.model.DATA_TYPE;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import unnamed.BusApi;
import unnamed.BusLineAdapter;
import unnamed.BusLinePagerAdapter;
import unnamed.BusStopDetailCallback;
import unnamed.BusStopLoadCallback;
import unnamed.FavouritesStore;
import unnamed.RefreshCallback;
import unnamed.StopFavouriteToggleListener;
import unnamed.ToolbarActivity;

public class ActBusStopDetail extends ToolbarActivity implements View.OnClickListener, RefreshCallback {
    private ListView listView;
    private BusStop stop;
    /**
     * The adapters are field initializers, so they exist before onCreate runs and stay the same
     * for the activity's whole lifetime.
     */
    private BusLineAdapter busAdapter = new BusLineAdapter(this);
    /**
     * Line codes picked in the pager, where an empty list means no filter. A code is added on
     * select and removed on deselect, so each view's selected flag has to stay in step with this
     * list.
     */
    private ArrayList<String> selectedLineCodes = new ArrayList<>();
    private ArrayList<Bus> buses = new ArrayList<>();
    private ViewPager pager;
    private BusLinePagerAdapter pagerAdapter = new BusLinePagerAdapter(this);
    private CirclePageIndicator pageIndicator;

    public static BusLinePagerAdapter getPagerAdapter(ActBusStopDetail detail) {
        return detail.pagerAdapter;
    }

    public static void setBuses(ActBusStopDetail detail, ArrayList<Bus> buses) {
        // Replaces the full bus list, but the displayed list changes only when filterBuses runs
        // afterwards.
        detail.buses = buses;
    }

    public static void openBus(ActBusStopDetail detail, Bus bus) {
        // Live buses open the line detail, scheduled ones the timetable
        if (bus.getDataType() == DATA_TYPE.LIVE) {
            detail.startActivity(ActBusLineDetail.createIntent(detail, bus.getBusLine(), bus.getDirection()));
        } else {
            detail.startActivity(ActTimetable.createIntent(detail, bus.getBusLine()));
        }
    }

    public static void showMessage(ActBusStopDetail detail, String message) {
        detail.showError(message);
    }

    public static CirclePageIndicator getPageIndicator(ActBusStopDetail detail) {
        return detail.pageIndicator;
    }

    public static void filterBuses(ActBusStopDetail detail) {
        detail.filterBuses();
    }

    public static void hideLoading(ActBusStopDetail detail) {
        detail.hideLoading();
    }

    public static BusStop getStop(ActBusStopDetail detail) {
        return detail.stop;
    }

    public static Intent createIntent(Context context, BusStop busStop) {
        return new Intent(context, ActBusStopDetail.class).putExtra("busStop", busStop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bus_stop_detail);
        pager = (ViewPager) findViewById(R.id.bus_stop_view_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.bus_stop_pager_indicator);
        listView = (ListView) findViewById(R.id.bus_stop_list);
        // The pager and indicator are wired before the stop extra is checked, so they are set up
        // even when a missing stop closes the screen straight away.
        pager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(pager);
        stop = (BusStop) getIntent().getSerializableExtra("busStop");
        if (stop == null) {
            finish();
            return;
        }
        setTitle(stop.getName());
        listView.setAdapter(busAdapter);
        refresh();
    }

    @Override
    public final void refresh() {
        // Loading is shown before both requests start, and hideLoading is exposed so the callbacks
        // can end it.
        showLoading();
        BusApi.instance.getBusStopBuses(String.valueOf(stop.getId()), new BusStopLoadCallback(this));
        // Lines are fetched only while the pager has no pages, so later refreshes reload buses but
        // keep the lines already shown.
        if (pagerAdapter.getCount() == 0) {
            BusApi.instance.getBusStopBusLines(String.valueOf(stop.getId()), new BusStopDetailCallback(this));
        }
    }

    @Override
    public final String getScreenTitle() {
        return "Durak Detayi";
    }

    @Override
    public void onClick(View v) {
        BusLine busLine = (BusLine) v.getTag();
        boolean selected = v.isSelected();
        if (selected) {
            selectedLineCodes.remove(busLine.getCode());
            v.setSelected(false);
        } else {
            selectedLineCodes.add(busLine.getCode());
            v.setSelected(true);
        }
        filterBuses();
    }

    private void filterBuses() {
        ArrayList<Bus> filteredBuses = new ArrayList<>();
        // An empty selection passes the full list itself to the adapter. Otherwise a new list
        // keeps, in their original order, only the buses whose line code is selected.
        if (selectedLineCodes.isEmpty()) {
            busAdapter.setItems(buses);
        } else {
            for (Bus b : buses) {
                if (selectedLineCodes.contains(b.getBusLine().getCode())) {
                    filteredBuses.add(b);
                }
            }
            busAdapter.setItems(filteredBuses);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final FavouritesStore favouritesStore = FavouritesStore.instance();
        // Same favourite check as on the line screen, but keyed by stop id, and the listener gets
        // the state read here.
        final boolean fav = favouritesStore.busStopFavourites.containsKey(stop.getId());
        MenuItem favItem;
        if (fav) {
            favItem = menu.add(R.string.favorilerden_cikar);
            favItem.setIcon(R.drawable.favorited);
        } else {
            favItem = menu.add(R.string.favorilere_ekle);
            favItem.setIcon(R.drawable.favorite);
        }
        favItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        favItem.setOnMenuItemClickListener(new StopFavouriteToggleListener(this, fav));
        return true;
    }
}
