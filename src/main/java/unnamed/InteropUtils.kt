/*
 * Gathers helpers used across the app: document-scan helpers that scale, detect and describe page
 * quads; Compose helpers that keep an InfiniteTransition or TransitionAnimationState in remembered
 * slots; byte-channel helpers that copy data into a ByteWriteChannel and flush it; coroutine,
 * channel and frame-clock factories; and tables that map integer codes to platform blend modes or
 * pick a camera id by lens facing. Most methods are stateless and do not depend on each other. The
 * shared state is DetectionStats, which decodeQuadFromBytes resets whenever it gets a byte array
 * other than the one it saw last. The object's fields are built once at initialization and reused
 * by closeWithError and the modifier helpers.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class,
    androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import android.view.View
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import java.io.EOFException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.io.Source
import unnamed.interop.*
import unnamed.interop.Anchor
import unnamed.interop.AndroidContentType
import unnamed.interop.BufferedChannel
import unnamed.interop.CameraDevices
import unnamed.interop.CameraId
import unnamed.interop.CameraMetadata
import unnamed.interop.CloseChannelOnCompletion
import unnamed.interop.ConflatedBufferedChannel
import unnamed.interop.ContentType
import unnamed.interop.DelegatableNodeJoin
import unnamed.interop.DoNotDisturbException
import unnamed.interop.InfiniteTransition
import unnamed.interop.ListUtils
import unnamed.interop.NoCallbackContinuation
import unnamed.interop.PointerEvent
import unnamed.interop.PointerHandlerElement
import unnamed.interop.RecomposeScopeImpl
import unnamed.interop.RecomposeScopeOwner
import unnamed.interop.SlotWriter
import unnamed.interop.TransitionAnimationState
import unnamed.interop.WriterJob
import unnamed.interop.eh1
import unnamed.interop.localBounds
import unnamed.interop.re2
import unnamed.interop.requireLayoutNode
import unnamed.interop.runSuspending
import unnamed.interop.xr1

/**
 * Because this is a Kotlin object, the property initializers and init blocks below run once, on
 * first access, in the order they are written.
 */
object InteropUtils {
    /** Compose UI's autofill ContentType for a hint (AutofillHints' fields). */
    @JvmStatic
    fun toLocalizedString(hint: String): HintType = HintType(hint)

    val defaultIconSize: Float = 24.0f
    val defaultIconPadding: Float = 24.0f

    /**
     * Serves as the completion continuation when closeWithError starts flushAndClose. Its context
     * is what handleCoroutineException receives if that start throws.
     */
    val listPool = NoCallbackContinuation(2)
    val byteBuffer = mx0(12)
    val emptyMap = r30(null, null, null)
    val statusOk = f9(1000)

    /**
     * This runs after statusOk and before statusCancelled are initialized. Its result is
     * discarded.
     */
    init {
        f9(1007)
    }

    val statusCancelled = f9(1008)

    init {
        f9(1002)
    }

    val emptyEntries = t83(0, LongArray(0), arrayOfNulls<Any>(0))
    /**
     * zeroTimeout is used by applyInsetModifier and defaultMaxLines by applyClickModifier. Each is
     * wrapped in f33 before it is chained onto a Modifier.
     */
    val zeroTimeout = eg3(10)
    val defaultMaxLines = eg3(11)

    var sharedState: r30? = null

    /**
     * Reverses the division at the end of decodeQuadFromBytes by multiplying each x by the image
     * width and each y by its height. For example, (0.5, 0.25) on a 400x200 image becomes (200,
     * 50). The quad is returned only if ListUtils.isPlausibleQuad accepts it for that size;
     * otherwise the result is null.
     */
    fun scaleQuad(quad: Quad, image: IntImage): Quad? {
        val height = image.height
        val width = image.width
        val points = quad.points().map { pt -> Point(pt.x * width, pt.y * height) }
        // Corner order is kept, so corner i of the input becomes corner i of the result. points()
        // must yield at least four points.
        val converted = Quad(points[0], points[1], points[2], points[3])

        return if (ListUtils.isPlausibleQuad(converted, width, height)) converted else null
    }

    /**
     * Decodes the bytes into an IntImage off the caller's thread and looks for a page quad with
     * PageQuads.find. The quad is returned in image-relative coordinates. The result is null if
     * decoding gives no image or no quad is found.
     */
    suspend fun decodeQuadFromBytes(bytes: ByteArray, saver: ImageSaver): Quad? {
        // Timing statistics are reset whenever a new frame arrives
        val newFrame: Boolean
        // The comparison is by identity. A different array with the same contents still counts as
        // a new frame and clears every timing field.
        if (DetectionStats.lastImage === bytes) {
            newFrame = false
        } else {
            DetectionStats.lastImage = bytes
            DetectionStats.decodeTime = 0L
            DetectionStats.detectTime = 0L
            DetectionStats.cropTime = 0L
            DetectionStats.totalTime = 0L
            DetectionStats.firstDetectTime = 0L
            newFrame = true
        }

        // For every variant, saver.detector is cast to QuadDetector and the same m12 block runs on
        // Dispatchers.Default. A detector of any other type makes the cast throw
        // ClassCastException.
        val result: Any? = when (saver.variant) {
            0 -> {
                val detector = saver.detector as QuadDetector
                withContext(Dispatchers.Default, m12(bytes, detector, null, 0))
            }
            else -> {
                val detector = saver.detector as QuadDetector
                withContext(Dispatchers.Default, m12(bytes, detector, null, 0))
            }
        }

        val image = result as IntImage?
        if (image != null) {
            // The start time is taken after decoding has finished, so elapsed measures only the
            // PageQuads.find call.
            val t = System.currentTimeMillis()

            val quad = PageQuads.find(image)
            if (quad != null) {
                if (newFrame) {
                    val elapsed = System.currentTimeMillis() - t
                    // firstDetectTime is written only for the first call on a new frame, and only
                    // while it still holds the 0 set by the reset.
                    if (DetectionStats.firstDetectTime == 0L) {
                        DetectionStats.firstDetectTime = elapsed
                    }
                }
                // Dividing by the image size maps pixel corners into image-relative coordinates.
                // scaleQuad multiplies them back.
                val screen = quad.points().map { pt -> Point(pt.x / image.width, pt.y / image.height) }
                return Quad(screen[0], screen[1], screen[2], screen[3])
            }
        }

        return null
    }

    /**
     * Builds string tags that describe a scan. When processing or its mode is null, the mode falls
     * back to "photograph". When processing or its rectification is null, the pipeline falls back
     * to "not rectified". The corners are written as "x,y" pairs separated by spaces, and the
     * finder value gets " (corrected by hand)" appended when correctedByHand is set. mapOf keeps
     * the keys in the order they are written here.
     */
    fun buildScanMetadata(record: ScanRecord, colorMode: String, documentKind: String): Map<String, String> {
        val corners: List<Point> = record.outline.points()
        val processing = record.processing
        val mode = processing?.mode
        val modeLabel = if (mode != null) mode.label else "photograph"
        val rectification = processing?.rectification
        val pipeline = if (rectification != null) rectification.pipeline.describe() else "not rectified"

        return mapOf(
            "Software" to "Swoo Scanner \u00b7 $colorMode",
            "Model" to documentKind,
            "Swoo:mode" to modeLabel,
            "Swoo:kind" to record.kind.label,
            "Swoo:dpi" to record.dpi.toString(),
            "Swoo:finder" to "${record.finder}${(if (record.correctedByHand) " (corrected by hand)" else "")}",
            "Swoo:corners" to corners.joinToString(" ") { "${it.x},${it.y}" },
            "Swoo:pipeline" to pipeline,
        )
    }

    fun rememberPaintState(composer: Composer): InfiniteTransition {
        var state = composer.rememberedValue()
        // A new InfiniteTransition is created and stored only when the remembered slot holds
        // Composer.Empty, so later calls get the same InfiniteTransition back.
        if (state === Composer.Empty) {
            state = InfiniteTransition()
            composer.updateRememberedValue(state)
        }
        val transition = state as InfiniteTransition
        // run is called on every composition, not only the first. The remembered slot is
        // positional, so this helper must be reached in the same order on each recomposition.
        transition.run(composer, 0)
        return transition
    }

    // Maps the local bounds of the coordinates through the coordinate transform
    inline fun transformRect(coordinates: LayoutCoordinates): Rect {
        val bounds = localBounds(coordinates, true)
        // Offsets are packed with x in the high 32 bits and y in the low 32 bits, the same layout
        // packFloats uses. The bottom-right corner is packed by hand in that layout before it is
        // mapped.
        val topLeft = coordinates.h(bounds.topLeft.packedValue)
        val right = bounds.right
        val bottom = bounds.bottom
        val bottomRight = coordinates.h(
            (right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
        )
        // Only the top-left and bottom-right corners are mapped, so the Rect is formed from where
        // those two points land. The other two corners are not considered.
        return Rect(
            Float.fromBits((topLeft shr 32).toInt()),
            Float.fromBits((topLeft and 0xffffffffL).toInt()),
            Float.fromBits((bottomRight shr 32).toInt()),
            Float.fromBits((bottomRight and 0xffffffffL).toInt())
        )
    }

    /**
     * The whole array is handed to the channel's writer in one call. flush then makes the written
     * bytes available to the reading side.
     */
    suspend fun writeAndFlush(channel: ByteWriteChannel, bytes: ByteArray) {
        val length = bytes.size

        channel.c().H(length, bytes)
        channel.flush()
    }

    suspend fun readSourceFully(channel: ByteWriteChannel, source: Source) {
        // Each pass moves exactly the count reported by source.f().W into the channel and calls
        // flush, then checks source.K() again.
        while (!source.K()) {
            val sink = channel.c()
            // The count is read before copying starts. A negative count goes to
            // ErrorUtil.negativeCount and nothing is copied.
            val byteCount = source.f().W

            if (byteCount >= 0L) {
                var remaining = byteCount
                while (remaining > 0L) {
                    // N returns the number of bytes moved, or -1 when the source runs out. For
                    // example, if byteCount is 100 and -1 arrives while 40 remain, the exception
                    // reports that only 60 were read.
                    val read = source.N(sink, remaining)
                    if (read == -1L) {
                        throw EOFException(
                            "Source exhausted before reading $byteCount bytes. " +
                                    "Only ${byteCount - remaining} were read."
                        )
                    }
                    remaining -= read
                }
            } else {
                ErrorUtil.negativeCount("byteCount ($byteCount) < 0")
            }
            channel.flush()
        }
    }

    fun getBufferSize(source: Source): Long {
        return source.f().W
    }

    /**
     * Calls source.w(l) first and then skips at most what f() reports as buffered. For example,
     * with l = 10 and W = 4, only 4 bytes are skipped from f().
     */
    fun skipExactly(source: Source, l: Long) {
        source.w(l)

        val min = minOf(l, source.f().W)
        source.f().skip(min)
    }

    fun closeWithError(channel: ByteWriteChannel, e: Throwable?) {
        // Without an error, the flush-and-close path runs and returns. channel.a is reached only
        // if that path throws: the exception first goes to handleCoroutineException, and then channel.a runs with
        // null.
        if (e == null) {
            val flushAndClose = channel::flushAndClose
            val handler = listPool
            try {
                // The coroutine starts without dispatcher interception and runs inside resume
                // until it first suspends. The return therefore happens after that start, not
                // necessarily after the channel is closed. Only exceptions thrown before the first
                // suspension reach the catch.
                flushAndClose.createCoroutineUnintercepted(listPool).resume(Unit)
                return
            } catch (e1: Throwable) {
                handleCoroutineException(handler.context, e1)
            }
        }
        channel.a(e)
    }

    fun collectToFlow(context: CoroutineContext, block: (Any?, Any?) -> Any?): Deferred<Any?> {
        // Starts the block in GlobalScope right away, so it is not tied to any caller's scope. Its
        // result, or its failure, is observed and cancelled only through the returned Deferred.
        return GlobalScope.async(context, CoroutineStart.DEFAULT) { block.runSuspending(this) }
    }

    fun produceFlow(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, block: (Any?, Any?) -> Any?): WriterJob {
        val channel = ByteChannel()
        // The writer coroutine is launched in the caller's scope. Through e8, the block receives
        // the fresh ByteChannel to write into.
        val job = scope.launch(context, block = e8(block, channel, null, 1))

        // The channel is closed when the job finishes, however it finishes. If the job has already
        // completed by this point, invokeOnCompletion runs the handler at once.
        job.invokeOnCompletion(CloseChannelOnCompletion(0, channel))
        return WriterJob(channel, job, 12)
    }

    fun newCancellation(
        s: String,
        e: Throwable?
    ): CancellationException {
        // java.util.concurrent.CancellationException has no constructor that takes a cause, so the
        // cause is attached afterwards with initCause. A null e leaves the exception without a
        // cause.
        return CancellationException(s).apply { initCause(e) }
    }

    // Runs the handler with the event shifted by the negated offset, then restores the event
    inline fun dispatchPointerEvent(pointerEvent: PointerEvent, offset: Long, handler: (Any?) -> Any?, cancel: Boolean) {
        val event = pointerEvent.motionEvent
        if (event != null) {
            val old = event.action
            // Action 3 is MotionEvent.ACTION_CANCEL. The old action is saved first so it can be
            // restored after the handler runs.
            if (cancel) event.action = 3
            val xBits = (offset shr 32).toInt()
            val x = -Float.fromBits(xBits)
            val yBits = (offset and 0xffffffffL).toInt()
            event.offsetLocation(x, -Float.fromBits(yBits))
            handler(event)
            // The location and action are restored only after handler returns. Any code that keeps
            // the event and reads it later sees the unshifted values.
            event.offsetLocation(Float.fromBits(xBits), Float.fromBits(yBits))
            event.action = old
            return
        }

        // This line is reached only when the PointerEvent carries no MotionEvent. In that case the
        // handler is never called.
        ErrorUtil.illegalArgument("The PointerEvent receiver cannot have a null MotionEvent.")
    }

    inline fun applyInsetModifier(modifier: Modifier): Modifier = modifier.c(f33(zeroTimeout))

    /**
     * For each anchor, this finds its group in the writer, reads the group's first data slot and,
     * if that slot holds a RecomposeScopeImpl, sets the scope's owner. Every element must be an
     * Anchor, or the cast throws.
     */
    fun applyCallback(writer: SlotWriter, anchors: List<*>, owner: RecomposeScopeOwner) {
        if (!anchors.isEmpty()) {
            val size = anchors.size
            for (index in 0 until size) {
                val anchor = writer.anchorIndex(anchors[index] as Anchor)
                val group = writer.r(anchor)
                val slot = writer.N(writer.b, group)
                // When the slot lies at or past the start of the next group's slots, the group has
                // no data here and Composer.Empty is used instead.
                val data: Any? = if (slot < writer.g(writer.b, writer.r(anchor + 1))) {
                    writer.c[writer.h(slot)]
                } else {
                    Composer.Empty
                }
                // Slots that hold anything else, including Composer.Empty, are skipped without
                // error.
                val scope = data as? RecomposeScopeImpl
                if (scope != null) {
                    scope.a = owner
                }
            }
        }
    }

    /**
     * lensFacing uses LENS_FACING values (0 front, 1 back). Asking for 1 checks camera "0" and
     * returns "1" when "0" faces back. Asking for 0 checks "1" and returns "0". Any other value, a
     * mismatch, or a DoNotDisturbException yields null.
     */
    fun findCameraIdByLensFacing(cameras: CameraDevices, lensFacing: Int?): String? {
        if (lensFacing != null) {
            try {
                if (lensFacing == 1) {
                    CameraId.fromCamera2Id("0")
                    val characteristics = CameraDevices.getCameraMetadata(cameras, "0")
                    val key = CameraCharacteristics.LENS_FACING
                    // If the metadata is not a CameraMetadata, the cast throws ClassCastException.
                    // The catch below does not handle it, because only DoNotDisturbException is
                    // caught.
                    val facing = (characteristics as CameraMetadata).get(key) as Int?
                    if (facing != null && facing == 1) {
                        return "1"
                    }
                } else if (lensFacing == 0) {
                    CameraId.fromCamera2Id("1")
                    val characteristics = CameraDevices.getCameraMetadata(cameras, "1")
                    val key = CameraCharacteristics.LENS_FACING
                    val facing = (characteristics as CameraMetadata).get(key) as Int?
                    if (facing != null && facing == 0) {
                        return "0"
                    }
                }
            } catch (ck: DoNotDisturbException) {
                // The log line is written only when the "CXCP" tag is loggable at ERROR. Either
                // way the method falls through and returns null.
                if (Log.isLoggable("CXCP", Log.ERROR)) {
                    Log.e("CXCP", "Received Do Not Disturb exception while deciding camera id to skip. Please turn off Do Not Disturb mode")
                }
            }
        }
        return null
    }

    /**
     * Maps codes 0 to 17 to PorterDuff modes, and any other code, including 18 and above, falls
     * back to SRC_OVER. Codes 12 and 13 map to ADD and MULTIPLY here, while toBlendMode maps them
     * to PLUS and MODULATE.
     */
    fun toPorterDuffMode(blendMode: Int): PorterDuff.Mode {
        return when (blendMode) {
            0 -> PorterDuff.Mode.CLEAR
            1 -> PorterDuff.Mode.SRC
            2 -> PorterDuff.Mode.DST
            3 -> PorterDuff.Mode.SRC_OVER
            4 -> PorterDuff.Mode.DST_OVER
            5 -> PorterDuff.Mode.SRC_IN
            6 -> PorterDuff.Mode.DST_IN
            7 -> PorterDuff.Mode.SRC_OUT
            8 -> PorterDuff.Mode.DST_OUT
            9 -> PorterDuff.Mode.SRC_ATOP
            10 -> PorterDuff.Mode.DST_ATOP
            11 -> PorterDuff.Mode.XOR
            12 -> PorterDuff.Mode.ADD
            14 -> PorterDuff.Mode.SCREEN
            15 -> PorterDuff.Mode.OVERLAY
            16 -> PorterDuff.Mode.DARKEN
            17 -> PorterDuff.Mode.LIGHTEN
            13 -> PorterDuff.Mode.MULTIPLY
            else -> PorterDuff.Mode.SRC_OVER
        }
    }

    /**
     * f and f1 are read only when the animation state or its update is built, so changing them alone does not
     * rebuild the animation. The update is rebuilt when spec changes, and dispose when transition
     * changes.
     */
    fun rememberAnimatable(transition: InfiniteTransition, f: Float, f1: Float, spec: InfiniteRepeatableSpec<Float>, composer: Composer): TransitionAnimationState {
        val initialValue: Float = f
        val targetValue: Float = f1
        var state = composer.rememberedValue()
        val empty = Composer.Empty
        if (state === empty) {
            state = TransitionAnimationState(transition, initialValue, targetValue, spec)
            composer.updateRememberedValue(state)
        }
        val animation = state as TransitionAnimationState
        // changed and rememberedValue each use the next slot. Their order must stay the same on
        // every composition, even when nothing is rebuilt, or later slots will be read at the
        // wrong position.
        val specChanged = composer.changed(spec)
        var update = composer.rememberedValue()
        if (specChanged || update === empty) {
            update = st(initialValue, animation, targetValue, spec, 2)
            composer.updateRememberedValue(update)
        }
        ListUtils.j(update as () -> Any?, composer)
        val transitionChanged = composer.changed(transition)
        var dispose = composer.rememberedValue()
        if (transitionChanged || dispose === empty) {
            dispose = g(transition, animation, 15)
            composer.updateRememberedValue(dispose)
        }
        ListUtils.e(animation, dispose as (Any?) -> Any?, composer)
        return animation
    }

    /**
     * Arguments go to TweenSpec in its constructor order, which is duration in milliseconds, then
     * delay, then easing. With the defaults, this gives a 300 ms tween with no delay and
     * FastOutSlowInEasing.
     */
    fun createBuffer(capacity: Int = 300, maxSize: Int = 0, onOverflow: Easing = FastOutSlowInEasing): TweenSpec<Float> {
        return TweenSpec(capacity, maxSize, onOverflow)
    }

    fun renderWhenVisible(state: x63, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        composer.startRestartGroup(1533506138)
        // Bits 1 to 3 of changed describe state. When the caller left them unset, 4 means state
        // changed and 2 means it did not. Bits 4 to 6 do the same for content, using 32 and 16.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(content)) 32 else 16)
        }

        // For example, with changed = 0, an unchanged state and unchanged content give dirty = 2 |
        // 16 = 18. Then 18 and 0x13 equals 18, so execution may be skipped. If state changed
        // instead, dirty = 20 and the body runs.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            composer.startReplaceGroup(-885604480)
            re2.l(
                if (!state.k()) Modifier
                else eh1.D(xr1.P(q63(state, null, 0)), state.x, hr(state, null, 2), r63(state, null, 0), fc0(state, 2)),
                content,
                composer,
                dirty and 0x70
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            // endRestartGroup returns null when there is no scope to restart. Otherwise s50
            // re-invokes this function with the same arguments and the original changed value on
            // recomposition.
            scope.updateScope(s50(state, content, changed, 0))
        }
    }

    suspend fun runWithFrameClock(block: (Any?) -> Any?): Any? {
        val clock = getMonotonicFrameClock(coroutineContext)
        // This must run in a coroutine whose context carries a MonotonicFrameClock. Otherwise
        // getMonotonicFrameClock reports the problem through ErrorUtil.illegalState.
        return clock!!.a(block)
    }

    fun getMonotonicFrameClock(context: CoroutineContext): MonotonicFrameClock? {
        val clock = context[MonotonicFrameClock.Key] as MonotonicFrameClock?
        if (clock != null) {
            return clock
        }
        ErrorUtil.illegalState(
            "A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply " +
                    "an appropriate MonotonicFrameClock using withContext."
        )
        return null
    }

    fun checkLineRange(minLines: Int, maxLines: Int) {
        // Both checks report through ErrorUtil.illegalArgument. For example, (0, 3) fails the first check, (4, 2)
        // fails the second, and (2, 2) passes.
        if (minLines <= 0 || maxLines <= 0) {
            ErrorUtil.illegalArgument("both minLines $minLines and maxLines $maxLines must be greater than zero")
        }
        if (minLines <= maxLines) {
            return
        }
        ErrorUtil.illegalArgument("minLines $minLines must be less than or equal to maxLines $maxLines")
    }

    fun applyPointerModifier(modifier: Modifier, handler: (Any?) -> Any?): Modifier = modifier.c(PointerHandlerElement(handler))
    fun applyClickModifier(modifier: Modifier): Modifier = modifier.c(f33(defaultMaxLines))

    /**
     * Covers codes 0 to 28, and any other code falls back to SRC_OVER. android.graphics.BlendMode
     * exists only from API level 29.
     */
    fun toBlendMode(mode: Int): BlendMode {
        return when (mode) {
            0 -> BlendMode.CLEAR
            1 -> BlendMode.SRC
            2 -> BlendMode.DST
            3 -> BlendMode.SRC_OVER
            4 -> BlendMode.DST_OVER
            5 -> BlendMode.SRC_IN
            6 -> BlendMode.DST_IN
            7 -> BlendMode.SRC_OUT
            8 -> BlendMode.DST_OUT
            9 -> BlendMode.SRC_ATOP
            10 -> BlendMode.DST_ATOP
            11 -> BlendMode.XOR
            12 -> BlendMode.PLUS
            13 -> BlendMode.MODULATE
            14 -> BlendMode.SCREEN
            15 -> BlendMode.OVERLAY
            16 -> BlendMode.DARKEN
            17 -> BlendMode.LIGHTEN
            18 -> BlendMode.COLOR_DODGE
            19 -> BlendMode.COLOR_BURN
            20 -> BlendMode.HARD_LIGHT
            21 -> BlendMode.SOFT_LIGHT
            22 -> BlendMode.DIFFERENCE
            23 -> BlendMode.EXCLUSION
            24 -> BlendMode.MULTIPLY
            25 -> BlendMode.HUE
            26 -> BlendMode.SATURATION
            27 -> BlendMode.COLOR
            28 -> BlendMode.LUMINOSITY
            else -> BlendMode.SRC_OVER
        }
    }

    // Packs two floats into a long, the first one in the high 32 bits
    inline fun packFloats(xtr: Float, xtra: Float): Long {
        val high = xtr.toRawBits().toLong()
        // The low half is masked so that a negative second float cannot sign-extend into the
        // first. For example, packFloats(1f, 2f) gives 0x3F80000040000000.
        return (xtra.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    /**
     * This shifts the int itself, not its float bits. For example, 3 becomes 0x0000000300000000.
     */
    inline fun toHighBits(value: Int): Long = value.toLong() shl 32

    /**
     * Fails through ErrorUtil.illegalState when the layout node has no interopViewFactoryHolder,
     * or when the holder returns no view.
     */
    fun getInteropView(node: DelegatableNodeJoin): View? {
        val holder = requireLayoutNode(node.node).interopViewFactoryHolder

        val interopView = holder?.getInteropView()

        if (interopView != null) {
            return interopView
        }
        ErrorUtil.illegalState("Could not fetch interop view")
        return null
    }

    /**
     * The capacity values follow kotlinx Channel's constants: -2 BUFFERED, -1 CONFLATED, 0
     * RENDEZVOUS and Int.MAX_VALUE UNLIMITED. Any other value, including other negatives, falls to
     * the else branch. For example, capacity 0 with DROP_OLDEST gives ConflatedBufferedChannel(1,
     * DROP_OLDEST).
     */
    fun createChannel(
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        onUndeliveredElement: ((Any?) -> Any?)? = null
    ): BufferedChannel? {
        val suspend = BufferOverflow.SUSPEND
        when (capacity) {
            -2 -> {
                if (onBufferOverflow == suspend) {
                    return BufferedChannel(CHANNEL_DEFAULT_CAPACITY, onUndeliveredElement)
                }
                return ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
            }
            -1 -> {
                if (onBufferOverflow == suspend) {
                    return ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
                }
                ErrorUtil.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                return null
            }
            0 -> {
                if (onBufferOverflow == suspend) {
                    return BufferedChannel(0, onUndeliveredElement)
                }
                return ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
            }
            // For an unlimited capacity, onBufferOverflow is ignored.
            Int.MAX_VALUE -> return BufferedChannel(Int.MAX_VALUE, onUndeliveredElement)
            else -> {
                if (onBufferOverflow == suspend) {
                    return BufferedChannel(capacity, onUndeliveredElement)
                }
                return ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)
            }
        }
    }

    fun entriesOf(s: String): AndroidContentType {
        // The result holds a set with exactly one hint, which toStringArray can turn back into a
        // one-element array.
        return AndroidContentType(setOf(s))
    }

    fun toStringArray(entries: ContentType): Array<String> {
        // This works only for an AndroidContentType holding Strings; any other ContentType fails the cast.
        return ((entries as AndroidContentType).androidAutofillHints as Collection<String>).toTypedArray()
    }

    /**
     * Arguments go to SpringSpec as damping ratio, stiffness and visibility threshold. The default
     * damping of 1.0 gives a spring that does not bounce.
     */
    fun createSpringSpec(damping: Float = 1.0f, stiffness: Float = 1500.0f, threshold: Any? = null): SpringSpec<Any?> {
        return SpringSpec(damping, stiffness, threshold)
    }
}
