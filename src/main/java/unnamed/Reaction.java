package unnamed;

import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;

import java.io.Closeable;
import java.io.IOException;

/**
 * The onDispose of the app's DisposableEffects, chosen by kind: 4 closes the HTTP client the
 * effect was keyed on; 10 clears the keep-screen-on flag that the effect set on the window.
 */
public final class Reaction implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public Reaction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        if (kind == 4) {
            try {
                ((Closeable) target).close();
            } catch (IOException ignored) {
                // Closing a client that is going away: nothing to do on failure.
            }
        } else if (target != null) {
            ((Window) target).clearFlags(128);
        }
    }
}
