/*
 * Coroutine body that decides whether a newly detected document quad should replace the quad
 * currently shown and, if it should, restarts the image scan. It reads the candidate quad, the
 * image size and several flag states, and it clears the candidate once the flags allow it to be
 * used. It then compares the corners of the current quad with the candidate's. If any corner moves
 * by more than 5% of the image's longer side, it switches the mode to cutout, adopts the candidate
 * and passes the shared states on to ComposeHelpers.runImageScan. All of this state lives in
 * MutableState fields supplied by the creator and shared with it.
 */
package unnamed;

import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DocumentDetectionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState quadFlow;
    public final MutableState candidateFlow;
    public final MutableState sizeFlow;
    public final MutableState lockedFlow;
    public final MutableState manualFlow;
    public final MutableState disabledFlow;
    public final MutableState skipFlow;
    public final MutableState modeFlow;
    public final MutableState statusFlow;
    public final MutableState fastFlow;
    public final MutableState formatFlow;
    public final CoroutineScope scope;
    public final MutableState rotationFlow;
    public final MutableState resultFlow;
    public final Function1 callback;
    public final byte[] imageBytes;
    public final CameraState2 options;
    public final CameraConfig reader;
    public final MutableState bestFlow;
    public final MutableState dpiFlow;
    public final MutableState mrzFlow;
    public final MutableState polarityFlow;
    public final MutableState warpFlow;

    /**
     * Arity 2 matches the (scope, continuation) pair that this lambda receives. The warpFlow and
     * polarityFlow parameters come in the opposite order to their field declarations, and s passes
     * them in that same parameter order.
     */
    public DocumentDetectionContinuation(MutableState quadFlow, MutableState candidateFlow, MutableState sizeFlow, MutableState lockedFlow, MutableState manualFlow, MutableState disabledFlow, MutableState skipFlow, MutableState modeFlow, MutableState statusFlow, MutableState fastFlow, MutableState formatFlow, CoroutineScope scope, MutableState rotationFlow, MutableState resultFlow, Function1 callback, byte[] imageBytes, CameraState2 options, CameraConfig reader, MutableState bestFlow, MutableState dpiFlow, MutableState mrzFlow, MutableState warpFlow, MutableState polarityFlow, Continuation continuation) {
        super(2, continuation);
        this.quadFlow = quadFlow;
        this.candidateFlow = candidateFlow;
        this.sizeFlow = sizeFlow;
        this.lockedFlow = lockedFlow;
        this.manualFlow = manualFlow;
        this.disabledFlow = disabledFlow;
        this.skipFlow = skipFlow;
        this.modeFlow = modeFlow;
        this.statusFlow = statusFlow;
        this.fastFlow = fastFlow;
        this.formatFlow = formatFlow;
        this.scope = scope;
        this.rotationFlow = rotationFlow;
        this.resultFlow = resultFlow;
        this.callback = callback;
        this.imageBytes = imageBytes;
        this.options = options;
        this.reader = reader;
        this.bestFlow = bestFlow;
        this.dpiFlow = dpiFlow;
        this.mrzFlow = mrzFlow;
        this.warpFlow = warpFlow;
        this.polarityFlow = polarityFlow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // s builds a fresh instance bound to the given continuation, so each call runs on its own
        // object while sharing the same state references.
        DocumentDetectionContinuation lambda = (DocumentDetectionContinuation) s((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is ignored and Unit is returned directly.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation s(Continuation continuation, Object obj) {
        // Carries every captured reference into the new instance. The second argument, the scope,
        // is not stored.
        return new DocumentDetectionContinuation(this.quadFlow, this.candidateFlow, this.sizeFlow, this.lockedFlow, this.manualFlow, this.disabledFlow, this.skipFlow, this.modeFlow, this.statusFlow, this.fastFlow, this.formatFlow, this.scope, this.rotationFlow, this.resultFlow, this.callback, this.imageBytes, this.options, this.reader, this.bestFlow, this.dpiFlow, this.mrzFlow, this.warpFlow, this.polarityFlow, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // The candidate quad is the new detection. Without a candidate or a known image size,
        // nothing happens.
        Quad settings = (Quad) this.candidateFlow.getValue();
        Unit unit = Unit.INSTANCE;
        if (settings == null) {
            return unit;
        }
        IntImage intImage = (IntImage) this.sizeFlow.getValue();
        if (intImage == null) {
            return unit;
        }
        // These early exits run before the candidate is cleared, so a candidate that arrives while
        // the state is locked, manual or disabled stays in place for a later run.
        if (((Boolean) this.lockedFlow.getValue()).booleanValue()) {
            return unit;
        }
        if (((Boolean) this.manualFlow.getValue()).booleanValue() || ((Boolean) this.disabledFlow.getValue()).booleanValue()) {
            return unit;
        }
        // Consumes the candidate so the same detection is not evaluated twice, even when the
        // checks below decide not to use it.
        this.candidateFlow.setValue(null);
        boolean booleanValue = ComposeHelpers.getBooleanValue(this.skipFlow);
        MutableState quadState = this.quadFlow;
        MutableState modeState = this.modeFlow;
        // Corners are compared only when the skip flag is off and the mode is not already cutout;
        // otherwise the cleared candidate is simply dropped.
        if (!booleanValue && !Intrinsics.areEqual((String) modeState.getValue(), "cutout")) {
            Quad settings2 = (Quad) quadState.getValue();
            double maxDim = Math.max(intImage.width, intImage.height);
            // Guards the division below against a zero image size.
            if (!(maxDim <= 0.0)) {
                // zip pairs corners by index and stops at the shorter list, so only the corners
                // the two quads have in common are compared.
                List cornerPairs = CollectionsKt.zip(settings2.corners(), settings.corners());
                if (!cornerPairs.isEmpty()) {
                    for (int i = 0, count = cornerPairs.size(); i < count; i++) {
                        Pair it = (Pair) cornerPairs.get(i);
                        Point preview = (Point) it.getFirst();
                        Point doc = (Point) it.getSecond();
                        // Corner shift relative to the larger image side.
                        double shift = Math.hypot(preview.x - doc.x, preview.y - doc.y) / maxDim;
                        // Example: on a 1000×800 image, a corner that moves 30 px across and 40 px
                        // down gives a hypot of 50 and a shift of 0.05, which is not above the
                        // limit; a larger move triggers the switch. The first corner over the
                        // limit ends the loop.
                        if (shift > 0.05) {
                            str = "corners improved";
                            this.statusFlow.setValue(str);

                            // The candidate is adopted and cutout mode is set before the scan
                            // starts, so later runs take the early exit above.
                            quadState.setValue(settings);
                            modeState.setValue("cutout");
                            // In fast mode the scan gets null instead of the current format
                            // selection.
                            FormatSelection selection = ((Boolean) this.fastFlow.getValue()).booleanValue() ? null : (FormatSelection) this.formatFlow.getValue();
                            ComposeHelpers.runImageScan(this.scope, this.sizeFlow, this.rotationFlow, this.lockedFlow, this.quadFlow, this.resultFlow, this.callback, this.imageBytes, this.options, this.reader, this.skipFlow, this.bestFlow, this.dpiFlow, this.mrzFlow, this.formatFlow, this.warpFlow, this.manualFlow, this.polarityFlow, this.modeFlow, selection);
                            return unit;
                        }
                    }
                }
                return unit;
            }
        }
        return unit;
    }
}
