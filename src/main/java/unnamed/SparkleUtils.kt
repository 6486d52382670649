package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/** Helpers of the detection outline's animation: morphing one point list into another. */
object SparkleUtils {
    /** The outline's sparkle items (none are configured). */
    @JvmField
    val ITEMS: List<Any?> = emptyList()

    /**
     * A highlight sweeping along the page's diagonal (corner 0 to corner 2): [path] is stroked
     * with a glow centred [sweep] of the way along it, of alpha [strength] x [pulse]; the primary
     * path glows at full strength, the other at 60 %.
     */
    @JvmStatic
    fun drawSweep(scope: DrawScope, path: Path, corners: List<*>, pulse: Float, strength: Float, color: Long, sweep: Float, primary: Boolean) {
        val from = corners[0] as Offset
        val to = corners[2] as Offset
        val radius = (to - from).getDistance() * 0.25f
        if (radius <= 0f) return
        val alpha = (strength * pulse * if (primary) 1f else 0.6f).coerceIn(0f, 1f)
        val glow = Color(color.toULong()).copy(alpha = alpha)
        scope.drawPath(
            path,
            Brush.radialGradient(listOf(glow, Color.Transparent), lerp(from, to, sweep), radius),
            style = Stroke(width = if (primary) 3f else 2f),
        )
    }

    /**
     * The list [t] of the way from [from] to [to] (0 gives from, 1 gives to): points and numbers
     * are interpolated pairwise; where the lists differ in length the longer one's tail is taken
     * from the list nearer in [t].
     */
    @JvmStatic
    fun blend(from: ArrayList<*>, to: List<*>, t: Float): List<Any?> {
        val n = maxOf(from.size, to.size)
        return List(n) { i ->
            val a = from.getOrNull(i)
            val b = to.getOrNull(i)
            when {
                a is Offset && b is Offset -> lerp(a, b, t)
                a is Number && b is Number -> a.toFloat() + (b.toFloat() - a.toFloat()) * t
                a == null -> b
                b == null -> a
                else -> if (t < 0.5f) a else b
            }
        }
    }
}
