package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;

/** A composition local whose default is CompositionLocalDefaults' kind 0. */
public final class LocalHolder0 {
    public static final CompositionLocal value = CompositionLocalKt.staticCompositionLocalOf(new CompositionLocalDefaults(0));

    private LocalHolder0() {
    }
}
