package unnamed

import android.os.Process
import android.util.Log

/**
 * Decodes one camera frame, fits the previous document quad to it and runs the scan pipeline,
 * logging the time spent in each stage.
 *
 * Returns null, after logging the error, if any step throws.
 */
suspend fun scanFrame(
    device: FrameSource,
    image: InputImageData,
    previousFrame: Quad,
    cropper: MrzCropper?,
    cameraFacing: DocumentType,
    imageRotation: CameraConfig,
    shootingMode: DocumentType?,
): ScanResult? {
    // Run the scan below normal priority so it does not compete with the UI thread; the thread's
    // own priority is restored afterwards.
    val previousPriority = Process.getThreadPriority(Process.myTid())
    Process.setThreadPriority(6)
    return try {
        val tDecodeStart = System.currentTimeMillis()
        // Fall back to the incoming frame when decoding yields nothing.
        val decoded = device.decode() ?: image
        val tDecodeEnd = System.currentTimeMillis()
        val width = decoded.width
        val height = decoded.height
        // The previous quad is rescaled from the incoming frame's width to the decoded width, then
        // clamped to the decoded image.
        val quad = clampToImage(previousFrame.rescaled(image.width, width), decoded)
        val tRefineEnd = System.currentTimeMillis()
        val scan = processScan(
            decoded,
            quad,
            cropper?.crop(width, height),
            if (isActive(cameraFacing)) ScanMode.Photo else null,
            ScanProfile.Default,
            imageRotation,
            if (shootingMode != null && isActive(shootingMode)) DocumentFormat.Id1 else null
        )

        val cpus = Runtime.getRuntime().availableProcessors()
        val tDecodeMs = tDecodeEnd - tDecodeStart
        val tRefineMs = tRefineEnd - tDecodeEnd
        val stats = scan.document.stats
        val tRectifyMs = stats.rectifyMs
        // Rectify time is measured inside processScan and removed here, and the log also removes
        // upright time: 120 ms since refine with rectify 70 and upright 10 logs finish=40ms.
        val tFinishMs =
            (System.currentTimeMillis() - tRefineEnd) - stats.rectifyMs
        val orientMs = scan.uprightMs
        val format = scan.orientation
        val size = scan.outputSize
        val mode = scan.mode
        val inverted = stats.inverted
        Log.i(
            "DocCamera",
            "scan: source=${width}x${height} cores=$cpus " +
                    "decode=${tDecodeMs}ms refine=${tRefineMs}ms rectify=${tRectifyMs}ms " +
                    "(warp=${stats.warpMs}ms polarity=${stats.polarityMs}ms) " +
                    "finish=${tFinishMs - orientMs}ms upright=${orientMs}ms orient=${format} " +
                    "out=${size.width}x${size.height} mode=$mode " +
                    "rot=${stats.rotation} inverted=$inverted"
        )
        scan
    } catch (e: Throwable) {
        // Any Throwable, errors included, is logged and turned into a null result.
        Log.w("DocCamera", "scan failed", e); null
    } finally {
        Process.setThreadPriority(previousPriority)
    }
}
