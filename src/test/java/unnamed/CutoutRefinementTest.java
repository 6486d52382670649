/*
 * Runs DocumentDetectionContinuation once inside runBlocking over snapshot states that hold a
 * finished capture. These include the current quad, a pending candidate from the cutout finder,
 * the page photo, a lock flag, the corner mode, status text, the result slot and a warp-timing
 * slot. Each test seeds the candidate (and, in one case, the lock) and runs the continuation. It
 * then reads which states changed and what reached the delivery callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cutout finder's late refinement of a capture's corners (DocumentDetectionContinuation): a
 * pending cutout quad that moves a corner by more than 5% of the long side replaces the quad and
 * re-warps the page; a smaller move is consumed and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CutoutRefinementTest {
    /**
     * With structural equality, writing an equal value counts as no change. The tests use
     * assertSame to check identity instead, which tells a replaced quad apart from an unchanged
     * one.
     */
    static <T> MutableState<T> state(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * An axis-aligned box. Against it, PAGE moves the top-right corner by about 32 px, above 5% of
     * the 400 px long side (20 px).
     */
    final MutableState<Quad> quad = state(new Quad(new Point(60, 40), new Point(340, 40), new Point(340, 260), new Point(60, 260)));
    final MutableState<Quad> candidate = state(null);
    final MutableState<IntImage> image = state(DocumentCornersTest.photo(DocumentCornersTest.PAGE));
    final MutableState<Boolean> locked = state(false);
    final MutableState<String> mode = state("detector");
    final MutableState<String> status = state(null);
    final MutableState<Object> result = state(null);
    final MutableState<Object> warpMs = state(null);
    final List<Object> delivered = new ArrayList<>();

    /**
     * runBlocking waits for the continuation and for anything it launches on that scope, so the
     * states are final when run() returns.
     */
    void run() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> new DocumentDetectionContinuation(
                quad, candidate, image, locked, state(false), state(false), state(false), mode, status, state(false),
                state(new FormatSelection(DocFormat.A4)), scope, state(0), result, value -> delivered.add(value), new byte[0],
                new CameraState2(DocumentType.Paper), new ScanProcessor(), state(null), state(null), state(null), warpMs,
                state(null), null).invoke(scope, completion));
    }

    @Test
    public void aCutoutQuadThatMovesACornerReplacesTheQuadAndRewarpsThePage() throws Exception {
        candidate.setValue(DocumentCornersTest.PAGE);
        run();
        assertEquals("corners improved", status.getValue());
        assertEquals("cutout", mode.getValue());
        assertSame(DocumentCornersTest.PAGE, quad.getValue());
        assertNull(candidate.getValue());
        ScanResult scan = (ScanResult) result.getValue();
        assertSame(DocumentCornersTest.PAGE, scan.page.quad);
        assertEquals(DocumentType.Paper, scan.mode);
        // The re-warped page is the light page itself: its middle is the page's colour.
        IntImage page = scan.page.image;
        // photo() paints the page 0xFFE6E2DA, so the middle pixel of the re-warped image must
        // carry exactly that colour.
        assertEquals(0xFFE6E2DA, page.pixels[page.height / 2 * page.width + page.width / 2]);
        assertEquals(List.of(scan), delivered);
        assertEquals(scan.warpMs, warpMs.getValue());
        assertFalse(locked.getValue());
    }

    @Test
    public void aCutoutQuadWithinFivePercentIsConsumedWithoutARescan() throws Exception {
        Quad before = quad.getValue();
        // 19 px of a 400 px long side: 4.75%.
        candidate.setValue(new Quad(new Point(79, 40), new Point(340, 40), new Point(340, 260), new Point(60, 260)));
        // 19 px is under the 20 px threshold: the candidate is cleared, and nothing else is
        // touched.
        run();
        assertNull(candidate.getValue());
        assertSame(before, quad.getValue());
        assertEquals("detector", mode.getValue());
        assertNull(status.getValue());
        assertNull(result.getValue());
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void aLockedScanLeavesTheCandidateInPlace() throws Exception {
        candidate.setValue(DocumentCornersTest.PAGE);
        locked.setValue(true);
        // With the scan locked, the continuation leaves the candidate pending and writes no
        // result.
        run();
        assertSame(DocumentCornersTest.PAGE, candidate.getValue());
        assertEquals("detector", mode.getValue());
        assertNull(result.getValue());
    }
}
