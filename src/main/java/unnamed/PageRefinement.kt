package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

/** A decoded still: its pixels at the corner finders' working size. */
typealias DecodedImage = IntImage

/** A quick preview of a still for the screen. */
typealias PreviewImage = ImageBitmap

/** A corner finder run on one still: its detection, or null when it found nothing. */
typealias CameraSource = suspend () -> QuadDetection?

/** What a corner finder found in a still: the quad and the finder's score for it. */
class PageDetection(@JvmField val quad: Quad?, @JvmField val score: Double) {
    val corners: Quad? get() = quad
}

typealias QuadDetection = PageDetection

/** How long a finder ran, in ms. */
class ThrottleClock(@JvmField var elapsed: Long)

/** A finder's score, written by analyzeFrame. */
class MutableDoubleHolder {
    @JvmField var value: Double = 0.0
}

/** The finder's raw quad, before analyzeFrame refines it. */
class DelayJob {
    @JvmField var result: Quad? = null
}

/**
 * How a still is rectified: known corners of its page (in 0..1 of the image; null when none) and
 * the geometry from the preview's frame to the still's.
 */
class RectifyConfig(@JvmField val pageHint: Quad?, @JvmField val geometry: PageGeometry)

/** A homography (row-major 3x3) from the preview's frame units (0..1) to the still's. */
class PageGeometry(private val matrix: FloatArray) {
    /** The corners (x, y pairs in frame units) in the still's frame units. */
    fun mapCorners(corners: FloatArray): FloatArray = FloatArray(corners.size).also { out ->
        for (i in corners.indices step 2) {
            val x = corners[i]
            val y = corners[i + 1]
            val d = matrix[6] * x + matrix[7] * y + matrix[8]
            out[i] = (matrix[0] * x + matrix[1] * y + matrix[2]) / d
            out[i + 1] = (matrix[3] * x + matrix[4] * y + matrix[5]) / d
        }
    }

    companion object {
        /** The still shows what the preview shows. */
        @JvmField
        val SAME = PageGeometry(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f))
    }
}

/** The zero of the monotonic clock that analyzeFrame reads its start time against. */
object ClockSource {
    @JvmField
    val origin: Long = System.nanoTime()
}

object DurationUtils {
    /** The time since a reading (in ns since ClockSource.origin). */
    fun elapsedSince(reading: Long): Duration = (System.nanoTime() - ClockSource.origin - reading).nanoseconds
}

object TimestampUtils {
    fun toMillis(duration: Duration): Long = duration.inWholeMilliseconds
}

/** The corners as x, y pairs in 0..1 of a width x height frame. */
fun Quad.cornerMask(width: Int, height: Int): FloatArray =
    corners().flatMap { listOf((it.x / width).toFloat(), (it.y / height).toFloat()) }.toFloatArray()

/** The quad of a frame width fromWidth in a frame width toWidth (same proportions). */
fun Quad.scaledTo(fromWidth: Int, toWidth: Int): Quad = rescaled(fromWidth, toWidth)

/** The quad with its corners fine-tuned on the frame's edges. */
fun Quad.toWarpedFrame(frame: IntImage): Quad = CornerRefiner.refine(this, frame)

/** The quad back in a frame width toWidth from one width fromWidth. */
fun Quad.cropTo(fromWidth: Int, toWidth: Int): Quad = rescaled(fromWidth, toWidth)

/** The still at the warp's size (long side 2000), or null when the mapped corners fall outside it or it can't be decoded. */
fun frameFor(corners: FloatArray, jpeg: ByteArray): IntImage? =
    if (corners.all { it in -0.02f..1.02f }) decodeAtSize(jpeg, 2000) else null

/** A quick preview of the still (long side 480). */
fun decodePreview(jpeg: ByteArray): PreviewImage? = decodeThumbnail(jpeg)

/** The still at the corner finders' working size (long side 1280). */
fun decodeImage(jpeg: ByteArray): DecodedImage? = decodeFrame(jpeg)

/** The page hint (0..1 of the image) in the image's pixels, if it is a plausible page there. */
fun findPage(hint: Quad?, image: DecodedImage): Quad? {
    if (hint == null) return null
    val c = hint.corners().map { Point(it.x * image.width, it.y * image.height) }
    return Quad(c[0], c[1], c[2], c[3]).takeIf { ScanUtils.isPlausibleQuad(it, image.width, image.height) }
}

/** The whole image as the page. */
fun fullFrame(width: Int, height: Int): Quad =
    Quad(Point(0.0, 0.0), Point(width.toDouble(), 0.0), Point(width.toDouble(), height.toDouble()), Point(0.0, height.toDouble()))

/** Runs the finder on the image; null when it could not run. */
fun detectPage(finder: Callback, image: DecodedImage): PageDetection? =
    finder.detect(image)?.let { PageDetection(it.corners, it.confidence) }

/** The image for the screen. */
fun renderPreview(image: DecodedImage): PreviewImage =
    Bitmap.createBitmap(image.pixels, image.width, image.height, Bitmap.Config.ARGB_8888).asImageBitmap()

/** The point in 0..1 of the image (in pixels without one), with the given decimals: "(x,y)". */
fun Point.format(image: DecodedImage?, decimals: Int): String {
    val x = if (image != null) x / image.width else x
    val y = if (image != null) y / image.height else y
    return String.format(Locale.ROOT, "(%.${decimals}f,%.${decimals}f)", x, y)
}

operator fun IntImage.component1(): Int = width

operator fun IntImage.component2(): Int = height
