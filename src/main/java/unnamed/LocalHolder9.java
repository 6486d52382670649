package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;

/** A composition local whose default is CompositionLocalDefaults' kind 9. */
public final class LocalHolder9 {
    public static final CompositionLocal value = CompositionLocalKt.staticCompositionLocalOf(new CompositionLocalDefaults(9));

    private LocalHolder9() {
    }
}
