package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend function of no arguments, as TwoModeInvoker runs one (the smallest join). */
public interface SuspendTask {
    Object run(Continuation continuation);
}
