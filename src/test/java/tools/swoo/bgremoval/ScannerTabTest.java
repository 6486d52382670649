package tools.swoo.bgremoval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.test.core.app.ApplicationProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.work.WorkManager;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;
import javax.imageio.ImageIO;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import stubs.CameraDevice;
import stubs.MediaStoreProvider;
import stubs.PdfDocumentShadow;
import stubs.StubServer;
import stubs.UploadEndpoint;
import unnamed.ApiConfig;
import unnamed.CaptureUtils;

/**
 * From the start: Home's "Scan document" opens the document camera, which previews a page the camera sees and captures it.
 * The capture is recorded in the corpus and its training sample reaches the upload server.
 * Then the capture is reviewed on the corner screen, where moving a corner re-warps the page and is recorded as a correction, and the page is saved as JPEG, PNG and PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTabTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private StubServer server;
    private ActivityController<MainActivity> controller;
    private final String savedUploadBase = ApiConfig.uploadBase;

    @Before
    public void setUp() throws Exception {
        System.setProperty("java.awt.headless", "true");
        ShadowChoreographer.setPaused(true);
        MainScreenTest.startWithModelsOnDisk();
        File root = temp.newFolder("server");
        server = new StubServer(root);
        ApiConfig.serverBase = server.baseUrl();
        ApiConfig.uploadBase = server.baseUrl();
        UploadEndpoint.received.clear();
        CameraDevice.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CameraDevice.setImage(null);
        CameraDevice.reset();
        // no upload is left running: the samples being sent finish before the server goes, no backlog pass stays queued
        Job uploads = JobKt.getJob(CaptureUtils.scope.getCoroutineContext());
        for (long end = System.currentTimeMillis() + 20_000; uploads.getChildren().iterator().hasNext() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        server.close();
        WorkManager.getInstance(ApplicationProvider.getApplicationContext()).cancelUniqueWork("corpus-upload").getResult().get();
        ApiConfig.uploadBase = savedUploadBase;
    }

    /** A dark desk with a light sheet and text lines on it. */
    private File page() throws Exception {
        BufferedImage img = new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(40, 40, 45));
        g.fillRect(0, 0, 1280, 960);
        g.setColor(new Color(235, 235, 230));
        g.fillRect(380, 230, 520, 500);
        g.setColor(new Color(40, 40, 40));
        for (int y = 300; y < 680; y += 30) {
            g.fillRect(440, y, 400, 6);
        }
        g.dispose();
        File file = new File(temp.getRoot(), "page.png");
        ImageIO.write(img, "png", file);
        return file;
    }

    @Test
    public void pageInViewIsPreviewedAndCaptured() throws Exception {
        CameraDevice.setImage(page());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        MainScreenTest.waitFor(activity, "Scan document");
        MainScreenTest.click(activity, "Scan document");
        MainScreenTest.waitFor(activity, "Scan a document");
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        for (int i = 0; i < 600 && CameraDevice.stillCaptures.get() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(MainScreenTest.texts().toString(), CameraDevice.stillCaptures.get() >= 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the capture's corpus folder (run.json, corners.png), its sample at the upload server, the folder marked sent
        File corpus = new File(activity.getExternalFilesDir(null), "corpus");
        File sent = null;
        for (int i = 0; i < 300 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            File[] folders = corpus.listFiles();
            for (File folder : folders != null ? folders : new File[0]) {
                sent = new File(folder, "uploaded.txt").isFile() ? folder : sent;
            }
        }
        assertTrue(String.valueOf(UploadEndpoint.received), sent != null);
        assertTrue(new File(sent, "corners.png").isFile());
        String manifest = new String(Files.readAllBytes(new File(sent, "run.json").toPath()), StandardCharsets.UTF_8);
        byte[] jpeg = Files.readAllBytes(new File(sent, "original.jpg").toPath());
        assertTrue(manifest, manifest.contains("\"capture\": \"" + CaptureUtils.sha256Hex(jpeg) + "\""));
        UploadEndpoint.Upload upload = UploadEndpoint.received.get(0);
        assertEquals("[meta, corners, image]", upload.parts.keySet().toString());
        assertTrue(upload.parts.get("meta").text(), upload.parts.get("meta").text().contains("\"corrected\":false"));
        // the scan is saved to the gallery, and the toast says so
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Saved to content://media/"));
        // the saved JPEG is the page, its EXIF holding the scan's metadata (InteropUtils.buildScanMetadata)
        try (InputStream saved = activity.getContentResolver().openInputStream(Uri.parse(ShadowToast.getTextOfLatestToast().substring(9)))) {
            ExifInterface exif = new ExifInterface(saved);
            assertTrue(exif.getAttribute(ExifInterface.TAG_SOFTWARE), exif.getAttribute(ExifInterface.TAG_SOFTWARE).startsWith("Swoo Scanner"));
            String comment = exif.getAttribute(ExifInterface.TAG_USER_COMMENT);
            assertTrue(comment, comment.contains("Swoo:kind=Page") && comment.contains("Swoo:finder=") && comment.contains("Swoo:corners="));
        }
    }

    /** The node tagged so in the activity's window. */
    private static SemanticsNode tagged(SemanticsNode node, String tag) {
        if (tag.equals(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = tagged(child, tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Robolectric draws no frames, and Compose lays out from its draw pass: the layout a drag needs is done here. */
    private static void layOut(View view) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOut(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void touch(Activity activity, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        layOut(activity.getWindow().getDecorView());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp", shadows = PdfDocumentShadow.class) // room for the corner editor beside the controls
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the PDF's page is drawn
    public void capturedPageIsReviewedAndAMovedCornerRecorded() throws Exception {
        CameraDevice.setImage(page());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        MainScreenTest.waitFor(activity, "Scan document");
        MainScreenTest.click(activity, "Scan document");
        // the capture goes to review: the corner screen shows the straightened page and the scan's corners
        MainScreenTest.waitFor(activity, "Scanned page \u00b7 scan corners");
        MainScreenTest.click(activity, "Edit corners");
        MainScreenTest.waitFor(activity, "These are the corners the scan used. Drag one if it is off.");

        // drag the top-left corner (the sheet's, at 380,230 of 1280x960) to the right
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        layOut(activity.getWindow().getDecorView());
        SemanticsNode editorNode = null;
        for (SemanticsNode root : MainScreenTest.roots()) {
            editorNode = editorNode != null ? editorNode : tagged(root, "corner-editor");
        }
        Rect editor = editorNode.getBoundsInWindow();
        float x = editor.getLeft() + editor.getWidth() * 380 / 1280f;
        float y = editor.getTop() + editor.getHeight() * 230 / 960f;
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 6; step++) {
            touch(activity, down, MotionEvent.ACTION_MOVE, x + step * 10, y);
        }
        touch(activity, down, MotionEvent.ACTION_UP, x + 60, y);
        MainScreenTest.waitFor(activity, "These are the corners you placed. Drag one if it is still off.");

        // Apply re-warps the page from the moved corner and records the correction under the capture's hash
        MainScreenTest.click(activity, "Apply");
        MainScreenTest.waitFor(activity, "Scanned page \u00b7 your corners");
        File corrections = new File(activity.getExternalFilesDir(null), "corrections");
        File[] recorded = corrections.listFiles();
        assertEquals(1, recorded == null ? 0 : recorded.length);
        String json = new String(Files.readAllBytes(recorded[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"correctedFrom\": \"") && !json.contains("\"correctedFrom\": \"null\""));

        // "Save as" PNG saves the re-warped page with its dpi and text chunks, and the toast says so
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        String png = saveAs(activity, "Png");
        assertTrue(png.startsWith("\u0089PNG") && png.contains("pHYs") && png.contains("iTXtSwoo:finder") && png.contains("(corrected by hand)"));

        // "Save as" PDF saves one page of A4's printed size (its long side 842 pt) showing the page, the metadata after it
        String pdf = saveAs(activity, "Pdf");
        Matcher box = Pattern.compile("/MediaBox \\[0 0 (\\d+) (\\d+)]").matcher(pdf);
        assertTrue(pdf.substring(0, 300), pdf.startsWith("%PDF-") && box.find() && pdf.contains("%% Swoo:finder: "));
        assertEquals(842, Math.max(Integer.parseInt(box.group(1)), Integer.parseInt(box.group(2))), 842 * 0.03);
        // the page's image: mostly light paper, with the dark text lines
        int start = pdf.indexOf("stream\n", pdf.indexOf("/Subtype /Image")) + 7;
        byte[] rgb = new InflaterInputStream(new ByteArrayInputStream(pdf.substring(start).getBytes(StandardCharsets.ISO_8859_1))).readAllBytes();
        int light = 0;
        int dark = 0;
        for (int i = 0; i < rgb.length; i += 3) {
            int grey = ((rgb[i] & 0xFF) + (rgb[i + 1] & 0xFF) + (rgb[i + 2] & 0xFF)) / 3;
            light += grey > 180 ? 1 : 0;
            dark += grey < 100 ? 1 : 0;
        }
        assertTrue(light + " light, " + dark + " dark", light > rgb.length / 6 && dark > rgb.length / 100);

        // Done leaves the review and the scanner
        MainScreenTest.click(activity, "Done");
        MainScreenTest.waitFor(activity, "Scan document");
    }

    /** Saves the reviewed page in the given format through "Save as"; the toast names the saved file, whose content is returned. */
    private static String saveAs(Activity activity, String format) throws Exception {
        ShadowToast.reset();
        MainScreenTest.click(activity, "Save as");
        MainScreenTest.waitFor(activity, format);
        MainScreenTest.click(activity, format);
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Saved to content://media/"));
        try (InputStream saved = activity.getContentResolver().openInputStream(Uri.parse(ShadowToast.getTextOfLatestToast().substring(9)))) {
            return new String(saved.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** A cluttered desk, nothing page-shaped: small grey blobs, their light scaled by the given factor. */
    private File clutter(String name, float light) throws Exception {
        BufferedImage img = new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        java.util.Random random = new java.util.Random(7);
        g.setColor(new Color((int) (90 * light), (int) (80 * light), (int) (70 * light)));
        g.fillRect(0, 0, 1280, 960);
        for (int i = 0; i < 400; i++) {
            int v = (int) ((40 + random.nextInt(200)) * light);
            g.setColor(new Color(v, v, v));
            g.fillOval(random.nextInt(1280), random.nextInt(960), 10 + random.nextInt(50), 10 + random.nextInt(50));
        }
        g.dispose();
        File file = new File(temp.getRoot(), name + ".png");
        ImageIO.write(img, "png", file);
        return file;
    }

    private Activity openScanner() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        MainScreenTest.waitFor(activity, "Scan document");
        MainScreenTest.click(activity, "Scan document");
        MainScreenTest.waitFor(activity, "Scan a document");
        return activity;
    }

    /** Runs the main looper, the camera's threads working meanwhile, until the condition holds or 20 s pass. */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void noPageNoCaptureAndTheHintAsksForThePage() throws Exception {
        CameraDevice.setImage(clutter("clutter", 1f));
        Activity activity = openScanner();
        // frames are analysed for a few seconds: nothing is captured, and the hint still asks for the whole page
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(0, CameraDevice.stillCaptures.get());
        MainScreenTest.waitFor(activity, "Get as close as you can with the whole page in view");
    }

    @Test
    public void darkSceneLightsTheTorchUntilItIsBright() throws Exception {
        CameraDevice.setImage(clutter("dark", 0.08f));
        openScanner();
        assertTrue("the torch stays off in the dark", waitFor(() -> CameraDevice.torchOn));
        CameraDevice.setImage(clutter("bright", 1f));
        assertTrue("the torch stays on in the light", waitFor(() -> !CameraDevice.torchOn));
        assertEquals(2, CameraDevice.torchSwitches.get());
    }
}
