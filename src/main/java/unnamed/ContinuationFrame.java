package unnamed;

import kotlin.coroutines.Continuation;

/** The completion a suspend function's frame resumes when done: Kotlin's Continuation under the code's name. */
public interface ContinuationFrame extends Continuation {
}
