/*
 * Forwards the composite-key-hash step to NodeSetters, which sets the hash through the setter on
 * one composer, then runs the reconcile step on the other.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The compiled layouts' composite-key-hash step (see NodeSetters.setCompositeKeyHash). */
final class NodeKeys {
    private NodeKeys() {
    }

    static void setKeyHash(int hash, Composer composer, Function2 setter, Composer composer2, Function1 apply) {
        NodeSetters.setCompositeKeyHash(hash, composer, setter, composer2, apply);
    }
}
