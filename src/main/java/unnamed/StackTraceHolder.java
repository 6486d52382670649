package unnamed;

import kotlin.coroutines.Continuation;

/** What ReadTaskDebugger implements: a task's continuation and where it was made. */
public interface StackTraceHolder {
    Throwable getStackTrace();

    Continuation getContext();
}
