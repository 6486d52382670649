package tools.swoo.bgremoval;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import android.view.WindowManagerGlobal;
import org.robolectric.shadows.ShadowChoreographer;
import stubs.StubModels;
import stubs.StubServer;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.Job;
import unnamed.ApiConfig;
import unnamed.ModelInfo;
import unnamed.ModelStore2;
import unnamed.RunState;
import unnamed.RunStatus;
import unnamed.UpdateChecker;

/**
 * The start: MainActivity opens the main screen as ScanHostContent chooses it (Downloads
 * while the models are pending, Home once they are ready or the list is dismissed) and each tool
 * from Home shows its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private StubServer server;
    private ActivityController<MainActivity> controller;
    private File models;

    @Before
    public void setUp() throws Exception {
        // frames come only as the looper's clock moves, so the camera screen's endless animations end each idle
        ShadowChoreographer.setPaused(true);
        resetModels();
        File root = temp.newFolder("server");
        models = new File(root, "models");
        server = new StubServer(root);
        ApiConfig.serverBase = server.baseUrl();
        startWorkManager();
    }

    @After
    public void tearDown() {
        // the activity goes (with its dialogs), so no later test sees its windows
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Compose's main dispatcher must not be left with a dispatch queued (BUILD.md)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.close();
    }

    @Test
    public void downloadsWhileModelsPendingThenHomeAndEachTool() throws Exception {
        // no model on the server: the downloads stay unfinished, so the first screen is Downloads
        Activity activity = launch();
        List<String> first = waitFor(activity, "u2netp");
        assertTrue(first.toString(), !first.contains("Remove background"));
        // the server has none of them: the tab shows the failure
        waitFor(activity, "failed");
        // dismissing the list shows Home
        click(activity, dismissLabel());
        waitFor(activity, "Version 1.0");
        walkTools(activity);
    }

    @Test
    public void homeOnceModelsAreReady() throws Exception {
        StubModels.writeAll(models);
        Activity activity = launch();
        // the downloads finish against the stand-in server, and the shell moves on to Home
        waitFor(activity, "Loyalty card");
    }

    /** Robolectric doesn't run the manifest's androidx.startup provider: WorkManager starts as it would. */
    public static void startWorkManager() {
        android.content.Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        if (!androidx.work.WorkManager.isInitialized()) {
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        }
    }

    /**
     * The start of a test that launches MainActivity with the models on disk already (the download
     * is ModelDownloadTest's and this class's): no earlier test's state, and WorkManager started.
     */
    public static void startWithModelsOnDisk() throws Exception {
        resetModels();
        StubModels.writeAll(new File(androidx.test.core.app.ApplicationProvider.getApplicationContext().getFilesDir(), "models"));
        startWorkManager();
    }

    /** An earlier test's download job and model states go (statics outlive a test), so the activity starts its own. */
    public static void resetModels() throws InterruptedException {
        unstickUiDispatcher();
        forgetFileProviderRoots();
        finish(ModelStore2.prefetchJob);
        ModelStore2.prefetchJob = null;
        finish(UpdateChecker.checkJob);
        UpdateChecker.checkJob = null;
        ModelStore2.cache.clear();
        List<RunState> waiting = new ArrayList<>();
        for (ModelInfo model : (List<ModelInfo>) ModelStore2.allModels) {
            waiting.add(new RunState(model.id, model.description, 0L, -1L, RunStatus.Waiting));
        }
        ModelStore2.stateFlow.setValue(waiting);
    }

    /**
     * Robolectric drops the main looper's messages between tests, so a dispatch that Compose's main
     * dispatcher (one per sandbox) had posted when an earlier test ended is lost while the
     * dispatcher still counts it as posted, and it never dispatches again: no effect or state
     * collection would run in this test. The dispatcher is told that nothing is posted.
     */
    private static void unstickUiDispatcher() {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        try {
            for (String name : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                java.lang.reflect.Field flag = AndroidUiDispatcher.class.getDeclaredField(name);
                flag.setAccessible(true);
                flag.setBoolean(dispatcher, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while each Robolectric test has
     * its own data directory: an earlier test's roots would refuse this test's files.
     */
    public static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Cancels an earlier test's job and waits until it has ended, so it writes no state into this test. */
    private static void finish(Job job) throws InterruptedException {
        if (job != null) {
            job.cancel(null);
            for (int i = 0; i < 200 && !job.isCompleted(); i++) {
                Thread.sleep(50);
            }
        }
    }

    private Activity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private void walkTools(Activity activity) throws Exception {
        click(activity, "Remove background");
        waitFor(activity, "Pick photo");
        click(activity, "Back");
        click(activity, "Scan document");
        waitFor(activity, "Scan a document");
        click(activity, "Close");
        click(activity, "Loyalty card");
        waitFor(activity, LOYALTY_TEXT);
        // Home's exit transition ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> loyalty = texts();
        assertTrue(loyalty.toString(), !loyalty.contains("Remove background"));
    }

    static String dismissLabel() {
        return DISMISS_TEXT;
    }

    private static final String DISMISS_TEXT = "Dismiss";
    private static final String LOYALTY_TEXT = "\u041b\u0438\u0446\u0435\u0432\u0430\u044f \u0441\u0442\u043e\u0440\u043e\u043d\u0430";

    /** Runs the main looper until a text shows (downloads run on other threads), at most 60 s. */
    public static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        List<String> texts = texts();
        for (int i = 0; i < 600 && !contains(texts, text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            texts = texts();
        }
        assertTrue("no \"" + text + "\" in " + texts, contains(texts, text));
        return texts;
    }

    public static boolean contains(List<String> texts, String text) {
        for (String t : texts) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static void click(Activity activity, String text) {
        for (SemanticsNode root : roots()) {
            SemanticsNode node = find(root, text);
            if (node != null) {
                AccessibilityAction<Function0<Boolean>> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                click.getAction().invoke();
                // the state the click wrote reaches the composition even where an earlier compose
                // test rule left the global snapshot manager's dispatcher idle
                Snapshot.Companion.sendApplyNotifications();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError("nothing clickable says \"" + text + "\": " + texts());
    }

    /** The clickable node whose own or merged children's text is the given one. */
    static SemanticsNode find(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            List<String> inside = new ArrayList<>();
            collect(node, inside);
            if (contains(inside, text)) {
                SemanticsNode deeper = null;
                for (SemanticsNode child : node.getChildren()) {
                    deeper = deeper != null ? deeper : find(child, text);
                }
                return deeper != null ? deeper : node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of every window (the activity and its dialogs). */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (SemanticsNode root : roots()) {
            collect(root, out);
        }
        return out;
    }

    static List<SemanticsNode> roots() {
        List<SemanticsNode> out = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            addRoots(view, out);
        }
        return out;
    }

    private static void addRoots(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            out.add(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addRoots(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void collect(SemanticsNode node, List<String> out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }
}
