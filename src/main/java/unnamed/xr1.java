package unnamed;

import java.util.Collection;

import kotlin.jvm.internal.CollectionToArray;

/** Kotlin's CollectionToArray under its short name (S = toArray(c), T = toArray(c, array)). */
public final class xr1 {
    private xr1() {
    }

    public static Object[] S(Collection collection) {
        return CollectionToArray.toArray(collection);
    }

    public static Object[] T(Collection collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }

    /** CallbackToFutureAdapter.getFuture (TaggedValueHolder). */
    public static com.google.common.util.concurrent.ListenableFuture z(androidx.concurrent.futures.CallbackToFutureAdapter.Resolver resolver) {
        return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(resolver);
    }
}
