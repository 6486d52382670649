package unnamed;

import kotlin.coroutines.Continuation;

/** Ktor's ByteChannel read task: the continuation a suspended read waits in. */
public interface ReadTask extends Continuation {
}
