/*
 * Base class for work that keeps the context and WorkManager parameters given at construction, an
 * attempt counter that starts at -256 and a stop flag. Subclasses supply the foreground info and
 * the work itself as futures.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractWorker {

   public AbstractWorker(Context appContext, WorkerParameters workerParams) {
      this.appContext = appContext;
      this.workerParams = workerParams;
   }
   public final Context appContext;
   public final WorkerParameters workerParams;

   public final AtomicInteger runAttempts = new AtomicInteger(-256);
   public boolean stopped;

   public abstract ListenableFuture getForegroundInfo();

   public abstract ListenableFuture startWork();

}
