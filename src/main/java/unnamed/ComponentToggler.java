/*
 * Turns one of the app's own components on or off through PackageManager, naming it by the
 * context's package and the class's name. DONT_KILL_APP leaves the process running after the
 * change.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/** WorkManager's PackageManagerHelper.setComponentEnabled: enables or disables one of the app's components. */
public final class ComponentToggler {
    private ComponentToggler() {
    }

    public static void setEnabled(Context context, Class cls, boolean enabled) {
        // A failed change is caught and only logged at debug level, so the caller carries on
        // either way.
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            android.util.Log.d("WM-PackageManagerHelper", cls.getName() + " could not be " + (enabled ? "enabled" : "disabled"), e);
        }
    }
}
