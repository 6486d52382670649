/*
 * Kotlin objects expose Compose values and Modifier, colour, animation and constraint calls as
 * plain statics and fields. Dp-taking calls take a Float read as dp, and colours move as the Long
 * bits of Color.value. Boxed Constraints cross to a Long through reflection in
 * UnitConstraintsPacking. Several objects hold a value under two or three names that share one
 * instance.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints as UnitConstraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Static holders that the Compose compiler output in the screens' Java files reads, backed by the
// real Compose API (Java can't call Compose's value-class members, whose names are mangled).

object Alignments {
    /**
     * Each cast relies on Compose's built-in alignments being BiasAlignment instances; if one were
     * not, loading Alignments would throw ClassCastException. The named aliases below reuse these
     * same objects.
     */
    @JvmField val Start = Alignment.Start as BiasAlignment.Horizontal
    @JvmField val Top = Alignment.Top as BiasAlignment.Vertical
    @JvmField val Center = Alignment.Center as BiasAlignment
    @JvmField val TopCenter = Alignment.TopCenter as BiasAlignment
    @JvmField val TopStart = Alignment.TopStart as BiasAlignment
    @JvmField val BottomEnd = Alignment.BottomEnd as BiasAlignment
    @JvmField val BottomCenter = Alignment.BottomCenter as BiasAlignment
    @JvmField val boxAlignment = Alignment.TopStart as BiasAlignment
    @JvmField val overlayAlignment = Alignment.Center as BiasAlignment
    @JvmField val iconAlignment = Alignment.Center as BiasAlignment
    @JvmField val contentAlignment = Alignment.Center as BiasAlignment
    @JvmField val columnAlignment = Alignment.Start as BiasAlignment.Horizontal
    @JvmField val centerHorizontally = Alignment.CenterHorizontally as BiasAlignment.Horizontal
    @JvmField val centerVertically = Alignment.CenterVertically as BiasAlignment.Vertical
}

object Updater {
    /** The compiler's `Updater.set`: applies [value] to the node when inserting or when it changed. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun set(block: Function2<*, *, *>, composer: Composer, value: Any?) {
        // The value is applied on the first composition, or when it differs from the one stored in
        // this slot. For example, stored 5 then 5 again skips; 6 stores 6 and applies.
        if (composer.inserting || composer.rememberedValue() != value) {
            // The new value is stored before applying, so the next pass compares against it and
            // does not apply it again.
            composer.updateRememberedValue(value)
            // Composer.apply queues the block to run on the current node with the value as its
            // second argument.
            composer.apply(value, block as Function2<Any?, Any?, Unit>)
        }
    }

    /** The compiler's `Updater.reconcile`: runs [block] on the node on every pass. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun reconcile(composer: Composer, block: Function1<*, *>) {
        // The value is always Unit and there is no comparison, so the block runs against the node
        // (its receiver) on every pass.
        composer.apply<Unit, Any?>(Unit) { (block as Function1<Any?, Any?>).invoke(this) }
    }

    /**
     * This is an alias of reconcile with the same argument order.
     */
    @JvmStatic
    fun update(composer: Composer, block: Function1<*, *>) = reconcile(composer, block)
}

object SizeKt {
    /**
     * The modifier is built once when SizeKt loads, and every caller shares that instance.
     */
    @JvmField val FillWholeMaxSize: Modifier = Modifier.fillMaxSize()
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun wrapContentSize(modifier: Modifier): Modifier = modifier.wrapContentSize()
}

object Paddings {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** padding(start, top, end, bottom) with Kotlin's default mask: a set bit leaves that side at 0. */
    @JvmStatic fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = 0.dp,
        )
}

object Painting {
    /**
     * The ULong colour bits are reinterpreted as a signed Long, which leaves every bit unchanged,
     * so Color(value.toULong()) restores the colour.
     */
    @JvmField val BLACK: Long = Color.Black.value.toLong()
    @JvmField val WHITE: Long = Color.White.value.toLong()
    @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()
    /** The packed colour as a Color object (what generic holders such as Pair carry). */
    @JvmStatic fun boxColor(color: Long): Any = Color(color.toULong())
    @JvmStatic fun errorColor(scheme: ColorScheme): Long = scheme.error.value.toLong()
    /**
     * The argb value is read as a 32-bit sRGB colour and repacked. For example, 0xFF000000 gives
     * the same Long as BLACK.
     */
    @JvmStatic fun color(argb: Long): Long = Color(argb).value.toLong()
    /**
     * Only alpha changes; the colour space and the other channels are kept.
     */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)
    @JvmStatic fun containerColor(scheme: ColorScheme): Long = scheme.surfaceContainer.value.toLong()
}

object Graphics {
    @JvmField val RectangleShape: Shape = androidx.compose.ui.graphics.RectangleShape
    @JvmStatic fun graphicsLayer(modifier: Modifier, block: Function1<GraphicsLayerScope, Unit>): Modifier = modifier.graphicsLayer(block)
}

object ComposeExtras {
    /** tween(duration, delay, easing) with the default mask: a null easing is FastOutSlowIn. */
    @JvmStatic fun tween(duration: Int, delay: Int, easing: Easing?, mask: Int): AnimationSpec<Float> =
        tween(duration, if (mask and 2 != 0) 0 else delay, easing ?: FastOutSlowInEasing)
    @JvmStatic fun statusBarsPadding(modifier: Modifier): Modifier = modifier.statusBarsPadding()
    @JvmStatic fun navigationBarsPadding(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}

object Constraints {
    /**
     * The BoxWithConstraints scope's constraints leave as their packed Long; the three readers
     * below unpack that Long again.
     */
    @JvmStatic fun of(scope: BoxWithConstraintsScope): Long = scope.constraints.let { c ->
        // the packed value of the constraints, read back by the helpers below
        UnitConstraintsPacking.pack(c)
    }
    /**
     * An unbounded maximum comes back as Constraints.Infinity (Int.MAX_VALUE) converted to Float,
     * not as a real width.
     */
    @JvmStatic fun maxWidth(constraints: Long): Float = UnitConstraintsPacking.unpack(constraints).maxWidth.toFloat()
    @JvmStatic fun maxHeight(constraints: Long): Float = UnitConstraintsPacking.unpack(constraints).maxHeight.toFloat()
    @JvmStatic fun hasBoundedHeight(constraints: Long): Boolean = UnitConstraintsPacking.unpack(constraints).hasBoundedHeight
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic fun density(composer: Composer): Density = composer.consume(LocalDensity)
    /**
     * The value is pixels divided by density. For example, 100 px at density 2 gives 50.
     */
    @JvmStatic fun toDp(density: Density, px: Float): Float = with(density) { px.toDp().value }
}

/** Constraints is a value class over a Long; these cross between the two forms. */
internal object UnitConstraintsPacking {
    /**
     * The value class's mangled box-impl and unbox-impl are looked up once when the object loads.
     * If either name is absent, that load throws.
     */
    private val unbox = UnitConstraints::class.java.getMethod("unbox-impl")
    private val box = UnitConstraints::class.java.getMethod("box-impl", Long::class.javaPrimitiveType)
    fun pack(c: UnitConstraints): Long = unbox.invoke(c) as Long
    /**
     * box-impl is static, hence the null receiver; unbox-impl is called on the Constraints
     * instance.
     */
    fun unpack(v: Long): UnitConstraints = box.invoke(null, v) as UnitConstraints
}

object Arrangements {
    @JvmField val EVENLY: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val defaultArrangement: Arrangement.Vertical = Arrangement.Top
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
}

/** `Arrangement.spacedBy(space)`: the gap between children in dp (the alignment of the rest is the layout's default). */
class SpacedAligned(val space: Float, val rtlMirror: Boolean, val alignment: ArrangementAlign?) :
    Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

/** The alignment lambda of a spaced arrangement; kind 2 is centre. */
class ArrangementAlign(val kind: Int)

object Ratios {
    @JvmStatic fun aspectRatio(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}

object PointerInputs {
    /**
     * When the key changes, Compose cancels and restarts the handler; an equal key keeps the
     * running one.
     */
    @JvmStatic fun pointerInput(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier = modifier.pointerInput(key, handler)
}

object ColorSchemes {
    /** The material colour scheme the screens read; the app's theme provides it, light by default. */
    @JvmField val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { lightColorScheme() }
    /**
     * This is a second name for the same local, so a value provided through either name is read
     * through both.
     */
    @JvmField val localColorScheme = LocalColorScheme
}

object ContentScales {
    @JvmField val FIT: ContentScale = ContentScale.Fit
    /**
     * This is another name for Fit, the same object as FIT.
     */
    @JvmField val defaultScale: ContentScale = ContentScale.Fit
}

object Shapes {
    /**
     * All four corners get the same radius, read as dp.
     */
    @JvmStatic fun roundedCorner(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

object States {
    /**
     * The state is typed Any?, so Java callers may store any value and must cast on read.
     */
    @JvmStatic fun mutableStateOf(value: Any?): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)
}

object ComposerEmpty {
    /**
     * These three fields all hold Composer.Empty. Compare rememberedValue against them to tell an
     * unfilled slot from one that was filled.
     */
    @JvmField val VALUE: Any = Composer.Empty
    @JvmField val EMPTY: Any = Composer.Empty
    @JvmField val value: Any = Composer.Empty
}
