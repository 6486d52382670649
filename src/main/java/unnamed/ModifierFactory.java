package unnamed;

import androidx.compose.ui.Modifier;

/** A modifier extension as an object: appends its elements to the given chain. */
public interface ModifierFactory {
    Modifier modify(Modifier modifier);
}
