/*
 * Resume state for a call into SuspendTarget: resumeWithResult stores the result, sets the sign
 * bit of label and re-enters delegate.invoke with a null first argument and this object.
 */
package unnamed;

public final class ContinuationDelegate
extends Continuation2 {
    public final SuspendTarget delegate;
    public Object result;
    public int label;

    public ContinuationDelegate(SuspendTarget delegate, Continuation2 continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object resumeWithResult(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
