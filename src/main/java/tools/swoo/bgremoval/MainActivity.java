/*
 * Starts the app's main screen. onCreate logs whether a server base is configured, builds one
 * model store with four model loaders and their runners, restores saved finder choices and lists
 * four detector rows. It then registers model files already on disk and starts one shared prefetch
 * job. It launches a one-off update check, schedules a periodic one when a server is set, starts
 * the upload worker, may request the notification permission and calls startSync. Only after all
 * of that is the UI content set, with the runners, rows, store and checker. Any throwable from
 * these steps is rethrown unchanged.
 */
package tools.swoo.bgremoval;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.AtomicReference;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.NetworkRequestCompat;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import tools.swoo.docscan.UpdateWorker;
import tools.swoo.docscan.UploadWorker;

import unnamed.AlignerRunner;
import unnamed.ApiConfig;
import unnamed.AuxiliaryRunner;
import unnamed.BackgroundJob;
import unnamed.BaseActivity;
import unnamed.CaptureFunction;
import unnamed.ClientConfig;
import unnamed.ComposableBlock;
import unnamed.ContentSetter;
import unnamed.ContextGuard;
import unnamed.CoroutineTask;
import unnamed.CutoutRunner;
import unnamed.DetectorEntry;
import unnamed.DocumentDetector;
import unnamed.FinderPrefs;
import unnamed.ImageExportUtils;
import unnamed.MainContentLambda;
import unnamed.ModelInfo;
import unnamed.ModelLoader;
import unnamed.ModelStore2;
import unnamed.NetworkClient;
import unnamed.SuspendBlock;
import unnamed.SuspendTaskLambda;
import unnamed.UpdateChecker;
import unnamed.UploadStatus;

public final class MainActivity extends BaseActivity {
    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    /** Launches the startup task in the lifecycle scope, creating that scope on first use. */
    public final void startSync() {
        Context applicationContext = getApplicationContext();
        ContextGuard.install(applicationContext);
        Lifecycle lifecycle = getLifecycle();
        // The lifecycle keeps one internal scope slot, so reading it first reuses a scope that any
        // earlier caller already created.
        AtomicReference scopeRef = lifecycle.getInternalScopeRef();
        LifecycleCoroutineScopeImpl scope;
        // The scope is published once; a lost race falls back to the scope that won.
        outer:
        while (true) {
            scope = (LifecycleCoroutineScopeImpl) scopeRef.get();
            if (scope != null) {
                break;
            }
            // A supervisor job keeps one failed child coroutine from cancelling its siblings. The
            // main immediate dispatcher runs work at once when the caller is already on the main
            // thread.
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            CoroutineContext context = job.plus(Dispatchers.getMain().getImmediate());
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
            AtomicReference reference = scopeRef;
            do {
                // compareAndSet succeeds only while the slot is still null. If another thread
                // published first, the inner loop ends once it sees a non-null value, and the
                // outer loop then reads the winning scope.
                if (reference.compareAndSet(null, scope)) {
                    // Only the thread whose scope was published launches this job, so it starts
                    // once per lifecycle scope and not on every call.
                    BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new BackgroundJob(scope, null, 9));
                    break outer;
                }
            } while (reference.get() == null);
        }
        // This block is launched on every call, in whichever scope ended up published, so it lives
        // only as long as that lifecycle-bound scope.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new SuspendBlock(this, null, 16));
    }

    @Override
    public final void onCreate(Bundle saved) {
        try {
            super.onCreate(saved);

            // hasServer only decides what is logged and shown. The steps below still run with
            // serverBase, and only the later blank checks skip work when it is empty.
            if (ApiConfig.hasServer) {
                Log.i(TAG, "server: " + ApiConfig.serverBase);
            } else {
                Log.e(TAG, "no server configured \u2014 set swoo.serverBase in local.properties "
                    + "or pass -Pswoo.serverBase=https://host. Models cannot download.");
                UploadStatus.show(
                    "No server configured for this build \u2014 models cannot download.");
            }

            Context applicationContext = getApplicationContext();
            // This single store is shared by all four loaders and the prefetch job, and it is also
            // handed to the UI content.
            ModelStore2 modelStore = new ModelStore2(applicationContext, ApiConfig.serverBase);
            ModelInfo cutoutInfo = ModelStore2.cutoutModel;
            ModelLoader cutoutLoader = new ModelLoader(modelStore, cutoutInfo, 23);
            CutoutRunner cutout = new CutoutRunner(cutoutLoader);
            ModelInfo detectorInfo = ModelStore2.detectorModel;
            ModelLoader detectorLoader = new ModelLoader(modelStore, detectorInfo, 23);
            DocumentDetector detector = new DocumentDetector(detectorLoader);
            ModelInfo auxiliaryInfo = ModelStore2.auxiliaryModel;
            ModelLoader auxiliaryLoader = new ModelLoader(modelStore, auxiliaryInfo, 23);
            AuxiliaryRunner auxiliary = new AuxiliaryRunner(auxiliaryLoader);
            ModelInfo alignerInfo = ModelStore2.alignerModel;
            ModelLoader alignerLoader = new ModelLoader(modelStore, alignerInfo, 23);
            AlignerRunner aligner = new AlignerRunner(alignerLoader);

            // Mode 0 opens the preferences privately. A stored "automatic" set replaces the
            // current FinderPrefs value, and with none stored that value is left as it was. The
            // saver installed next writes through the same preferences object.
            SharedPreferences sharedPreferences = getSharedPreferences("finders", 0);
            Set<String> stringSet = sharedPreferences.getStringSet("automatic", null);
            if (stringSet != null) {
                FinderPrefs.automatic.setValue(stringSet);
            }
            FinderPrefs.saver = new FinderPrefs.Saver(sharedPreferences);

            // The rows keep this order: live, detector, aligner, cutout. Each pairs an id and a
            // label with the task that runs for it.
            DetectorEntry[] entries = new DetectorEntry[4];
            CaptureFunction liveFunction = new CaptureFunction(2, null, 4);
            entries[0] = new DetectorEntry("live", "Live", liveFunction);
            BackgroundJob detectorJob = new BackgroundJob(detector, null, 13);
            entries[1] = new DetectorEntry("detector", "Detector", detectorJob);
            BackgroundJob alignerJob = new BackgroundJob(aligner, null, 14);
            entries[2] = new DetectorEntry("aligner", "Aligner", alignerJob);
            SuspendTaskLambda cutoutJob = new SuspendTaskLambda(cutout, null, 1);
            entries[3] = new DetectorEntry("cutout", "Cutout", cutoutJob);
            List detectorRows = CollectionsKt.listOf(entries);

            // Registers model files already on disk, then starts the download job unless one is running.
            synchronized (ModelStore2.lock) {
                Job running = ModelStore2.prefetchJob;
                // A null or finished prefetch job allows a rescan. While one is still active the
                // whole block is skipped, so a recreated activity does not start a second job. The
                // shared lock stops two callers from both seeing no active job.
                if (running == null || !running.isActive()) {
                    for (ModelInfo model : (List<ModelInfo>) ModelStore2.allModels) {
                        // A null result means the model has no local file, and such models are
                        // skipped here.
                        File file = modelStore.localFile(model);
                        if (file != null) {
                            ModelStore2.register(model, file);
                        }
                    }
                    ModelStore2.prefetchJob = BuildersKt.launch(ModelStore2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(modelStore, null, 20));
                }
            }

            Context updateContext = getApplicationContext();
            UpdateChecker check = new UpdateChecker(updateContext, ApiConfig.serverBase);
            // The one-off check runs only when the checker's base URL is not blank and no checkJob
            // is stored yet. With a blank server base, nothing is launched.
            if (!StringsKt.isBlank(check.baseUrl) && UpdateChecker.checkJob == null) {
                BuildersKt.launch(UpdateChecker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new SuspendBlock(check, null, 1));
            }

            // Schedule the 15-minute background update check when a server is set.
            Context ctx = getApplicationContext();
            if (!StringsKt.isBlank(ApiConfig.serverBase)) {
                // The builder takes the 15-minute interval, and the work spec is then edited
                // directly before build.
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(UpdateWorker.class, 15L, TimeUnit.MINUTES);
                WorkSpec spec = builder.getWorkSpec$work_runtime_release();
                spec.intervalDuration = 900000L;
                // 900000 ms is 15 minutes. coerceIn clamps the flex window to the range 300000 to
                // 900000 ms, so here it stays at 900000, the full interval.
                spec.flexDuration = RangesKt.coerceIn(900000L, 300000L, 900000L);
                // The worker's only input is the server base, stored under the key "base".
                Pair[] pairs = {new Pair("base", ApiConfig.serverBase)};
                Data.Builder dataBuilder = new Data.Builder();
                Pair pair = pairs[0];
                String key = (String) pair.getFirst();
                dataBuilder.put(key, pair.getSecond());
                Data data = dataBuilder.build();
                spec.input = data;
                LinkedHashSet triggers = new LinkedHashSet<>();
                // There is no extra network request and the trigger set is empty. The only active
                // constraint is a connected network, and the two -1 values leave the
                // content-trigger delays unset.
                NetworkRequestCompat networkRequirement = new NetworkRequestCompat(null);
                Set triggerSet = CollectionsKt.toSet(triggers);
                Constraints constraints = new Constraints(networkRequirement, NetworkType.CONNECTED, false, false, false, false, -1L, -1L, triggerSet);
                spec.constraints = constraints;
                PeriodicWorkRequest request = builder.build();
                WorkManager scheduler = WorkManager.getInstance(ctx);
                // The unique work name is "app-update"; a check already scheduled is kept. The
                // enqueue runs on WorkManager's serial executor, not on this thread.
                scheduler.enqueueUniquePeriodicWork("app-update", ExistingPeriodicWorkPolicy.KEEP, request);
            }

            // The upload worker's shared client is replaced on every onCreate, and it is set
            // before start is called.
            ClientConfig clientConfig = ImageExportUtils.createDefaultPipeline();
            UploadWorker.client = new NetworkClient(clientConfig, null, 0);
            UploadWorker.start(applicationContext);

            // Ask for the notification permission on API 33+; the result is ignored.
            if (Build.VERSION.SDK_INT >= 33
                && checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                try {
                    // 41 is the request code a permission-result callback would receive. Any
                    // failure of the request is swallowed so that startup continues.
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 41);
                } catch (Throwable ignore) {}
            }

            // startSync runs after all background work is set up and before the content is
            // installed.
            startSync();

            // The content gets the same cutout and detector instances that the rows wrap, plus
            // auxiliary, which no row uses. The aligner reaches it only through its row.
            MainContentLambda content = new MainContentLambda(cutout, detector, auxiliary, detectorRows, modelStore, check, this);
            ContentSetter.setContent(this, new ComposableBlock(1132100626, content, true));
        } catch (Throwable thrown) {
            // The original throwable, checked or not, leaves onCreate without wrapping. The call's
            // return type exists only so that this line can be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the throw passes any throwable through while the
     * compiler treats the method as throwing only unchecked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String TAG = "Swoo";
}
