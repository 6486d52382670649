package unnamed;

import kotlin.jvm.functions.Function1;

/** Compose's OnGloballyPositionedNode as SessionKeyAdapter makes it: the callback it holds. */
public final class ValueNode extends ModifierNode {
    public Function1 callback;
}
