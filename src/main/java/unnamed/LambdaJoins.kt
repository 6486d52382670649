package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// The Compose pieces LambdaDispatcher's icons and texts are written with (ImageVector.Builder,
// PathBuilder, SolidColor, Icon), and the icons it draws.

/** Material3 Icon: (icon, description, modifier, tint as a Color's packed value; 0 = content colour). */
object IconUtils {
    @Composable
    @JvmStatic
    fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long = 0L) {
        val color = if (tint == 0L) LocalContentColor.current else Color(tint.toULong())
        Icon(imageVector = icon, contentDescription = contentDescription, modifier = modifier ?: Modifier, tint = color)
    }
}

/** ImageVector.Builder with sizes in dp. */
class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    /** build */
    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath with a fill. */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<PathNode>, fill: SolidColorBrush) {
            builder.builder.addPath(nodes, fill = fill.brush)
        }
    }
}

/** SolidColor of a Color's packed value. */
class SolidColorBrush(color: Long) {
    @JvmField
    val brush = SolidColor(Color(color.toULong()))
}

/** PathBuilder: its nodes in a, and a method for each path command. */
class PathBuilder(@Suppress("unused") kind: Int) {
    @JvmField
    val a = ArrayList<PathNode>()

    fun k(x: Float, y: Float) { a.add(PathNode.MoveTo(x, y)) }
    fun i(x: Float, y: Float) { a.add(PathNode.LineTo(x, y)) }
    fun j(dx: Float, dy: Float) { a.add(PathNode.RelativeLineTo(dx, dy)) }
    fun g(x: Float) { a.add(PathNode.HorizontalTo(x)) }
    fun h(dx: Float) { a.add(PathNode.RelativeHorizontalTo(dx)) }
    fun p(y: Float) { a.add(PathNode.VerticalTo(y)) }
    fun q(dy: Float) { a.add(PathNode.RelativeVerticalTo(dy)) }
    fun e(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { a.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }
    fun f(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        a.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    }
    fun d() { a.add(PathNode.Close) }
}

/** LambdaDispatcher's last two kinds: an indexed lookup on the receiver. */
interface IndexedLookup {
    fun d0(index: Int): Any?
    fun Y(index: Int): Any?
}

/** The icons LambdaDispatcher draws, built once. */
object LambdaIcons {
    @JvmField
    var arrowBack: ImageVector? = null

    @JvmField
    var cropFree: ImageVector? = null

    @JvmField
    var rotate: ImageVector? = null

    private fun icon(name: String, build: PathBuilder.() -> Unit): ImageVector {
        val builder = ImageVectorBuilder(name, 24f, 24f, 24f, 24f, 0L, 0, false, 96)
        ImageVectorBuilder.addPath(builder, PathBuilder(1).apply(build).a, SolidColorBrush(Painting.BLACK))
        return builder.b()
    }

    private val closeIcon by lazy {
        icon("Filled.Close") {
            k(19f, 6.41f); i(17.59f, 5f); i(12f, 10.59f); i(6.41f, 5f); i(5f, 6.41f); i(10.59f, 12f)
            i(5f, 17.59f); i(6.41f, 19f); i(12f, 13.41f); i(17.59f, 19f); i(19f, 17.59f); i(13.41f, 12f); d()
        }
    }
    private val checkIcon by lazy {
        icon("Filled.Check") { k(9f, 16.17f); i(4.83f, 12f); j(-1.42f, 1.41f); i(9f, 19f); i(21f, 7f); j(-1.41f, -1.41f); d() }
    }
    private val infoIcon by lazy {
        icon("Filled.Info") {
            k(11f, 7f); h(2f); q(2f); h(-2f); d(); k(11f, 11f); h(2f); q(6f); h(-2f); d()
            k(12f, 2f); e(6.48f, 2f, 2f, 6.48f, 2f, 12f); f(0f, 5.52f, 4.48f, 10f, 10f, 10f); f(5.52f, 0f, 10f, -4.48f, 10f, -10f)
            f(0f, -5.52f, -4.48f, -10f, -10f, -10f); d()
        }
    }

    @JvmStatic
    fun close(): ImageVector = closeIcon

    @JvmStatic
    fun check(): ImageVector = checkIcon

    @JvmStatic
    fun info(): ImageVector = infoIcon
}

/** Composable bodies LambdaDispatcher puts in its slots. */
object ComposableLambdas {
    /** The upload log's Clear button label. */
    @JvmField
    val buttonContent: Any = ScopedText("Clear")
}

private class ScopedText(text: String) : ScopedContent() {
    override val body: Function2<Composer, Int, Unit> = composable { Text(text) }
}

object StorageButtons {
    /** A TextButton whose label is the given (scoped) content. */
    @Composable
    @JvmStatic
    fun textButton(onClick: Function0<Any?>, content: Any?) {
        @Suppress("UNCHECKED_CAST")
        TextButton(onClick = { onClick.invoke() }) { (content as Function2<Composer, Int, Any?>).invoke(androidx.compose.runtime.currentComposer, 0) }
    }
}

// The names LambdaDispatcher's storage cases are written with, on its own side.

/** LambdaDispatcher's name for StorageScreenKt (the storage section's composables). */
abstract class PawnCaptureScreen : StorageScreenKt()

/** Material3 Text (TextUtils.b's arguments). */
object t73 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = TextUtils.b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, mask)
}

