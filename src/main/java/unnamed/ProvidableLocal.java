package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** A composition local as the app's code holds it (the real ProvidableCompositionLocal). */
public final class ProvidableLocal {
    public final ProvidableCompositionLocal local;

    public ProvidableLocal(ProvidableCompositionLocal local) {
        this.local = local;
    }
}
