package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

/** A composition local whose default is CompositionLocalDefaults' kind 19. */
public final class LocalHolder19 {
    public static final LocalRef value = new LocalRef(CompositionLocalKt.staticCompositionLocalOf(new CompositionLocalDefaults(19)));

    private LocalHolder19() {
    }
}
