/*
 * Drives the capture-step actions directly against Compose snapshot state, with no composition
 * running. FacingFlipAction, built with a case number, clears the pending capture, counts a retake
 * and moves the capture mode. StateSetterCoroutine, launched inside runBlocking, writes a fixed
 * value into the state it is given. Each assertion reads a state back after a call, so the tests
 * check side effects, not return values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.junit.Test;

/** The loyalty card's capture steps. */
public class CardFlowTest {
    @Test
    public void retakingTheBackClearsOnlyThePendingCaptureAndGoesToBack() {
        MutableState captured = SnapshotStateKt.mutableStateOf("front photo", SnapshotStateKt.structuralEqualityPolicy());
        MutableIntState retakes = SnapshotIntStateKt.mutableIntStateOf(0);
        MutableState mode = SnapshotStateKt.mutableStateOf(CaptureMode.Review, SnapshotStateKt.structuralEqualityPolicy());
        // Case 1 starts from Review with a photo held. run() and perform() are both entry points,
        // and each bumps the shared retake counter.
        new FacingFlipAction(captured, retakes, mode, 1).run();
        assertNull(captured.getValue());
        assertEquals(1, retakes.getIntValue());
        assertEquals(CaptureMode.Back, mode.getValue());
        // Case 0 runs on the same states and sends the mode to Front. The counter reaches 2, so
        // retakes accumulate across actions rather than being reset.
        new FacingFlipAction(captured, retakes, mode, 0).perform();
        assertEquals(CaptureMode.Front, mode.getValue());
        assertEquals(2, retakes.getIntValue());
    }

    @Test
    public void stepSetterCoroutinesSetTheirState() throws Exception {
        MutableState mode = SnapshotStateKt.mutableStateOf(CaptureMode.Flip, SnapshotStateKt.structuralEqualityPolicy());
        MutableState visible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        // runBlocking returns only after both launched children finish, so the states are settled
        // before the assertions. Case 2 writes Review into the mode and case 0 writes TRUE into
        // the flag.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateSetterCoroutine(mode, null, 2));
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateSetterCoroutine(visible, null, 0));
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(CaptureMode.Review, mode.getValue());
        assertEquals(Boolean.TRUE, visible.getValue());
        // A second run with case 1 on the same mode state writes Front, so the case number alone
        // picks the value written.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateSetterCoroutine(mode, null, 1));
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(CaptureMode.Front, mode.getValue());
    }
}
