/*
 * Resume state for ConstraintChecker.checkConstraints: on resume it stores the result, sets
 * label's sign bit and calls checkConstraints again with null arguments and itself.
 */
package unnamed;

public final class CoroutineResultState
extends Continuation2 {
    public Object result;
    public int label;

    public CoroutineResultState(ContinuationBase continuation) {
        super(continuation);
    }

    @Override
    public final Object resumeWithResult(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ConstraintChecker.checkConstraints(null, null, this);
    }
}
