package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend function of no arguments, as TwoModeInvoker runs one. */
public interface SuspendTask {
    Object run(Continuation continuation);
}
