package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException

/** The upload notification's holder under the name this file calls it by. */
private val ScanUtils2 get() = UploadNotifier

/**
 * Sends finished capture folders under corpus/ that have no uploaded.txt marker yet, and
 * marks each one as sent (or as skipped for good).
 */
object CaptureUploader {

    /** Keys to read the corners from when the "used" one gives none, in preference order. */
    private val sourceKeywords = listOf("aligner", "detector", "cutout", "live")

    /**
     * Guards runUploadOnce so that only one queue pass runs at a time across callers.
     */
    private val uploadRunning = AtomicBoolean(false)

    /**
     * One queue pass: every folder that never got uploaded.txt is handed to [upload] with its
     * original.jpg, corners.png and run metadata. Success writes the marker; a folder without
     * usable metadata that is over a minute old is marked "unsendable" so it isn't retried
     * forever. Stops after 3 consecutive upload failures. Returns the number of items sent.
     */
    suspend fun uploadCaptures(
        context: Context,
        upload: suspend (CaptureJob) -> Boolean,
    ): Int {
        // listFiles gives null when corpus/ is missing or unreadable, so the pass ends with 0 and
        // UploadStatus is left as it was.
        val dirs = File(context.getExternalFilesDir(null), "corpus")
            .listFiles()
            ?: return 0
        // Oldest first. Numeric folder names sort by their number and the rest by modification
        // time, so both kinds share one ordering.
        val pending = dirs
            .filter { it.isDirectory && !File(it, "uploaded.txt").isFile }
            .sortedBy { it.name.toLongOrNull() ?: it.lastModified() }
        // The count and the idle flag are published even when nothing is pending.
        UploadStatus.pending.value = pending.size
        UploadStatus.uploading.value = false
        if (pending.isEmpty()) return 0
        UploadStatus.log("queue: ${pending.size} capture(s) to send")
        UploadStatus.total.value = pending.size
        UploadStatus.sent.value = 0
        UploadStatus.pending.value = pending.size
        UploadStatus.uploading.value = true
        ScanUtils2.showUploadNotification(context, 0, pending.size)

        var ok = 0
        var consecutiveFailures = 0
        for (dir in pending) {
            val original = File(dir, "original.jpg").takeIf { it.isFile }
            val runJson = File(dir, "run.json").takeIf { it.isFile }
            // A job needs both original.jpg and run.json. corners.png is optional and may be null
            // in the job.
            val job = if (original != null && runJson != null) {
                val json = runJson.readText()
                // Pull the metadata fields straight out of run.json with regexes.
                val used = Regex("\"used\"\\s*:\\s*\"([^\"]*)\"").find(json)
                    ?.groupValues?.get(1) ?: ""
                // Corners come from the "used" source first, then from the fallback keys in order.
                // An empty "used" goes straight to the fallbacks.
                val corners = parseCorners(json, used)
                    ?: sourceKeywords.firstNotNullOfOrNull { parseCorners(json, it) }
                // With "out": [1654, 2339] the limit is 2339. An "out" that doesn't hold exactly
                // two integers falls back to 2339.
                if (corners == null) null else CaptureJob(
                    dir = dir,
                    originalJpeg = original.readBytes(),
                    cornersPng = File(dir, "corners.png")
                        .takeIf { f: File -> f.isFile }
                        ?.readBytes(),
                    corners = corners,
                    usedSource = used.ifEmpty { "unknown" },
                    captureId = dir.name.toLongOrNull() ?: original.lastModified(),
                    runJson = json,
                    // Crop limit from this capture's "out" size; entries without one use 2339.
                    limitSide = (Regex("\"out\"\\s*:\\s*\\[([^]]*)]").find(json)
                        ?.groupValues?.get(1)?.split(',')
                        ?.mapNotNull { it.trim().toIntOrNull() }
                        ?.takeIf { dims: List<Int> -> dims.size == 2 }
                        ?.let { dims -> maxOf(dims[0], dims[1]) }
                        ?: 2339).let { limit -> corners.cropBounds().cropSide(limit) },
                )
            } else {
                null
            }

            if (job == null) {
                // A folder without usable metadata may still be mid-capture, so it only
                // gets marked skipped after a one-minute grace period.
                if (System.currentTimeMillis() - dir.lastModified() > 60_000) {
                    // Any content in uploaded.txt filters the folder out of later passes, so it is
                    // never retried.
                    File(dir, "uploaded.txt").appendText("unsendable: no usable capture\n")
                    UploadStatus.log("queue: ${dir.name} unusable, skipped for good")
                }
                continue
            }

            // Any exception from upload but a cancellation counts as a failure, the same as a
            // false result; a cancellation ends the pass.
            val sent = try { upload(job) } catch (e: CancellationException) { throw e } catch (e: Throwable) { false }
            if (sent) {
                // The marker is written only after upload succeeds. If writing it fails, the
                // folder is sent again on the next pass.
                File(dir, "uploaded.txt").appendText("sent ${System.currentTimeMillis()}\n")
                ok++
                consecutiveFailures = 0
                UploadStatus.sent.value = ok
                UploadStatus.pending.value = pending.size - ok
                ScanUtils2.showUploadNotification(context, ok, pending.size)
            } else {
                // Only consecutive failures count, because a success resets the streak.
                consecutiveFailures++
                if (consecutiveFailures >= 3) {
                    // With 10 pending, 4 sent and a streak of 3, this logs 3 left.
                    UploadStatus.log(
                        "queue: stopping after $consecutiveFailures failure(s), " +
                            "${pending.size - ok - consecutiveFailures} left for next time"
                    )
                    break
                }
            }
        }
        if (ok > 0) UploadStatus.log("queue: sent $ok capture(s)")
        // Skipped-for-now and failed folders still count as pending after the pass.
        UploadStatus.pending.value = pending.size - ok
        UploadStatus.uploading.value = false
        return ok
    }

    /** "aligner": [x0,y0,x1,y1,x2,y2,x3,y3] → Quad; null if absent/invalid. */
    private fun parseCorners(json: String, source: String): Quad? {
        // An empty key would match nothing meaningful, so it yields no corners.
        if (source.isEmpty()) return null
        val nums: List<Double> = Regex("\"$source\"\\s*:\\s*\\[([^]]*)]")
            .find(json)?.groupValues?.get(1)?.split(',')
            ?.mapNotNull { it.trim().toDoubleOrNull() } ?: return null
        // Exactly eight numbers are needed, read as x,y pairs in corner order. Non-numeric entries
        // are dropped before this check. All zeros means no corners.
        if (nums.size != 8 || nums.all { it == 0.0 }) return null
        return Quad(
            Point(nums[0], nums[1]), Point(nums[2], nums[3]),
            Point(nums[4], nums[5]), Point(nums[6], nums[7]),
        )
    }

    /** Runs one queue pass on the IO dispatcher; returns false if a pass is already running. */
    suspend fun runUploadOnce(
        context: Context, upload: suspend (CaptureJob) -> Boolean,
    ): Boolean {
        // Only one pass at a time.
        if (!uploadRunning.compareAndSet(false, true)) return false
        try {
            withContext(Dispatchers.IO) {
                uploadCaptures(context, upload)
            }
        } finally {
            // Runs even if the pass throws or is cancelled, so the guard never stays stuck.
            uploadRunning.set(false)
        }
        // True means a pass ran, not that anything was sent.
        return true
    }
}
