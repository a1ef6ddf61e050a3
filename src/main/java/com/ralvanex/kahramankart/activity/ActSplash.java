/*
 * Splash screen that runs full screen and then plays a blend animation. It starts only after two
 * conditions both hold: the 1000 ms post has run, and Play Services has reported ready. Each path
 * calls startAnimation, so whichever finishes second actually starts it. The static helpers let
 * outside code set the delay flag, retry the start and reach the bottom view. A launch of a second
 * copy on top of an existing task closes itself at once.
 */
package com.ralvanex.kahramankart.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.ralvanex.kahramankart.R;

import unnamed.SplashBlendListener;
import unnamed.SplashEndListener;
import unnamed.SplashLoadRunnable;
import unnamed.ToolbarActivity;

public class ActSplash extends ToolbarActivity {
    private View bottomView;
    private boolean delayElapsed;
    boolean playServicesReady;

    public static void markDelayElapsed(final ActSplash activity) {
        activity.delayElapsed = true;
    }

    public static void tryStartAnimation(final ActSplash activity) {
        activity.startAnimation();
    }

    public static View getBottomView(final ActSplash activity) {
        return activity.bottomView;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If activities already sit below this one, a launcher MAIN intent is treated as a
        // relaunch and finished, leaving the existing task in front.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        } else {
            // Full screen; sticky immersive mode where available
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The sticky immersive flag exists only from API 19 (KITKAT).
                uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            checkPlayServices();
            setContentView(R.layout.act_splash);
            getSupportActionBar().hide();
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            bottomView = findViewById(R.id.bottomView);
            // The splash stays up for at least 1000 ms before the loading task runs.
            getWindow().getDecorView().postDelayed(new SplashLoadRunnable(this), 1000);
        }
    }

    @Override
    public final String getScreenTitle() {
        return "Splash";
    }

    private void startAnimation() {
        // Both flags must be set, so the call from the path that finishes first does nothing.
        if (delayElapsed && playServicesReady) {
            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // A full-screen ARGB_8888 bitmap uses 4 bytes per pixel, so a 1080x1920 screen needs
            // 1080*1920*4 = 8,294,400 bytes.
            final Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            Drawable drawable;

            // Context.getDrawable(int) was added in API 21, so older devices go through
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = getDrawable(R.drawable.bg_splash);
            } else {
                drawable = getResources().getDrawable(R.drawable.bg_splash);
            }

            if (drawable != null) {
                drawable.setBounds(0, 0, metrics.widthPixels, metrics.heightPixels);
                drawable.draw(canvas);
            } else {
                // Without a drawable, the method returns before any animator is created.
                return;
            }
            // Animates a float from 0 to 25 over 1000 ms; each value goes to the blend listener
            // together with the prepared bitmap.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 25).setDuration(1000);
            animator.addUpdateListener(new SplashBlendListener(this, bitmap));
            animator.addListener(new SplashEndListener(this));
            animator.start();
        }
    }

    @Override
    protected final void onPlayServicesAvailable() {
        playServicesReady = true;
        startAnimation();
    }
}
