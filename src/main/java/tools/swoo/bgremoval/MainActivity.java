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
import java.util.concurrent.atomic.AtomicReference;

import tools.swoo.docscan.UpdateWorker;
import tools.swoo.docscan.UploadWorker;

import unnamed.AlignerRunner;
import unnamed.ApiConfig;
import unnamed.AppCoroutineScope;
import unnamed.AppLifecycle;
import unnamed.AuxiliaryRunner;
import unnamed.BackgroundJob;
import unnamed.BaseActivity;
import unnamed.Brush;
import unnamed.BuildersKt;
import unnamed.CameraCallbackRegistry;
import unnamed.CaptureFunction;
import unnamed.CaptureInfoFactory;
import unnamed.ClientConfig;
import unnamed.CollectionJoiner;
import unnamed.ColorStop;
import unnamed.ComposableBlock;
import unnamed.ContentSetter;
import unnamed.ContextGuard;
import unnamed.ContinuationUtils;
import unnamed.CoroutineTask;
import unnamed.CutoutRunner;
import unnamed.DataBuilder;
import unnamed.DetectorEntry;
import unnamed.DocumentDetector;
import unnamed.EnqueueAction;
import unnamed.FinderPrefs;
import unnamed.ImageExportUtils;
import unnamed.Intrinsics;
import unnamed.JobConstraints;
import unnamed.LifecycleScope;
import unnamed.ListUtils;
import unnamed.MainContentLambda;
import unnamed.MainDispatchers;
import unnamed.ModelInfo;
import unnamed.ModelLoader;
import unnamed.ModelStore2;
import unnamed.NetworkClient;
import unnamed.NetworkRequirement;
import unnamed.ParentJob;
import unnamed.PeriodicRequest;
import unnamed.PeriodicRequestBuilder;
import unnamed.SerialExecutor;
import unnamed.ShutdownTask;
import unnamed.SuspendBlock;
import unnamed.SuspendTaskLambda;
import unnamed.Text;
import unnamed.UpdateChecker;
import unnamed.UploadStatus;
import unnamed.ValueHolder;
import unnamed.WorkData;
import unnamed.WorkInfo;
import unnamed.WorkScheduler;

public final class MainActivity extends BaseActivity {
    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    /** Launches the startup task in the lifecycle scope, creating that scope on first use. */
    public final void startSync() {
        Context applicationContext = getApplicationContext();
        ContextGuard.install(applicationContext);
        AppLifecycle lifecycle = lifecycleRegistry;
        ValueHolder scopeRef = lifecycle.scopeRef;
        LifecycleScope scope;
        // The scope is published once; a lost race falls back to the scope that won.
        outer:
        while (true) {
            // Re-read on every pass so that a scope published by another thread is reused, not
            // replaced.
            scope = (LifecycleScope) ((AtomicReference) scopeRef.value).get();
            if (scope != null) {
                break;
            }
            // Every thread that finds no scope builds its own job and scope; a thread that loses
            // the race discards them.
            ParentJob job = CaptureInfoFactory.create();
            AppCoroutineScope context = Intrinsics.plus(job, MainDispatchers.main.immediate);
            scope = new LifecycleScope(lifecycle, context);
            AtomicReference reference = (AtomicReference) scopeRef.value;
            do {
                // Only the thread whose compareAndSet succeeds launches the one-time
                // BackgroundJob. The inner loop retries only while the slot still reads null.
                if (reference.compareAndSet(null, scope)) {
                    BuildersKt.launch(scope, MainDispatchers.main.immediate, null, new BackgroundJob(scope, null, 9), 2);
                    break outer;
                }
            } while (reference.get() == null);
        }
        // This launch happens on every call, whether the scope was just created or already
        // existed.
        BuildersKt.launch(scope, null, null, new SuspendBlock(this, null, 16), 3);
    }

    @Override
    public final void onCreate(Bundle saved) {
        try {
            super.onCreate(saved);

            // hasServer only chooses between the log line and the user message; the server URL
            // below is used either way.
            if (ApiConfig.hasServer) {
                Log.i(TAG, "server: https://server.example");
            } else {
                Log.e(TAG, "no server configured \u2014 set swoo.serverBase in local.properties "
                    + "or pass -Pswoo.serverBase=https://host. Models cannot download.");
                UploadStatus.show(
                    "No server configured for this build \u2014 models cannot download.");
            }

            Context applicationContext = getApplicationContext();
            // All four loaders share this one ModelStore2 instance.
            ModelStore2 modelStore = new ModelStore2(applicationContext, "https://server.example");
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

            SharedPreferences sharedPreferences = getSharedPreferences("finders", 0);
            // A null set means nothing was saved, and the current FinderPrefs.automatic value is
            // kept.
            Set<String> stringSet = sharedPreferences.getStringSet("automatic", null);
            if (stringSet != null) {
                FinderPrefs.automatic.setValue(stringSet);
            }
            FinderPrefs.saver = new ShutdownTask(21, sharedPreferences);

            // The array order sets the row order: live, detector, aligner, cutout.
            DetectorEntry[] entries = new DetectorEntry[4];
            CaptureFunction liveFunction = new CaptureFunction(2, null, 4);
            entries[0] = new DetectorEntry("live", "Live", liveFunction);
            BackgroundJob detectorJob = new BackgroundJob(detector, null, 13);
            entries[1] = new DetectorEntry("detector", "Detector", detectorJob);
            BackgroundJob alignerJob = new BackgroundJob(aligner, null, 14);
            entries[2] = new DetectorEntry("aligner", "Aligner", alignerJob);
            SuspendTaskLambda cutoutJob = new SuspendTaskLambda(cutout, null, 1);
            entries[3] = new DetectorEntry("cutout", "Cutout", cutoutJob);
            List detectorRows = ListUtils.listOf(entries);

            // Registers model files already on disk, then starts the download job unless one is running.
            synchronized (ModelStore2.lock) {
                CameraCallbackRegistry running = ModelStore2.prefetchJob;
                // Holding ModelStore2.lock keeps the check and the assignment together, so two
                // callers cannot both start a download. A null or inactive job counts as not
                // running.
                if (running == null || !running.isActive()) {
                    // Files already on disk are registered before the job is launched.
                    for (ModelInfo model : (List<ModelInfo>) ModelStore2.allModels) {
                        File file = modelStore.localFile(model);
                        if (file != null) {
                            ModelStore2.register(model, file);
                        }
                    }
                    ModelStore2.prefetchJob = BuildersKt.launch(ModelStore2.scope, null, null, new CoroutineTask(modelStore, null, 20), 3);
                }
            }

            Context updateContext = getApplicationContext();
            UpdateChecker check = new UpdateChecker(updateContext, "https://server.example");
            // Skips the check when the base URL is blank or a check job already exists.
            if (!Text.isBlank(check.baseUrl) && UpdateChecker.checkJob == null) {
                BuildersKt.launch(UpdateChecker.scope, null, null, new SuspendBlock(check, null, 1), 3);
            }

            // Schedule the 15-minute background update check when a server is set.
            Context ctx = getApplicationContext();
            if (!Text.isBlank("https://server.example")) {
                PeriodicRequestBuilder builder = new PeriodicRequestBuilder(UpdateWorker.class, 1);
                WorkInfo spec = builder.spec;
                // 900000 ms is 15 minutes. The flex value is clamped between 300000 and 900000 ms,
                // and with these arguments it comes out at 900000.
                spec.intervalMillis = 900000L;
                spec.flexMillis = ContinuationUtils.clamp(900000L, 300000L, 900000L);
                ColorStop[] pairs = {new ColorStop("base", "https://server.example")};
                DataBuilder dataBuilder = new DataBuilder(0);
                ColorStop pair = pairs[0];
                String key = (String) pair.first;
                dataBuilder.put(pair.second, key);
                WorkData data = dataBuilder.build();
                builder.spec.input = data;
                LinkedHashSet triggers = new LinkedHashSet<>();
                NetworkRequirement networkRequirement = new NetworkRequirement(null);
                Set triggerSet = CollectionJoiner.toSet(triggers);
                JobConstraints constraints = new JobConstraints(networkRequirement, 2, false, false, false, false, -1L, -1L, triggerSet);
                builder.spec.constraints = constraints;
                PeriodicRequest request = (PeriodicRequest) builder.build();
                WorkScheduler scheduler = WorkScheduler.getInstance(ctx);
                Brush tracer = scheduler.configuration.tracer;
                // The unique work name is "app-update"; the operation name is built from it for
                // tracing.
                String operationName = "enqueueUniquePeriodic_".concat("app-update");
                SerialExecutor executor = (SerialExecutor) scheduler.taskExecutor.serialExecutor;
                // The enqueue runs on the scheduler's serial executor, not on this thread.
                ContinuationUtils.launchOperation(tracer, operationName, executor, new EnqueueAction(scheduler, request, 11));
            }

            ClientConfig clientConfig = ImageExportUtils.defaultConfig();
            // The client is replaced on every onCreate.
            UploadWorker.client = new NetworkClient(clientConfig, null, 0);

            // Ask for the notification permission on API 33+; the result is ignored.
            if (Build.VERSION.SDK_INT >= 33
                && checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                try {
                    // A throw from requestPermissions is swallowed so that startup continues.
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 41);
                } catch (Throwable ignore) {}
            }

            // Runs after all stores and jobs are set up and before the content is set.
            startSync();

            MainContentLambda content = new MainContentLambda(cutout, detector, auxiliary, detectorRows, modelStore, check, this);
            ContentSetter.setContent(this, new ComposableBlock(1132100626, content, true));
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, checked ones included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave without being declared. The return
     * type exists only so callers can write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String TAG = "Swoo";
}
