package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/** A 3x3 homography (row-major) from frame units (0..1 of the frame) to crop units (0..1 of the crop). */
class PageTransform(private val m: FloatArray) {
    fun matrix(): FloatArray = m
}

/** The rectified page: its pixels, where its corners were in the source, and the mapping to it. */
class ScannedPage(@JvmField val image: IntImage, @JvmField val quad: Quad, @JvmField val transform: PageTransform)

/** The result of rectifying a captured frame. */
class ScanResult(@JvmField val page: ScannedPage, @JvmField val mode: DocumentType, @JvmField val warpMs: Long)

/** The page as an image for the screen. */
fun ScanResult.renderPreview(): ImageBitmap {
    val image = page.image
    return Bitmap.createBitmap(image.pixels, image.width, image.height, Bitmap.Config.ARGB_8888).asImageBitmap()
}

/**
 * Rectifies a page: the quad of the source image is warped (perspective, bilinear) onto an upright
 * rectangle whose proportions are the format's (ID-1 for cards) or, for paper, the quad's own side
 * lengths, at most maxSide pixels on its long side.
 */
class ScanProcessor @JvmOverloads constructor(private val maxSide: Int = 2000) : CameraConfig(null, maxSide) {
    fun process(source: IntImage, quad: Quad, mode: DocumentType): ScanResult {
        val started = System.currentTimeMillis()
        val c = quad.corners()
        val across = (dist(c[0], c[1]) + dist(c[3], c[2])) / 2
        val down = (dist(c[0], c[3]) + dist(c[1], c[2])) / 2
        var aspect = across / max(1e-9, down)
        if (mode == DocumentType.IdCard) {
            val card = DocFormat.Id1.aspect()
            aspect = if (across >= down) card else 1 / card
        }
        val longSide = minOf(maxSide.toDouble(), max(across, down))
        val w = max(1, (if (aspect >= 1) longSide else longSide * aspect).roundToInt())
        val h = max(1, (if (aspect >= 1) longSide / aspect else longSide).roundToInt())
        // Output pixel (u, v) -> source pixel: the homography of the unit square onto the quad.
        val toSource = squareToQuad(c.map { it.x }, c.map { it.y })
        val out = IntArray(w * h)
        val src = source.pixels
        val sw = source.width
        val sh = source.height
        for (y in 0 until h) {
            val v = (y + 0.5) / h
            for (x in 0 until w) {
                val u = (x + 0.5) / w
                val d = toSource[6] * u + toSource[7] * v + toSource[8]
                val sx = (toSource[0] * u + toSource[1] * v + toSource[2]) / d - 0.5
                val sy = (toSource[3] * u + toSource[4] * v + toSource[5]) / d - 0.5
                out[y * w + x] = sample(src, sw, sh, sx, sy)
            }
        }
        // Frame units -> crop units: the inverse mapping, with the frame scaled to the source size.
        val inv = invert(toSource)
        val scale = doubleArrayOf(sw.toDouble(), 0.0, 0.0, 0.0, sh.toDouble(), 0.0, 0.0, 0.0, 1.0)
        val frameToCrop = multiply(inv, scale).map { it.toFloat() }.toFloatArray()
        return ScanResult(ScannedPage(IntImage(w, h, out), quad, PageTransform(frameToCrop)), mode, System.currentTimeMillis() - started)
    }

    private fun dist(a: Point, b: Point) = hypot(a.x - b.x, a.y - b.y)

    private fun sample(src: IntArray, w: Int, h: Int, x: Double, y: Double): Int {
        val cx = x.coerceIn(0.0, w - 1.0)
        val cy = y.coerceIn(0.0, h - 1.0)
        val x0 = cx.toInt()
        val y0 = cy.toInt()
        val x1 = minOf(x0 + 1, w - 1)
        val y1 = minOf(y0 + 1, h - 1)
        val fx = cx - x0
        val fy = cy - y0
        var result = 0xFF shl 24
        for (shift in intArrayOf(16, 8, 0)) {
            val a = (src[y0 * w + x0] shr shift) and 0xFF
            val b = (src[y0 * w + x1] shr shift) and 0xFF
            val c = (src[y1 * w + x0] shr shift) and 0xFF
            val d = (src[y1 * w + x1] shr shift) and 0xFF
            val top = a + (b - a) * fx
            val bottom = c + (d - c) * fx
            result = result or ((top + (bottom - top) * fy).roundToInt().coerceIn(0, 255) shl shift)
        }
        return result
    }

    companion object {
        /** The homography taking (0,0),(1,0),(1,1),(0,1) to the four points (Heckbert's square-to-quad). */
        fun squareToQuad(x: List<Double>, y: List<Double>): DoubleArray {
            val dx1 = x[1] - x[2]
            val dx2 = x[3] - x[2]
            val dx3 = x[0] - x[1] + x[2] - x[3]
            val dy1 = y[1] - y[2]
            val dy2 = y[3] - y[2]
            val dy3 = y[0] - y[1] + y[2] - y[3]
            val den = dx1 * dy2 - dx2 * dy1
            val g = if (den == 0.0) 0.0 else (dx3 * dy2 - dx2 * dy3) / den
            val hh = if (den == 0.0) 0.0 else (dx1 * dy3 - dx3 * dy1) / den
            return doubleArrayOf(
                x[1] - x[0] + g * x[1], x[3] - x[0] + hh * x[3], x[0],
                y[1] - y[0] + g * y[1], y[3] - y[0] + hh * y[3], y[0],
                g, hh, 1.0,
            )
        }

        fun invert(m: DoubleArray): DoubleArray {
            val a = m[4] * m[8] - m[5] * m[7]
            val b = m[5] * m[6] - m[3] * m[8]
            val c = m[3] * m[7] - m[4] * m[6]
            val det = m[0] * a + m[1] * b + m[2] * c
            return doubleArrayOf(
                a / det, (m[2] * m[7] - m[1] * m[8]) / det, (m[1] * m[5] - m[2] * m[4]) / det,
                b / det, (m[0] * m[8] - m[2] * m[6]) / det, (m[2] * m[3] - m[0] * m[5]) / det,
                c / det, (m[1] * m[6] - m[0] * m[7]) / det, (m[0] * m[4] - m[1] * m[3]) / det,
            )
        }

        fun multiply(a: DoubleArray, b: DoubleArray): DoubleArray =
            DoubleArray(9) { i -> (0 until 3).sumOf { k -> a[i / 3 * 3 + k] * b[k * 3 + i % 3] } }
    }
}
