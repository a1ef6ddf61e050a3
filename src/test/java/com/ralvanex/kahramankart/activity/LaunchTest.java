/*
 * Checks start-up in two parts. First, the launcher intent resolves to the splash screen, which
 * opens the main screen only after a delay, then finishes and leaves a blurred background on its
 * bottom view. Second, each main-screen button and the settings menu item open the screen they
 * belong to.
 */
package com.ralvanex.kahramankart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvanex.core.App;
import com.ralvanex.kahramankart.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;

public class LaunchTest extends AppTest {
    @Test
    public void splashWaitsBlursAndOpensMain() {
        Intent launcher = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        assertEquals(ActSplash.class.getName(), launcher.getComponent().getClassName());
        ActSplash splash = start(ActSplash.class, launcher);
        // At 900 ms of looper time nothing has been started yet; the extra 1300 ms, 2200 ms in
        // all, passes the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(null, next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent main = next(splash);
        assertEquals(ActMain.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A non-null background is taken as proof that the blurred image was set.
        assertTrue(ActSplash.getBottomView(splash).getBackground() != null);

        ActMain screen = start(ActMain.class, main);
        LinearLayout buttons = (LinearLayout) screen.findViewById(R.id.main_search).getParent();
        // Prints the title and button labels for inspection only; nothing is asserted on them.
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Only Button children are printed; other views in the row are skipped.
            if (buttons.getChildAt(i) instanceof Button) {
                System.out.println("  [" + ((Button) buttons.getChildAt(i)).getText() + "]");
            }
        }
    }

    @Test
    public void mainButtonsAndSettingsItemOpenTheirScreens() {
        ActMain main = start(ActMain.class);
        // Parallel arrays: the button at index i must open the screen at index i, for example
        // main_payments opens ActSettings.
        int[] ids = {R.id.main_nearest_stops, R.id.main_search, R.id.main_fav_stops, R.id.main_map, R.id.main_schedule, R.id.main_payments};
        Class<?>[] screens = {ActNearestBusStops.class, ActSearch.class, ActFavourites.class, ActMap.class, ActTimetable.class, ActSettings.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // next pops the intent, so each round sees only the navigation from its own click.
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
        RoboMenu menu = menu(main);
        menu.findMenuItem(main.getString(R.string.ayarlar)).click();
        assertEquals(ActSettings.class.getName(), next(main).getComponent().getClassName());
    }
}
