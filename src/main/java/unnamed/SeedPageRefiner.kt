/*
 * Runs two suspend workflows that publish their results into Compose mutable states. refine runs
 * frame analysis on the IO dispatcher, logs the raw and refined corners, and then publishes either
 * the page quad with a timing summary or a status message. alignPage decodes a preview and the
 * full image off the main thread, picks a page quad and publishes the quad, a rendered preview and
 * the decoded image. Both rethrow cancellation, turn other failures into a message, and clear
 * their busy flags in finally.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/** Refines the page quad of a seed against a [CameraSource] and aligns the page of the decoded image. */
class SeedPageRefiner(
    private val seed: String,
    private val pageState: MutableState<Quad?>,
    private val source: CameraSource,
    private val imageBytes: ByteArray,
    private val image: DecodedImage?,
    private val config: RectifyConfig,
    private val statusState: MutableState<String?>,
    private val resultState: MutableState<String?>,
    private val cornersState: MutableState<Quad?>,
    private val seedState: MutableState<String?>,
    private val failedState: MutableState<Boolean>,
    private val busyState: MutableState<Boolean>,
) {
    suspend fun refine() {
        try {
            val throttle = ThrottleClock(0)
            val confidence = MutableDoubleHolder()
            // Starts at -1.0, so formatConfidence receives -1.0 if analyzeFrame never writes a
            // value.
            confidence.value = -1.0
            val probe = DelayJob()
            val page = withContext(Dispatchers.IO) {
                analyzeFrame(
                    source,
                    throttle,
                    confidence,
                    probe,
                    imageBytes,
                    image,
                    config,
                )
            }
            // When the probe has no result the log shows "-". The log prints 4 decimals, while the
            // result text uses 3.
            val seedLabel = probe.result?.corners()?.joinToString(" ") { it.format(image, decimals = 4) } ?: "-"
            val confPage = page?.corners()?.joinToString(" ") { it.format(image, decimals = 4) } ?: "-"
            // The "refused: implausible" suffix appears only when the probe produced corners but
            // no refined page came back.
            UploadStatus.log(
                "seed $seed: ${throttle.elapsed}ms " +
                "raw=[$seedLabel] refined=[$confPage]" +
                if (probe.result != null && page == null) {
                    " (refused: implausible)"
                } else {
                    ""
                },
            )
            when (page) {
                is Quad -> {
                    val ms = throttle.elapsed
                    val p = formatConfidence(seed, confidence.value)
                    // When formatConfidence returns null the label is empty, so seed "s1" at 120
                    // ms reads "s1: 120ms — " followed by the corners.
                    val pageLabel = p?.let { ", conf $it" } ?: ""
                    val confStr = page.corners().joinToString(" ") { it.format(image, decimals = 3) }
                    resultState.value = "$seed: ${ms}ms$pageLabel — $confStr"
                    // The same quad goes into both pageState and cornersState, and failedState is
                    // cleared.
                    pageState.value = page
                    cornersState.value = page
                    seedState.value = seed
                    failedState.value = false
                }
                else -> statusState.value = "$seed: nothing page-shaped, ${throttle.elapsed}ms"
            }
        } catch (failure: Throwable) {
            // Cancellation is rethrown rather than shown as a status, and finally still clears
            // busyState.
            if (failure is CancellationException) throw failure
            statusState.value = failure.message ?: failure.toString()
        } finally {
            busyState.value = false
        }
    }

    suspend fun alignPage(
        lookup: Callback?,
        busy: MutableState<Boolean>,
        failed: MutableState<Boolean>,
        quadState: MutableState<Quad?>,
        previewState: MutableState<PreviewImage?>,
        detectionState: MutableState<PageDetection?>,
        decodedState: MutableState<DecodedImage?>,
        errorState: MutableState<String?>,
        loadingState: MutableState<Boolean>,
    ) {
        // Unlike refine, this method sets its own busy flag.
        busy.value = true
        try {
            val preview = withContext(Dispatchers.IO) { decodePreview(imageBytes) }
            // A null preview leaves any earlier preview in place.
            if (preview != null) {
                previewState.value = preview
            }
            val decoded = withContext(Dispatchers.IO) { decodeImage(imageBytes) }
            if (decoded == null) {
                // A decode failure sets failed but leaves errorState untouched.
                failed.value = true
            } else {
                // Known corners first, then the detector, and the full frame as the last resort.
                val quad = findPage(config.pageHint, decoded)
                    ?: if (lookup == null) {
                        fullFrame(decoded.width, decoded.height)
                    } else {
                        val detection = withContext(Dispatchers.IO) { detectPage(lookup, decoded) }
                        // Any detection is stored, including one that is then rejected.
                        detectionState.value = detection
                        // A null detection, or one with a score of 0 or below, falls back to the
                        // full frame.
                        detection?.takeIf { it.score > 0.0 }?.quad ?: fullFrame(decoded.width, decoded.height)
                    }
                quadState.value = quad
                // Replaces the quick preview with one rendered from the decoded image.
                previewState.value = withContext(Dispatchers.IO) { renderPreview(decoded) }
                decodedState.value = decoded
            }
        } catch (failure: Throwable) {
            if (failure is CancellationException) throw failure
            failed.value = true
            errorState.value = failure.message ?: failure.toString()
        } finally {
            busy.value = false
            // Loading is cleared on success, on failure and on a null decode.
            loadingState.value = false
        }
    }
}
