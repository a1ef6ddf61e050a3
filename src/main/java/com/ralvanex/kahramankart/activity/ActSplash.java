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
    boolean ready;

    public static boolean markDelayElapsed(final ActSplash activity) {
        activity.delayElapsed = true;
        return true;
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

        // If a launcher tap reaches an existing task, this splash closes and the user returns to
        // the running screens.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory("android.intent.category.LAUNCHER") && action != null && action.equals("android.intent.action.MAIN")) {
                finish();
            }
        } else {
            int settings;

            // Full screen; sticky immersive mode where available
            settings = (Build.VERSION.SDK_INT >= 19) ? 5638 : 1542;
            getWindow().getDecorView().setSystemUiVisibility(settings);
            checkPlayServices();
            setContentView(R.layout.act_splash);
            getSupportActionBar().hide();
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            bottomView = findViewById(R.id.bottomView);
            // Starts the minimum splash delay. The animation also waits for play services.
            getWindow().getDecorView().postDelayed(new SplashLoadRunnable(this), 1000);
        }
    }

    @Override
    public final String getScreenTitle() {
        return "Splash";
    }

    /**
     * Both the delay and play services must be done. Either may finish first, so this is retried
     * when the other completes.
     */
    private void startAnimation() {
        if (delayElapsed && ready) {
            final DisplayMetrics m = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(m);
            // The background is drawn once into a bitmap at display size. For example, 1080x1920
            // pixels at 4 bytes each is about 8.3 MB.
            final Bitmap b = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
            final Canvas c = new Canvas(b);
            Drawable d;

            // Activity.getDrawable(int) exists only from API 21. Older versions go through
            // Resources.
            if (Build.VERSION.SDK_INT >= 21) {
                d = getDrawable(R.drawable.bg_splash);
            } else {
                d = getResources().getDrawable(R.drawable.bg_splash);
            }

            if (d != null) {
                d.setBounds(0, 0, m.widthPixels, m.heightPixels);
                d.draw(c);
            } else {
                // Without the drawable no animator starts, so the end listener never runs.
                return;
            }
            // Animates a value from 0 to 25 over one second. The blend listener receives each step
            // along with the bitmap.
            ValueAnimator duration = ValueAnimator.ofFloat(0, 25).setDuration(1000);
            duration.addUpdateListener(new SplashBlendListener(this, b));
            duration.addListener(new SplashEndListener(this));
            duration.start();
        }
    }

    @Override
    protected final void onPlayServicesAvailable() {
        ready = true;
        startAnimation();
    }
}
