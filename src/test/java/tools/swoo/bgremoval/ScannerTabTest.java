package tools.swoo.bgremoval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.work.WorkManager;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import stubs.CameraDevice;
import stubs.MediaStoreProvider;
import stubs.StubServer;
import stubs.UploadEndpoint;
import unnamed.ApiConfig;
import unnamed.CaptureUtils;

/**
 * Issue 9 from the start: Home's "Scan document" opens the document camera, which previews a page the camera sees and captures it.
 * Issue 14: the capture is recorded in the corpus and its training sample reaches the upload server.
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
}
