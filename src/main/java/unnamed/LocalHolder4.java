package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

/** A composition local whose default is CompositionLocalDefaults' kind 4. */
public final class LocalHolder4 {
    public static final LocalRef value = new LocalRef(CompositionLocalKt.staticCompositionLocalOf(new CompositionLocalDefaults(4)));

    private LocalHolder4() {
    }
}
