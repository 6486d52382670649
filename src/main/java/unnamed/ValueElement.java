/*
 * Modifier element carrying a single value a: create wraps it in a new ValueElementNode, and
 * update copies a changed value into an existing node and calls Q0 only in that case. equals and
 * hashCode depend on a alone, so two elements with equal values count as the same.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class ValueElement extends ModifierNodeElement {
    public final lj3 a;

    public ValueElement(lj3 a) {
        this.a = a;
    }

    @Override
    public final ModifierNode create() {
        return new ValueElementNode(this.a);
    }

    @Override
    public final void update(ModifierNode node) {
        ValueElementNode node2 = (ValueElementNode) node;
        if (!Intrinsics.areEqual(this.a, node2.k0)) {
            node2.k0 = this.a;
            node2.Q0();
        }
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueElement)) {
            return false;
        }
        return Intrinsics.areEqual(((ValueElement) other).a, this.a);
    }
}
