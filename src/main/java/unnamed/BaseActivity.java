package unnamed;

import androidx.activity.ComponentActivity;

/** The app's activities' base: androidx's ComponentActivity (lifecycle, saved state, setContent host). */
public abstract class BaseActivity extends ComponentActivity {
}
