package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's collection helpers (CollectionsKt) under the names the library pieces call. */
public final class CollectionJoiner {
    private CollectionJoiner() {
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    /**
     * joinToString; an argument whose bit is set in mask takes Kotlin's default (1 separator ", ",
     * 2 prefix "", 4 postfix "", 8 transform none).
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 8) != 0 ? null : transform);
    }

    public static long[] toLongArray(Collection<Long> values) {
        return CollectionsKt.toLongArray(values);
    }
}
