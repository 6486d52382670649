/*
 * Tests the corner finders and the vote that picks among them, all on synthetic photos from
 * photo(): a light convex page on a dark table. DocumentDetector and AlignerRunner run small
 * models built by StubModels. ComposeUtils.selectBestQuad and refineResult choose or blend
 * candidate quads by how well their edges sit on the image. PageQuads.find works without a model,
 * on a larger turned sheet. The helpers and PAGE are static and package-visible because
 * CutoutRefinementTest uses them too.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubModels;

/** Finding a page's corners: the detector finder (docquadnet256 stand-in) and the corner vote. */
@RunWith(RobolectricTestRunner.class)
public class DocumentCornersTest {
    /**
     * Size of every photo() image. Its diagonal is 500 px, the base of the 15 px (3%) tolerance
     * used below.
     */
    static final int W = 400;
    static final int H = 300;
    /** The page's true corners in the test photo. */
    static final Quad PAGE = new Quad(new Point(80, 50), new Point(330, 70), new Point(310, 260), new Point(60, 240));

    /** A photo of a light page (the quad) on a dark table; null quad = no page. */
    static IntImage photo(Quad page) {
        IntImage img = new IntImage(W, H);
        // A null page leaves c null, so no pixel is ever marked inside and the whole image is
        // table.
        List<Point> c = page == null ? null : page.corners();
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                boolean inside = c != null;
                // A pixel is inside when it lies on the same side of all four edges. The cross
                // product of each edge vector with the pixel's offset from the edge start must be
                // non-negative, which holds for PAGE because its corners run clockwise with y
                // pointing down. The loop stops at the first edge that fails.
                for (int i = 0; inside && i < 4; i++) {
                    Point a = c.get(i), b = c.get((i + 1) % 4);
                    inside = (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x) >= 0;
                }
                img.pixels[y * W + x] = inside ? 0xFFE6E2DA : 0xFF2A2826;
            }
        }
        return img;
    }

    static DocumentDetector detector() {
        byte[] model = StubModels.corners("input", "heatmaps", "mask", "docquadnet256");
        // The model bytes are built once, and the same array is handed out on each supplier call.
        return new DocumentDetector(() -> model);
    }

    /**
     * Largest distance between corners paired by index, so both quads must list their corners in
     * the same order.
     */
    static double maxCornerError(Quad a, Quad b) {
        double worst = 0;
        for (int i = 0; i < 4; i++) {
            Point p = a.corners().get(i), q = b.corners().get(i);
            worst = Math.max(worst, Math.hypot(p.x - q.x, p.y - q.y));
        }
        return worst;
    }

    @Test
    public void detectorFindsTheCornersOfALightPage() {
        Score score = detector().detect(photo(PAGE));

        assertNotNull(score);
        assertNotNull(score.corners);
        assertTrue(score.confidence > 0.5);
        // Within 3% of the photo's diagonal (15 px of 500).
        assertTrue("off by " + maxCornerError(score.corners, PAGE), maxCornerError(score.corners, PAGE) < 15.0);
        assertTrue(ScanUtils.isPlausibleQuad(score.corners, W, H));
    }

    @Test
    public void noPageGivesNoQuad() {
        IntImage empty = photo(null);
        Score score = detector().detect(empty);

        assertNotNull(score);
        assertNull(score.corners);
        assertEquals(0.0, score.confidence, 0.0);
        // With no finder quad and no candidates, the vote has nothing to choose from and returns
        // null.
        assertNull(ComposeUtils.selectBestQuad(null, null, null, empty, Collections.emptyList(), true, null));
    }

    @Test
    public void voteTakesTheAgreeingFindersOverAStrayAligner() {
        IntImage img = photo(PAGE);
        // The detector's own quad enters the vote alongside the slightly-off cutout and the stray
        // aligner.
        Quad detected = detector().detect(img).corners;
        // The cutout is a little off (8 px), the aligner sits inside the page on no edge at all.
        Quad cutout = new Quad(new Point(88, 58), new Point(322, 78), new Point(302, 252), new Point(68, 232));
        Quad aligner = new Quad(new Point(150, 120), new Point(250, 125), new Point(245, 200), new Point(145, 195));
        List<ComposeUtils.ColorStop> candidates = Arrays.asList(new ComposeUtils.ColorStop("aligner", aligner));

        // Detector and cutout agree within about 8 px, while the aligner sits wholly inside the
        // page, so the vote should go to the detector.
        Detection choice = ComposeUtils.selectBestQuad(null, cutout, detected, img, candidates, true, null);

        assertNotNull(choice);
        assertEquals("detector", choice.source);
        assertTrue(ScanUtils.isPlausibleQuad(choice.quad, W, H));
        assertTrue(maxCornerError(choice.quad, PAGE) < 15.0);
        assertTrue(choice.confidence > 0.5);
    }

    @Test
    public void voteTrustsAnAlignerThatSitsOnThePage() {
        IntImage img = photo(PAGE);
        Quad cutout = new Quad(new Point(88, 58), new Point(322, 78), new Point(302, 252), new Point(68, 232));
        List<ComposeUtils.ColorStop> candidates = Arrays.asList(new ComposeUtils.ColorStop("aligner", PAGE));

        // There is no detector quad here. An aligner matching the page exactly should beat the
        // cutout that is 8 px off, and the vote reports the winner's own quadScore as its
        // confidence.
        Detection choice = ComposeUtils.selectBestQuad(null, cutout, null, img, candidates, true, null);

        assertEquals("aligner", choice.source);
        assertEquals(PAGE, choice.quad);
        assertEquals(QuadScoring.quadScore(PAGE, img), choice.confidence, 1e-9);
    }

    @Test
    public void refineTakesACornerFromTheFinderWhoseEdgesSitBetter() {
        IntImage img = photo(PAGE);
        // The detector's bottom-right corner is 30 px off the page; the cutout has it right.
        Quad skewed = new Quad(PAGE.topLeft, PAGE.topRight, new Point(280, 235), PAGE.bottomLeft);
        Detection found = new Detection(skewed, "detector", QuadScoring.quadScore(skewed, img));

        // refineResult swaps in single corners from candidates. perCorner records each corner's
        // source by index; 2 is bottom-right in the order topLeft, topRight, bottomRight,
        // bottomLeft.
        Detection refined = ComposeUtils.refineResult(found, Arrays.asList(new ComposeUtils.ColorStop("cutout", PAGE)), img, null);

        assertEquals(PAGE.bottomRight, refined.quad.bottomRight);
        assertEquals("detector", refined.source);
        assertEquals("cutout", refined.perCorner.get(2));
        assertTrue(refined.confidence > found.confidence);
    }

    @Test
    public void suspendingDetectGivesThePageQuadOffTheCaller() throws Exception {
        CornerDetector withPage = new CornerDetector(detector(), photo(PAGE));
        CornerDetector without = new CornerDetector(detector(), photo(null));

        // The raw cast lets the Java lambda hand its continuation to the static suspend entry,
        // which takes the detector instance first.
        Quad found = (Quad) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> CornerDetector.detect(withPage, (kotlin.coroutines.Continuation) cont));
        Object none = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> CornerDetector.detect(without, (kotlin.coroutines.Continuation) cont));

        assertTrue(maxCornerError(found, PAGE) < 15.0);
        // On a frame with no page, the suspend call resumes with null instead of a quad.
        assertNull(none);
    }

    @Test
    public void orientationModelTellsHowFarThePageIsTurned() {
        byte[] model = StubModels.orientation();
        AuxiliaryRunner runner = new AuxiliaryRunner(() -> model);
        // A light page whose lines of dark text sit in its lower half: it lies upside down.
        IntImage page = new IntImage(200, 280);
        for (int y = 0; y < 280; y++) {
            for (int x = 0; x < 200; x++) {
                // (y / 6) % 2 makes dark bands 6 px tall, alternating with light ones. They run
                // from y 161 to 259, all below the middle of the 280 px page.
                boolean ink = y > 160 && y < 260 && x > 20 && x < 180 && (y / 6) % 2 == 0;
                page.pixels[y * 200 + x] = ink ? 0xFF101010 : 0xFFF0F0F0;
            }
        }

        assertEquals(Rotation.Cw180, runner.orientation(page));
    }

    @Test
    public void pageFinderFindsATurnedPageDenselyPrinted() {
        // A light sheet of 520x600 turned 7 degrees on a brown desk, with a dark line of print every 28 px.
        int w = 1280, h = 960;
        double cos = Math.cos(Math.toRadians(7)), sin = Math.sin(Math.toRadians(7));
        IntImage img = new IntImage(w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // u and v are the pixel's offset from the centre (640, 480), rotated back by 7
                // degrees into the sheet's own frame. In that frame the sheet is simply |u| <= 260
                // and |v| <= 300.
                double u = (x - 640) * cos + (y - 480) * sin, v = -(x - 640) * sin + (y - 480) * cos;
                boolean sheet = Math.abs(u) <= 260 && Math.abs(v) <= 300;
                // Print is kept 70 px in from each side and spans v -260 to 260. floorMod of v +
                // 260 by 28, when under 7, gives a 7 px dark line every 28 px.
                boolean ink = Math.abs(u) <= 190 && v >= -260 && v < 260 && Math.floorMod((int) Math.floor(v + 260), 28) < 7;
                img.pixels[y * w + x] = !sheet ? 0xFF6B4A2F : ink ? 0xFF1E1E3C : 0xFFF0EDE6;
            }
        }
        Point[] drawn = new Point[4];
        int[][] corners = {{-260, -300}, {260, -300}, {260, 300}, {-260, 300}};
        for (int i = 0; i < 4; i++) {
            // Rotates each sheet corner forward by 7 degrees and moves it to the centre, the
            // inverse of the u/v mapping. For example, (-260, -300) lands at about (640 - 258.1 +
            // 36.6, 480 - 31.7 - 297.8) = (418.5, 150.5).
            drawn[i] = new Point(640 + corners[i][0] * cos - corners[i][1] * sin, 480 + corners[i][0] * sin + corners[i][1] * cos);
        }

        Quad found = PageQuads.find(img);

        assertNotNull(found);
        double error = maxCornerError(found, new Quad(drawn[0], drawn[1], drawn[2], drawn[3]));
        // The tolerance is 2% of the 1600 px diagonal (hypot of 1280 and 960), which is 32 px.
        assertTrue("off by " + error, error < 0.02 * Math.hypot(w, h));
    }

    /** Runs one finder row of the capture screen (a BackgroundJob as MainActivity builds it) on a frame. */
    static FrameResult runFinder(BackgroundJob row, IntImage frame) throws Exception {
        // runBlocking drives the row's suspend call on the frame and returns its FrameResult, or
        // null when it finds no page.
        return (FrameResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> row.invoke(frame, cont));
    }

    @Test
    public void detectorAndAlignerFinderRowsFindThePage() throws Exception {
        byte[] alignerModel = StubModels.corners("img", "heatmap", null, "docaligner_lcnet100");
        // Cases 13 and 14 of the same BackgroundJob class select the detector row and the aligner
        // row.
        BackgroundJob detectorRow = new BackgroundJob(detector(), null, 13);
        BackgroundJob alignerRow = new BackgroundJob(new AlignerRunner(() -> alignerModel), null, 14);

        FrameResult fromDetector = runFinder(detectorRow, photo(PAGE));
        FrameResult fromAligner = runFinder(alignerRow, photo(PAGE));

        assertTrue(maxCornerError(fromDetector.quad, PAGE) < 15.0);
        assertTrue(fromDetector.score > 0.5);
        assertTrue("off by " + maxCornerError(fromAligner.quad, PAGE), maxCornerError(fromAligner.quad, PAGE) < 15.0);
        // On a blank table the aligner row finds no page and yields null.
        assertNull(runFinder(alignerRow, photo(null)));
    }
}
