package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Ktor's CaseInsensitiveMap as StringValuesImpl fills it: names that differ only in case are one
 * key (the first spelling is kept); b(value, key) puts, W is the size. hashing, equality and order
 * are the map's settings as StringValuesImpl sets them, which this class only holds.
 */
public final class CaseInsensitiveMap extends LinkedHashMap {
    public static final Object CASE_INSENSITIVE_HASH = "caseInsensitiveHash";
    public static final Object CASE_INSENSITIVE_EQUALS = "caseInsensitiveEquals";
    public static final Object INSERTION_ORDER = "insertionOrder";

    public Object hashing;
    public Object equality;
    public Object order;
    public int W;

    private final HashMap<String, Object> keysByFolded = new HashMap<>();

    private static String fold(Object key) {
        return String.valueOf(key).toLowerCase(Locale.ROOT);
    }

    @Override
    public Object get(Object key) {
        Object stored = keysByFolded.get(fold(key));
        return stored == null ? null : super.get(stored);
    }

    public void b(Object value, Object key) {
        Object stored = keysByFolded.get(fold(key));
        if (stored == null) {
            keysByFolded.put(fold(key), key);
            stored = key;
        }
        super.put(stored, value);
        W = size();
    }
}
