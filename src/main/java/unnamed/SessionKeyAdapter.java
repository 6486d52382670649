/*
 * Modifier element that installs its key function as a ValueNode's callback, both when the node is
 * created and on each update. Two elements are equal only when they hold the very same function
 * instance, so a new lambda object makes them unequal.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class SessionKeyAdapter extends ModifierNodeElement {
    public final Function1 key;

    public SessionKeyAdapter(Function1 key) {
        this.key = key;
    }

    @Override
    public final ModifierNode create() {
        ValueNode node = new ValueNode();
        node.callback = key;
        return node;
    }

    @Override
    public final void update(ModifierNode node) {
        ValueNode vn = (ValueNode)node;
        vn.callback = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionKeyAdapter)) return false;
        Function1 otherKey = ((SessionKeyAdapter)other).key;
        return key == otherKey;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
