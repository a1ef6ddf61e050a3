/*
 * Home screen that draws the splash image at screen size, blurs it and uses the result as the
 * window background. It then hides the action bar and sends six tiles to their screens through one
 * click handler. A settings item in the options menu is handled by a separate listener that is
 * given this activity.
 */
package com.ralvanex.kahramankart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralvanex.kahramankart.R;

import unnamed.BitmapBlur;
import unnamed.SettingsMenuListener;
import unnamed.ToolbarActivity;

public class ActMain extends ToolbarActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blurred splash image as the window background
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The bitmap matches the display in pixels; e.g. 1080 x 1920 at 4 bytes per pixel for
        // ARGB_8888 is about 8.3 MB before blurring.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable;
        // Context.getDrawable(int) exists only from API 21, so older versions use the Resources
        // variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bgDrawable = getDrawable(R.drawable.bg_splash);
        } else {
            bgDrawable = getResources().getDrawable(R.drawable.bg_splash);
        }
        if (bgDrawable != null) {
            bgDrawable.setBounds(0, 0, metrics.widthPixels, metrics.heightPixels);
            bgDrawable.draw(canvas);
            // Blurs with radius 25; when the blur returns null, the default window background
            // stays.
            bitmap = BitmapBlur.blur(this, bitmap, 25f);
            if (bitmap != null) {
                getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            }
        }
        setContentView(R.layout.act_main);
        getSupportActionBar().hide();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        findViewById(R.id.main_nearest_stops).setOnClickListener(this);
        findViewById(R.id.main_search).setOnClickListener(this);
        findViewById(R.id.main_fav_stops).setOnClickListener(this);
        findViewById(R.id.main_map).setOnClickListener(this);
        findViewById(R.id.main_schedule).setOnClickListener(this);
        findViewById(R.id.main_payments).setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(R.string.ayarlar);
        item.setIcon(R.drawable.settings);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new SettingsMenuListener(this));
        return true;
    }

    @Override
    public void onClick(View v) {
        // klass stays null for any id not listed, so such a click starts nothing; the payments
        // tile opens the settings screen.
        Class<? extends Activity> klass = null;
        switch (v.getId()) {
            case R.id.main_nearest_stops: {
                klass = ActNearestBusStops.class;
                break;
            }
            case R.id.main_search: {
                klass = ActSearch.class;
                break;
            }
            case R.id.main_fav_stops: {
                klass = ActFavourites.class;
                break;
            }
            case R.id.main_map: {
                klass = ActMap.class;
                break;
            }
            case R.id.main_schedule: {
                klass = ActTimetable.class;
                break;
            }
            case R.id.main_payments: {
                klass = ActSettings.class;
                break;
            }
        }
        if (klass != null) {
            startActivity(new Intent(this, klass));
        }
    }
}
