package unnamed;

import java.nio.charset.Charset;
import java.util.Comparator;

import kotlin.Pair;

/**
 * The plain-text plugin's orders: kind 14 sorts (charset, weight) pairs by weight, highest first;
 * kind 13 sorts charsets by name.
 */
public final class CaseComparator implements Comparator<Object> {
    private final int kind;

    public CaseComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 14) {
            return Float.compare(((Number) ((Pair) b).getSecond()).floatValue(), ((Number) ((Pair) a).getSecond()).floatValue());
        }
        return ((Charset) a).name().compareTo(((Charset) b).name());
    }
}
