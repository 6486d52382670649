package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the app's name: implementers write handle, Kotlin callers invoke it. */
public interface ActionHandler extends Function1 {
    Object handle(Object obj);

    @Override
    default Object invoke(Object obj) {
        return handle(obj);
    }
}
