package unnamed;

import java.util.Collections;
import java.util.List;

/** Kotlin's shared empty list, under the name UseCaseUtils reads it by. */
public final class ListDefaults {
    private ListDefaults() {}

    public static final List DEFAULT = Collections.emptyList();
}
