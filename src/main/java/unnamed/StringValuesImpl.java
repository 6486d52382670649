/*
 * Maps names to lists of string values, with names compared either exactly or ignoring case. The
 * constructor copies each list into the parallel arrays d and e and links every index into a
 * chained hash table made of g and h. In case-insensitive mode it first merges names that differ
 * only in case. Lookups through d, f and g hash the name with a and walk one bucket chain. b
 * exposes the entries as a set, and equals and hashCode build on it.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public class StringValuesImpl
        implements StringValues {

    public static final int i;
    /**
     * True means names are matched ignoring case.
     */
    public final boolean c;
    /**
     * Number of stored names; d, e and h all have this length.
     */
    public final int f;
    public final String[] d;
    public final List[] e;
    // Bucket heads of the name hash table, -1 when empty
    public final int[] g;
    // Next entry in the same bucket, -1 at the end of a chain
    public final int[] h;

    static {
        i = 0;
    }

    // Hash of a name, lower-cased per character when names are case-insensitive
    public final int a(String s) {
        // Lower-casing each character makes names that differ only in case hash alike; this must
        // agree with the StringsKt.equals comparison used in g.
        if (c) {
            // For example, "Ab" and "aB" both hash to 31 * 97 + 98 = 3105.
            int hash = 0;
            int length = s.length();
            for (int index = 0; index < length; ++index) {
                hash = hash * 31 + Character.toLowerCase(s.charAt(index));
            }
            return hash;
        } else {
            // String.hashCode uses the same 31-based formula without lower-casing.
            return s.hashCode();
        }
    }

    @Override
    public final Set b() {
        int size = this.f;
        if (size == 0) {
            return SetsKt.emptySet();
        } else {
            // A LinkedHashSet keeps index order. Each entry holds the stored list itself.
            Set entries = new LinkedHashSet();
            for (int index = 0; index < size; index++) {
                entries.add(new AbstractMap.SimpleImmutableEntry(d[index], e[index]));
            }
            return entries;
        }
    }

    @Override
    public final void c(Function2 action) {
        for (int index = 0; index < this.f; ++index) {
            action.invoke(d[index], e[index]);
        }
    }

    @Override
    public final List d(String s) {
        s.getClass();
        return g(s);
    }

    public final List g(String name) {
        // With no entries the heads array has length 0, so masking would index it out of bounds;
        // returning null first avoids that.
        if (f == 0) {
            return null;
        } else {
            int hash = this.a(name);
            int[] heads = this.g;

            // The mask indexes the table only if the bucket count from BucketCount.forSize is a power of two;
            // the result is never negative even for a negative hash.
            for (int index = heads[hash & heads.length - 1]; index >= 0; index = this.h[index]) {
                // The comparison ignores case when c is true, matching how a hashed the name.
                if (StringsKt.equals(d[index], name, this.c)) {
                    return this.e[index];
                }
            }

            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof StringValues) {
            StringValues values = (StringValues) other;
            boolean otherCase = values.e();

            // Instances with different case modes are never equal, even when their entries match.
            if (c == otherCase) {
                return this.b().equals(values.b());
            }
        }

        return false;
    }

    @Override
    public final String f(String name) {
        List list = g(name);
        return list != null ? (String) CollectionsKt.first(list) : null;
    }

    @Override
    public final boolean e() {
        return c;
    }

    @Override
    public final int hashCode() {
        Set entries = this.b();
        // 961 is 31 squared. It weights the case flag so that otherwise-equal entry sets in the
        // two modes usually hash apart.
        return entries.hashCode() + Boolean.hashCode(this.c) * 961;
    }

    @Override
    public final boolean isEmpty() {
        return f == 0;
    }

    public StringValuesImpl(boolean c, Map map) {
        map.getClass();
        this.c = c;
        // An empty map leaves every array at length 0, which g's f == 0 check relies on.
        if (map.isEmpty()) {
            this.f = 0;
            this.d = new String[0];
            this.e = new List[0];
            this.g = new int[0];
            this.h = new int[0];
            return;
        }

        if (!c) {
            int size = map.size();
            this.f = size;
            this.d = new String[size];
            this.e = new List[size];
            int bucketCount = BucketCount.forSize(size);
            int[] heads = new int[bucketCount];
            for (int index = 0; index < bucketCount; index++) {
                heads[index] = -1;
            }
            this.g = heads;
            int[] links = new int[size];
            for (int index = 0; index < size; index++) {
                links[index] = -1;
            }
            this.h = links;

            int index = 0;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                List value = (List) entry.getValue();
                this.d[index] = key;
                int count = value.size();
                ArrayList copy = new ArrayList(count);
                for (int position = 0; position < count; position++) {
                    copy.add((String) value.get(position));
                }
                this.e[index] = copy;
                // Each new index becomes the bucket head and links to the previous head, so a
                // chain runs newest first. Indices 0 and then 1 landing in bucket 3 give g[3] = 1,
                // h[1] = 0 and h[0] = -1.
                int bucket = this.a(key) & bucketCount - 1;
                this.h[index] = this.g[bucket];
                this.g[bucket] = index;
                index++;
            }
        } else {
            // Merge values of names that differ only in case
            CaseInsensitiveMap merged = new CaseInsensitiveMap();
            merged.hashing = CaseInsensitiveMap.CASE_INSENSITIVE_HASH;
            merged.equality = CaseInsensitiveMap.CASE_INSENSITIVE_EQUALS;
            merged.order = CaseInsensitiveMap.INSERTION_ORDER;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                List value = (List) entry.getValue();
                // A name already present in a different case gets its values appended after the
                // earlier ones. For example, Accept -> [a] followed by accept -> [b] gives one
                // entry holding [a, b].
                List existing = (List) merged.get(key);
                if (existing != null) {
                    merged.b(CollectionsKt.plus(existing, value), key);
                    continue;
                }
                merged.b(value, key);
            }

            int size = merged.W;
            this.f = size;
            this.d = new String[size];
            this.e = new List[size];
            int bucketCount = BucketCount.forSize(size);
            int[] heads = new int[bucketCount];
            for (int index = 0; index < bucketCount; index++) {
                heads[index] = -1;
            }
            this.g = heads;
            int[] links = new int[size];
            for (int index = 0; index < size; index++) {
                links[index] = -1;
            }
            this.h = links;

            int index = 0;
            for (Map.Entry entry : (Set<Map.Entry>) merged.entrySet()) {
                String key = (String) entry.getKey();
                List value = (List) entry.getValue();
                this.d[index] = key;
                int count = value.size();
                ArrayList copy = new ArrayList(count);
                for (int position = 0; position < count; position++) {
                    copy.add((String) value.get(position));
                }
                this.e[index] = copy;
                int bucket = this.a(key) & bucketCount - 1;
                this.h[index] = this.g[bucket];
                this.g[bucket] = index;
                index++;
            }
        }
    }


    @Override
    public String toString() {
        // The printed flag is the inverse of c, so case=true means names are compared exactly.
        return new StringBuilder().append("StringValues(case=").append(!this.c).append(") ").append(this.b()).toString();
    }
}
