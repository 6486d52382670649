package unnamed;

import java.util.Collections;
import java.util.List;

/** Kotlin's EmptyList under the app's name. */
public final class Lists {
    public static final List EMPTY = Collections.emptyList();

    private Lists() {
    }
}
