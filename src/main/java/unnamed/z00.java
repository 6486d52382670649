package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Ktor's CaseInsensitiveMap as oz2 fills it: names that differ only in case are one key (the first
 * spelling is kept); b(value, key) puts, W is the size. U, V and X are the map's settings as oz2
 * sets them (c0, d0, e0), which this join only holds.
 */
public final class z00 extends LinkedHashMap {
    public static final Object c0 = "caseInsensitiveHash";
    public static final Object d0 = "caseInsensitiveEquals";
    public static final Object e0 = "insertionOrder";

    public Object U;
    public Object V;
    public Object X;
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
