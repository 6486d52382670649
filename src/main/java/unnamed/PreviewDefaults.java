package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

/** A composition local whose default is CompositionLocalDefaults' kind 1 (true). */
public final class PreviewDefaults {
    public static final ProvidableLocal fastSpring = new ProvidableLocal(CompositionLocalKt.staticCompositionLocalOf(new CompositionLocalDefaults(1)));

    private PreviewDefaults() {
    }
}
