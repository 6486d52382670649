package unnamed;

/** Kotlin's Intrinsics.areEqual under the app's name. */
public final class LangUtils {
    private LangUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** handler + dispatcher: the error handler as a CoroutineExceptionHandler, then the dispatcher (TypefaceLoader). */
    public static kotlin.coroutines.CoroutineContext combine(ErrorHandler handler, kotlin.coroutines.CoroutineContext dispatcher) {
        return kotlinx.coroutines.CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, error) -> {
            handler.onError(error);
            return kotlin.Unit.INSTANCE;
        }).plus(dispatcher);
    }
}
