/*
 * Wraps the weight modifier that Compose's Column scope builds in a Modifier of this package's own
 * type, and passes every fold and query call straight to that wrapped element.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Column's Modifier.weight(weight, fill): the real weight element, carried as a Modifier. */
final class WeightModifier implements Modifier {
    private final Modifier element;

    WeightModifier(float weight, boolean fill) {
        // Starting from Modifier.Companion makes the weight element the whole chain, with nothing
        // before it; Compose throws when weight is not above zero.
        this.element = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Modifier.Element, ? extends R> operation) {
        // Delegation keeps the element's own fold order, so the chain reads exactly as Compose's
        // would.
        return element.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Modifier.Element, ? super R, ? extends R> operation) {
        return element.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Modifier.Element, Boolean> predicate) {
        return element.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Modifier.Element, Boolean> predicate) {
        return element.all(predicate);
    }
}
