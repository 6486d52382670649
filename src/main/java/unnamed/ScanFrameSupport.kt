package unnamed

import android.util.Size

// What scanFrame (ScanFrameCoroutine.kt) runs on: the frame's source, the crop region, the scan's
// modes, and processScan, the rectification (ScanProcessor) with the stage figures its log reads.

/** Where a captured frame's full-size pixels come from; null when they can't be decoded. */
fun interface FrameSource {
    fun decode(): IntImage?
}

/** The frame as the analysis saw it. */
typealias InputImageData = IntImage

/** The region of a width x height image the page is looked for in (null: the whole image). */
fun interface MrzCropper {
    fun crop(width: Int, height: Int): Any?
}

enum class ScanMode { Photo }

enum class ScanProfile { Default }

typealias DocumentFormat = DocFormat

/** Whether a mode flag is on: an ID card (the ID-1 format, as buildScan picks it). */
fun isActive(type: DocumentType): Boolean = isIdCardMode(type)

/** The quad with each corner moved inside the image. */
fun clampToImage(quad: Quad, image: IntImage): Quad {
    val c = quad.corners().map { Point(it.x.coerceIn(0.0, image.width - 1.0), it.y.coerceIn(0.0, image.height - 1.0)) }
    return Quad(c[0], c[1], c[2], c[3])
}

/** Rectifies the page along the quad with the processor [config] (a ScanProcessor), in the ID-1 format if asked. */
@Suppress("UNUSED_PARAMETER")
fun processScan(image: IntImage, quad: Quad, region: Any?, mode: ScanMode?, profile: ScanProfile, config: CameraConfig, format: DocumentFormat?): ScanResult =
    (config as? ScanProcessor ?: ScanProcessor()).process(image, quad, if (format == DocFormat.Id1) DocumentType.IdCard else DocumentType.Paper)

/** A scan's stage figures: here the rectification is the warp alone (no polarity pass, no rotation). */
class ScanStats(@JvmField val rectifyMs: Long, @JvmField val warpMs: Long, @JvmField val polarityMs: Long, @JvmField val rotation: Int, @JvmField val inverted: Boolean)

class ScanDocument(@JvmField val stats: ScanStats)

val ScanResult.document: ScanDocument get() = ScanDocument(ScanStats(warpMs, warpMs, 0, 0, false))

/** No upright pass runs after the warp: it takes no time and turns the page by 0 degrees. */
val ScanResult.uprightMs: Long get() = 0
val ScanResult.orientation: Int get() = 0
val ScanResult.outputSize: Size get() = Size(page.image.width, page.image.height)
