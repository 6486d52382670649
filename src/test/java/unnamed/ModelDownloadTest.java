/*
 * Runs a CoroutineTask with code 20 on ModelStore2.scope against a local StubServer that serves
 * the files StubModels writes. setUp resets the shared ModelStore2 state: each model in allModels
 * goes back to Waiting, with 0 bytes and -1 as its other count, and the cache is cleared. runJob
 * builds a ModelStore2 for a base URL, launches the task and polls until it completes. state looks
 * up a model's RunState by id, and ModelLoader then reads whatever the job left behind.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubModels;
import stubs.StubServer;

/** The model download job (CoroutineTask 20) as MainActivity starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ModelDownloadTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private final Context context = ApplicationProvider.getApplicationContext();
    private File served;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        File root = temp.newFolder("server");
        served = new File(root, "models");
        StubModels.writeAll(served);
        server = new StubServer(root);
        List<RunState> waiting = new ArrayList<>();
        // ModelStore2's flow, cache and scope are static and shared across tests, so each test
        // starts from the same Waiting list and an empty cache.
        for (ModelInfo model : (List<ModelInfo>) ModelStore2.allModels) {
            waiting.add(new RunState(model.id, model.description, 0L, -1L, RunStatus.Waiting));
        }
        ModelStore2.stateFlow.setValue(waiting);
        ModelStore2.cache.clear();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private ModelStore2 runJob(String base) throws InterruptedException {
        ModelStore2 store = new ModelStore2(context, base);
        // The task is launched on ModelStore2.scope with the default start, so it begins at once
        // on that scope.
        Job job = BuildersKt.launch(ModelStore2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(store, null, 20));
        // Waits up to 600 × 50 ms = 30 s for completion, then fails if the job is still active.
        for (int i = 0; i < 600 && !job.isCompleted(); i++) {
            Thread.sleep(50);
        }
        assertFalse("download job still running", job.isActive());
        return store;
    }

    private RunState state(ModelInfo model) {
        // Finds the model's entry in the current flow value by id; if the entry is missing, it
        // throws an AssertionError naming the id.
        for (RunState state : (List<RunState>) ModelStore2.stateFlow.getValue()) {
            if (state.name.equals(model.id)) {
                return state;
            }
        }
        throw new AssertionError(model.id);
    }

    @Test
    public void freshStartDownloadsAllFourModels() throws Exception {
        ModelStore2 store = runJob(server.baseUrl());
        for (ModelInfo model : (List<ModelInfo>) ModelStore2.allModels) {
            File served = new File(this.served, model.fileName);
            assertEquals(RunStatus.Done, state(model).status);
            // Requires Done, a byte count equal to the served file's size, and a loader that
            // returns exactly the served bytes.
            assertEquals(served.length(), state(model).bytes);
            assertArrayEquals(Files.readAllBytes(served.toPath()), (byte[]) new ModelLoader(store, model, 23).load());
        }
    }

    @Test
    public void cutDownloadResumesFromWhereItStopped() throws Exception {
        ModelInfo model = ModelStore2.alignerModel;
        byte[] whole = Files.readAllBytes(new File(served, model.fileName).toPath());
        // the first half as a cut-off download left it, but marked: only a resumed download keeps the mark
        byte[] half = new byte[whole.length / 2];
        Arrays.fill(half, (byte) 7);
        // The partial file lives in cacheDir/models-partial as <fileName>.part.
        File partDir = new File(context.getCacheDir(), "models-partial");
        partDir.mkdirs();
        Files.write(new File(partDir, model.fileName + ".part").toPath(), half);
        ModelStore2 store = runJob(server.baseUrl());
        byte[] got = Files.readAllBytes(store.localFile(model).toPath());
        // The join falls exactly at half.length: the 7s run up to it, and the server's bytes from
        // that same offset follow it.
        assertArrayEquals(half, Arrays.copyOf(got, half.length));
        assertArrayEquals(Arrays.copyOfRange(whole, half.length, whole.length), Arrays.copyOfRange(got, half.length, got.length));
    }

    @Test
    public void modelAlreadyOnDiskIsRegisteredWithoutDownload() throws Exception {
        ModelInfo model = ModelStore2.cutoutModel;
        File dir = new File(context.getFilesDir(), "models");
        dir.mkdirs();
        // Three bytes in filesDir/models make the model already present, and deleting the server
        // copy makes any download attempt fail.
        Files.write(new File(dir, model.fileName).toPath(), new byte[] {1, 2, 3});
        new File(served, model.fileName).delete();
        runJob(server.baseUrl());
        assertEquals(RunStatus.Done, state(model).status);
        // The byte count is 3, taken from the local file and not from the server.
        assertEquals(3L, state(model).bytes);
    }

    @Test
    public void unreachableServerShowsFailureAndLoaderHasNoModel() throws Exception {
        String base = server.baseUrl();
        // Closing the server first leaves the base URL pointing at nothing, so every request
        // fails.
        server.close();
        ModelStore2 store = runJob(base);
        for (ModelInfo model : (List<ModelInfo>) ModelStore2.allModels) {
            assertEquals(RunStatus.Failed, state(model).status);
            // Failed models leave nothing for ModelLoader, so load returns null.
            assertNull(new ModelLoader(store, model, 23).load());
        }
    }
}
