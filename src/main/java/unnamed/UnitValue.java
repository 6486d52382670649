package unnamed;

import kotlin.Unit;

/** Kotlin's Unit value. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
