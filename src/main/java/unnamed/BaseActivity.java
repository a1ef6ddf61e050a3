package unnamed;

import android.support.v7.app.AppCompatActivity;

// Common root of the app's activities.
public abstract class BaseActivity extends AppCompatActivity {
}
