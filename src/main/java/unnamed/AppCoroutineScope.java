package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Kotlin's CoroutineContext under the code's name (a coroutine's context, as ContextHolder and the semaphore's segments hold it). */
public interface AppCoroutineScope extends CoroutineContext {
}
