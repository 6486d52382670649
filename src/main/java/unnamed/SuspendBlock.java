package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Suspending lambdas merged into one class: caseIndex picks the body, captured holds what it
 * captured. Case 1 runs the update check of the UpdateChecker it captured; case 16 (started with
 * MainActivity) shows each user message (UploadStatus.message) as a long Toast until cancelled.
 */
public final class SuspendBlock extends SuspendLambda implements Function2<Object, Continuation<? super Object>, Object> {
    public final Object captured;
    public final int caseIndex;

    public SuspendBlock(Object captured, Continuation completion, int caseIndex) {
        super(2, completion);
        this.captured = captured;
        this.caseIndex = caseIndex;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SuspendBlock(captured, (Continuation) completion, caseIndex);
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> completion) {
        return ((SuspendBlock) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        switch (caseIndex) {
            case 1:
                // checkUpdate keeps its own state in its continuation, whose completion is this
                // lambda; the value it returns (or resumes with) ends this lambda.
                ResultKt.throwOnFailure(result);
                if (resumed) {
                    return result;
                }
                resumed = true;
                return ((UpdateChecker) captured).checkUpdate(this);
            case 16: {
                ResultKt.throwOnFailure(result);
                if (resumed) {
                    return Unit.INSTANCE;
                }
                resumed = true;
                Activity activity = (Activity) captured;
                FlowCollector show = (message, continuation) -> {
                    Toast.makeText(activity, (String) message, Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                };
                Flow messages = FlowKt.filterNotNull(SnapshotStateKt.snapshotFlow(() -> UploadStatus.message.getValue()));
                return messages.collect(show, (Continuation) this);
            }
            default:
                throw new IllegalStateException("no body for SuspendBlock case " + caseIndex);
        }
    }

    private boolean resumed;
}
