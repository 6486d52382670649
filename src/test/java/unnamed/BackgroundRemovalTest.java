/*
 * Runs ScanStateAction on a generated 64x48 picture, once computing the cutout on the device and
 * once through StubServer's /remove endpoint, and checks which pixels come out transparent. setUp
 * writes the model files into a temporary server root, starts the server, registers the cutout
 * model's file and builds the Session around a CutoutRunner. run() wraps the inputs in mutable
 * states, starts the action on the IO dispatcher and polls its busy flag. tearDown clears the
 * static model cache and closes the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.test.core.app.ApplicationProvider;
import java.io.ByteArrayOutputStream;
import java.io.File;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.StubModels;
import stubs.StubServer;

/** The Remover tab's background removal, on the device and on the (stand-in) server, and Share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundRemovalTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private final Context context = ApplicationProvider.getApplicationContext();
    private StubServer server;
    private Session session;

    @Before
    public void setUp() throws Exception {
        File root = temp.newFolder("server");
        StubModels.writeAll(new File(root, "models"));
        server = new StubServer(root);
        ModelStore2 store = new ModelStore2(context, server.baseUrl());
        // Ties the cutout model to the file StubModels just wrote under the server root.
        ModelStore2.register(ModelStore2.cutoutModel, new File(root, "models/" + StubModels.CUTOUT));
        session = new Session(new CutoutRunner(new ModelLoader(store, ModelStore2.cutoutModel, 23)));
    }

    @After
    public void tearDown() {
        // cache is static, so without this a model loaded in one test would be reused by the next.
        ModelStore2.cache.clear();
        server.close();
    }

    /** 64x48: a dark background with a bright 32x24 block in the middle. */
    static byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                // Columns 16..47 and rows 12..35: a 32x24 block with 16-pixel margins at the sides
                // and 12-pixel margins above and below.
                boolean inside = x >= 16 && x < 48 && y >= 12 && y < 36;
                bitmap.setPixel(x, y, inside ? Color.rgb(220, 210, 200) : Color.rgb(30, 40, 50));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so each pixel keeps its exact color and the RGB check in assertCutout
        // can compare exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private MutableState<Object>[] run(ModelMode mode, String url) throws InterruptedException {
        // By position: 0 picture bytes, 1 busy flag, 2 status text, 3 result PNG, 4 starts null, 5
        // mode, 6 URL; they are handed to ScanStateAction in that order.
        MutableState<Object>[] s = new MutableState[8];
        Object[] initial = {picture(), false, null, null, null, mode, url};
        for (int i = 0; i < initial.length; i++) {
            s[i] = States.mutableStateOf(initial[i]);
        }
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        ClientConfig client = ImageExportUtils.createDefaultPipeline();
        // invoke() must set the busy flag before it returns, as the next line asserts, while the
        // removal itself runs on the IO dispatcher.
        new ScanStateAction(scope, s[0], s[1], s[2], s[3], s[4], session, client, s[5], s[6]).invoke();
        assertEquals(true, s[1].getValue());
        long deadline = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for up to 20 s of real time; on timeout the states are returned as
        // they are and the later assertions fail.
        while ((Boolean) s[1].getValue() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        client.close();
        return s;
    }

    private static void assertCutout(MutableState<Object>[] s) {
        byte[] png = (byte[]) s[3].getValue();
        assertNotNull("no result: " + s[2].getValue(), png);
        Bitmap result = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(64, result.getWidth());
        assertEquals(48, result.getHeight());
        // All four points lie outside the block, e.g. (32,44) has y 44 ≥ 36.
        for (int[] p : new int[][]{{2, 2}, {60, 5}, {8, 40}, {32, 44}}) {
            assertEquals("background at " + p[0] + "," + p[1], 0, Color.alpha(result.getPixel(p[0], p[1])));
        }
        int subject = result.getPixel(32, 24);
        assertEquals(255, Color.alpha(subject));
        // OR-ing in 0xFF000000 makes the alpha full, so only RGB is compared with the opaque
        // Color.rgb value 0xFFDCD2C8; the subject must keep its exact color.
        assertEquals(Color.rgb(220, 210, 200), subject | 0xFF000000);
        // The status starts with the result's width×height.
        assertTrue(((String) s[2].getValue()).startsWith("64\u00d748"));
    }

    @Test
    public void onDeviceCutoutMakesTheModelsBackgroundTransparent() throws Exception {
        MutableState<Object>[] s = run(ModelMode.OnDevice, ApiConfig.removeUrl);
        assertCutout(s);
        assertTrue(((String) s[2].getValue()).endsWith("on device"));
    }

    @Test
    public void serverPathRemovesTheBackgroundThroughTheStandInServer() throws Exception {
        MutableState<Object>[] s = run(ModelMode.Server, server.baseUrl() + "/remove");
        assertCutout(s);
        assertTrue(((String) s[2].getValue()).endsWith("server"));
    }

    @Test
    public void serverErrorIsShownAndLeavesNoResult() throws Exception {
        // An unknown path makes the server return an error: the status starts with "Failed" and
        // the result state stays null.
        MutableState<Object>[] s = run(ModelMode.Server, server.baseUrl() + "/nothing-here");
        assertEquals(null, s[3].getValue());
        assertTrue(((String) s[2].getValue()).startsWith("Failed"));
    }
}
