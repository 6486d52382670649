/*
 * Continuation for CollectionFlow.collect. Each resume records the result, sets the sign bit of
 * label and calls collect again with a null first argument and this object, which keeps the
 * collection and iterator between suspensions.
 */
package unnamed;

import java.util.Iterator;

public final class CollectionContinuation extends Continuation2 {
    public final CollectionFlow owner;
    public ElementCollection collection;
    public Iterator iterator;
    public Object result;
    public int label;

    public CollectionContinuation(CollectionFlow owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
