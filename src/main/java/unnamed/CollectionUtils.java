package unnamed;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, else the given default (collectionSizeOrDefault). */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** The same under Kotlin's own name. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return sizeOrDefault(iterable, defaultSize);
    }
}
