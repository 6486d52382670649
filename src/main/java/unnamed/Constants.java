package unnamed;

import kotlin.coroutines.Continuation;

/** The owner of the suspend awaitResult that SuspendLambdaContinuation re-enters. */
public final class Constants {
    private Constants() {
    }

    public static Object awaitResult(Object receiver, long timeout, Continuation continuation) {
        throw SuspendFrames.missing("Constants.awaitResult");
    }
}
