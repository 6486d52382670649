/*
 * Stateless singleton that appends FillElement(1.0f, true) to the given modifier chain.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class FillModifier implements ModifierFactory {
    public static final FillModifier INSTANCE = new FillModifier();

    public final Modifier modify(Modifier fillElement) {
        return fillElement.then(new FillElement(1.0f, true));
    }
}
