package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's ContinuationImpl: the state of a suspend function's call, which re-enters the function
 * when resumed. Subclasses write invokeSuspend, or resumeWithResult (the same under another name).
 */
public abstract class Continuation2 extends ContinuationImpl {
    protected Continuation2(Continuation completion) {
        super(completion);
    }

    /** invokeSuspend under the name some subclasses write. */
    public Object resumeWithResult(Object result) {
        throw new IllegalStateException(getClass().getName() + " writes neither invokeSuspend nor resumeWithResult");
    }

    @Override
    public Object invokeSuspend(Object result) {
        return resumeWithResult(result);
    }
}
