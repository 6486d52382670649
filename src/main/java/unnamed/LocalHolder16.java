package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;

/** A composition local whose default is CompositionLocalDefaults' kind 16. */
public final class LocalHolder16 {
    public static final CompositionLocal value = CompositionLocalKt.staticCompositionLocalOf(new CompositionLocalDefaults(16));

    private LocalHolder16() {
    }
}
