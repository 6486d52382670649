package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/** Element formatters for joinToString, chosen by kind: 13 writes a corner Point as "[x,y]". */
public final class Transform implements Function1<Object, CharSequence> {
    public final int kind;

    public Transform(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object value) {
        Point point = (Point) value;
        return String.format(Locale.US, "[%.1f,%.1f]", point.x, point.y);
    }
}
