package unnamed;

import androidx.compose.runtime.State;

/** What LazyValueSupplier's lazy values read: the two stops and the state of the current brush. */
public final class GradientParams {
    public final Object b;
    public final Object c;
    public final State d;

    public GradientParams(Object b, Object c, State d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
