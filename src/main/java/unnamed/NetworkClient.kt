package unnamed

import kotlin.coroutines.Continuation

/**
 * The upload the backlog worker runs for each corpus folder: sends the folder's capture, corners
 * sheet and run.json as one training sample to the upload server through [client].
 * completion and kind are the merged-lambda constructor's leftovers; kind 0 is the only one.
 */
class NetworkClient(
    private val client: ClientConfig,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CaptureJob) -> Boolean {
    override suspend fun invoke(job: CaptureJob): Boolean =
        UploadNotifier.uploadTrainingSample(
            client, ApiConfig.uploadBase, "", job.originalJpeg, job.corners, job.usedSource, false,
            job.cornersPng, job.runJson, job.limitSide, ImageExportUtils.getDeviceInfo(),
            job.dir.name, job.captureId,
        )
}
