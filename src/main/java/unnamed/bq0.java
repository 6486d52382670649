package unnamed;

import java.util.Set;

/** Kotlin's emptySet under its short name. */
public final class bq0 {
    public static final Set U = kotlin.collections.SetsKt.emptySet();

    private bq0() {
    }
}
