/*
 * Runs the training-sample upload path against the server started in setUp. It covers one sample
 * sent by UploadNotifier.uploadTrainingSample, an upload the server refuses, and the corpus
 * backlog sent either directly by CaptureUploader.runUploadOnce or by UploadWorker under
 * WorkManager. setUp points the static ApiConfig.uploadBase at a fresh server and clears the
 * static UploadEndpoint.received list. tearDown closes the client and server and restores the
 * base. Corpus folders on disk form the backlog, and an uploaded.txt in a folder marks it as sent.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.concurrent.TimeUnit;
import tools.swoo.docscan.UploadWorker;
import stubs.StubServer;
import stubs.UploadEndpoint;

/** Training samples: the multipart upload and the corpus backlog, against the stand-in upload server. */
@RunWith(RobolectricTestRunner.class)
public class TrainingUploadTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private StubServer server;
    private ClientConfig client;
    private Context context;
    /**
     * The field is read when the test instance is built, before setUp changes the static base, so
     * tearDown can put the original back.
     */
    private final String savedBase = ApiConfig.uploadBase;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        server = new StubServer(temp.newFolder("server"));
        ApiConfig.uploadBase = server.baseUrl();
        // received is static and would otherwise carry uploads over from earlier tests.
        UploadEndpoint.received.clear();
        // Each test gets a new client, which tearDown closes.
        client = ImageExportUtils.createDefaultPipeline();
    }

    @After
    public void tearDown() {
        client.close();
        server.close();
        ApiConfig.uploadBase = savedBase;
    }

    private static Quad quad() {
        // The meta part lists these four corners as eight numbers in exactly this order.
        return new Quad(new Point(0.1, 0.1), new Point(0.9, 0.1), new Point(0.9, 0.9), new Point(0.1, 0.9));
    }

    @Test
    public void sampleReachesTheServerWithItsParts() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The UploadStatus counters are process-wide, so the test compares against the value taken
        // before the call.
        int sentBefore = UploadStatus.sentCount();
        // runBlocking drives the suspend upload, which returns Boolean true on success.
        Object ok = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                UploadNotifier.uploadTrainingSample(client, ApiConfig.uploadBase, "key1", new byte[] {1, 2, 3}, quad(),
                        "aligner", true, png, "{\"used\": \"aligner\"}", 2339, "Pixel \"9\"", "b7", 42L, cont));
        assertEquals(Boolean.TRUE, ok);
        assertEquals(1, UploadEndpoint.received.size());
        UploadEndpoint.Upload upload = UploadEndpoint.received.get(0);
        assertEquals("Bearer key1", upload.headers.get("authorization"));
        // The parts arrive in the order meta, run, corners, image.
        assertEquals("[meta, run, corners, image]", upload.parts.keySet().toString());
        String meta = upload.parts.get("meta").text();
        assertTrue(meta, meta.contains("\"quad\":[0.1,0.1,0.9,0.1,0.9,0.9,0.1,0.9]"));
        // The double quotes in the device name come out as single quotes in the meta JSON.
        assertTrue(meta, meta.contains("\"finder\":\"aligner\",\"corrected\":true,\"device\":\"Pixel '9'\""));
        assertEquals("{\"used\": \"aligner\"}", upload.parts.get("run").text());
        // The png argument goes out unchanged as the corners part, under the file name
        // corners.png.
        assertArrayEquals(png, upload.parts.get("corners").body);
        assertTrue(upload.parts.get("corners").headers.get("content-disposition").contains("filename=\"corners.png\""));
        assertEquals("image/jpeg", upload.parts.get("image").headers.get("content-type"));
        assertEquals(sentBefore + 1, UploadStatus.sentCount());
    }

    @Test
    public void refusedUploadIsReportedAsFailure() throws Exception {
        int failedBefore = UploadStatus.failedCount();
        // Posting under a path the server does not serve yields 404, so the call returns false,
        // bumps failedCount and records HTTP 404 as lastError.
        Object ok = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                UploadNotifier.uploadTrainingSample(client, ApiConfig.uploadBase + "/nowhere", "k", new byte[] {1}, quad(),
                        "live", false, null, null, 100, "d", "b", 1L, cont));
        assertEquals(Boolean.FALSE, ok);
        assertEquals(failedBefore + 1, UploadStatus.failedCount());
        assertEquals("HTTP 404", UploadStatus.lastError.getValue());
    }

    private File corpusFolder(String name, boolean sent) throws Exception {
        // Each backlog folder holds original.jpg, corners.png and a run.json whose corners.used is
        // live. uploaded.txt is written only when the folder is meant to count as already sent.
        File dir = new File(context.getExternalFilesDir(null), "corpus/" + name);
        dir.mkdirs();
        Files.write(new File(dir, "original.jpg").toPath(), new byte[] {9, 9, 9});
        Files.write(new File(dir, "corners.png").toPath(), new byte[] {7});
        String run = "{\n  \"corners\": {\n    \"live\": [0.1,0.2,0.8,0.2,0.8,0.9,0.1,0.9],\n"
                + "    \"used\": \"live\"\n  },\n  \"scan\": { \"out\": [1654, 2339] }\n}\n";
        Files.write(new File(dir, "run.json").toPath(), run.getBytes(StandardCharsets.UTF_8));
        if (sent) {
            Files.write(new File(dir, "uploaded.txt").toPath(), "sent 1\n".getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    private Object backlog() throws Exception {
        // The test client is wrapped here, and runBlocking returns whatever runUploadOnce returns,
        // which is true after a successful pass.
        NetworkClient upload = new NetworkClient(client, null, 0);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CaptureUploader.INSTANCE.runUploadOnce(context, upload, cont));
    }

    @Test
    public void backlogSendsUnsentFoldersAndMarksThem() throws Exception {
        // Folder 1002 is already marked as sent, so only 1001 and 1003 go out, making two uploads.
        File first = corpusFolder("1001", false);
        corpusFolder("1002", true);
        File third = corpusFolder("1003", false);
        assertEquals(Boolean.TRUE, backlog());
        assertEquals(2, UploadEndpoint.received.size());
        assertTrue(new File(first, "uploaded.txt").isFile());
        assertTrue(new File(third, "uploaded.txt").isFile());
        // The finder field in meta is taken from the used field in run.json.
        assertEquals("live", UploadEndpoint.received.get(0).parts.get("meta").text().replaceAll(".*\"finder\":\"([^\"]*)\".*", "$1"));
        // pending counts the folders still unsent after the run.
        assertEquals(0, (int) UploadStatus.pending.getValue());
        // the progress notification ends at 2 of 2
        Notification progress = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4201);
        // Progress and maximum both at 2, with the text "2 of 2", show that both unsent folders
        // were counted and sent.
        assertEquals(2, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(2, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals("2 of 2", String.valueOf(progress.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void uploadWorkerSendsTheBacklogWithTheClientMainActivitySets() throws Exception {
        File dir = corpusFolder("3001", false);
        // UploadWorker reads its client from this static field, so the field has to be set before
        // the work runs.
        UploadWorker.client = new NetworkClient(client, null, 0);
        // An earlier test in the same process may already have initialized WorkManager, and
        // initializing it a second time throws.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class).build();
        workManager.enqueue(request).getResult().get(10, TimeUnit.SECONDS);
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS);
        // Polls for up to 20 s, idling the main looper each round, until the work reaches a
        // finished state.
        for (long end = System.currentTimeMillis() + 20_000; !info.getState().isFinished() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            info = workManager.getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(new File(dir, "uploaded.txt").isFile());
        assertEquals(1, UploadEndpoint.received.size());
    }

    @Test
    public void serverDownLosesNothingAndALaterRunSendsIt() throws Exception {
        File dir = corpusFolder("2001", false);
        // With the server gone the run cannot deliver, so the folder stays unmarked and pending
        // stays at 1.
        server.close();
        backlog();
        assertFalse(new File(dir, "uploaded.txt").exists());
        assertEquals(1, (int) UploadStatus.pending.getValue());

        // The new server gets a new base, and tearDown closes this one because the field now
        // points at it.
        server = new StubServer(temp.newFolder("server2"));
        ApiConfig.uploadBase = server.baseUrl();
        backlog();
        assertTrue(new File(dir, "uploaded.txt").isFile());
        // received holds exactly one upload: the first run delivered nothing, and the second sent
        // the folder once.
        assertEquals(1, UploadEndpoint.received.size());
    }
}
