/*
 * Tests ModelStore.downloadModel directly against a StubServer that serves one 700,000-byte file
 * of seeded random bytes under models/. Each call downloads into dest in the temp root and records
 * every (done, total) progress report in progress. The cases cover a whole download, resuming from
 * a partial file, a local file longer than the server's copy, and a file the server lacks. Each
 * case is judged by the returned DownloadStatus and the bytes left in dest.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

/** The resumable model download, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ModelStoreTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private final ModelInfo model = new ModelInfo("docori.onnx", "", "Page orientation");
    private final byte[] body = new byte[700_000];
    private StubServer server;
    private ModelStore store;
    private File dest;
    private final List<long[]> progress = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Seed 7 fills body with the same bytes on every run.
        new Random(7).nextBytes(body);
        File root = temp.newFolder("server");
        new File(root, "models").mkdirs();
        Files.write(new File(root, "models/docori.onnx").toPath(), body);
        server = new StubServer(root);
        // Files go under the temp root, and requests go to the server's base URL with a trailing
        // slash.
        store = new ModelStore(temp.getRoot(), server.baseUrl() + "/", 8);
        dest = new File(temp.getRoot(), "docori.onnx");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private DownloadStatus download(ModelInfo info) throws Exception {
        // Each progress callback is stored as {done, total}, in call order.
        return ModelStore.downloadModel(store, info, dest, (done, total) -> progress.add(new long[] {done, total}));
    }

    @Test
    public void downloadsWholeFileAndReportsProgress() throws Exception {
        assertEquals(DownloadStatus.Complete, download(model));
        assertArrayEquals(body, Files.readAllBytes(dest.toPath()));
        // The first report comes before any bytes arrive: 0 of 700,000.
        assertArrayEquals(new long[] {0, body.length}, progress.get(0));
        // reads may come short, so the first report lands between 256 KiB and one 64 KiB read past it
        assertTrue(progress.get(1)[0] >= 262144 && progress.get(1)[0] < 262144 + 65536);
        // The last report is the full 700,000 of 700,000.
        assertArrayEquals(new long[] {body.length, body.length}, progress.get(progress.size() - 1));
    }

    @Test
    public void resumesPartialFileWithRange() throws Exception {
        // dest already holds the first 100,000 bytes, so the download continues from there and the
        // first report is 100,000 of 700,000.
        Files.write(dest.toPath(), Arrays.copyOf(body, 100_000));
        assertEquals(DownloadStatus.Complete, download(model));
        assertArrayEquals(body, Files.readAllBytes(dest.toPath()));
        assertArrayEquals(new long[] {100_000, body.length}, progress.get(0));
    }

    @Test
    public void unsatisfiableRangeDeletesFileForRetry() throws Exception {
        // 700,005 bytes on disk is more than the server has, so the range cannot be satisfied.
        // downloadModel deletes dest and returns Retry, and the next call starts over and
        // completes.
        Files.write(dest.toPath(), new byte[body.length + 5]);
        assertEquals(DownloadStatus.Retry, download(model));
        assertFalse(dest.exists());
        assertEquals(DownloadStatus.Complete, download(model));
        assertArrayEquals(body, Files.readAllBytes(dest.toPath()));
    }

    @Test
    public void missingFileIsRefused() throws Exception {
        // A name the server has no file for is refused, and no file is left at dest.
        assertEquals(DownloadStatus.Refuse, download(new ModelInfo("u2netp.onnx", "", "Background segmentation")));
        assertFalse(dest.exists());
    }
}
