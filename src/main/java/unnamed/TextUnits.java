package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/** Compose's TextUnit (a packed long: unit type in the high bits, the float value in the low 32) in sp. */
public final class TextUnits {
    private TextUnits() {
    }

    public static long fromDouble(double value) {
        return TextUnitKt.getSp(value);
    }

    public static long fromInt(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long pack(float value, long unitType) {
        return TextUnitKt.pack(unitType, value);
    }
}
