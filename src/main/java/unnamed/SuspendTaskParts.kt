@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.compositionContext
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The names SuspendTaskLambda's bodies call. Its state machine passes its own continuation to each
// suspend call, as compiled code does; [callSuspend] makes such a call from Kotlin source: it runs
// [block] with that continuation as its completion and returns its value, or COROUTINE_SUSPENDED
// when it suspended (the continuation is then resumed with the value).

internal fun callSuspend(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

object RuntimeHelpers {
    /** A failed resume value, as the state machine sees it. */
    class Failed(@JvmField val exception: Throwable)

    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Failed) throw result.exception
    }

    @JvmStatic
    fun isActive(context: CoroutineContext): Boolean = context.isActive
}

object Failures {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun unreachable(): Nothing = throw IllegalStateException("unreachable")
}

object Coroutines {
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?) }

    /** launch(scope, context, start, block) with Kotlin's default mask (bit 0: context, bit 1: start). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend CoroutineScope.() -> Unit,
        )
}

object DispatcherProvider {
    @JvmField val background: CoroutineContext = Dispatchers.Default
}

object MainDispatcherProvider {
    @JvmField val main: CoroutineContext = Dispatchers.Main
}

object DelayHelpers {
    @JvmStatic
    fun delay(millis: Long, continuation: Continuation<*>): Any? = callSuspend(continuation) { kotlinx.coroutines.delay(millis) }
}

// Case 0: two timed steps, then an action.
fun interface StepTarget {
    fun step(kind: Int)
}

class StatelessLambda(private val kind: Int) : Function0<Unit> {
    override fun invoke() = Unit
}

class TargetLambda(private val target: StepTarget, private val kind: Int) : Function0<Unit> {
    override fun invoke() = target.step(kind)
}

object TimedRunner {
    /** Waits [millis], then runs [step]. */
    @JvmStatic
    fun run(millis: Long, step: Function0<*>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { kotlinx.coroutines.delay(millis); step.invoke() }
}

// Case 1: the cutout finder. The picture is encoded, the cutout model runs on it in the background,
// and the foreground's outline becomes the page's corners.
typealias BitmapRequest = IntImage

object SharedOps {
    /** The frame as PNG bytes. */
    @JvmStatic
    fun encode(image: IntImage?): ByteArray = CutoutRunner.toPng(image!!)

    @JvmStatic
    fun runIn(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>, continuation: Continuation<*>): Any? =
        Coroutines.withContext(context, block, continuation)
}

/** Decodes [bytes] and runs the cutout: the picture with the model's mask as alpha, or null. */
class ByteWorkBlock(
    private val bytes: ByteArray,
    private val runner: CutoutRunner,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return runner.cutout(CutoutRunner.toIntImage(bitmap))
    }
}

object BitmapConversions {
    /**
     * The corners of the cutout's foreground (alpha of at least half): the pixels furthest
     * toward each corner; with the foreground's mean alpha as the score. Null without foreground.
     */
    @JvmStatic
    fun toImage(cutout: IntImage): FrameResult? {
        var tl = -1; var tr = -1; var br = -1; var bl = -1
        var count = 0; var alphaSum = 0.0
        val w = cutout.width
        for (y in 0 until cutout.height) for (x in 0 until w) {
            val alpha = cutout.pixels[y * w + x] ushr 24
            if (alpha < 128) continue
            val i = y * w + x
            count++; alphaSum += alpha / 255.0
            if (tl < 0 || x + y < tl % w + tl / w) tl = i
            if (tr < 0 || x - y > tr % w - tr / w) tr = i
            if (br < 0 || x + y > br % w + br / w) br = i
            if (bl < 0 || y - x > bl / w - bl % w) bl = i
        }
        if (count == 0) return null
        fun p(i: Int) = Point((i % w).toDouble(), (i / w).toDouble())
        return FrameResult(Quad(p(tl), p(tr), p(br), p(bl)), alphaSum / count)
    }
}

/** The finder's answer: the FrameResult the other finders give. */
fun ImagePainter(result: FrameResult): FrameResult = result

// Cases 2, 14, 15, 22: collecting a never-ending flow into a target.
class WindowMetricsProvider(@JvmField val flow: Flow<Any?>) {
    fun collect(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { flow.collect(collector) }
}

class FlowHolder(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (target as Function1<Any?, Any?>).invoke(value)
    }
}

class StateCollector(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (target as Function1<Any?, Any?>).invoke(value)
    }
}

typealias StreamListener = Function1<Any?, Any?>
typealias WindowInfoTarget = Function1<Any?, Any?>
typealias ValueHolder = Function1<Any?, Any?>

class StreamOwner(@JvmField val stream: Flow<Any?>)

object StateStream {
    @JvmStatic
    fun collect(stream: Flow<Any?>, collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { stream.collect(collector) }
}

// Case 3: mouse-wheel scrolling, one event at a time.
class DragEvent(@JvmField val delta: Long)

abstract class DragEventProcessor(
    @JvmField val events: ReceiveChannel<Any?>,
    @JvmField var density: Density,
    @JvmField val scrollTarget: ScrollTarget,
) {
    @JvmField
    var job: Job? = null

    abstract suspend fun process(target: ScrollTarget, event: DragEvent, touchSlop: Float, minDistance: Float)

    companion object {
        @JvmStatic
        fun process(processor: DragEventProcessor, target: ScrollTarget, event: DragEvent, touchSlop: Float, minDistance: Float, continuation: Continuation<*>): Any? =
            callSuspend(continuation) { processor.process(target, event, touchSlop, minDistance) }
    }
}

fun Density.toPx(dp: Float): Float = dp * density

object EventChannel {
    @JvmStatic
    fun receive(events: ReceiveChannel<Any?>, continuation: Continuation<*>): Any? = callSuspend(continuation) { events.receive() }
}

/** A scrollable's scroll and delta hooks (cases 3, 5, 13). */
interface ScrollTarget {
    suspend fun scrollBy(priority: MutatePriority, block: Function2<*, *, *>)
    suspend fun applyScroll(delta: Long, fling: Boolean)

    fun scroll(priority: MutatePriority, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { scrollBy(priority, block) }

    fun applyDelta(delta: Long, fling: Boolean, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { applyScroll(delta, fling) }
}

class ScrollableHolder(@JvmField val scrollTarget: ScrollTarget)
class ScrollNode(@JvmField val scrollTarget: ScrollTarget)
class ScrollDelta(@JvmField val packedValue: Long, @JvmField val reversed: Boolean)

// Case 4: a network constraint that never heard back.
class WorkLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = WorkLogger()

        @JvmStatic
        fun get() = instance
    }
}

object ConstraintLog {
    @JvmField val tag = "NetworkRequestConstraintController"
}

class ConstraintResult(@JvmField val reason: Int)

fun interface ContinuationHolder {
    fun send(value: Any?): Any?
}

// Case 6: awaiting a deferred while a helper job runs.
typealias JobHandle = Job
typealias AwaitableResult = Deferred<*>

fun Deferred<*>.await(continuation: Continuation<*>): Any? = callSuspend(continuation) { this@await.await() }

fun Job.join(continuation: Continuation<*>): Any? = callSuspend(continuation) { this@join.join() }

/** A launched helper that waits until it is cancelled. */
class LaunchedBlock(private val kind: Int, private val completion: Continuation<*>?, private val index: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = callSuspend(continuation) { awaitCancellation() }
}

// Case 7: writing a body into a channel.
class WriterHolder(@JvmField val scope: CoroutineScope)

fun interface EventBuffer {
    fun deliver(scope: CoroutineScope, continuation: Continuation<*>): Any?
}

// Case 9: storage figures for the settings' storage section.
object MediaFolders {
    /** The folders (under Pictures and Download) the app saves into. */
    @JvmField val paths: List<String> = listOf("Pictures/Swoo", "Download/Swoo")
}

class CorpusStats(@JvmField val dirCount: Int, @JvmField val uploadedCount: Int, @JvmField val totalBytes: Long)

class StorageStats(
    @JvmField val mediaCount: Int,
    @JvmField val mediaBytes: Long,
    @JvmField val corpusCount: Int,
    @JvmField val corpusBytes: Long,
    @JvmField val uploadedCount: Int,
    @JvmField val pendingCount: Int,
)

/** Where the storage figures are shown. */
fun interface StorageStatsView {
    fun show(stats: StorageStats)
}

/** Hands the figures to the view (on the main thread, where SuspendTaskLambda runs it). */
class StatsBlock(private val view: StorageStatsView, private val stats: StorageStats, private val completion: Continuation<*>?, private val kind: Int) :
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        view.show(stats)
        return Unit
    }
}

// Case 10: the corner editor's events.
sealed class EditorEvent
class SelectEvent(@JvmField val index: Int) : EditorEvent()
object ClearEvent : EditorEvent()
class MoveEvent(@JvmField val index: Int, @JvmField val x: Float, @JvmField val y: Float) : EditorEvent()
class EditEvent(@JvmField val quad: Quad) : EditorEvent()

interface EditorEventHandler {
    suspend fun select(event: SelectEvent)
    suspend fun clear(event: ClearEvent)
    suspend fun move(event: MoveEvent)
    suspend fun edit(event: EditEvent)

    fun onSelect(event: SelectEvent, c: Continuation<*>): Any? = callSuspend(c) { select(event) }
    fun onClear(event: ClearEvent, c: Continuation<*>): Any? = callSuspend(c) { clear(event) }
    fun onMove(event: MoveEvent, c: Continuation<*>): Any? = callSuspend(c) { move(event) }
    fun onEdit(event: EditEvent, c: Continuation<*>): Any? = callSuspend(c) { edit(event) }
}

// Case 11: a pruning queue's processor.
class PruningQueue(@JvmField val processor: Any)

// Case 12: a host's state stream, collected in its scope.
class EditorState(@JvmField val stream: Flow<Any?>)
class EditorHost(@JvmField val state: EditorState, @JvmField val onValue: Function2<CoroutineScope, Any?, Unit>)

class ScopedCollector(private val host: EditorHost, private val scope: CoroutineScope, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = host.onValue(scope, value)
}

// Case 16: animating a value back to 0.
class AnimationHost(@JvmField val animated: Any)
class AnimationConfig(@JvmField val spec: androidx.compose.animation.core.AnimationSpec<Float>)

typealias AnimatedValue = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>

object AnimatedValues {
    @JvmStatic
    fun animateTo(animated: AnimatedValue, target: Float, config: AnimationConfig, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { animated.animateTo(target, config.spec) }
}

// Case 17: awaiting a still capture's requests.
class StillCaptureControl(@JvmField val name: String) {
    override fun toString() = name
}

object CameraLogs {
    @JvmStatic
    fun isDebugEnabled(tag: String): Boolean = Log.isLoggable(tag, Log.DEBUG)
}

object DeferredHelpers {
    @JvmStatic
    fun awaitAll(deferreds: List<*>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { kotlinx.coroutines.awaitAll(*(deferreds as List<Deferred<Any?>>).toTypedArray()) }
}

// Case 18: releasing a resource once its job is done.
interface ResourceHandle {
    suspend fun close()

    fun release(continuation: Continuation<*>): Any? = callSuspend(continuation) { close() }
}

// Case 19: emitting into a sink.
fun interface ValueSink {
    suspend fun accept(value: Any?)

    fun emit(value: Any?, continuation: Continuation<*>): Any? = callSuspend(continuation) { accept(value) }
}

// Cases 20, 21: awaited results bound to their targets.
class SuspendResult(@JvmField val value: Any?)

fun interface ResultTarget {
    fun set(value: Any?)
}

object ResultBinder {
    @JvmStatic
    fun bind(result: SuspendResult?, target: ResultTarget?) {
        target?.set(result?.value)
    }
}

class AwaitSource(@JvmField val deferred: Deferred<SuspendResult?>) {
    fun awaitResult(continuation: Continuation<*>): Any? = callSuspend(continuation) { deferred.await() }
}

class ResultBatch(@JvmField val deferreds: List<Deferred<SuspendResult?>>) {
    fun awaitResults(continuation: Continuation<*>): Any? = callSuspend(continuation) { deferreds.map { it.await() } }
}

// Default case: the window recomposer's clean-up.
class RecomposerHandle(@JvmField val recomposer: CompositionContext, @JvmField val effectContext: CoroutineContext)

object ViewCompositionLookup {
    @JvmStatic
    fun compositionContextOf(view: View): Any? = view.compositionContext
}

/** Runs until cancelled (the recomposer's lifetime). */
class RecomposeBlock(private val kind: Int, private val completion: Continuation<*>?, private val index: Int) :
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = callSuspend(continuation) { awaitCancellation() }
}
