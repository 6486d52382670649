package unnamed;

import kotlin.coroutines.Continuation;

/** A caller's continuation (Kotlin's Continuation under the app's name). */
public interface ContinuationBase extends Continuation<Object> {
}
