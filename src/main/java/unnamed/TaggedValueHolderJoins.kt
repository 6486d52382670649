package unnamed

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.util.Log
import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import stubs.AtomicVersionCounter

// The library names TaggedValueHolder.kt (an R8 merge of OkHttp, CameraX, Compose and
// profile-installer pieces) uses: the real library types where they fit (OkHttp's
// RealConnection, the Completer of CallbackToFutureAdapter, ExifInterface), and where they don't
// (library internals the app never builds) minimal classes of its own. A piece whose code is
// not in the program fails with "is not in the program" when run.

private fun notInProgram(what: String): Nothing = throw IllegalStateException("$what is not in the program")

// ---- the interfaces the holder implements, one per merged role

/** OkHttp 5's ExchangeFinder (SequentialExchangeFinder): find() and its route planner. */
interface ChunkProvider {
    fun pollNext(): Payload?

    fun getSource(): ChunkedSource
}

/** Guava's AsyncFunction (CameraX Futures.transform's adapter). */
interface Mapper {
    fun apply(input: Any?): FutureResult
}

/** CameraX's Observable.Observer: its error callback. */
interface Observer {
    fun onError(e: Throwable?)
}

/** profileinstaller's DiagnosticsCallback as ProfileInstallReceiver's ResultDiagnostics writes it. */
interface ResultDiagnostics {
    fun logCompressed()

    fun reportResultCode(code: Int, data: Any?)
}

/** Guava's FutureCallback: onFailure (shutdown) and onSuccess (setValue). */
interface Disposable {
    fun shutdown(error: Throwable?)

    fun setValue(result: Any?)
}

/** CallbackToFutureAdapter.Resolver: attachCompleter. */
interface Supplier {
    fun setFuture(completer: Completer<Any?>?): Any
}

/** androidx.core's Consumer as CameraX's ObserverToConsumerAdapter forwards to it. */
interface ValueConsumer {
    fun accept2(item: Any?)
}

// ---- OkHttp 5's route planning (OkHttp 4.12 has no RoutePlanner)

/** OkHttp's RealConnection (the real one). */
typealias Payload = okhttp3.internal.connection.RealConnection

/** OkHttp 5's RoutePlanner: its call (k), the deferred plans (p), the next plan (b) and hasNext (a). */
abstract class ChunkedSource {
    @JvmField
    val k = CallState()

    @JvmField
    val p = ArrayDeque<RoutePlan>()

    abstract fun b(): RoutePlan

    abstract fun a(failedConnection: Payload?): Boolean
}

/** The call a planner plans for: k0 = canceled. */
class CallState {
    @JvmField
    @Volatile
    var k0 = false
}

/** OkHttp 5's RoutePlanner.Plan: isReady (e), connectTcp (g), connectTlsEtc (c), handleSuccess (d). */
interface RoutePlan {
    fun e(): Boolean

    fun g(): ConnectResult?

    fun c(): ConnectResult?

    fun d(): Payload
}

/** RoutePlanner.ConnectResult: the follow-up plan (b) or the failure (c). */
class ConnectResult(@JvmField val b: RoutePlan?, @JvmField val c: Throwable?)

// ---- CameraX futures

/** androidx.arch.core's Function (the transform that Futures.transform adapts). */
fun interface ValueFunction {
    fun transform(input: Any?): Any?
}

/** CallbackToFutureAdapter's Completer (the real one): b = set, d = setException. */
fun Completer<Any?>.b(value: Any?): Boolean = set(value)

fun Completer<Any?>.d(error: Throwable?): Boolean = setException(error ?: NullPointerException())

/** CameraX's FutureChain: the completer it attaches once (V). */
class ChainedFuture {
    @JvmField
    var V: Completer<Any?>? = null
}

/** CameraX's ListFuture: the completer it attaches once (Z). */
class ListFuture {
    @JvmField
    var Z: Completer<Any?>? = null
}

/** A closeable task (CameraX's CaptureNode/ProcessingNode closer). */
interface TaskCloser {
    fun close()
}

/** Preconditions/Logger under CameraX's merged name: L = checkState, Y = Logger.e. */
object FeatureFlags {
    @JvmStatic
    fun L(message: String, condition: Boolean) = check(condition) { message }

    @JvmStatic
    fun Y(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}

/** CameraX's Threads.isMainThread. */
object ThreadChecks {
    @JvmStatic
    fun e(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}

/** Threads.runOnMainSync's posted block: runs the task, then counts the latch down. */
class CountDownRunnable(private val task: Runnable, private val latch: CountDownLatch, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        task.run()
        latch.countDown()
    }
}

/** An InterruptedException rethrown unchecked (Threads.runOnMainSync). */
class WrappedInterruptedException(cause: InterruptedException) : IllegalStateException(cause)

/** A main-thread task of ProcessCameraProvider's shutdown (its lifecycle cameras cleared). */
class HintRunnable(private val kind: Int, @Suppress("unused") private val target: Any?) : Runnable {
    override fun run() = notInProgram("CameraX's main-thread shutdown step (HintRunnable kind $kind)")
}

/** ProcessCameraProvider as shutdownAsync uses it: lock a, config b, shutdown future c, CameraX d, maps g/h. */
class CameraInternalHolder {
    @JvmField
    val a = Any()

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var context: Any? = null

    @JvmField
    val g = HashMap<Any?, Any?>()

    @JvmField
    val h = HashMap<Any?, Any?>()

    /** setCameraX and setContext. */
    fun e(cameraX: Any?, context: Any?) {
        d = cameraX
        this.context = context
    }
}

/** The core of CameraX's state machine that its shutdown hands to the shutdown step (n). */
class CameraCore {
    @JvmField
    var n: Any? = null
}

/** CameraX's executor helper: B0 runs the step on its target. */
object AsyncUtils {
    @JvmStatic
    fun B0(target: Any?, step: ShutdownTask): Any? = step.h(target)
}

// ---- CameraX image processing

/** CameraX's ImageProxy as the JPEG steps read it: its planes (m) and close. */
interface jc1 {
    fun m(): Array<ImagePlane>

    fun close()
}

/** ImageProxy.PlaneProxy: getBuffer (f). */
interface ImagePlane {
    fun f(): ByteBuffer
}

/** CameraX's ProcessingNode InputPacket-to-request: the input packet (a) and JPEG quality (b). */
class ProcessingRequest(@JvmField val a: ImagePacket, @JvmField val b: Int)

/** CameraX's Packet: image a, exif b, size d, crop e, rotation f, transform g, capture result h. */
class ImagePacket(
    @JvmField val a: Any?,
    @JvmField val b: ExifData?,
    @JvmField val d: Size,
    @JvmField val e: Rect,
    @JvmField val f: Int,
    @JvmField val g: Matrix,
    @JvmField val h: Any?,
)

/** CameraX's device quirk for JPEGs with bad metadata (the stand-in camera has none). */
class IncorrectJpegMetadataQuirk

/** CameraX's ImageUtil.CodecFailedException. */
class CodecFailureException(message: String?) : Exception(message)

/** ExifInterface (the real one), read from a stream. */
typealias ExifReader = androidx.exifinterface.media.ExifInterface

/** CameraX's Exif: the ExifInterface it wraps. */
class ExifData(@JvmField val exif: ExifReader)

/** TransformUtils' constants: a, the normalized rect. */
object GeometryUtils {
    @JvmField
    val a = RectF(-1f, -1f, 1f, 1f)
}

/** Quirks.get: the stand-in camera reports no quirks. */
fun CameraComponents.b(@Suppress("UNUSED_PARAMETER") quirkClass: Class<*>): Any? = null

/** ImageCapture's locked flash mode: the stand-in camera has no flash lock, so none is pending. */
val AtomicVersionCounter.s: AtomicReference<Int?>
    get() = AtomicReference(null)

fun AtomicVersionCounter.I(): Int = notInProgram("ImageCapture's flash mode")

fun AtomicVersionCounter.L(): Unit = notInProgram("ImageCapture's flash mode update")

// ---- the future state of an async value (CameraX's ... initializer)

enum class FutureState { PENDING, CREATING, CREATED }

/** An atomically updated FutureState: a = compareAndSet, b its field updater. */
class StateUpdater2(initial: FutureState) {
    @Volatile
    @JvmField
    var state: FutureState = initial

    fun a(expect: FutureState, update: FutureState): Boolean = b.compareAndSet(this, expect, update)

    companion object {
        @JvmField
        val b: AtomicReferenceFieldUpdater<StateUpdater2, FutureState> =
            AtomicReferenceFieldUpdater.newUpdater(StateUpdater2::class.java, FutureState::class.java, "state")
    }
}

fun CoroutineActive.h(initial: FutureState): StateUpdater2 = StateUpdater2(initial)

// ---- registrations and events

/** A registration; b marks one kept in its registry. */
class Registration(@JvmField val b: Boolean)

/** A registry of registrations (c, also its lock). */
class RegistrationRegistry {
    @JvmField
    val c = ArrayList<Registration>()
}

/** An event posted to an ObserverRegistry. */
class Event

/** A channel of events (trySend as a). */
class ObserverRegistry {
    private val events = java.util.concurrent.ConcurrentLinkedQueue<Event>()

    fun a(event: Event): Any? {
        events.add(event)
        return Unit
    }
}

// ---- Compose pointer input (PointerInputChangeEventProducer)

/** Compose's PositionCalculator: screenToLocal (E). */
interface PositionConverter {
    fun E(position: Long): Long
}

/** Compose's PointerInputEventData: id a, uptime b, screen position c, position d, down e, pressure f, type g, the rest i..m. */
class InputEntry(
    @JvmField val a: Long,
    @JvmField val b: Long,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Boolean,
    @JvmField val f: Float,
    @JvmField val g: Int,
    @JvmField val i: Any?,
    @JvmField val j: Any?,
    @JvmField val k: Any?,
    @JvmField val l: Any?,
    @JvmField val m: Any?,
)

/** The producer's cached PointerInputData: uptime a, screen position b, down c. */
class CachedEntry(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Boolean)

/** Compose's PointerInputChange as the producer builds it. */
class ChangeEntry(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val position: Long,
    @JvmField val down: Boolean,
    @JvmField val pressure: Float,
    @JvmField val previousUptime: Long,
    @JvmField val previousPosition: Long,
    @JvmField val previousDown: Boolean,
    @JvmField val type: Int,
    @JvmField val i: Any?,
    @JvmField val j: Any?,
    @JvmField val k: Any?,
    @JvmField val l: Any?,
    @JvmField val m: Any?,
)

/** Compose's InternalPointerEvent: the changes and the event they came from. */
class ChangeSet(@JvmField val changes: LongSparseArray2, @JvmField val input: ListHolder)

/** Compose's PointerInputEvent (ListHolder in the merge is the capture callback): not in the program. */
val ListHolder.value: Any?
    get() = notInProgram("Compose's PointerInputEvent")

/** androidx.collection's LongSparseArray: keys V, values W, size X; b = put, c = remove. */
class LongSparseArray2(capacity: Int) {
    constructor() : this(10)

    @JvmField
    var V = LongArray(capacity)

    @JvmField
    var W = arrayOfNulls<Any?>(capacity)

    @JvmField
    var X = 0

    fun b(key: Long, value: Any?) {
        val index = CameraUiUtils.l(V, X, key)
        if (index >= 0) {
            W[index] = value
            return
        }
        val at = index.inv()
        if (X == V.size) {
            V = V.copyOf(X * 2 + 1)
            W = W.copyOf(X * 2 + 1)
        }
        V.copyInto(V, at + 1, at, X)
        W.copyInto(W, at + 1, at, X)
        V[at] = key
        W[at] = value
        X++
    }

    fun c(key: Long) {
        val index = CameraUiUtils.l(V, X, key)
        if (index >= 0) {
            W[index] = CameraUiUtils.j
        }
    }
}

// ---- Compose snapshot observer subscriptions

/** The scope a subscription manager watches reads for. */
class ChannelKey

/** The subscriptions of one or more channels: n = the read observer of a channel, g = begin, h = end. */
abstract class SubscriptionManager {
    abstract fun n(channel: ChannelKey): Any?

    abstract fun g(channel: ChannelKey)

    abstract fun h()
}

/** A set's slots: metadata a, elements b (ScatterSet's layout). */
class SlotSet(@JvmField val a: LongArray, @JvmField val b: Array<Any?>)

/** The manager of one channel: Z its channel, V its one element or X its set of elements; i = clear. */
abstract class SingleSubscriptionManager : SubscriptionManager() {
    @JvmField
    var Z: ChannelKey? = null

    @JvmField
    var V: Any? = null

    @JvmField
    var X: SlotSet? = null

    abstract fun i()
}

/** The manager of several channels: its subscriptions W; h = its end of a run. */
class SubscriptionBuilder : SubscriptionManager() {
    @JvmField
    val W = ArrayList<Subscription>()

    override fun n(channel: ChannelKey): Any? = notInProgram("Compose's multi-channel read observer")

    override fun g(channel: ChannelKey) = notInProgram("Compose's multi-channel subscription start")

    override fun h() {
    }
}

/** One channel's subscription to one element. */
class Subscription(@JvmField val channel: ChannelKey, @JvmField val element: Any?)

/** Compose's checkPrecondition failure. */
object Checks {
    @JvmStatic
    fun b(message: String) {
        throw IllegalStateException(message)
    }
}

/** Under runAndWatch's name: the block's value. */
fun ValueSupplier.b(): Any? = get()

// ---- the rest

/** A rect of ints (Region.set). */
class RectF2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)

/** androidx.core's Consumer.accept under ActionHandler's Function1. */
@Suppress("UNCHECKED_CAST")
fun ActionHandler.accept(item: Any?) {
    (this as (Any?) -> Any?).invoke(item)
}

/** Compose's ManagedValuesStore: entered (V), in a composition (W); a = enter. */
class ValuesStore {
    @JvmField
    var V = false

    @JvmField
    var W = false

    fun a() {
    }
}

/** Compose's runtime diagnostics: a reports an error. */
object ComposerDiagnostics {
    @JvmStatic
    fun a(message: String) {
        throw IllegalStateException(message)
    }
}

/** kotlin's MutableLongList: content a, size b. */
class uv1(capacity: Int) {
    constructor() : this(16)

    @JvmField
    var a = LongArray(capacity)

    @JvmField
    var b = 0
}

/** Compose's PlatformTypefaces for API 28 and above (TaggedValueHolder type 19). */
fun e21(@Suppress("UNUSED_PARAMETER") kind: Int): Any = TypefacesApi28()
