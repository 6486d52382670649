package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * One frame's corner detection as a suspend call: {@link #detect} runs the detector on the
 * default dispatcher and gives the page's corners, or null when no page was found (confidence 0)
 * or the detector could not run. {@link DetectCornersContinuation} holds its state across the
 * suspension.
 */
public final class CornerDetector {
    public final Callback detector;
    public final IntImage frame;

    public CornerDetector(Callback detector, IntImage frame) {
        this.detector = detector;
        this.frame = frame;
    }

    /** suspend fun detect(owner): Quad? written out as its state machine. */
    public static Object detect(CornerDetector owner, Continuation completion) {
        DetectCornersContinuation cont;
        if (completion instanceof DetectCornersContinuation
                && (((DetectCornersContinuation) completion).suspendState & Integer.MIN_VALUE) != 0) {
            cont = (DetectCornersContinuation) completion;
            cont.suspendState -= Integer.MIN_VALUE;
        } else {
            cont = new DetectCornersContinuation(owner, completion);
        }
        Object result = cont.lastInput;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (cont.suspendState) {
            case 0:
                ResultKt.throwOnFailure(result);
                cont.detector = owner;
                cont.suspendState = 1;
                result = BuildersKt.withContext(Dispatchers.getDefault(), new DetectBlock(owner, null), cont);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Score score = (Score) result;
        return score != null && score.confidence > 0.0 ? score.corners : null;
    }

    /** The block run on the default dispatcher: the detector on the frame. */
    static final class DetectBlock extends SuspendLambda implements Function2<Object, Object, Object> {
        final CornerDetector owner;

        DetectBlock(CornerDetector owner, Continuation completion) {
            super(2, completion);
            this.owner = owner;
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            return new DetectBlock(owner, completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            return ((DetectBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            return owner.detector.detect(owner.frame);
        }
    }
}
