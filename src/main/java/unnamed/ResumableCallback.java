/*
 * Continuation frame: invokeSuspend stores the result, sets the sign bit of label to mark a
 * resume, and re-enters ContinuationUtils.routeSuspend with this frame.
 */
package unnamed;

public final class ResumableCallback extends Continuation2 {
    public DelayJob delay;
    public Object result;
    public int label;

    public ResumableCallback(ContinuationFrame continuationFrame) {
        super(continuationFrame);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ContinuationUtils.routeSuspend(null, null, this);
    }
}
