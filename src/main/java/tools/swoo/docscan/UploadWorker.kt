package tools.swoo.docscan

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import unnamed.CaptureJob
import unnamed.CaptureUploader
import unnamed.UploadStatus

/**
 * Sends the corpus folders not yet marked sent (CaptureUploader's backlog) with the [client] that
 * MainActivity sets. Work is retried while folders are left, so a server that is down loses nothing.
 */
class UploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val upload = client ?: return Result.retry()
        CaptureUploader.runUploadOnce(applicationContext, upload)
        return if (UploadStatus.pending.value > 0) Result.retry() else Result.success()
    }

    companion object {
        @JvmField
        @Volatile
        var client: (suspend (CaptureJob) -> Boolean)? = null

        /** Runs the backlog once a network is there ("corpus-upload"; a pass already waiting is kept). */
        @JvmStatic
        fun enqueue(context: Context) = enqueue(context, ExistingWorkPolicy.KEEP)

        /**
         * At the app's start, once MainActivity has set [client]: what earlier runs left unsent goes
         * now, in place of a pass still waiting out its retry delay.
         */
        @JvmStatic
        fun start(context: Context) = enqueue(context, ExistingWorkPolicy.REPLACE)

        private fun enqueue(context: Context, policy: ExistingWorkPolicy) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequest.Builder(UploadWorker::class.java).setConstraints(constraints).build()
            WorkManager.getInstance(context).enqueueUniqueWork("corpus-upload", policy, request)
        }
    }
}
