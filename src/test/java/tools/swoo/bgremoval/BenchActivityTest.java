/*
 * Runs BenchActivity under Robolectric, with or without a "bench" extra, and checks the report
 * both on screen and in a log file under the external files directory. The run helper builds and
 * sets up the activity. It then alternates idling the main looper with real sleeps, so the
 * benchmark's own threads can progress, and re-reads the window's texts until the "=== done ==="
 * marker appears. tearDown destroys the activity and drains the looper.
 */
package tools.swoo.bgremoval;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.StubModels;

/** BenchActivity runs the benchmark its "bench" extra names and shows the report. */
@RunWith(RobolectricTestRunner.class)
public class BenchActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private ActivityController<BenchActivity> controller;

    /**
     * controller stays null when a test fails before run() builds the activity, hence the check;
     * idling afterwards leaves no queued main-looper message for the next test.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String run(String mode, String logFile) throws Exception {
        Intent intent = new Intent(context, BenchActivity.class);
        if (mode != null) {
            intent.putExtra("bench", mode);
        }
        controller = Robolectric.buildActivity(BenchActivity.class, intent).setup();
        StringBuilder texts = new StringBuilder();
        // Bounded at 1200 passes of 50 ms looper time plus a 50 ms real sleep, so about a minute
        // of real time before the assertion below reports the texts.
        for (int i = 0; i < 1200 && !texts.toString().contains("=== done ==="); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            // collectTexts appends, so the buffer is cleared before each fresh read.
            texts.setLength(0);
            StartApp.collectTexts(controller.get().getWindow().getDecorView(), texts);
        }
        String shown = texts.toString();
        assertTrue(shown, shown.contains("=== done ==="));
        String logged = Files.readString(new File(context.getExternalFilesDir(null), logFile).toPath());
        // trim() lets the file end with a trailing newline after the marker.
        assertTrue("the log file holds the report", logged.trim().endsWith("=== done ==="));
        return shown;
    }

    @Test
    public void missingExtraRunsTheExecutionProviderBenchmark() throws Exception {
        StubModels.writeAll(new File(context.getFilesDir(), "models"));
        // Recording "attempting" for lcnet100 on nnapi is what the SKIPPED assertion below
        // expects.
        context.getSharedPreferences("ep_probe", 0).edit().putString("probe:docaligner_lcnet100.onnx:nnapi", "attempting").commit();
        String shown = run(null, "epbench.txt");
        assertTrue(shown, shown.contains("ONNX execution-provider benchmark"));
        assertTrue(shown, shown.matches("(?s).*u2netp \\(background removal.*cpu-default +p50= *\\d+ ms.*"));
        assertTrue(shown, shown.matches("(?s).*DocQuadNet-256.*cpu-tuned +p50=.*"));
        assertTrue("a provider this machine lacks fails without a crash", shown.matches("(?s).*nnapi +FAILED: .*"));
        assertTrue("a provider that crashed the last run is skipped", shown.matches("(?s).*lcnet100.onnx.*nnapi +SKIPPED.*"));
        // This expects aligner_int8_256.onnx to be absent from the models written above.
        assertTrue(shown, shown.contains("aligner_int8_256.onnx, 256x256] ---\n  MODEL MISSING"));
    }

    @Test
    public void priorityExtraRunsTheWarpBenchmark() throws Exception {
        // No models are written here; the priority mode reports to its own log file.
        String shown = run("priority", "priobench.txt");
        assertTrue(shown, shown.contains("Warp priority benchmark"));
        assertTrue(shown, shown.matches("(?s).*MAX_PRIORITY +p50= *\\d+ ms.*ms/MP.*"));
    }
}
