package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/** androidx.window's bounds of an activity's window. */
public interface ActivityBoundsProvider {
    Rect getActivityBounds(Activity activity);
}
