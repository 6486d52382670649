package unnamed

import android.content.Context
import android.util.Log
import android.util.Size
import java.io.File
import java.util.WeakHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import tools.swoo.docscan.UploadWorker

/**
 * The training corpus of captures: each capture is recorded in corpus/<millis>/ (original.jpg,
 * corners.png, run.json) and its sample is uploaded right after; a sample that could not be sent
 * is left to the backlog (UploadWorker).
 */
object CaptureCorpus {
    /** The folder each capture was recorded in, by its JPEG (the same array the outcome hands on). */
    private val records = WeakHashMap<ByteArray, CompletableDeferred<File?>>()

    private fun recordOf(jpeg: ByteArray) = synchronized(records) { records.getOrPut(jpeg) { CompletableDeferred() } }

    /** Records the capture in corpus/<millis>/ and prunes the corpus (processCapture's saveCaptureLog). */
    @JvmStatic
    fun record(context: Context, log: CaptureLog, result: ScanResult?) {
        val jpeg = log.jpeg ?: return
        val root = File(context.getExternalFilesDir(null), "corpus")
        val millis = System.currentTimeMillis()
        val dir = try {
            File(root, millis.toString()).apply {
                mkdirs()
                val settings = log.toScanSettings()
                File(this, "original.jpg").writeBytes(jpeg)
                CaptureUtils.writeCornersPng(this, settings)
                // run.json last: the backlog takes a folder only once it is there
                File(this, "run.json").writeText(CaptureUtils.buildManifest(settings, result?.toScanOutcome(), millis))
            }
        } catch (e: Exception) {
            Log.w("Corpus", "could not record the capture", e)
            null
        }
        recordOf(jpeg).complete(dir)
        CaptureUtils.pruneCorpus(root)
    }

    /**
     * Uploads a scanned capture's sample right after it is recorded (UploadSuspendLambda kind 0,
     * the corners sheet found by [cornerLookup]) and marks its folder sent; if it can't be sent,
     * the backlog worker is enqueued to send it later.
     */
    @JvmStatic
    fun upload(context: Context, outcome: CaptureOutcome, cornerLookup: ActionHandler, client: ClientConfig, device: String, build: String) {
        val page = outcome.result?.page ?: return
        val live = outcome.live ?: return
        val app = context.applicationContext
        CaptureUtils.scope.launch {
            val dir = recordOf(outcome.jpeg).await() ?: return@launch
            val used = Regex("\"used\": \"([^\"]*)\"").find(File(dir, "run.json").readText())?.groupValues?.get(1) ?: ""
            val quad = Quad(Point(live[0].x.toDouble(), live[0].y.toDouble()), Point(live[1].x.toDouble(), live[1].y.toDouble()),
                Point(live[2].x.toDouble(), live[2].y.toDouble()), Point(live[3].x.toDouble(), live[3].y.toDouble()))
            val request = PipelineRequest(outcome.jpeg, quad, used, Size(page.image.width, page.image.height), false)
            if (UploadSuspendLambda(request, cornerLookup, client, "", device, build, 0).run()) {
                File(dir, "uploaded.txt").appendText("sent ${System.currentTimeMillis()}\n")
            } else {
                UploadWorker.enqueue(app)
            }
        }
    }
}

/** The capture's record under the manifest's names (ScanSettings is CaptureLog's other name). */
fun CaptureLog.toScanSettings(): ScanSettings = ScanSettings().also { s ->
    s.bytes = jpeg
    s.label = mode
    s.tag = shutter
    s.hint = cardFormat
    s.ratio = focalLength
    s.width = width
    s.height = height
    s.dimensions = frame
    s.leftCrop = liveQuad
    s.rightCrop = cutoutQuad
    s.topCrop = detectorQuad
    s.bottomCrop = alignerQuad
    s.name = cornersSource
    s.weight = confidence ?: 0.0
    s.threshold = liveSupport
    s.minScore = cutoutSupport
    s.maxScore = detectorSupport
    s.maxArea = alignerSupport
    s.scale = alignerScore
    s.startTime = shutterMs
    s.endTime = decodeMs
    s.duration = cutoutMs
    s.timestamp = cutoutWaitMs
    s.epoch = totalMs
}

/** The scan as the manifest records it: output size and aspect, the warp time; no polarity or orientation step ran (-1). */
fun ScanResult.toScanOutcome(): ScanOutcome {
    val image = page.image
    val card = mode == DocumentType.IdCard
    val report = ScanReport(image.width, image.height, image.width.toDouble() / image.height, card, null,
        if (card) "ID-1" else null, false, Rotation.None, warpMs, null, null, warpMs, -1, null)
    return ScanOutcome(report, image, mode.name, -1)
}
