package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Kotlin's list helpers under the app's name (a grab bag in the merged program). Written so far
 * for the callers whose types exist: callers of other members add them here.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** listOf(element). */
    public static List singleton(Object element) {
        return Collections.singletonList(element);
    }
}
