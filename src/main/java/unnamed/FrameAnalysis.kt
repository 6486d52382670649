/*
 * Runs a quad detector once. If the corners are plausible for the preview size, it maps them into
 * a target frame size and crops them. The call duration, the score and the raw corners go into the
 * holders that are passed in.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.analyzeFrame(
    provider: suspend () -> QuadDetection?,
    providerState: ThrottleClock,
    analyzeFlag: MutableDoubleHolder,
    analyzeResult: DelayJob,
    analyzeParams: ByteArray,
    previewSize: DecodedImage?,
    targetSize: RectifyConfig,
): Quad? {
    // A null preview size returns null before the provider is called, so nothing is timed or
    // recorded.
    val (previewWidth, previewHeight) = previewSize ?: return null
    val startTs = System.nanoTime() - ClockSource.origin
    val result = provider()
    // Time spent in the provider call.
    providerState.elapsed = TimestampUtils.toMillis(DurationUtils.elapsedSince(startTs))
    // A missing detection records a score of -1.0.
    analyzeFlag.value = result?.score ?: -1.0
    analyzeResult.result = result?.corners
    val corners = result?.corners
    // Corners rejected here have already been stored in analyzeResult.
    if (corners == null || !ScanUtils.isPlausibleQuad(corners, previewWidth, previewHeight)) {
        return null
    }
    val mask = corners.cornerMask(previewWidth, previewHeight)
    val maskSize = targetSize.geometry.mapCorners(mask)
    // When no frame size can be derived from the mask, the preview size is used instead.
    val listRef = ContinuationUtils.frameSizeFor(maskSize, analyzeParams) ?: previewSize
    val (targetWidth) = listRef
    val normalized = corners.scaledTo(previewWidth, targetWidth)
    val warpInfo = normalized.toWarpedFrame(listRef)
    return warpInfo.cropTo(targetWidth, previewWidth)
}
