/*
 * Checks the capture corpus that CaptureUtils and CutoutActions write to disk. One test builds a
 * manifest from ScanSettings and a ScanOutcome and writes it, with a corners sheet, into a
 * temporary folder. It then reads both files back and matches JSON fragments and PNG header
 * fields. Another sends a correction request through CutoutActions and finds the JSON under the
 * app's external files folder, named by the capture's hash. The last fills a corpus with 65
 * timestamp-named folders, about half marked uploaded, and checks how pruning trims it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capture corpus: a folder's run.json and corners.png, and the pruning of old folders. */
@RunWith(RobolectricTestRunner.class)
public class CorpusTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void captureFolderHoldsRunJsonAndCornersSheet() throws Exception {
        ScanSettings settings = new ScanSettings();
        settings.bytes = new byte[] {1, 2, 3};
        settings.width = 400;
        settings.height = 300;
        settings.dimensions = new IntImage(400, 300);
        // Across, 40/400 = 0.1 and 360/400 = 0.9; down, 30/300 = 0.1 and 270/300 = 0.9. That is
        // where the normalised live array asserted below comes from.
        settings.leftCrop = new Quad(new Point(40, 30), new Point(360, 30), new Point(360, 270), new Point(40, 270));
        settings.bottomCrop = new Quad(new Point(20, 15), new Point(380, 15), new Point(380, 285), new Point(20, 285));
        settings.name = "aligner";
        ScanReport report = new ScanReport(1654, 2339, 1.4142, true, null, "A4", false, Rotation.None, 12, null, null, 5, 3, null);
        ScanOutcome outcome = new ScanOutcome(report, new IntImage(1654, 2339, new int[0]), "color", 7);

        File dir = temp.newFolder("corpus", "1700000000000");
        Files.write(new File(dir, "run.json").toPath(),
                CaptureUtils.buildManifest(settings, outcome, 1700000000000L).getBytes(StandardCharsets.UTF_8));
        CaptureUtils.writeCornersPng(dir, settings);

        String run = new String(Files.readAllBytes(new File(dir, "run.json").toPath()), StandardCharsets.UTF_8);
        // The capture key is the hash of the raw settings bytes, which ties the folder to the
        // exact capture that was scanned.
        assertTrue(run, run.contains("\"capture\": \"" + CaptureUtils.sha256Hex(settings.bytes) + "\""));
        assertTrue(run, run.contains("\"live\": [0.1000,0.1000,0.9000,0.1000,0.9000,0.9000,0.1000,0.9000]"));
        assertTrue(run, run.contains("\"used\": \"aligner\""));
        assertTrue(run, run.contains("\"out\": [1654,2339]"));
        // The hex digest is cut to 16 characters, so file names and keys built from it keep that
        // length.
        assertEquals(16, CaptureUtils.sha256Hex(settings.bytes).length());

        // a PNG whose IHDR gives the sheet's size: 3 rows of 384 with 4-px gaps, 1572 wide
        java.nio.ByteBuffer png = java.nio.ByteBuffer.wrap(Files.readAllBytes(new File(dir, "corners.png").toPath()));
        // A PNG begins with its signature, then the IHDR chunk, whose type sits at byte 12. Its
        // width and height are the big-endian ints at bytes 16 and 20.
        assertEquals(0x89504E47, png.getInt(0));
        assertEquals(0x49484452, png.getInt(12));
        assertEquals(1572, png.getInt(16));
        // Each row is 384 px plus a 4 px gap, with the last gap dropped: 3 * 388 - 4 = 1160.
        assertEquals(3 * 388 - 4, png.getInt(20));
    }

    @Test
    public void userCorrectionIsRecordedUnderTheCaptureHash() throws Exception {
        android.content.Context context = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        byte[] jpeg = {5, 6, 7};
        Quad quad = new Quad(new Point(0.1, 0.2), new Point(0.9, 0.2), new Point(0.9, 0.8), new Point(0.1, 0.8));
        // Case 3 of CutoutActions writes the correction file. The expected path is rebuilt from
        // the same hash helper, so the names agree only if both use sha256Hex on the same bytes.
        new CutoutActions(context, 3).handle(new CorrectionRequest(jpeg, quad, "detector"));
        File file = new File(context.getExternalFilesDir(null), "corrections/" + CaptureUtils.sha256Hex(jpeg) + ".json");
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"correctedFrom\": \"detector\""));
        assertTrue(json, json.contains("\"capture\": \"" + CaptureUtils.sha256Hex(jpeg) + "\""));
    }

    @Test
    public void pruningDropsDeliveredFoldersBeyond59First() throws Exception {
        File corpus = temp.newFolder("corpus");
        // Makes folders 1000 to 1064. Even offsets get an uploaded.txt marker, giving 33 delivered
        // folders and 32 never sent.
        for (int i = 0; i < 65; i++) {
            File dir = new File(corpus, String.valueOf(1000 + i));
            dir.mkdirs();
            if (i % 2 == 0) {
                Files.write(new File(dir, "uploaded.txt").toPath(), new byte[] {'s'});
            }
        }
        CaptureUtils.pruneCorpus(corpus);
        // Cutting 65 folders to 59 removes six. Taking delivered folders oldest first removes
        // 1000, 1002, and so on up to 1010, so 1012 stays. The never-sent 1001 survives even
        // though it is older.
        assertEquals(59, corpus.listFiles().length);
        // the six oldest delivered folders went; the oldest never-sent one stays
        assertFalse(new File(corpus, "1010").exists());
        assertTrue(new File(corpus, "1012").exists());
        assertTrue(new File(corpus, "1001").exists());
    }
}
