/*
 * Turns one captured JPEG into a scanned page and reports the outcome to the handler. Decoding,
 * the cutout, the detector, the aligner and the scan build run on Dispatchers.Default, while the
 * overlay animations step frame by frame through withFrameNanos, so the caller's context must
 * supply a frame clock. Corner candidates from the live track, cutout, detector and aligner are
 * gated by DetectorToggles, reduced to one quad by chooseCorners, and recorded in a CaptureLog
 * that is saved on appScope. On each of its four return paths the function clears processing and
 * busy before calling handler.handle.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.cos
import unnamed.ScanUtils.isPlausibleQuad
import unnamed.ComposeUtils.selectBestQuad as chooseCorners

/**
 * Processes one captured JPEG: decodes it, collects corner votes from the live tracker, the cutout,
 * the detector and the aligner, picks the corners, animates the overlay and hands the outcome to [handler].
 */
internal suspend fun CoroutineScope.processCapture(
    shutterRequested: AtomicBoolean,
    jpeg: ByteArray,
    mode: DocumentType,
    manualShutter: Boolean,
    camera: CameraModel?,
    shutterMs: Long,
    shutterAt: Long,
    busy: AtomicBoolean,
    handler: ActionHandler,
    uiScope: CoroutineScope,
    cornerSources: List<DetectorEntry>,
    currentCamera: AtomicReference<CameraModel?>,
    revealProgress: MutableState<Float>,
    overlayAlpha: MutableState<Float>,
    sweepPhase: MutableState<Float>,
    pulse: MutableState<Float>,
    context: Context,
    slideProgress: MutableState<Float>,
    viewSize: FloatArray,
    liveTrack: MutableState<TrackedPage?>,
    preview: MutableState<ImageBitmap?>,
    captureMarker: MutableState<*>,
    cutoutEngine: CutoutEngine,
    processing: MutableState<Boolean>,
    detector: Callback,
    overlayCorners: MutableState<List<Offset>>,
    frozenCorners: MutableState<List<Offset>>,
    flashAlpha: MutableState<Float>,
    processor: ScanProcessor,
    outputMode: DocumentType,
    finalCorners: MutableState<List<Offset>>,
    resultImage: MutableState<ImageBitmap?>,
    zoom: MutableState<Float>,
) {
    val track = liveTrack.value
    shutterRequested.set(false)
    // If the thumbnail cannot be decoded, the previous preview stays on screen.
    val thumbnail = withContext(Dispatchers.Default) { decodeThumbnail(jpeg) }
    preview.value = thumbnail ?: preview.value
    // state read; the value is not used
    captureMarker.value

    // Timings and quads are collected here and saved only once a final outcome is known; the
    // decode-failure path returns without saving it.
    val log = CaptureLog()
    log.jpeg = jpeg
    log.mode = mode.name
    log.shutter = if (manualShutter) "hand" else "auto"
    log.focalLength = if (camera != null) camera.focalLength() else null
    log.shutterMs = shutterMs
    val startedAt = System.currentTimeMillis()
    // When enabled, the cutout starts at once so it overlaps the frame decode. It is awaited later
    // with a 4000 ms budget.
    val cutoutJob = if (DetectorToggles.isEnabled("cutout")) {
        async(Dispatchers.Default) { cutoutEngine.findQuad(jpeg) }
    } else {
        null
    }
    val frame = withContext(Dispatchers.Default) { decodeFrame(jpeg) }
    // This is the time since the shutter minus the shutter's own duration. For example, a shutter
    // at t0 that took 120 ms, measured at t0+300, gives 180 ms.
    val decodeMs = System.currentTimeMillis() - shutterAt - shutterMs
    var cutoutMs = 0L
    // With no decodable frame, the cutout is cancelled and the raw JPEG is handed over with no
    // scan and no saved log.
    if (frame == null) {
        Log.w("DocCamera", "could not decode the capture; handing over unscanned")
        cutoutJob?.cancel()
        processing.value = false
        busy.set(false)
        handler.handle(CaptureOutcome(jpeg, camera, mode = mode))
        return
    }

    val current = liveTrack.value
    // Without a live track, coverage defaults to 0.5. The result, together with the mode, sets the
    // detector decode size.
    val coverage = if (current != null) coverage(current.origin, current.width, current.height) else 0.5
    val decodeSize = detectorInputSize(mode, coverage)
    // This deferred full-size decode is consumed by buildScan and is cancelled when no corners are
    // chosen.
    val fullImage = async(Dispatchers.Default) { decodeAtSize(jpeg, decodeSize) }
    val detectStartedAt = System.currentTimeMillis()
    var detectorMs = 0L
    val detectorJob = async(Dispatchers.Default) {
        val found = detector.detect(frame)
        detectorMs = System.currentTimeMillis() - detectStartedAt
        found
    }

    // The live quad is normalised; scale it to the decoded frame.
    val liveQuad = if (track != null) {
        // The box gives corners in the 0..1 range, so each is scaled by the frame size. For
        // example, topLeft (0.1, 0.2) on a 4000×3000 frame becomes (400, 600).
        val normalised = quadFromBox(track.origin, track.width, track.height, track.angle())
        Quad(
            Point(frame.width * normalised.topLeft.x, frame.height * normalised.topLeft.y),
            Point(normalised.topRight.x * frame.width, frame.height * normalised.topRight.y),
            Point(frame.width * normalised.bottomRight.x, frame.height * normalised.bottomRight.y),
            Point(frame.width * normalised.bottomLeft.x, frame.height * normalised.bottomLeft.y),
        )
    } else {
        null
    }
    // The overlay is shown at once in normalised coordinates. frozenCorners keeps a copy of that
    // first position.
    if (liveQuad != null) {
        overlayCorners.value = liveQuad.corners().map {
            Offset((it.x / frame.width).toFloat(), (it.y / frame.height).toFloat())
        }
        frozenCorners.value = overlayCorners.value
    }

    val flashNanos = withFrameNanos { it }
    val flashJob = launch { playShutterFlash(flashNanos, flashAlpha, overlayAlpha) }
    val cutoutStartedAt = System.currentTimeMillis()
    // A timeout cancels only this wait, not cutoutJob, so the cutout can still finish and be used
    // by the review screen.
    val rawCutout = if (cutoutJob == null) null else withTimeoutOrNull(4000L) { cutoutJob.await() }
    // acceptCutoutQuad may still refuse a returned quad, which leaves cutoutQuad null.
    val cutoutQuad = if (rawCutout != null) acceptCutoutQuad(rawCutout, frame) else null
    val cutoutWaitMs = System.currentTimeMillis() - cutoutStartedAt
    // cutoutMs is counted from startedAt, so it includes the frame decode. cutoutWaitMs covers
    // only the wait after the flash began.
    cutoutMs = System.currentTimeMillis() - startedAt
    // When the cutout ran but gave no accepted quad, the JPEG and the job are stored in
    // pendingReviewJpeg and pendingReviewCutout, and reportLateCutout follows the job on uiScope.
    if (cutoutQuad == null && cutoutJob != null) {
        if (cutoutJob != null) {
            pendingReviewJpeg = jpeg
            pendingReviewCutout = cutoutJob
        }
        Log.i(
            "DocCamera",
            (if (rawCutout == null) "cutout missed its 4000ms budget; "
            else "cutout answered but its quad was refused as implausible; ") + "handing it to the review screen"
        )
        uiScope.launch { reportLateCutout(startedAt, cutoutJob) }
    }

    val detection = detectorJob.await()
    val detectorQuad = if (detection != null) detection.quad else null
    val liveEnabled = DetectorToggles.isEnabled("live")
    // Only toggled-on sources vote. The raw quads are still logged and reported whatever their
    // toggle.
    val liveVote = if (liveEnabled) liveQuad else null
    val cutoutVote = if (DetectorToggles.isEnabled("cutout")) cutoutQuad else null
    val detectorVote = if (DetectorToggles.isEnabled("detector")) detectorQuad else null
    log.liveQuad = liveQuad
    log.cutoutQuad = cutoutQuad
    log.detectorQuad = detectorQuad
    log.width = frame.width
    log.height = frame.height
    log.frame = frame
    log.decodeMs = decodeMs
    log.cutoutMs = cutoutMs
    log.cutoutWaitMs = cutoutWaitMs

    val alignStartedAt = System.currentTimeMillis()
    var alignerMs = 0L
    // The aligner is the first entry in cornerSources named "aligner" whose toggle is on. Without
    // one, alignment is null and alignerMs covers only the lookup.
    val aligner = cornerSources.firstOrNull { it.name == "aligner" && DetectorToggles.isEnabled(it.name) }
    val alignment = if (aligner != null) withContext(Dispatchers.Default) { aligner.align(frame) } else null
    alignerMs = System.currentTimeMillis() - alignStartedAt
    // Only an aligner quad that passes isPlausibleQuad may vote; its raw quad is still logged.
    val alignerQuad = alignment?.quad?.takeIf { isPlausibleQuad(it, frame.width, frame.height) }

    // Each triple holds the source name, its raw quad and its vote. formatCorners reads only the
    // name and the raw quad.
    val votes = listOf(
        Triple("live", liveQuad, liveVote),
        Triple("cutout", cutoutQuad, cutoutVote),
        Triple("detector", detectorQuad, detectorVote),
        Triple("aligner", alignment?.quad, alignerQuad),
    )

    /** Share of the quad supported by the frame, rounded to three decimals; -1 without a quad. */
    fun roundedSupport(quad: Quad?): Double =
        if (quad != null) (frameSupport(quad, frame) * 1000.0).toInt() / 1000.0 else -1.0

    /** The quad's corners as percentages of the frame, or `-`. */
    fun cornerText(quad: Quad?): String =
        if (quad != null) {
            // For example, a corner at (400, 600) on a 4000×3000 frame prints as "(10,20)".
            quad.corners().joinToString(" ") {
                "(${(it.x / frame.width * 100).toInt()},${(it.y / frame.height * 100).toInt()})"
            }
        } else {
            "-"
        }

    /** One source's line in the vote report: off, none, bad-shape with its corners, or its timing and scores. */
    fun describeSource(name: String, quad: Quad?, timingMs: Long?, confidence: Double?): String {
        // Checks run in order: off, none, bad-shape, then details. Padding to 9 characters lines
        // the bodies up after "detector", the longest name.
        val body = if (name !in DetectorToggles.enabled()) {
            "off"
        } else if (quad == null) {
            "none"
        } else if (!isPlausibleQuad(quad, frame.width, frame.height)) {
            "bad-shape  [" + quad.corners().joinToString(" ") {
                "(${(it.x / frame.width * 100).toInt()},${(it.y / frame.height * 100).toInt()})"
            } + "]"
        } else {
            val timing = if (timingMs != null) "${timingMs}ms" else null
            var conf: String? = null
            // A confidence appears only when formatConfidence returns text for this source.
            if (confidence != null) {
                val formatted = formatConfidence(name, confidence)
                if (formatted != null) {
                    conf = "conf $formatted"
                }
            }
            listOfNotNull(timing, conf, "support ${(frameSupport(quad, frame) * 100.0).toInt()}%")
                .joinToString("  ")
        }
        return name.padEnd(9) + body
    }

    /** Badge for one source: off, none, bad-shape, or the vote's support as a percentage. */
    fun supportLabel(name: String, raw: Quad?, vote: Quad?): String {
        // A raw quad whose vote is null or implausible is labelled bad-shape. Support is measured
        // on the vote, not on the raw quad.
        if (!DetectorToggles.isEnabled(name)) {
            return "off"
        }
        if (raw == null) {
            return "none"
        }
        if (vote != null && isPlausibleQuad(vote, frame.width, frame.height)) {
            return "${(frameSupport(vote, frame) * 100.0).toInt()}%"
        }
        return "bad-shape"
    }

    // The live source gets no timing or score. The arrow line is added only when a chosen source
    // is given.
    fun formatVotes(source: String?): String = listOfNotNull(
        describeSource("live", liveQuad, null, null) + "  (tracked, free)",
        describeSource("cutout", cutoutQuad, cutoutMs, null),
        describeSource("detector", detectorQuad, detectorMs, if (detection != null) detection.score else null),
        describeSource("aligner", alignment?.quad, alignerMs, if (alignment != null) alignment.score else null),
        if (source != null) "\u2192 corners from $source" else null,
    ).joinToString("\n")

    fun formatCorners(source: String): String =
        "corners: " + source + votes.joinToString("") { (name, raw, _) -> " $name=[${cornerText(raw)}]" }

    log.liveSupport = roundedSupport(liveQuad)
    log.cutoutSupport = roundedSupport(cutoutQuad)
    log.detectorSupport = roundedSupport(detectorQuad)
    log.alignerQuad = alignment?.quad
    log.alignerScore = if (alignment != null) alignment.score else null
    log.alignerSupport = roundedSupport(alignment?.quad)

    // A card shape applies in ID-card mode, or when the voting quads look like a card. The
    // projection is null when no camera model is current.
    val cardShape = if (isIdCardMode(mode) || quadsLookLikeCard(
            listOfNotNull(liveVote, cutoutVote, detectorVote, alignerQuad),
            frame.width,
            frame.height,
            currentCamera.get()?.projectionFor(frame.width, frame.height),
        )
    ) {
        val aspect = DocFormat.Id1.aspect()
        CardShape(aspect, currentCamera.get()?.projectionFor(frame.width, frame.height))
    } else {
        null
    }
    log.cardFormat = if (cardShape != null) "ID-1" else null
    // The aligner is passed as a list of candidates, while the other three are passed by position.
    // The auto-shutter case is passed as !manualShutter.
    val alignerCandidate = if (alignerQuad != null) asCandidate(alignerQuad) else null
    val choice = chooseCorners(
        liveVote,
        cutoutVote,
        detectorVote,
        frame,
        if (alignerCandidate != null) listOf(alignerCandidate) else emptyList(),
        !manualShutter,
        cardShape,
    )
    // With no choice, the flash and the full decode are cancelled. The log is saved with a null
    // result, and the report names "nobody".
    if (choice == null) {
        DebugLog.log("no quad on the captured frame; handing over unscanned\n" + formatVotes(null))
        flashJob.cancel()
        fullImage.cancel()
        log.cornersSource = "none"
        log.totalMs = System.currentTimeMillis() - shutterAt
        val applicationContext = context.applicationContext
        appScope.launch { saveCaptureLog(applicationContext, log, null) }
        processing.value = false
        busy.set(false)
        val report = formatCorners("nobody")
        handler.handle(CaptureOutcome(jpeg, camera, report = report, mode = mode))
        return
    }

    val confidence = choice.confidence
    val source = choice.source
    val chosenQuad = choice.quad
    log.cornersSource = source
    log.confidence = confidence
    val liveText = cornerText(liveQuad)
    val cutoutText = cornerText(cutoutQuad)
    val detectorText = cornerText(detectorQuad)
    val alignerText = cornerText(alignment?.quad)
    val cutoutBadge = supportLabel("cutout", cutoutQuad, cutoutVote)
    val detectorBadge = supportLabel("detector", detectorQuad, detectorVote)
    val alignerBadge = supportLabel("aligner", alignment?.quad, alignerQuad)
    val liveBadge = supportLabel("live", liveQuad, liveVote)
    // The confidence is truncated for display: 0.876 gives 87.
    val percent = (confidence * 100.0).toInt()
    val perCorner = if (choice.perCorner.isEmpty()) {
        ""
    } else {
        " corners=[" + choice.perCorner.joinToString(",") + "]"
    }
    DebugLog.log(
        "corners: live=[$liveText] cutout=[$cutoutText] detector=[$detectorText] aligner=[$alignerText]" +
            " support=[cut=$cutoutBadge det=$detectorBadge alg=$alignerBadge live=$liveBadge]" +
            " used=$source@$percent%$perCorner"
    )
    Log.i("DocCamera", "votes:\n" + formatVotes(choice.source))
    // The overlay jumps to the chosen quad, normalised to the frame like the live quad.
    overlayCorners.value = chosenQuad.corners().map {
        Offset((it.x / frame.width).toFloat(), (it.y / frame.height).toFloat())
    }

    // Reveal the chosen corners over 500 ms.
    val revealStart = withFrameNanos { it }
    var reveal = 0f
    while (reveal < 1f) {
        // t is the elapsed milliseconds over 500. At 250 ms t is 0.5, and the loop ends on the
        // first frame where t reaches 1. Reveal rises with the easing while the flash overlay
        // fades.
        val t = (withFrameNanos { it } - revealStart) / 1E06f / 500f
        reveal = t.coerceIn(0f, 1f)
        revealProgress.value = ease(reveal)
        overlayAlpha.value = 1f - ease(t.coerceIn(0f, 1f))
    }
    flashJob.cancel()
    overlayAlpha.value = 0f
    uiScope.launch { fadeOut(revealProgress) }
    // The scan is built from the full-size decode, awaited inside buildScan, while the animation
    // below keeps running.
    val scanJob = async(Dispatchers.Default) {
        buildScan(fullImage, frame, chosenQuad, camera, mode, processor, outputMode)
    }

    // Sweep and pulse animation while the scan is built.
    val sweepStart = withFrameNanos { it }
    // The loop checks completion once per frame. The sweep repeats every 900 ms; 1350 ms gives a
    // phase of 0.5. The pulse follows a 1400 ms cosine between 0.05 at 0 ms and 0.17 at 700 ms.
    while (!scanJob.isCompleted) {
        val ms = (withFrameNanos { it } - sweepStart) / 1E06f
        sweepPhase.value = ms % 900f / 900f
        pulse.value = (0.5f - cos(ms % 1400f / 1400f * 6.2831855f) * 0.5f) * 0.120000005f + 0.05f
    }
    val result = scanJob.await()

    val cutoutTotal = cutoutMs
    val totalMs = System.currentTimeMillis() - shutterAt
    Log.i(
        "DocCamera",
        "sequence: shutter=${shutterMs}ms decode=${decodeMs}ms cutout=${cutoutTotal}ms" +
            "(of which waited ${cutoutWaitMs}ms) total=${totalMs}ms"
    )
    log.totalMs = System.currentTimeMillis() - shutterAt
    val applicationContext = context.applicationContext
    // The log is saved on appScope with the application context rather than in this scope.
    appScope.launch { saveCaptureLog(applicationContext, log, result) }
    // If the scan could not be built, the raw JPEG is handed over unscanned, after the log has
    // already been saved.
    if (result == null) {
        processing.value = false
        busy.set(false)
        handler.handle(CaptureOutcome(jpeg, camera, mode = mode))
        return
    }

    // The overlay corners are mapped through the page transform to give the corners in the cropped
    // result.
    val cropCorners = mapCorners(overlayCorners.value, result.page.transform.matrix())
    finalCorners.value = cropCorners
    resultImage.value = withContext(Dispatchers.Default) { result.renderPreview() }

    // Slide the result in over 260 ms.
    val slideStart = withFrameNanos { it }
    // Same frame-driven pattern as the reveal, over 260 ms: at 130 ms slide is 0.5.
    var slide = 0f
    while (slide < 1f) {
        slide = ((withFrameNanos { it } - slideStart) / 1E06f / 260f).coerceIn(0f, 1f)
        slideProgress.value = ease(slide)
    }

    processing.value = false
    busy.set(false)
    val image = resultImage.value
    val scale = zoom.value
    // The crop corners are fitted to the current zoom and view size, taken as viewSize[0] by
    // viewSize[1].
    val fitted = fitToView(cropCorners, scale, viewSize[0], viewSize[1])
    val live = overlayCorners.value
    val report = formatCorners(
        choice.source + " " + (choice.confidence * 100.0).toInt() + "%" +
            (if (choice.perCorner.isEmpty()) "" else " (corners " + choice.perCorner.joinToString(",") + ")")
    )
    // Only this success path hands over the scan result, the rendered image and the fitted
    // corners.
    handler.handle(CaptureOutcome(jpeg, camera, result, image, fitted, live, report, mode))
}
