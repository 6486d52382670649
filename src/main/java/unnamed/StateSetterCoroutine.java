/*
 * Suspend lambda that writes one fixed value into a shared MutableState, chosen by id: 0 writes
 * true, 1 writes CaptureMode.Front and any other id writes CaptureMode.Review. invoke makes a
 * fresh copy through create, bound to the given continuation and carrying the same state and id,
 * then runs its body at once with Unit. The body never suspends, so each call finishes the write
 * before returning Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StateSetterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int id;
    public final MutableState state;

    public StateSetterCoroutine(MutableState p1, Continuation p2, int i) {
        // Arity 2 matches invoke, which takes a scope and a continuation.
        super(2, p2);
        this.id = i;
        this.state = p1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.id) {
            case 0:
                ((StateSetterCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((StateSetterCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((StateSetterCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ids other than 0 and 1 become 2, which invokeSuspend handles like any other default id.
        switch (this.id) {
            case 0:
                return new StateSetterCoroutine(this.state, continuation, 0);
            case 1:
                return new StateSetterCoroutine(this.state, continuation, 1);
            default:
                return new StateSetterCoroutine(this.state, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object unit = Unit.INSTANCE;
        switch (this.id) {
            case 0: {
                // throwOnFailure rethrows when obj holds a failed Result, so the state is written
                // only on success.
                ResultKt.throwOnFailure(obj);
                this.state.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                this.state.setValue(CaptureMode.Front);
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                this.state.setValue(CaptureMode.Review);
                return unit;
            }
        }
    }
}
