/*
 * Runs six separate coroutine bodies from one suspendable two-argument function object, and
 * caseIndex picks the body. The bodies keep a torch in step with a mode, process a capture off the
 * main path, finish a pending capture, submit or queue a capture request, drain that queue under a
 * mutex, and emit the animator duration scale on each setting change. invoke asks create for a
 * fresh instance and then runs invokeSuspend on it. Before each suspension point a body saves its
 * live values in the shared untyped fields and stores the resume point in label. A later
 * invokeSuspend call then goes back to that point through a when on label.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import stubs.TorchSource

/**
 * The arity passed to the base is 2, matching invoke's two parameters; the same class serves every
 * case, so the meaning of each untyped field depends on caseIndex.
 */
class CameraCoroutine2 : SuspendLambdaBase, TwoArgFunction {
    /**
     * The second argument becomes the completion and the first becomes the value handed to create,
     * which cases 0 and 5 keep in session as their scope or collector. Running a new instance
     * keeps this object's saved state untouched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Resumable?, p1) as CameraCoroutine2).invokeSuspend(Result.success(UnitValue.INSTANCE))
    }

    /**
     * Holds the scope, collector, lock, callback or retry flag depending on the case, and is
     * rewritten before each suspension.
     */
    var session: Any? = null
    /**
     * 0 means first entry; each body sets a higher value just before it may suspend, and any value
     * its when does not handle reaches the fail branch.
     */
    var label = 0
    /**
     * Chosen by the constructor: the first constructor takes it as a parameter (0 or 5), and the
     * others fix it at 4, 3, 1 and 2.
     */
    val caseIndex: Int

    /**
     * These fields serve both as constructor inputs and as saved locals. For example, target is
     * the torch-source state in case 0, the busy flag in case 1, and the output state kept across
     * suspension in case 2.
     */
    var target: Any? = null
    var stateSource: Any? = null
    var modeSource: Any? = null
    /**
     * Every constructor assigns holder and no body reassigns it, so it carries a value that stays
     * fixed for the whole run.
     */
    val holder: Any?
    var observerState: Any? = null
    var pendingValue: Any? = null

    /**
     * Used by cases 0 and 5. In case 0 the parameters are the mode flag, the torch source, the
     * force-off flag, the mode and the torch-on state. In case 5 create passes the resolver, Uri,
     * observer handle, config and Context in the same slots.
     */
    constructor(
        observerState: Any?,
        target: Any?,
        stateSource: Any?,
        modeSource: Any?,
        holder: Any?,
        completion: Resumable?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.observerState = observerState
        this.target = target
        this.stateSource = stateSource
        this.modeSource = modeSource
        this.holder = holder
    }

    /**
     * Case 4: holder keeps the CaptureRequest2 whose queued requests are drained.
     */
    constructor(
        oy: CaptureRequest2?,
        completion: Resumable?
    ) : super(2, completion) {
        this.caseIndex = 4
        this.holder = oy
    }

    /**
     * Case 3: oy is the control, ne is the camera compared against the control's current camera,
     * and ly is the request to submit or queue.
     */
    constructor(
        oy: CaptureRequest2?,
        ne: CameraProvider?,
        ly: QueuedCaptureRequest?,
        completion: Resumable?
    ) : super(2, completion) {
        this.caseIndex = 3
        this.stateSource = oy
        this.modeSource = ne
        this.holder = ly
    }

    /**
     * Case 1: the raw capture, its settings and size, the config, the handler for a processed
     * result, the fallback action and the busy flag each go into a separate field.
     */
    constructor(
        capture: CaptureResult2?,
        settings: Quad?,
        size: IntImage?,
        config: CameraConfig?,
        handler: ActionHandler?,
        fallback: Action?,
        busyState: ObservableState?,
        completion: Resumable?
    ) : super(2, completion) {
        this.caseIndex = 1
        this.pendingValue = capture
        this.session = settings
        this.observerState = size
        this.stateSource = config
        this.modeSource = handler
        this.holder = fallback
        this.target = busyState
    }

    /**
     * Case 2: the config and completion callback, plus the pending, output, result and mode states
     * that are read and written after processing.
     */
    constructor(
        config: CameraConfig?,
        callback: Action?,
        pendingState: ObservableState?,
        outputState: ObservableState?,
        resultState: ObservableState?,
        modeState: ObservableState?,
        completion: Resumable?
    ) : super(2, completion) {
        this.caseIndex = 2
        this.pendingValue = config
        this.session = callback
        this.stateSource = pendingState
        this.modeSource = outputState
        this.holder = resultState
        this.observerState = modeState
    }

    /**
     * Builds a new instance of the same case from the captured fields, so label starts at 0. Only
     * cases 0 and 5 store value, keeping it in session; the else branch covers index 5 and passes
     * 5 explicitly.
     */
    override fun create(completion: Resumable?, value: Any?): Resumable {
        return when (caseIndex) {
            0 -> CameraCoroutine2(
                observerState as AtomicBoolean?,
                target as ObservableState?,
                stateSource as ObservableState?,
                modeSource as ObservableState?,
                holder as ObservableState?,
                completion,
                0
            ).apply { session = value }
            1 -> CameraCoroutine2(
                pendingValue as CaptureResult2?,
                session as Quad?,
                observerState as IntImage?,
                stateSource as CameraConfig?,
                modeSource as ActionHandler?,
                holder as Action?,
                target as ObservableState?,
                completion
            )
            2 -> CameraCoroutine2(
                pendingValue as CameraConfig?,
                session as Action?,
                stateSource as ObservableState?,
                modeSource as ObservableState?,
                holder as ObservableState?,
                observerState as ObservableState?,
                completion
            )
            3 -> CameraCoroutine2(
                stateSource as CaptureRequest2?,
                modeSource as CameraProvider?,
                holder as QueuedCaptureRequest?,
                completion
            )
            4 -> CameraCoroutine2(
                holder as CaptureRequest2?,
                completion
            )
            else -> CameraCoroutine2(
                observerState as ContentResolver?,
                target as Uri?,
                stateSource as ContentObserverHandle?,
                modeSource as ContentObserverConfig?,
                holder as Context?,
                completion,
                5
            ).apply { session = value }
        }
    }

    /**
     * result is either the resumed value or a FailureResult wrapping the exception; each resume
     * path calls throwOnFailure on it first, so the failure is rethrown there.
     */
    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        val result: Any? = outcome.exceptionOrNull()?.let { FailureResult(it) } ?: outcome.getOrNull()
        val unit = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                // Keeps the torch in line with the requested mode, suspending between checks
                val torchState = holder as ObservableState
                val scope = session as CoroutineScopeHandle?
                val camera: TorchSource
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // The torch source is read once. If it is missing or has no flash unit,
                        // the body ends at once and never changes the torch.
                        val source = (target as ObservableState).value as TorchSource?
                        if (source == null || !source.cameraInfo().hasFlashUnit()) return unit
                        camera = source
                        session = scope
                        pendingValue = camera
                        label = 1
                        // The body waits one frame before the first check; label 1 resumes with
                        // the source restored from pendingValue.
                        if (CoroutineBuilders.awaitFrame(context, this) == suspended)
                            return suspended
                    }
                    1 -> {
                        camera = pendingValue as TorchSource
                        CoroutineUtils.throwOnFailure(result)
                    }
                    else -> {
                        ErrorUtil.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    val torchOn: Boolean
                    // A true value in stateSource forces the torch off whatever the mode; only
                    // when it is false is the mode consulted.
                    if (!((stateSource as ObservableState).value as Boolean)) {
                        // Ordinal 0 follows the AtomicBoolean, ordinal 1 means off and ordinal 2
                        // means on. For example, with mode ordinal 2 and the force flag false,
                        // torchOn is true.
                        torchOn = when (((modeSource as ObservableState).value as TorchMode).ordinal) {
                            0 -> (observerState as AtomicBoolean).get()
                            1 -> false
                            2 -> true
                            else -> {
                                WhenErrors.noBranchMatched()
                                break
                            }
                        }
                    } else {
                        torchOn = false
                    }
                    // The camera is called only when the wanted value differs from the recorded
                    // one. The state is written before enableTorch, so a failed switch is logged
                    // and not repeated until the wanted value changes again.
                    if (torchOn != torchState.value as Boolean) {
                        torchState.value = torchOn
                        val outcome = try {
                            camera.cameraControl().enableTorch(torchOn)
                        } catch (e: Throwable) {
                            FailureResult(e)
                        }
                        // A failure from enableTorch, caught as a FailureResult, is logged as a
                        // warning and the loop goes on.
                        ResultUtils.exceptionOrNull(outcome)?.let { Log.w("DocCamera", "torch switch failed", it) }
                    }
                    session = scope
                    pendingValue = camera
                    label = 1
                    // Each pass saves the scope and camera and waits a frame, so the check repeats
                    // once per frame until an await fails or the mode branch leaves the loop.
                    if (CoroutineBuilders.awaitFrame(context, this) == suspended)
                        return suspended
                }
                return null
            }
            1 -> {
                val processedValue: Any?
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val capture = pendingValue as CaptureResult2?
                        val settings = session as Quad?
                        val size = observerState as IntImage
                        // Width and height are taken from the image here and passed by value into
                        // the background block.
                        val width = size.width
                        val height = size.height
                        val config = stateSource as CameraConfig?
                        label = 1
                        // Processing runs on the background dispatcher. The block's result, a
                        // CaptureResult2 or null, comes back either directly or later as result
                        // under label 1.
                        processedValue = CoroutineBuilders.withContext(
                            DispatcherPool.background,
                            ProcessCaptureBlock(settings, capture, config, width, height, null),
                            this
                        )
                        if (processedValue == suspended) return suspended
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        processedValue = result
                    }
                    else -> {
                        ErrorUtil.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val processed = processedValue as CaptureResult2?
                val busyState = this.target as ObservableState
                // The busy flag is cleared before either outcome is dispatched, so it is already
                // false when the handler or the fallback runs.
                busyState.value = false
                // A non-null processed result goes to the handler; null runs the fallback action
                // instead.
                if (processed != null) {
                    (modeSource as ActionHandler).handle(processed)
                } else (holder as Action).perform()
                return unit
            }
            2 -> {
                val pendingState = this.stateSource as ObservableState
                val outputState: ObservableState
                val processedValue: Any?
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // If nothing is pending, the body returns without touching any state or
                        // calling the callback.
                        val value = pendingState.value as PendingCapture? ?: return unit
                        outputState = this.modeSource as ObservableState
                        val config = pendingValue as CameraConfig?
                        target = outputState
                        label = 1
                        // The pending value and config are processed on the background dispatcher,
                        // and the outcome may arrive later as result.
                        processedValue = CoroutineBuilders.withContext(
                            DispatcherPool.background,
                            IndexedSuspendBlock(value, config, null, 12),
                            this
                        )
                        if (processedValue == suspended) return suspended
                    }
                    1 -> {
                        outputState = this.target as ObservableState
                        CoroutineUtils.throwOnFailure(result)
                        processedValue = result
                    }
                    else -> {
                        ErrorUtil.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val processed = processedValue as CaptureResult2?
                outputState.value = processed
                pendingState.value = null
                (session as Action).perform()
                (observerState as ObservableState).value =
                    if ((holder as ObservableState).value as CaptureResult2? != null) CaptureMode.Review else CaptureMode.Flip
                return unit
            }
            3 -> {
                // Submits the request directly when a new camera is available, otherwise queues it for later
                var control = this.stateSource as CaptureRequest2
                val request = this.holder as QueuedCaptureRequest
                val queued: QueuedCaptureRequest
                val lock: LockHandle
                // Label 2 means the mutex was just acquired, so the values saved before locking
                // are restored and the body goes straight to enqueueing.
                if (label == 2) {
                    queued = observerState as QueuedCaptureRequest
                    control = pendingValue as CaptureRequest2
                    lock = session as LockHandle
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    val retry: Flag
                    when (label) {
                        0 -> {
                            CoroutineUtils.throwOnFailure(result)
                            // retry starts true and is cleared only after a submission is
                            // accepted; while it stays true the request is queued instead.
                            retry = Flag()
                            retry.value = true
                            val camera = control.camera
                            // A direct submit happens only when the control has a camera and it
                            // differs from modeSource. Otherwise retry stays true and the request
                            // is queued.
                            if (camera != null && (this.modeSource as CameraProvider?) != camera) {
                                this.session = retry
                                this.pendingValue = request
                                this.observerState = camera
                                this.target = control
                                label = 1
                                // submit yields a DeferredResult, either at once or through resume
                                // at label 1; a completion lambda with index 6 is attached in both
                                // paths.
                                val submitted = CaptureRequest2.submit(control, request, camera, this)
                                if (submitted == suspended) return suspended
                                val deferred = submitted as DeferredResult
                                (deferred as JobImpl).invokeOnCompletion(
                                    IndexedCompletionLambda(control, deferred, request, camera, 6)
                                )
                                retry.value = false
                            }
                        }
                        1 -> {
                            val submitControl = target as CaptureRequest2
                            val camera = observerState as CameraProvider?
                            val submittedRequest = pendingValue as QueuedCaptureRequest?
                            retry = session as Flag
                            CoroutineUtils.throwOnFailure(result)
                            val deferred = result as DeferredResult
                            (deferred as JobImpl).invokeOnCompletion(
                                IndexedCompletionLambda(submitControl, deferred, submittedRequest, camera, 6)
                            )
                            retry.value = false
                        }
                        else -> {
                            ErrorUtil.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // After a direct submission the body ends here; otherwise it takes the
                    // control's mutex before touching pendingRequests.
                    if (!retry.value) return unit
                    val controlLock = control.mutex
                    this.session = controlLock
                    this.pendingValue = control
                    this.observerState = request
                    this.target = null
                    label = 2
                    // All needed values are saved first, because lock may suspend and resume under
                    // label 2.
                    if (controlLock.lock(this) == suspended) return suspended
                    lock = controlLock
                    queued = request
                }
                // The add happens under the mutex, and the finally block unlocks even if the add
                // throws.
                try {
                    control.pendingRequests.add(queued)
                } finally {
                    (lock as SuspendLock).unlock(null)
                }
                // The message is logged only when debug logging for the tag is enabled; the
                // request stays queued for a later drain.
                if (Log.isLoggable("CXCP", Log.DEBUG))
                    Log.d("CXCP", "StillCaptureRequestControl: failed to submit $request, will be retried with a future UseCaseCamera")
                return unit
            }
            4 -> {
                // Drains the queued requests once the camera reports it is ready
                var control = holder as CaptureRequest2
                val lock: LockHandle
                val camera: CameraProvider
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // With no camera on the control there is nothing to drain, so the body
                        // ends.
                        camera = control.camera ?: return unit
                        pendingValue = camera
                        label = 1
                        // The body waits for the camera to become active; false, whether returned
                        // at once or through resume at label 1, ends the body without draining.
                        val ready = camera.awaitActive(this)
                        if (ready == suspended) return suspended
                        if (!(ready as Boolean)) return unit

                        // The mutex is taken before draining and stays held through the whole
                        // loop, including submissions that suspend.
                        val controlLock = control.mutex
                        pendingValue = camera
                        session = controlLock
                        observerState = control
                        label = 2
                        if (controlLock.lock(this) == suspended)
                            return suspended
                        lock = controlLock
                    }
                    1 -> {
                        camera = pendingValue as CameraProvider
                        CoroutineUtils.throwOnFailure(result)
                        if (!(result as Boolean)) return unit

                        val controlLock = control.mutex
                        pendingValue = camera
                        session = controlLock
                        observerState = control
                        label = 2
                        if (controlLock.lock(this) == suspended)
                            return suspended
                        lock = controlLock
                    }
                    2 -> {
                        control = observerState as CaptureRequest2
                        lock = session as LockHandle
                        camera = pendingValue as CameraProvider
                        CoroutineUtils.throwOnFailure(result)
                    }
                    // Label 3 resumes after a submission inside the loop. The body attaches the
                    // completion lambda and then falls through to keep draining; on failure it
                    // unlocks before rethrowing.
                    3 -> {
                        val submitControl = modeSource as CaptureRequest2
                        val submitCamera = stateSource as CameraProvider?
                        val submittedRequest = target as QueuedCaptureRequest?
                        control = observerState as CaptureRequest2
                        lock = session as LockHandle
                        camera = pendingValue as CameraProvider
                        try {
                            CoroutineUtils.throwOnFailure(result)
                            val deferred = result as DeferredResult
                            (deferred as JobImpl).invokeOnCompletion(
                                IndexedCompletionLambda(submitControl, deferred, submittedRequest, submitCamera, 6)
                            )
                        } catch (e: Throwable) {
                            (lock as SuspendLock).unlock(null)
                            throw e
                        }
                    }
                    else -> {
                        ErrorUtil.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    // poll can return null, and the null check skips it, so the loop just tests
                    // isEmpty again.
                    while (!control.pendingRequests.isEmpty()) {
                        val request = control.pendingRequests.poll() as QueuedCaptureRequest?
                        if (request != null) {
                            // All values the loop needs are saved before submit, because label 3
                            // restores the lock, control, camera and request from these fields.
                            pendingValue = camera
                            session = lock
                            observerState = control
                            target = request
                            stateSource = camera
                            modeSource = control
                            label = 3
                            val submitted = CaptureRequest2.submit(control, request, camera, this)
                            if (submitted == suspended) return suspended

                            val deferred = submitted as DeferredResult
                            (deferred as JobImpl).invokeOnCompletion(
                                IndexedCompletionLambda(control, deferred, request, camera, 6)
                            )
                        }
                    }
                } catch (e: Throwable) {
                    (lock as SuspendLock).unlock(null)
                    throw e
                }
                (lock as SuspendLock).unlock(null)
                return unit
            }
            else -> { // 5
                // Emits the animator duration scale each time the observed setting changes
                val observer = this.stateSource as ContentObserverHandle
                // The same resolver is used both to register and to unregister the observer.
                val resolver = this.observerState as ContentResolver
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val collector = session as ValueCollector?

                        resolver.registerContentObserver(target as Uri, false, observer)
                        try {
                            // The task built from the config serves as a suspending iterator:
                            // hasNext may suspend and returns false when iteration ends, which
                            // ends the flow.
                            val iterator = ContentObserverTask(modeSource as ContentObserverConfig?)

                            session = collector
                            pendingValue = iterator
                            label = 1
                            var hasNext = iterator.hasNext(this)
                            if (hasNext == suspended) return suspended
                            while (hasNext as Boolean) {
                                iterator.next()

                                val appContext = holder as Context
                                // The setting is read fresh on each change and defaults to 1.0
                                // when it is absent.
                                val scale = Settings.Global.getFloat(appContext.contentResolver, "animator_duration_scale", 1.0f)

                                session = collector
                                pendingValue = iterator
                                label = 2
                                // Emitting may suspend; label 2 then resumes after the emit and
                                // asks the iterator for the next change.
                                if (collector!!.emit(scale, this) == suspended) return suspended

                                session = collector
                                pendingValue = iterator
                                label = 1
                                hasNext = iterator.hasNext(this)
                                if (hasNext == suspended) return suspended
                            }
                        } catch (e: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw e
                        }
                        resolver.unregisterContentObserver(observer)
                        return unit
                    }
                    // Label 1 resumes with the hasNext answer as result, and the body re-enters
                    // the same loop that label 0 runs.
                    1 -> {
                        val iterator = pendingValue as ContentObserverTask
                        val collector = session as ValueCollector?
                        try {
                            CoroutineUtils.throwOnFailure(result)

                            var hasNext = result
                            while (hasNext as Boolean) {
                                iterator.next()

                                val appContext = holder as Context
                                val scale = Settings.Global.getFloat(appContext.contentResolver, "animator_duration_scale", 1.0f)

                                session = collector
                                pendingValue = iterator
                                label = 2
                                if (collector!!.emit(scale, this) == suspended) return suspended

                                session = collector
                                pendingValue = iterator
                                label = 1
                                hasNext = iterator.hasNext(this)
                                if (hasNext == suspended) return suspended
                            }
                        } catch (e: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw e
                        }
                        resolver.unregisterContentObserver(observer)
                        return unit
                    }
                    // Label 2 resumes after an emit, so the body must first ask hasNext again
                    // before reading the setting.
                    2 -> {
                        val iterator = pendingValue as ContentObserverTask
                        val collector = session as ValueCollector?
                        try {
                            CoroutineUtils.throwOnFailure(result)

                            session = collector
                            pendingValue = iterator
                            label = 1
                            var hasNext = iterator.hasNext(this)
                            if (hasNext == suspended) return suspended
                            while (hasNext as Boolean) {
                                iterator.next()

                                val appContext = holder as Context
                                val scale = Settings.Global.getFloat(appContext.contentResolver, "animator_duration_scale", 1.0f)

                                session = collector
                                pendingValue = iterator
                                label = 2
                                if (collector!!.emit(scale, this) == suspended) return suspended

                                session = collector
                                pendingValue = iterator
                                label = 1
                                hasNext = iterator.hasNext(this)
                                if (hasNext == suspended) return suspended
                            }
                        } catch (e: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw e
                        }
                        resolver.unregisterContentObserver(observer)
                        return unit
                    }
                    else -> {
                        // Any label other than 0, 1 or 2 means this instance was resumed without a
                        // matching suspension.
                        ErrorUtil.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
