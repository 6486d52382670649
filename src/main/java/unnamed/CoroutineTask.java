package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * Suspending lambdas merged into one class; caseIndex picks the body. Case 20 is the model
 * download job MainActivity starts: every model of the catalog that is not on disk yet is fetched
 * from the server's /models/ folder into a partial file (resumed with Range after a cut), moved
 * into the model folder when whole, and its row in the shared state list follows along.
 */
public final class CoroutineTask extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    /** Attempts per model before its row shows the failure. */
    static final int ATTEMPTS = 4;

    public final int caseIndex;
    public final Object first;
    private int label;
    private int modelIndex;
    private int attempt;

    public CoroutineTask(ModelStore2 store, Continuation completion, int caseIndex) {
        super(2, completion);
        this.first = store;
        this.caseIndex = caseIndex;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new CoroutineTask((ModelStore2) first, (Continuation) completion, caseIndex);
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        return ((CoroutineTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ModelStore2 store = (ModelStore2) first;
        List<ModelInfo> models = (List<ModelInfo>) ModelStore2.allModels;
        File modelDir = (File) store.modelDir.getValue();
        File partDir = (File) store.altDir.getValue();
        modelDir.mkdirs();
        partDir.mkdirs();
        ModelStore downloader = new ModelStore(modelDir, store.name, 8);
        while (modelIndex < models.size()) {
            ModelInfo model = models.get(modelIndex);
            File local = store.localFile(model);
            if (local != null) {
                ModelStore2.register(model, local);
                next();
                continue;
            }
            File part = new File(partDir, model.fileName + ".part");
            ModelStore2.updateState(model, state -> RunState.copy$default((RunState) state, 0L, -1L, RunStatus.Running, 3));
            DownloadStatus status;
            try {
                status = ModelStore.downloadModel(downloader, model, part, (done, total) ->
                        ModelStore2.updateState(model, state -> RunState.copy$default((RunState) state, done, total, RunStatus.Running, 3)));
            } catch (ConnectException | UnknownHostException e) {
                // the server can't be reached at all: no use retrying now
                Log.w("ModelStore", model.fileName + ": " + e);
                status = DownloadStatus.Refuse;
            } catch (IOException e) {
                Log.w("ModelStore", model.fileName + ": " + e);
                status = DownloadStatus.Retry;
            }
            if (status == DownloadStatus.Complete) {
                File dest = new File(modelDir, model.fileName);
                if (part.renameTo(dest)) {
                    ModelStore2.register(model, dest);
                } else {
                    markFailed(model);
                }
                next();
                continue;
            }
            if (status == DownloadStatus.Refuse || ++attempt >= ATTEMPTS) {
                markFailed(model);
                next();
                continue;
            }
            // back off 0.5 s, 1 s, 2 s before the next attempt; the partial file is resumed
            label = 1;
            if (DelayKt.delay(500L << (attempt - 1), this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }

    private void next() {
        modelIndex++;
        attempt = 0;
    }

    private static void markFailed(ModelInfo model) {
        ModelStore2.updateState(model, state -> RunState.copy$default((RunState) state, 0L, 0L, RunStatus.Failed, 15));
    }
}
