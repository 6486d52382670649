package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/** DrawScope's drawing calls with packed colours and offsets, callable from Java. */
object DrawOps {
    private fun pack(x: Float, y: Float): Long =
        (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)

    private fun unpack(v: Long) = Offset(java.lang.Float.intBitsToFloat((v shr 32).toInt()), java.lang.Float.intBitsToFloat(v.toInt()))

    /** The size of the drawing area, packed as width (high 32 bits) and height. */
    @JvmStatic fun size(scope: DrawScope): Long = pack(scope.size.width, scope.size.height)

    /** drawPath(path, color, style) with the default mask (bit 3: style left at Fill). */
    @JvmStatic fun drawPath(scope: DrawScope, path: Path, color: Long, style: DrawStyle?, mask: Int) =
        scope.drawPath(path, Color(color.toULong()), style = if (mask and 8 != 0 || style == null) Fill else style)

    /** drawPath(path, brush, alpha, style, blendMode) with the default mask (bits 2 alpha, 3 style). */
    @JvmStatic fun drawPath(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, blendMode: Int, mask: Int) =
        scope.drawPath(
            path, brush,
            alpha = if (mask and 4 != 0) 1f else alpha,
            style = if (mask and 8 != 0 || style == null) Fill else style,
            blendMode = if (blendMode == 12) BlendMode.Plus else BlendMode.SrcOver,
        )

    /** drawCircle(color, radius, center) with the default mask. */
    @JvmStatic fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, mask: Int) =
        scope.drawCircle(Color(color.toULong()), radius, unpack(center), style = style ?: Fill)

    /** Brush.linearGradient over (fraction, Color) stops between two packed offsets. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun linearGradient(stops: Array<Pair<*, *>>, start: Long, end: Long): Brush =
        Brush.linearGradient(*(stops as Array<Pair<Float, Color>>), start = unpack(start), end = unpack(end))

    /** A stroke of [width] px; cap and join by number (0 butt/miter, 1 round, 2 square/bevel). */
    @JvmStatic fun stroke(width: Float, cap: Int, join: Int): Stroke = Stroke(
        width = width,
        cap = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
        join = when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
    )
}

/** One halo layer of the outline's burst: the path stroked [width] units wide at [alpha] of the colour. */
class SparkleLayer(
    private val scope: DrawScope,
    private val path: Path,
    private val color: Long,
    private val unit: Float,
    @Suppress("unused") private val kind: Int,
) {
    fun drawLayer(width: Float, alpha: Float) {
        scope.drawPath(path, Color(color.toULong()).copy(alpha = alpha.coerceIn(0f, 1f)), style = DrawOps.stroke(unit * width, 1, 1))
    }
}

/**
 * Builds the page outline in view pixels from four corners given in 0..1 of the view: [path] is
 * the closed outline, [grid] the thirds lines inside it (across, then down), [mappedPoints] the
 * corners in pixels.
 */
class StrokeBuilder(@JvmField val strokeWidth: Float) {
    @JvmField var path: Path? = null
    @JvmField var grid: Pair<Path, Path>? = null
    private var mapped: List<Offset> = emptyList()

    fun mappedPoints(): List<Offset> = mapped

    fun update(corners: List<*>, size: Long) {
        val w = java.lang.Float.intBitsToFloat((size shr 32).toInt())
        val h = java.lang.Float.intBitsToFloat(size.toInt())
        mapped = corners.map { c ->
            when (c) {
                is Offset -> Offset(c.x * w, c.y * h)
                is Point -> Offset((c.x * w).toFloat(), (c.y * h).toFloat())
                else -> Offset.Zero
            }
        }
        path = Path().apply {
            mapped.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
            close()
        }
        if (mapped.size == 4) {
            val (tl, tr, br, bl) = mapped
            val across = Path()
            val down = Path()
            for (k in 1..2) {
                val t = k / 3f
                val left = tl + (bl - tl) * t
                val right = tr + (br - tr) * t
                across.moveTo(left.x, left.y); across.lineTo(right.x, right.y)
                val top = tl + (tr - tl) * t
                val bottom = bl + (br - bl) * t
                down.moveTo(top.x, top.y); down.lineTo(bottom.x, bottom.y)
            }
            grid = Pair(across, down)
        }
    }
}
