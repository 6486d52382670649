package unnamed;

import kotlin.Unit;

/** Kotlin's Unit value under its short name. */
public final class jd3 {
    public static final Unit a = Unit.INSTANCE;
}
