/*
 * Tests the update check against a StubServer that serves a folder which UpdateEndpoint.publish
 * fills with a build number, a version name and APK bytes. Each test clears the static state the
 * checker keeps between runs (statusFlow, ready) and FileProvider's root cache. Most tests run the
 * check through checkAtStart, which launches SuspendBlock 1 on UpdateChecker.scope and polls until
 * the job completes. They then assert on the reported status, the file in the updates folder, and
 * the intent that accepting starts. The worker test reaches the same server through
 * UpdateWorker.doWork, with the base URL in its input data.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import stubs.StubServer;
import stubs.UpdateEndpoint;
import tools.swoo.docscan.UpdateWorker;

/** The update check as MainActivity starts it (SuspendBlock 1) and as UpdateWorker runs it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Gives each test a new server root, removed afterwards, so builds published by one test are
     * never served to another.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private final Context context = ApplicationProvider.getApplicationContext();
    private final byte[] apk = "PK stand-in apk".getBytes();
    private File root;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        root = temp.newFolder("server");
        server = new StubServer(root);
        // statusFlow and ready are static, so a value left by an earlier test would otherwise be
        // what the next test reads.
        UpdateChecker.statusFlow.setValue(null);
        UpdateChecker.ready = null;
        // FileProvider keeps the roots of the first test's data folder; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private UpdateChecker checkAtStart() throws InterruptedException {
        UpdateChecker check = new UpdateChecker(context, server.baseUrl());
        // launch returns at once while the check runs on UpdateChecker.scope's dispatcher, so the
        // loop below waits for the job instead of the test thread running it.
        Job job = BuildersKt.launch(UpdateChecker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new SuspendBlock(check, null, 1));
        // Waits at most 400 × 50 ms = 20 s; if the job is still running then, the assertTrue below
        // fails the test.
        for (int i = 0; i < 400 && !job.isCompleted(); i++) {
            Thread.sleep(50);
        }
        assertTrue(job.isCompleted());
        // Expects the checker to have cleared its static checkJob by the time the job has
        // completed.
        assertNull(UpdateChecker.checkJob);
        return check;
    }

    @Test
    public void newerBuildIsDownloadedAndOffered() throws Exception {
        UpdateEndpoint.publish(root, 7, "1.7", apk);
        File dir = new File(context.getFilesDir(), "updates");
        dir.mkdirs();
        // A file for build 3 in the same updates folder under filesDir; after a check that finds
        // build 7, only swoo-7.apk should be left.
        File stale = new File(dir, "swoo-3.apk");
        Files.write(stale.toPath(), new byte[] {1});
        UpdateChecker check = checkAtStart();
        // status carries the version name of the offered build; build 0 gives no offer
        // (sameBuildIsNotOffered), while build 7 does.
        assertEquals("1.7", check.status.getValue());
        assertArrayEquals(apk, Files.readAllBytes(new File(dir, "swoo-7.apk").toPath()));
        assertFalse("older APKs are cleared", stale.exists());
    }

    @Test
    public void acceptingInstallsOrOpensUnknownSourcesSettings() throws Exception {
        UpdateEndpoint.publish(root, 7, "1.7", apk);
        UpdateChecker check = checkAtStart();
        MutableState message = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        ShadowApplication app = shadowOf((Application) context);
        // While installs from unknown sources are not allowed, accepting is expected to open that
        // permission's settings screen instead of the installer.
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(false);
        // invoke runs the accept action at once; getNextStartedActivity then returns the intents
        // it started, one per call, in order.
        new MultiTask("Installing 1.7", check, message, 0).invoke();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", app.getNextStartedActivity().getAction());
        // Once installs are allowed, the same action should start the installer with a content:
        // URI and set the message state to the text it was given.
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        new MultiTask("Installing 1.7", check, message, 0).invoke();
        Intent install = app.getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("Installing 1.7", message.getValue());
    }

    @Test
    public void sameBuildIsNotOffered() throws Exception {
        // A published build of 0 must not count as newer, so there is neither a status nor an
        // install intent.
        UpdateEndpoint.publish(root, 0, "1.0", apk);
        UpdateChecker check = checkAtStart();
        assertNull(check.status.getValue());
        assertNull(check.getIntent());
    }

    @Test
    public void unreachableServerLeavesNoOffer() throws Exception {
        // With the server closed before the check, every request fails; the check must still
        // complete, and status must stay null.
        server.close();
        UpdateChecker check = checkAtStart();
        assertNull(check.status.getValue());
    }

    @Test
    public void updateWorkerRunsTheSameCheck() throws Exception {
        UpdateEndpoint.publish(root, 9, "1.9", apk);
        Data input = new Data.Builder().putString("base", server.baseUrl()).build();
        // Parameters built by hand: Runnable::run runs background work on the calling thread, and
        // the factory returns null because the worker is constructed directly.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, Dispatchers.getDefault(), null,
                new WorkerFactory() {
                    @Override
                    public ListenableWorker createWorker(Context c, String name, WorkerParameters p) {
                        return null;
                    }
                }, null, null);
        ListenableWorker.Result result = new UpdateWorker(context, params).doWork();
        assertEquals(ListenableWorker.Result.success(), result);
        // The worker's result is read from the static statusFlow. A new UpdateChecker built
        // afterwards still gives an intent, so the outcome is not kept only inside the worker's
        // own checker.
        assertEquals("1.9", UpdateChecker.statusFlow.getValue());
        assertNotNull(new UpdateChecker(context, server.baseUrl()).getIntent());
    }
}
