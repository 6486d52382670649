package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Kotlin's listOf under its short name: R = listOf(one), S = listOf(vararg). */
public final class re2 {
    private re2() {
    }

    public static List R(Object element) {
        return Collections.singletonList(element);
    }

    public static List S(Object[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }
}
