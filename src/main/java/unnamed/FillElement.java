package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose's FillElement (fillMaxSize with a fraction), whose class is internal to foundation: this
 * modifier folds as the real fillMaxSize element. The second argument (both directions) is the
 * only form the app makes.
 */
public final class FillElement implements Modifier {
    private final Modifier element;

    public FillElement(float fraction, boolean bothDirections) {
        this.element = SizeKt.fillMaxSize(Modifier.Companion, fraction);
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return element.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
        return element.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Element, Boolean> predicate) {
        return element.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Element, Boolean> predicate) {
        return element.all(predicate);
    }
}
