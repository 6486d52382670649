/*
 * A single delegate to Kotlin; duplicate items collapse into one entry.
 */
package unnamed;

import java.util.Set;

/** Kotlin's Array.toSet (insertion-ordered). */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static <T> Set<T> toSet(T[] items) {
        return kotlin.collections.ArraysKt.toSet(items);
    }
}
