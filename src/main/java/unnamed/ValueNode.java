package unnamed;

import kotlin.jvm.functions.Function1;

/** Compose's OnGloballyPositionedNode as SessionKeyAdapter makes it: the callback it holds (the smallest join). */
public final class ValueNode extends tt1 {
    public Function1 callback;
}
