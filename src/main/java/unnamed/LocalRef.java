package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** A composition local as the app's code holds it (the real ProvidableCompositionLocal). */
public final class LocalRef {
    public final ProvidableCompositionLocal local;

    public LocalRef(ProvidableCompositionLocal local) {
        this.local = local;
    }
}
