package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;

/** A composition local whose default is CompositionLocalDefaults' kind 6. */
public final class LocalHolder6 {
    public static final CompositionLocal value = CompositionLocalKt.staticCompositionLocalOf(new CompositionLocalDefaults(6));

    private LocalHolder6() {
    }
}
