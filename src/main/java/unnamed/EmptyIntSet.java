/*
 * Exposes one shared empty IntSet, and the private constructor keeps the holder from being
 * created.
 */
package unnamed;

import androidx.collection.IntSet;
import androidx.collection.IntSetKt;

/** androidx.collection's empty IntSet. */
public final class EmptyIntSet {
    public static final IntSet INSTANCE = IntSetKt.emptyIntSet();

    private EmptyIntSet() {
    }
}
