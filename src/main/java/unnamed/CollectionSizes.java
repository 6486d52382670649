/*
 * Gives a Collection's size as a capacity hint, and fallback for any other Iterable, without
 * iterating it.
 */
package unnamed;

import java.util.Collection;

/** Kotlin's collectionSizeOrDefault. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int defaultCapacity(Iterable iterable, int fallback) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : fallback;
    }
}
