package tools.swoo.docscan;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import unnamed.UpdateChecker;

/**
 * The periodic "app-update" work MainActivity enqueues: runs the same update check as the start
 * does, against the server base given in its input Data ("base"). A check already running is not
 * doubled; an unreachable server is only logged.
 */
public final class UpdateWorker extends Worker {
    public UpdateWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        String base = getInputData().getString("base");
        if (base == null || base.trim().isEmpty()) {
            return Result.success();
        }
        if (UpdateChecker.checkJob != null) {
            Log.i("AppUpdate", "a check is already running");
            return Result.success();
        }
        UpdateChecker checker = new UpdateChecker(getApplicationContext(), base);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> checker.checkUpdate(continuation));
        } catch (InterruptedException e) {
            return Result.retry();
        }
        return Result.success();
    }
}
