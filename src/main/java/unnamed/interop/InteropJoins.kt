@file:OptIn(kotlinx.io.InternalIoApi::class, io.ktor.utils.io.InternalAPI::class, androidx.compose.runtime.InternalComposeApi::class)

package unnamed.interop

// The library pieces InteropUtils.kt (a merge of library Kt facades) calls: extensions for the
// members it calls under other names, and, where the library's own type can't be made here
// (library internals), a small stand-in under the library's name. Only InteropUtils imports this
// package; it names xr1, eh1 and re2, which the package unnamed also declares, by explicit imports.

import android.hardware.camera2.CameraCharacteristics
import android.view.MotionEvent
import android.view.View
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.layout.LayoutCoordinates
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.io.Buffer
import kotlinx.io.Sink
import kotlinx.io.Source
import unnamed.QuadDetector
import unnamed.ScanUtils
import unnamed.Quad

// ---- members called under other names

fun LayoutCoordinates.h(packed: Long): Long {
    val p = localToRoot(Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt())))
    return (p.x.toRawBits().toLong() shl 32) or (p.y.toRawBits().toLong() and 0xffffffffL)
}

fun ByteWriteChannel.c(): Sink = writeBuffer
fun ByteWriteChannel.a(cause: Throwable?) = cancel(cause ?: java.io.IOException("closed"))
fun Sink.H(length: Int, bytes: ByteArray) = write(bytes, 0, length)
fun Source.K(): Boolean = exhausted()
fun Source.f(): Buffer = buffer
fun Source.w(byteCount: Long) = require(byteCount)
val Buffer.W: Long get() = size

/** Moves up to byteCount bytes of the source into the sink; -1 at the end of the source. */
fun Source.N(sink: Sink, byteCount: Long): Long {
    val chunk = Buffer()
    val read = readAtMostTo(chunk, byteCount)
    if (read > 0) sink.write(chunk, read)
    return read
}

fun Modifier.c(other: Modifier): Modifier = then(other)
suspend fun MonotonicFrameClock.a(block: (Any?) -> Any?): Any? = withFrameNanos { block(it) }

/** A Java-form suspend block (scope, continuation) run as a suspend call. */
suspend fun ((Any?, Any?) -> Any?).runSuspending(receiver: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { cont -> invoke(receiver, cont) }

// ---- library statics and facades

/** Channel's default buffer (BUFFERED). */
const val CHANNEL_DEFAULT_CAPACITY = 64

object CameraId {
    /** A camera id, checked. */
    fun fromCamera2Id(id: String): String = id
}

/** The bounds of the coordinates in their own space. */
fun localBounds(coordinates: LayoutCoordinates, @Suppress("UNUSED_PARAMETER") clip: Boolean): Rect =
    Rect(0f, 0f, coordinates.size.width.toFloat(), coordinates.size.height.toFloat())

object xr1 {
    fun P(value: q63): Modifier = Modifier
}

object eh1 {
    fun D(first: Modifier, visible: Any?, a: hr, b: r63, c: fc0): Modifier = first
}

object re2 {
    /** The content with the modifier's box (the box itself is not laid out here). */
    fun l(@Suppress("UNUSED_PARAMETER") modifier: Modifier, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) =
        content(composer, changed shr 3)
}

/** The layout node of a node (a node without one gives a layout node without a view holder). */
fun requireLayoutNode(node: Any?): LayoutNodeJoin = node as? LayoutNodeJoin ?: LayoutNodeJoin(null)

object ListUtils {
    fun isPlausibleQuad(quad: Quad, width: Int, height: Int): Boolean = ScanUtils.isPlausibleQuad(quad, width, height)

    /** SideEffect. */
    fun j(effect: () -> Any?, composer: Composer) = composer.recordSideEffect { effect() }

    /** DisposableEffect(key, effect). */
    fun e(key: Any?, effect: (Any?) -> Any?, composer: Composer) {
        val changed = composer.changed(key)
        if (changed || composer.rememberedValue() === Composer.Empty) {
            composer.updateRememberedValue(DisposableJoin(effect))
        }
    }
}

// ---- library internals the app's code names

/** A completion that does nothing with the result (NO_CALLBACK). */
class NoCallbackContinuation(@Suppress("UNUSED_PARAMETER") kind: Int) : Continuation<Any?> {
    override val context: CoroutineContext get() = EmptyCoroutineContext
    override fun resumeWith(result: Result<Any?>) {}
}

class mx0(@JvmField val capacity: Int)

class r30(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?)

class t83(@JvmField val size: Int, @JvmField val keys: LongArray, @JvmField val values: Array<Any?>)

class eg3(@JvmField val kind: Int)

class f33(@JvmField val config: eg3) : Modifier.Element

class PointerHandlerElement(@JvmField val handler: (Any?) -> Any?) : Modifier.Element

class PointerEvent(@JvmField val motionEvent: MotionEvent?)

class Anchor(@JvmField val location: Int)

class RecomposeScopeOwner

class RecomposeScopeImpl {
    @JvmField
    var a: RecomposeScopeOwner? = null
}

/** A slot table writer: group sizes in b, slots in c. */
class SlotWriter(@JvmField val b: IntArray, @JvmField val c: Array<Any?>) {
    fun anchorIndex(anchor: Anchor): Int = anchor.location
    fun r(group: Int): Int = group
    fun N(groups: IntArray, group: Int): Int = if (group < groups.size) groups[group] else c.size
    fun g(groups: IntArray, group: Int): Int = N(groups, group)
    fun h(slot: Int): Int = slot
}

class CameraDevices(@JvmField val metadata: Map<String, CameraMetadata>) {
    companion object {
        fun getCameraMetadata(cameras: CameraDevices, id: String): Any? = cameras.metadata[id]
    }
}

class CameraMetadata(@JvmField val values: Map<CameraCharacteristics.Key<*>, Any?>) {
    fun get(key: CameraCharacteristics.Key<*>): Any? = values[key]
}

class DoNotDisturbException : Exception()

/** Compose's DelegatableNode (node: its Modifier.Node). */
class DelegatableNodeJoin(@JvmField val node: Any?)

class LayoutNodeJoin(@JvmField val interopViewFactoryHolder: ViewHolderJoin?)

fun interface ViewHolderJoin {
    fun getInteropView(): View?
}

/** Compose UI's autofill ContentType. */
interface ContentType

class AndroidContentType(@JvmField val androidAutofillHints: Any?) : ContentType

/** A channel of the given capacity (a real Channel). */
open class BufferedChannel(capacity: Int, onUndeliveredElement: ((Any?) -> Any?)?, overflow: BufferOverflow = BufferOverflow.SUSPEND) {
    @JvmField
    val channel: Channel<Any?> = Channel(capacity, overflow, onUndeliveredElement?.let { f -> { e: Any? -> f(e); Unit } })
}

class ConflatedBufferedChannel(capacity: Int, overflow: BufferOverflow, onUndeliveredElement: ((Any?) -> Any?)?) : BufferedChannel(capacity, onUndeliveredElement, overflow)

/** An infinite transition's animations. */
class InfiniteTransition {
    @JvmField
    val animations = mutableListOf<TransitionAnimationState>()

    fun run(@Suppress("UNUSED_PARAMETER") composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {}
}

class TransitionAnimationState(@JvmField val transition: InfiniteTransition, @JvmField var initialValue: Float, @JvmField var targetValue: Float, @JvmField var spec: InfiniteRepeatableSpec<Float>)

fun st(initial: Float, animation: TransitionAnimationState, target: Float, spec: InfiniteRepeatableSpec<Float>, @Suppress("UNUSED_PARAMETER") kind: Int): () -> Any? = {
    animation.initialValue = initial
    animation.targetValue = target
    animation.spec = spec
}

fun g(transition: InfiniteTransition, animation: TransitionAnimationState, @Suppress("UNUSED_PARAMETER") kind: Int): (Any?) -> Any? = {
    transition.animations.add(animation)
    object : DisposableEffectResult {
        override fun dispose() {
            transition.animations.remove(animation)
        }
    }
}

/** DisposableEffect's remembered effect: runs when remembered, disposes when forgotten. */
class DisposableJoin(private val effect: (Any?) -> Any?) : RememberObserver {
    private var result: Any? = null
    override fun onRemembered() {
        result = effect(this)
    }

    override fun onForgotten() {
        (result as? DisposableEffectResult)?.dispose()
    }

    override fun onAbandoned() {}
}

class x63(@JvmField val x: Any?, private val visible: Boolean) {
    fun k(): Boolean = visible
}

class q63(@JvmField val state: x63, @JvmField val other: Any?, @JvmField val kind: Int)
class hr(@JvmField val state: x63, @JvmField val other: Any?, @JvmField val kind: Int)
class r63(@JvmField val state: x63, @JvmField val other: Any?, @JvmField val kind: Int)
class fc0(@JvmField val state: x63, @JvmField val kind: Int)

fun s50(state: x63, content: (Composer, Int) -> Unit, changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int): (Composer, Int) -> Unit =
    { composer, _ -> unnamed.InteropUtils.renderWhenVisible(state, content, composer, changed or 1) }

/** Ktor's writer body: the block writes into the channel; a failure cancels it. */
fun e8(block: (Any?, Any?) -> Any?, channel: ByteChannel, @Suppress("UNUSED_PARAMETER") unused: Any?, @Suppress("UNUSED_PARAMETER") kind: Int): suspend CoroutineScope.() -> Unit = {
    try {
        block.runSuspending(channel)
    } catch (failure: Throwable) {
        channel.cancel(failure)
    }
}

/** Closes the channel when the writer's job completes (cancels it on a failure). */
class CloseChannelOnCompletion(@Suppress("UNUSED_PARAMETER") kind: Int, private val channel: ByteChannel) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) channel.cancel(cause) else channel.close()
    }
}

/** Ktor's WriterJob (its constructor is internal): the channel written to and the writer's job. */
class WriterJob(@JvmField val channel: ByteReadChannel, @JvmField val job: Job, @Suppress("UNUSED_PARAMETER") flags: Int)

/** A pointer icon of Android's type (1000 default, 1007 crosshair, 1008 text, 1002 hand). */
fun f9(type: Int): PointerIcon = PointerIcon(type)

/** The decode step of decodeQuadFromBytes: the JPEG through the saver's detector. */
fun m12(bytes: ByteArray, detector: QuadDetector, @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Int): suspend CoroutineScope.() -> Any? =
    { detector.decode(bytes) }
