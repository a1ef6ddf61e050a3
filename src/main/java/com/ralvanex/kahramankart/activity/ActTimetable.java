/*
 * Shows the departure timetable of one bus line and lets the user switch the line's direction. The
 * line comes from three sources. A "busLine" intent extra sets it and locks the picker. Saved
 * instance state restores it. Otherwise the user picks it through ActSearch in timetable mode with
 * request code 1001. showBusLine styles the title, picks the first direction, rebuilds the menu
 * and asks BusApi for the timetable through a TimetableCallback. The static setters and
 * showTimetable let outside code store the loaded timetable or a new direction and then fill the
 * schedule grid.
 */
package com.ralvanex.kahramankart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.DIRECTION;
import com.ralvanex.kahramankart.model.Timetable;

import java.util.ArrayList;

import unnamed.BusApi;
import unnamed.DirectionToggleListener;
import unnamed.TimetableAdapter;
import unnamed.TimetableCallback;
import unnamed.ToolbarActivity;

public class ActTimetable extends ToolbarActivity implements View.OnClickListener {
    private BusLine busLine;
    /**
     * DEPARTURE is the direction used until a line with a direction list is shown.
     */
    private DIRECTION direction = DIRECTION.DEPARTURE;
    private TimetableAdapter scheduleAdapter;
    private Timetable timetable;
    private TextView busLineNameView;
    private TextView durationView;
    private TextView directionView;

    public static DIRECTION getDirection(final ActTimetable activity) {
        return activity.direction;
    }

    public static void setDirection(final ActTimetable activity, final DIRECTION direction) {
        activity.direction = direction;
    }

    public static void setTimetable(final ActTimetable activity, final Timetable timetable) {
        activity.timetable = timetable;
    }

    public static void showError(final ActTimetable activity, final String message) {
        activity.showError(message);
    }

    // Shows the loaded schedule for the selected direction
    public static void showTimetable(final ActTimetable activity) {
        // With no timetable loaded nothing is updated, so the schedule layout keeps whatever
        // visibility it had.
        if (activity.timetable != null) {
            activity.findViewById(R.id.timetable_schedule_layout).setVisibility(View.VISIBLE);
            // The direction value is formatted into the string resource as its argument.
            activity.directionView.setText(activity.getString(R.string.kalkis_saatleri, activity.direction));
            activity.durationView.setText(activity.getString(R.string.gidis_donus_sefer_suresi,
                    activity.timetable.getBusLine().getJourneyDuration()));
            activity.scheduleAdapter.setSchedules(activity.timetable.getLineSchedules());
        }
    }

    public static void hideLoading(final ActTimetable activity) {
        activity.hideLoading();
    }

    public static Intent createIntent(final Context context, final BusLine busLine) {
        // onCreate reads the line back under the same "busLine" key.
        return new Intent(context, ActTimetable.class).putExtra("busLine", busLine);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_timetable);
        busLineNameView = (TextView) findViewById(R.id.timetable_bus_line_name);
        final View busLineButton = findViewById(R.id.timetable_bus_line_button);
        busLineButton.setOnClickListener(this);
        durationView = (TextView) findViewById(R.id.timetable_duration);
        directionView = (TextView) findViewById(R.id.timetable_direction);
        final GridView scheduleGridView = (GridView) findViewById(R.id.timetable_schedule_grid);
        scheduleAdapter = new TimetableAdapter(this);
        scheduleGridView.setAdapter(scheduleAdapter);
        busLine = (BusLine) getIntent().getSerializableExtra("busLine");

        // A line given by the caller disables the button and the name view, so the picker cannot
        // be opened.
        if (busLine != null) {
            busLineButton.setEnabled(false);
            busLineNameView.setEnabled(false);
        }

        // Saved state replaces the intent extra, so a line picked through search is kept when the
        // activity is recreated.
        if (savedInstanceState != null) {
            busLine = (BusLine) savedInstanceState.getSerializable("busLine");
        }

        if (busLine != null) {
            // Showing the line again fetches the timetable once more and resets the direction to
            // the line's first one.
            showBusLine(busLine);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The toggle item is added only for a line with two or more directions.
        if (!(busLine == null || busLine.getDirections() == null || busLine.getDirections().size() < 2)) {
            final MenuItem directionMenuItem = menu.add(R.string.guzergah_degistir);
            directionMenuItem.setIcon(R.drawable.bus_line_light);
            directionMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            directionMenuItem.setOnMenuItemClickListener(new DirectionToggleListener(this));
        }
        // Returning true makes the menu display even when no item was added.
        return true;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("busLine", busLine);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.timetable_bus_line_button:
                // 1001 is the request code that onActivityResult checks for.
                startActivityForResult(new Intent(this, ActSearch.class).putExtra("timetable", true), 1001);
                break;
        }
    }

    private void showBusLine(final BusLine line) {
        busLine = line;
        showLoading();
        final SpannableString title = new SpannableString(line.getCode() + " " + line.getName());
        // Both spans cover only the code part; for code "12" and name "Center", characters 0 to 2
        // of "12 Center" are bold and 1.2 times larger.
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, line.getCode().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        title.setSpan(new RelativeSizeSpan(1.2f), 0, line.getCode().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        busLineNameView.setText(title);
        final ArrayList<DIRECTION> directions = line.getDirections();

        // With no directions, fall back to DEPARTURE and hide the label. With exactly one, hide
        // the label and use that direction; with more, show the label again.
        if (directions == null || directions.isEmpty()) {
            directionView.setVisibility(View.GONE);
            direction = DIRECTION.DEPARTURE;
        } else {
            directionView.setVisibility(directions.size() == 1 ? View.GONE : View.VISIBLE);
            direction = directions.get(0);
        }
        // Rebuilds the options menu so the toggle appears or disappears to match the new line's
        // direction count.
        invalidateOptionsMenu();
        BusApi.instance.getBusLineTimetable(line.getId(), new TimetableCallback(this));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 1001) {
            // Any other result, such as a cancel, leaves the current line and timetable unchanged.
            if (resultCode == Activity.RESULT_OK) {
                showBusLine((BusLine) data.getSerializableExtra("busLine"));
            }
        } else {
            // Request codes other than 1001 are passed to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
