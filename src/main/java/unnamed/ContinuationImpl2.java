package unnamed;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl as SuspendLambdaContinuation extends it (Continuation2 under another name). */
public class ContinuationImpl2 extends Continuation2 {
    public ContinuationImpl2(Continuation completion) {
        super(completion);
    }
}
