package unnamed;

import android.content.Context;

/** Holds the application context for code that runs outside any activity (installed by MainActivity.startSync). */
public final class ContextGuard {
    public static volatile Context appContext;

    private ContextGuard() {
    }

    public static void install(Context context) {
        appContext = context.getApplicationContext();
    }
}
