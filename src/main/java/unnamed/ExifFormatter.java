package unnamed;

import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Small formatting lambdas of the scanner's logs. Case 4: a pair of points (before, after) as the
 * distance between them in pixels, one decimal.
 */
public final class ExifFormatter implements Function1<Object, CharSequence> {
    public final int caseIndex;

    public ExifFormatter(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public CharSequence invoke(Object value) {
        if (caseIndex == 4) {
            Pair pair = (Pair) value;
            Point a = (Point) pair.getFirst();
            Point b = (Point) pair.getSecond();
            return String.format(Locale.ROOT, "%.1f", Math.hypot(a.x - b.x, a.y - b.y));
        }
        return String.valueOf(value);
    }
}
