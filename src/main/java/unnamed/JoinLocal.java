package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

/** A composition local whose default is CompositionLocalDefaults' kind 23. */
public final class JoinLocal {
    public static final LocalRef value = new LocalRef(CompositionLocalKt.staticCompositionLocalOf(new CompositionLocalDefaults(23)));

    private JoinLocal() {
    }
}
