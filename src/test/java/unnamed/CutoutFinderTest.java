/*
 * Runs the cutout finder as the app wires it. A ModelStore2 on the test context feeds a
 * ModelLoader for the cutout model, which feeds a CutoutRunner and a SuspendTaskLambda in case 1,
 * called inside runBlocking on one frame. One test registers a model file written into a temporary
 * folder and expects the outline of a synthetic bright block. The other registers nothing and
 * expects null. ModelStore2.cache is static, so it is cleared after each test to keep a registered
 * model from carrying into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.StubModels;

/** The "cutout" finder row (SuspendTaskLambda case 1) as MainActivity builds it on its CutoutRunner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutFinderTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        ModelStore2.cache.clear();
    }

    private FrameResult find(IntImage frame) throws Exception {
        ModelStore2 store = new ModelStore2(context, ApiConfig.serverBase);
        CutoutRunner runner = new CutoutRunner(new ModelLoader(store, ModelStore2.cutoutModel, 23));
        SuspendTaskLambda finder = new SuspendTaskLambda(runner, null, 1);
        // The finder is a suspend function of the frame. runBlocking supplies its continuation and
        // returns the FrameResult it produces.
        return (FrameResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> finder.invoke(frame, cont));
    }

    /** 64x48: a dark background with a bright 32x24 block in the middle. */
    static IntImage picture() {
        IntImage frame = new IntImage(64, 48);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                // The block covers x 16..47 and y 12..35 inclusive, which is why the expected
                // corners use 47 and 35, not 48 and 36.
                boolean inside = x >= 16 && x < 48 && y >= 12 && y < 36;
                frame.pixels[y * 64 + x] = inside ? Color.rgb(220, 210, 200) : Color.rgb(30, 40, 50);
            }
        }
        return frame;
    }

    @Test
    public void cutoutFinderOutlinesTheForeground() throws Exception {
        File models = temp.newFolder("models");
        StubModels.writeAll(models);
        ModelStore2.register(ModelStore2.cutoutModel, new File(models, StubModels.CUTOUT));
        FrameResult found = find(picture());
        assertEquals(new Point(16, 12), found.quad.topLeft);
        assertEquals(new Point(47, 12), found.quad.topRight);
        assertEquals(new Point(47, 35), found.quad.bottomRight);
        assertEquals(new Point(16, 35), found.quad.bottomLeft);
        assertEquals(1.0, found.score, 0.01);
    }

    @Test
    public void withoutTheModelTheFinderFindsNothing() throws Exception {
        // No model is registered here, since the cache is cleared after every test, so the finder
        // yields null.
        assertNull(find(new IntImage(8, 8)));
    }
}
