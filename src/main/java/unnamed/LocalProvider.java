package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** A composition local as the app's code holds it (the real ProvidableCompositionLocal). */
public final class LocalProvider {
    public final ProvidableCompositionLocal local;

    public LocalProvider(ProvidableCompositionLocal local) {
        this.local = local;
    }
}
