/*
 * Keeps one untyped value beside an integer type tag, and every method casts that value to the
 * single kind it needs, so calling a method that does not match the holder's value throws
 * ClassCastException. The constructors pick the value: the tag-only form builds a default in
 * initialValue, the camera form reads a quirk or nests a second holder, and two forms fix tags 27
 * and 29. shutdown and setValue branch on the tag, while the other methods assume the value's kind
 * outright. The companion encodes JPEG with Exif, and fixJpegMetadata trims JPEG bytes that are
 * already compressed.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.View
import android.view.autofill.AutofillManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.profileinstaller.ProfileInstallReceiver
import stubs.AtomicVersionCounter
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * type selects the branch in shutdown and setValue and the default value in initialValue; value is
 * mutable because runAndWatch can replace a single-channel manager with a builder.
 */
class TaggedValueHolder(@JvmField val type: Int, @JvmField var value: Any?) : Supplier, ChunkProvider, Mapper,
    Observer, ResultDiagnostics, Disposable, ValueConsumer {
    /**
     * The value comes from the tag alone; tags 1 and 28 start as null, and any tag not listed in
     * initialValue gets an ObserverRegistry.
     */
    constructor(type: Int) : this(type, initialValue(type))

    /**
     * With tag 10 the value is the IncorrectJpegMetadataQuirk looked up in components, which may
     * be null; any other tag wraps a nested holder of tag 10, which is the shape fixJpegMetadata
     * expects.
     */
    constructor(components: CameraComponents, type: Int) : this(type, cameraComponentValue(components, type))

    /**
     * Always tag 27, whose value comes from CoroutineActive.h(FutureState.PENDING); owner is not
     * read.
     */
    constructor(owner: CoroutineActive) : this(27, CoroutineActive.h(FutureState.PENDING))

    /**
     * Always tag 29; the array is copied first, so later changes to the caller's array do not
     * reach the holder.
     */
    constructor(values: LongArray?) : this(29, copyLongList(values))

    /**
     * Retries until the source is canceled. The first IOException is kept and later ones are
     * added to it by addSuppressed. When a(null) returns false, the first error is rethrown.
     */
    override fun pollNext(): Payload? {
        // Stays null until the first failure, so that the first IOException becomes the primary
        // error and the others are attached to it.
        var firstError: IOException? = null
        while (!(value as ChunkedSource).k.k0) {
            try {
                val candidate = (value as ChunkedSource).b()
                // When e() is true the candidate is returned as it is; otherwise a follow-up
                // attempt is fetched, with c() as a second try when g() yields neither a next item
                // nor a failure.
                if (!candidate.e()) {
                    var attempt = candidate.g()
                    if (((attempt!!.b == null) && (attempt.c == null))) {
                        attempt = candidate.c()
                    }
                    val next = attempt!!.b
                    val failure = attempt.c
                    if (failure != null) {
                        throw failure
                    }
                    if (next != null) {
                        (value as ChunkedSource).p.addFirst(next)
                        continue
                    }
                }
                return candidate.d()
            } catch (error: IOException) {
                if (firstError == null) {
                    firstError = error
                } else {
                    firstError.addSuppressed(error)
                }
                // Returning true means the source will retry, so the loop keeps going with the
                // error kept for later.
                if ((value as ChunkedSource).a(null)) {
                } else {
                    throw firstError!!
                }
            }
        }
        // Reached only when the source's cancel flag k0 was seen set at the top of the loop.
        Intrinsics2.q("Canceled")
        return null
    }

    override fun apply(input: Any?): FutureResult {
        // The transform's output is wrapped by FutureUtils.t, so callers always receive a
        // FutureResult even when the transform returns a plain value.
        return FutureUtils.t((value as ValueFunction).transform(input))
    }

    override fun getSource(): ChunkedSource = (value as ChunkedSource)

    fun invokeSuspend(continuation: Continuation2?): Any? {
        val frame: ContinuationImpl2
        // A frame is reused only when its label has the sign bit set; that bit is cleared before
        // the label is read, and any other continuation gets a fresh frame.
        if (continuation is ContinuationImpl2 && (continuation.resumeLabel and Int.MIN_VALUE) != 0) {
            continuation.resumeLabel -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = ContinuationImpl2(this, continuation)
        }
        val result = frame.result
        val label = frame.resumeLabel
        if (label == 0) {
            CoroutineUtils.throwOnFailure(result)
            throw NullPointerException()
        } else if (label == 1) {
            CoroutineUtils.throwOnFailure(result)
            // Compare-and-set from PENDING to CREATING; markCreated later moves the state on to
            // CREATED.
            if ((value as StateUpdater2).a(FutureState.PENDING, FutureState.CREATING)) {
                return Unit
            } else {
                throw NullPointerException()
            }
        } else {
            Intrinsics2.p("call to 'resume' before 'invoke' with coroutine")
            return null
        }
    }

    fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        // notifyViewVisibilityChanged is called only on API 27 or higher, and on older releases
        // the method does nothing.
        if (Build.VERSION.SDK_INT >= 27) {
            (value as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    fun unregister(registration: Registration) {
        // Registrations whose b flag is set are left in place; removal happens under the lock on
        // registry.c so that it does not overlap other users of that collection.
        if (!registration.b) {
            val registry = (value as RegistrationRegistry)
            synchronized(registry.c) {
                registry.c.remove(registration)
            }
            return
        }
    }

    fun fixJpegMetadata(request: ProcessingRequest, format: Int): ProcessedImage {
        val input = request.a
        // The value is the nested holder made by the camera constructor, and its own value is the
        // quirk, or null when the device does not report it.
        val quirkHolder = (value as TaggedValueHolder)
        val image = (input.a as jc1)
        val quirk = quirkHolder.value as IncorrectJpegMetadataQuirk?
        var start = 0
        var bytes: ByteArray
        if (quirk != null) {
            // Both branches copy the whole buffer capacity after a rewind, so the result does not
            // depend on the buffer's current position.
            val buffer: ByteBuffer = image.m()[0].f()
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(bytes)
            // Scanning starts at offset 2, just past the two bytes that open the image.
            var searchPos = 2
            var markerPos = 2
            while (true) {
                if ((markerPos + 4) <= capacity && bytes[markerPos] == (-1).toByte()) {
                    // Skip marker segments until the start-of-scan marker is reached
                    if (bytes[markerPos] != (-1).toByte() || bytes[markerPos + 1] != (-38).toByte()) {
                        // Adds the big-endian segment length plus 2 marker bytes; for length bytes
                        // 0x00 and 0x10 at offset 2 the next marker is expected at 2 + 16 + 2 =
                        // 20.
                        markerPos += ((bytes[markerPos + 2].toInt() and 0xFF shl 8) or (bytes[markerPos + 3].toInt() and 0xFF)) + 2
                        continue
                    }
                } else {
                    // Look for the start-of-image marker
                    while (true) {
                        val next = searchPos + 1
                        if (next > capacity) {
                            start = -1
                            break
                        } else if (bytes[searchPos] == (-1).toByte() && bytes[next] == (-40).toByte()) {
                            start = searchPos
                            break
                        } else {
                            searchPos = next
                        }
                    }
                    // If no start-of-image pair is found, the full copied array is kept without
                    // trimming.
                    if (start == -1) {
                        break
                    }
                }
                // When the walk reaches start-of-scan, start is still 0, so the copy only cuts the
                // array down to the buffer limit; in the fallback path it also drops everything
                // before the found start-of-image marker.
                bytes = bytes.copyOfRange(start, buffer.limit())
                break
            }
        } else {
            val buffer: ByteBuffer = image.m()[0].f()
            bytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(bytes)
        }
        val exif = input.b
        // Unlike the encoder path, this path does not read Exif from the bytes; it reuses the Exif
        // already in the input and fails here when that is null.
        Objects.requireNonNull(exif)
        val size = input.d
        val cropRect = input.e
        val rotation = input.f
        val transform = input.g
        val metadata = input.h
        return ProcessedImage(bytes, exif, format, size, cropRect, rotation, transform, metadata)
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun reportResultCode(code: Int, data: Any?) {
        val message: String
        // Unlisted codes, 9 among them, produce an empty message but are still logged and passed
        // on.
        message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (code) {
            // Only the not-found, IO and parse codes are logged as errors, with data cast to
            // Throwable; every other code goes to debug.
            6, 7, 8 -> Log.e("ProfileInstaller", message, data as Throwable?)
            else -> Log.d("ProfileInstaller", message)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    fun copyEntries(input: ListHolder, converter: PositionConverter): ChangeSet {
        val cache = (value as LongSparseArray2)
        val list = input.value as List<*>
        val changes = LongSparseArray2(list.size)
        val size = list.size
        for (i in 0 until size) {
            val entry = list[i] as InputEntry
            val id = entry.a
            // A hit whose slot holds the CameraUiUtils.j marker counts as missing, just like a
            // negative index.
            val index = CameraUiUtils.l(cache.V, cache.X, id)
            var found: Any? = null
            if (index >= 0) {
                found = cache.W[index]
                if (found === CameraUiUtils.j) {
                    found = null
                }
            }
            val cached = found as CachedEntry?
            var prevTime: Long
            var prevPosition: Long
            val prevDown: Boolean
            // With no cached entry, the previous time and position equal the current ones and
            // previous-down is false, so the first change for an id shows no movement.
            if (cached == null) {
                prevTime = entry.b
                prevPosition = entry.d
                prevDown = false
            } else {
                prevTime = cached.a
                prevDown = cached.c
                // The cached position is stored in another form and is passed through the
                // converter before use; time and down state are used as cached.
                prevPosition = converter.E(cached.b)
            }
            val changeId = entry.a
            val key = changeId
            changes.b(key, ChangeEntry(key, entry.b, entry.d, entry.e, entry.f, prevTime, prevPosition, prevDown, entry.g, entry.i, entry.j, entry.k, entry.l, entry.m))
            val keep = entry.e
            // The cache is written after the change is built, so that the change holds the old
            // values; ids whose e flag is false are dropped, and their next change starts fresh
            // again.
            if (keep) {
                cache.b(id, CachedEntry(entry.b, entry.c, keep))
            } else {
                cache.c(id)
            }
        }
        return ChangeSet(changes, input)
    }

    override fun shutdown(error: Throwable?) {
        when (this.type) {
            4 -> {
                (value as Completer<Any?>).d(error)
            }
            7 -> {
                (value as jc1).close()
            }
            8 -> {
                (value as TaskCloser).close()
            }
            else -> {
                val holder = (value as CameraInternalHolder)
                val task = HintRunnable(21, holder)
                // HintRunnable runs inline when ThreadChecks.e() allows it; otherwise it is posted
                // to the main looper and the caller blocks on the latch.
                if (ThreadChecks.e()) {
                    task.run()
                } else {
                    val latch = CountDownLatch(1)
                    FeatureFlags.L("Unable to post to main thread", Handler(Looper.getMainLooper()).post(CountDownRunnable(task, latch, 9)))
                    try {
                        // Waits at most 30 seconds; a timeout throws IllegalStateException and an
                        // interrupt is rethrown wrapped.
                        if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw IllegalStateException("Timeout to wait main thread execution")
                        }
                    } catch (interrupted: InterruptedException) {
                        throw WrappedInterruptedException(interrupted)
                    }
                }
                val future = if (holder.d != null) {
                    val machine = (holder.d as CameraStateMachine)
                    val core = machine.n
                    // The ShutdownTask is handed to AsyncUtils.B0 with the core's n before the
                    // state lock is taken.
                    AsyncUtils.B0(core.n, ShutdownTask(8, holder))
                    val current = holder.d as CameraStateMachine
                    synchronized(current.b) {
                        // Pending callbacks posted with the "retry_token" token are removed first,
                        // so that a queued retry cannot run after shutdown.
                        current.e.removeCallbacksAndMessages("retry_token")
                        when (IntUtils.v(current.p)) {
                            0 -> {
                                // Both this branch and the 2, 3 branch set state 5; later calls
                                // then fall through to else and get the stored future q, or null
                                // if q was never set.
                                current.p = 5
                                ImmediateFutures.W
                            }
                            1 -> throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
                            2, 3 -> {
                                current.p = 5
                                CameraStateMachine.a(current.r)
                                // The new future is stored in q before it is returned, so repeated
                                // shutdown calls share it.
                                current.q = CallbackToFutureAdapter.getFuture(CallbackDispatcher(2, current))
                                current.q
                            }
                            else -> current.q
                        }
                    }
                } else {
                    ImmediateFutures.W
                }
                // Under holder.a the holder drops b, records the shutdown future in c and clears
                // both collections before e(null, null) runs.
                synchronized(holder.a) {
                    holder.b = null
                    holder.c = future
                    holder.g.clear()
                    holder.h.clear()
                }
                holder.e(null, null)
            }
        }
    }

    override fun setFuture(completer: Completer<Any?>?): Any {
        return when (type) {
            2 -> {
                val chain = value as ChainedFuture
                // The completer can be stored once only; the check requires the slot to still be
                // null. The returned string is the adapter's debug tag.
                FeatureFlags.L("The result can only set once!", chain.V == null)
                chain.V = completer
                "FutureChain[$chain]"
            }
            else -> {
                val listFuture = value as ListFuture
                FeatureFlags.L("The result can only set once!", listFuture.Z == null)
                listFuture.Z = completer
                "ListFuture[$this]"
            }
        }
    }

    override fun setValue(result: Any?) {
        when (this.type) {
            4 -> {
                val completer = (value as Completer<Any?>)
                // Whatever completer.b throws is caught and passed to completer.d, so an exception
                // from completing is reported through the same completer.
                try {
                    completer.b(result)
                } catch (e: Throwable) {
                    completer.d(e)
                }
            }
            // Tags other than 4 only cast the result to Void and keep nothing.
            7, 8 -> result as Void?
            else -> result as Void?
        }
    }

    fun publishEvent(event: Event) {
        // The registry's result for the event is passed straight to IntUtils.t.
        IntUtils.t((value as ObserverRegistry).a(event))
    }

    fun markCreated() {
        val updater = (value as StateUpdater2)
        // The swap to CREATED runs without any check, and the call then throws if the state it
        // replaced was CREATING, the state set in invokeSuspend.
        if (StateUpdater2.b.getAndSet(updater, FutureState.CREATED) == FutureState.CREATING) {
            throw NullPointerException()
        }
    }

    override fun onError(e: Throwable?) {
        FeatureFlags.Y("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
    }

    fun runAndWatch(channel: ChannelKey, block: ValueSupplier): Any? {
        // A null value means the manager was disposed; Checks.b receives the message before the
        // value is used.
        if (value as SubscriptionManager? == null) {
            Checks.b("Called runAndWatch on a manager that has been disposed of")
        }
        val manager = value as SubscriptionManager?
        if (manager is SingleSubscriptionManager) {
            val single = manager
            val current = single.Z
            // Promotion runs only when the single manager is already bound to a different channel;
            // the same channel, or no channel yet, keeps it as it is.
            if (current != null && current != channel) {
                val builder = SubscriptionBuilder()
                val existing = single.Z
                if (existing == null) {
                    Checks.b("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val extra = single.X
                val list = builder.W
                // With no extra set, the one element V is the only subscription; otherwise each
                // occupied slot of the set gives one subscription bound to the existing channel.
                if (extra == null) {
                    val element = single.V
                    list.add(Subscription(existing!!, element!!))
                } else {
                    val elements = extra.b
                    val metadata = extra.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        // Walk the occupied slots of each 8-slot metadata group
                        while (true) {
                            var word = metadata[group]
                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                // The last group holds 7 usable slots and earlier groups hold 8;
                                // for group == lastIndex the difference is 0, its inverse is -1,
                                // the shift gives 1 and the count is 7.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A slot counts as occupied when its low metadata byte is
                                    // below 128; the word is shifted by 8 bits per slot to bring
                                    // the next byte down.
                                    if ((word and 0xFFL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        list.add(Subscription(existing!!, element))
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            } else {
                                group++
                            }
                        }
                    }
                }
                // The builder is finished and the old single manager released before value is
                // swapped, and everything after this point uses the builder.
                builder.h()
                single.i()
                value = builder
            }
        }
        val active = value as SubscriptionManager
        val observer = active.n(channel)
        // The previous trace state from j() is restored in the inner finally and the snapshot is
        // closed in the outer one, even if block throws.
        val snapshot = TraceProvider.j().u(observer)
        active.g(channel)
        val result = try {
            val previous = snapshot.j()
            try {
                block.b()
            } finally {
                TraceSection.q(previous)
            }
        } finally {
            snapshot.c()
        }
        // h() runs only when block returns normally, because it sits outside both finally blocks.
        active.h()
        return result
    }

    fun setRegion(bounds: RectF2?) {
        (value as Region).set(bounds!!.a, bounds!!.b, bounds!!.c, bounds!!.d)
    }

    fun flushCounter() {
        val counter = value as AtomicVersionCounter
        synchronized(counter.s) {
            // The pending value is taken and cleared under the lock on s, so each pending value is
            // handled once; L() runs only when it differs from I().
            val pending = counter.s.getAndSet(null)
            if (pending != null) {
                if (pending.toInt() != counter.I()) {
                    counter.L()
                }
                return@flushCounter
            } else {
                return@flushCounter
            }
        }
    }

    override fun accept2(item: Any?) {
        (value as ActionHandler).accept(item)
    }

    companion object {
        @JvmStatic
        @Throws(ImageProcessingException::class)
        fun toJpegWithExif(request: ProcessingRequest): ProcessedImage {
            val input = request.a
            val image = (input.a as jc1)
            val cropRect = input.e
            val bytes: ByteArray = try {
                // Encodes the cropped image, so the output size equals the crop rectangle; encoder
                // failures become ImageProcessingException code 1 and Exif read failures code 0.
                ListUtils.a0(image, cropRect, request.b, input.f)
            } catch (failure: CodecFailureException) {
                throw ImageProcessingException(1, "Failed to encode the image to JPEG.", failure)
            }
            val exif: ExifData = try {
                val stream = ByteArrayInputStream(bytes)
                ExifData(ExifReader(stream))
            } catch (failure: IOException) {
                throw ImageProcessingException(0, "Failed to extract Exif from YUV-generated JPEG", failure)
            }
            val size = Size(cropRect.width(), cropRect.height())
            // The crop rectangle is rebased to the origin because the encoded bytes already
            // contain only the cropped area.
            val rect = Rect(0, 0, cropRect.width(), cropRect.height())
            val rotation = input.f
            val transform = input.g
            val referenceRect: RectF = GeometryUtils.a
            val matrix = Matrix(transform)
            // Move the transform so that it maps relative to the crop origin
            matrix.postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
            val metadata = input.h
            // 256 is ImageFormat.JPEG, matching the bytes produced above.
            return ProcessedImage(bytes, exif, 256, size, rect, rotation, matrix, metadata)
        }

        private fun initialValue(type: Int): Any? {
            when (type) {
                1 -> return null
                14 -> {
                    val store = ValuesStore()
                    // The store is entered only when V is false; W marks that it has entered
                    // already, so a second entry is reported before a() runs again.
                    if (!store.V) {
                        if (store.W) {
                            ComposerDiagnostics.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                        }
                        store.a()
                        store.W = true
                    }
                    return store
                }
                16 -> {
                    val pool = ObjectPool()
                    HashMap<Any, Any>()
                    return pool
                }
                17 -> {
                    val listeners = CopyOnWriteArrayList<Any>()
                    HashMap<Any, Any>()
                    return listeners
                }
                // API 28 and higher get e21(16); older releases get ImageSupport(17).
                19 -> return if (Build.VERSION.SDK_INT >= 28) {
                    e21(16)
                } else {
                    ImageSupport(17)
                }
                20 -> return LongSparseArray2()
                24 -> return StateHolder3.m(false)
                25 -> return Region()
                28 -> return null
                else -> return ObserverRegistry()
            }
        }

        private fun cameraComponentValue(components: CameraComponents, type: Int): Any? {
            return when (type) {
                // Used by the inner holder of tag 10; the outer holder made for any other tag
                // nests this one, which fixJpegMetadata relies on.
                10 -> components.b(IncorrectJpegMetadataQuirk::class.java)
                else -> TaggedValueHolder(components, 10)
            }
        }

        private fun copyLongList(values: LongArray?): uv1 {
            val list: uv1
            if (values != null) {
                val copy = values.copyOf()
                list = uv1(copy.size)
                val start = list.b
                // A negative insert index is rejected before any copying.
                if (start < 0) {
                    Intrinsics2.r("")
                    throw NullPointerException()
                }
                if (copy.isNotEmpty()) {
                    val required = copy.size + start
                    val content = list.a
                    // Capacity grows to the larger of the needed size and one and a half times the
                    // current size: 4 slots needing 10 grow to 10, and 10 slots needing 12 grow to
                    // 15.
                    if (content.size < required) {
                        list.a = content.copyOf(max(required, content.size * 3 / 2))
                    }
                    val grown = list.a
                    val size = list.b
                    if (start != size) {
                        ArrayCopy.v0(grown, grown, copy.size + start, start, size)
                    }
                    // The copied values are written at index start and the size grows by their
                    // count; a null array gives an empty list.
                    ArrayCopy.v0(copy, grown, start, 0, copy.size)
                    list.b += copy.size
                }
            } else {
                list = uv1()
            }
            return list
        }
    }
}
