package unnamed;

import kotlin.coroutines.Continuation;

/** Ktor's ByteChannel read task: the continuation a suspended read waits in (the smallest join). */
public interface ReadTask extends Continuation {
}
