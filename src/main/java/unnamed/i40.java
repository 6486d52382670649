package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's collection helpers under their short names. */
public final class i40 {
    private i40() {
    }

    /** joinToString; the arguments whose bit is set in mask (2 prefix, 4 postfix) take Kotlin's defaults. */
    public static String r0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", transform);
    }

    /** first */
    public static <T> T k0(List<T> items) {
        return CollectionsKt.first(items);
    }

    /** first, under the name StringValuesImpl calls it */
    public static Object m0(List items) {
        return CollectionsKt.first(items);
    }

    /** plus: the first list's elements, then the second's */
    public static List z0(java.util.Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }

    /** minus */
    public static List x0(Iterable items, Iterable removed) {
        return CollectionsKt.minus(items, removed);
    }

    /** toSet */
    public static Set P0(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    /** zip: the pairs of both lists' elements at the same index, as long as the shorter list. */
    public static java.util.ArrayList Q0(Iterable first, Iterable second) {
        java.util.ArrayList pairs = new java.util.ArrayList();
        java.util.Iterator a = first.iterator();
        java.util.Iterator b = second.iterator();
        while (a.hasNext() && b.hasNext()) {
            pairs.add(new k52(a.next(), b.next()));
        }
        return pairs;
    }

    /** contains */
    public static boolean g0(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }
}
