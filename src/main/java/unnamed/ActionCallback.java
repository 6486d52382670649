package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the app's name: implementers write invoke; callers also say apply or handle. */
public interface ActionCallback extends Function1<Object, Object> {
    default Object apply(Object value) {
        return invoke(value);
    }

    default Object handle(Object value) {
        return invoke(value);
    }
}
