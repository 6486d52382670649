/*
 * Tests two ways of getting a page quad from a still photo. SeedPageRefiner takes a quad from a
 * seed source, refines it against the photo and writes its results into the Compose states held
 * here. The tests check that the quad moved closer to the true page or was refused, and that busy
 * is cleared. InteropUtils decodes a JPEG into a quad in fractions of the image, and scaleQuad
 * turns that back into pixels, refusing a quad too small to be a page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Page quads on a still: a seed finder's quad refined (SeedPageRefiner through analyzeFrame), and the shot's quad as fractions (InteropUtils). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StillRefinementTest {
    /**
     * These states are shared with the refiner: page receives the refined quad, and status and
     * result receive its messages. busy starts true so the tests can see the refiner clear it.
     */
    final MutableState<Quad> page = CutoutRefinementTest.state(null);
    final MutableState<String> status = CutoutRefinementTest.state(null);
    final MutableState<String> result = CutoutRefinementTest.state(null);
    final MutableState<Boolean> busy = CutoutRefinementTest.state(true);

    /**
     * The image is encoded to JPEG at quality 95, so the refiner and the decoder see compressed
     * bytes rather than the exact pixels.
     */
    static byte[] jpeg(IntImage img) {
        Bitmap bitmap = Bitmap.createBitmap(img.pixels, img.width, img.height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    void refine(Quad found) throws InterruptedException {
        IntImage photo = DocumentCornersTest.photo(DocumentCornersTest.PAGE);
        // The seed source returns its quad with confidence 0.8 at once, without suspending, and
        // the result line prints it as conf 0.80.
        Function1<Continuation<? super PageDetection>, Object> source = c -> new PageDetection(found, 0.8);
        // The same photo goes in both as JPEG bytes and as decoded pixels.
        SeedPageRefiner refiner = new SeedPageRefiner("detector", page, source, jpeg(photo), photo,
                new RectifyConfig(null, PageGeometry.SAME), status, result, CutoutRefinementTest.state(null),
                CutoutRefinementTest.state(null), CutoutRefinementTest.state(true), busy);
        // runBlocking bridges the suspend refine call, so the assertions run only after it has
        // completed.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> refiner.refine(completion));
    }

    @Test
    public void theSeedsQuadIsMovedOntoThePagesEdges() throws Exception {
        // The finder's corners are 6 px off the page's.
        Quad off = new Quad(new Point(86, 56), new Point(324, 76), new Point(304, 254), new Point(66, 234));
        // Success means a smaller worst-corner error than the seed's 6 px offset, not an exact
        // match.
        refine(off);
        assertTrue(result.getValue(), result.getValue().startsWith("detector: ") && result.getValue().contains("conf 0.80"));
        assertTrue(DocumentCornersTest.maxCornerError(page.getValue(), DocumentCornersTest.PAGE)
                < DocumentCornersTest.maxCornerError(off, DocumentCornersTest.PAGE));
        assertFalse(busy.getValue());
    }

    @Test
    public void anImplausibleQuadIsRefused() throws Exception {
        // A 10×10 square is far too small to be the page, so the refiner keeps page null and says
        // so in status.
        refine(new Quad(new Point(10, 10), new Point(20, 10), new Point(20, 20), new Point(10, 20)));
        assertNull(page.getValue());
        assertTrue(status.getValue(), status.getValue().startsWith("detector: nothing page-shaped, "));
        assertFalse(busy.getValue());
    }

    @Test
    public void aShotsPageQuadIsFoundAsFractionsAndScaledBackToPixels() throws Exception {
        byte[] shot = jpeg(DocumentCornersTest.photo(DocumentCornersTest.PAGE));
        ImageSaver saver = new ImageSaver(new QuadDetector(), 0);
        Quad fractions = (Quad) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, completion) -> InteropUtils.INSTANCE.decodeQuadFromBytes(shot, saver, completion));
        // scaleQuad multiplies the fractions by the image's width and height, and landing within
        // 12 px of the true corners counts as found.
        Quad pixels = InteropUtils.INSTANCE.scaleQuad(fractions, new IntImage(DocumentCornersTest.W, DocumentCornersTest.H));
        assertTrue(DocumentCornersTest.maxCornerError(pixels, DocumentCornersTest.PAGE) < 12);
        // A quad that is no page in the image is refused.
        assertNull(InteropUtils.INSTANCE.scaleQuad(new Quad(new Point(0.1, 0.1), new Point(0.12, 0.1),
                new Point(0.12, 0.12), new Point(0.1, 0.12)), new IntImage(DocumentCornersTest.W, DocumentCornersTest.H)));
    }
}
