package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * androidx.lifecycle's Lifecycle.Event under the app's name (an enum can't extend the
 * real one: of() maps the real event the library dispatches to this one).
 */
public enum InputState {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    public static InputState of(Lifecycle.Event event) {
        return valueOf(event.name());
    }
}
