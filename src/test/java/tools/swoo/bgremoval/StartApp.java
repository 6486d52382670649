package tools.swoo.bgremoval;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.StubModels;
import stubs.StubServer;
import unnamed.ApiConfig;

/**
 * The program's start here (README): launches MainActivity, or BenchActivity with the "bench"
 * extra given as -Dbench=MODE, in Robolectric, prints the texts on the screen (the activity's
 * window and its dialogs) and writes a screenshot of the activity (-Dscreenshot=FILE, default
 * target/screenshot.png). The app's server is the stand-in (stubs.StubServer on 127.0.0.1), which
 * serves the stand-in models unless -Dmodels=none is given (then the downloads stay pending).
 * BenchActivity finds the stand-in models in the app's files/models, and the start waits for its
 * finished report (it ends with "=== done ===", at most -Dbenchtimeout seconds, 300).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String bench = System.getProperty("bench");
        String name = "tools.swoo.bgremoval." + (bench == null ? "MainActivity" : "BenchActivity");
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not in the build yet: there is nothing to start.");
            return;
        }
        File served = Files.createTempDirectory("swoo-server").toFile();
        if (!"none".equals(System.getProperty("models"))) {
            StubModels.writeAll(new File(served, "models"));
        }
        StubServer server = new StubServer(served);
        ApiConfig.serverBase = server.baseUrl();
        ApiConfig.uploadBase = server.baseUrl();
        ApiConfig.removeUrl = server.baseUrl() + "/remove";
        Intent intent = new Intent().putExtra("bench", bench);
        // Robolectric doesn't run the manifest's androidx.startup provider: start WorkManager as it would
        android.content.Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        if (!androidx.work.WorkManager.isInitialized()) {
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        }
        if (bench != null && !"none".equals(System.getProperty("models"))) {
            // where the app's own download leaves them, as on a phone where the app has run
            StubModels.writeAll(new File(app.getFilesDir(), "models"));
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StringBuilder texts = new StringBuilder();
        // the benchmark screen: until its report is done, for at most -Dbenchtimeout seconds (300)
        for (long until = System.currentTimeMillis() + 1000 * Long.getLong("benchtimeout", 300); ; Thread.sleep(100)) {
            texts.setLength(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                collectTexts(window, texts);
            }
            if (bench == null || texts.indexOf("=== done ===") >= 0 || System.currentTimeMillis() > until) break;
        }
        System.out.print(texts);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot", "target/screenshot.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.close();
    }

    /** The texts on a window (its views and Compose semantics), a line each; BenchActivityTest reads them too. */
    static void collectTexts(View view, StringBuilder out) {
        if (view instanceof ViewRootForTest) {
            collectTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        } else if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void collectTexts(SemanticsNode node, StringBuilder out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.append(text.getText()).append('\n');
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, out);
        }
    }
}
