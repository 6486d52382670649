/*
 * Runs one of many separate coroutine bodies, picked by caseIndex, inside a single resumable
 * suspend lambda. A caller calls invoke with a value and a continuation; invoke builds a fresh
 * instance through create and starts it through invokeSuspend, which unwraps the resume Result and
 * hands it to invokeBody. Each branch of invokeBody treats label as its resume point: it stores
 * the next label before a suspending call, returns COROUTINE_SUSPENDED if the callee suspended,
 * and on resume is re-entered with the callee's value to continue from that label. The receiver
 * and argument fields carry the captured inputs, and some branches overwrite receiver to keep a
 * value across a suspension or set it to null to drop a reference. A label that a branch does not
 * expect leads to Failures.illegalState with a message about resuming before invoking.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.MutatePriority
import tools.swoo.bgremoval.R
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Suspend lambda whose body is chosen by caseIndex; receiver and argument hold the captured values.
class SuspendTaskLambda : SuspendLambda, Function2<Any?, Continuation<*>?, Any?> {
    /**
     * Resume point of the running branch: 0 on every new instance, and set just before each
     * suspending call so that the next invokeBody call skips past work already done.
     */
    var label = 0
    /**
     * Selects the body that invokeBody runs and never changes after construction; create copies it
     * to each new instance but turns any value outside 0..22 into 23, which the else branch of
     * invokeBody handles.
     */
    val caseIndex: Int
    /**
     * Mutable because create sets it after construction for some cases, and several bodies replace
     * it mid-run (case 6 stores the launched job here) or set it to null before suspending (cases
     * 1, 7 and 19).
     */
    var receiver: Any? = null
    /**
     * Second captured input; create passes it unchanged to each new instance, so every run of the
     * same lambda sees the same argument.
     */
    val argument: Any?

    constructor(receiver: Any?, argument: Any?, completion: Continuation<*>?, caseIndex: Int) : super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null; create uses this form for the cases whose receiver is the value given
     * to invoke and fills it in right after.
     */
    constructor(argument: Any?, completion: Continuation<*>?, caseIndex: Int) : super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    /**
     * Library entry point for building a runnable instance; it only swaps the parameter order and
     * delegates to the two-argument create below.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion, value) as Continuation<Unit>

    /**
     * Always returns a new instance, so label starts at 0 and no state carries over between runs.
     * For cases 1, 3, 6, 7, 10, 12 and 19 the receiver becomes the value passed to invoke (for
     * example the CoroutineScope in cases 3 and 12, or the editor event in case 10).
     */
    fun create(completion: Continuation<*>?, receiver: Any?): Continuation<*> = when (caseIndex) {
        1, 3, 6, 7, 10, 12, 19 -> {
            val lambda = SuspendTaskLambda(argument, completion, caseIndex)
            lambda.receiver = receiver
            lambda
        }

        // These cases keep the receiver captured at construction and ignore the value passed in,
        // so two invokes with different values behave the same.
        0, 2, 4, 5, 8, 9, 11, 13, 14, 15, 16, 17, 18, 20, 21, 22 ->
            SuspendTaskLambda(this.receiver, argument, completion, caseIndex)

        else -> SuspendTaskLambda(this.receiver, argument, completion, 23)
    }

    /**
     * Starts the fresh instance with a successful Unit result, so the throwOnFailure check at
     * label 0 of every branch passes on first entry.
     */
    override fun invoke(scope: Any?, completion: Continuation<*>?): Any? {
        // For case 2 the body's own return value is discarded and the caller always sees
        // COROUTINE_SUSPENDED, since that body has no normal result after its collect (it ends in
        // Failures.unreachable).
        if (caseIndex == 2) {
            (create(completion, scope) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        // For every other case the body's return value goes straight back to the caller: either
        // COROUTINE_SUSPENDED or the finished result.
        return (create(completion, scope) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
    }

    // The library hands the resume value as a Result; the body reads a failure as RuntimeHelpers.Failed.
    override fun invokeSuspend(result: Result<Any?>): Any? = invokeBody(result.getOrElse { RuntimeHelpers.Failed(it) })

    /**
     * result is Unit on first entry, or on resume the callee's value or a RuntimeHelpers.Failed
     * wrapper; each branch calls throwOnFailure on it first so a failed callee rethrows inside the
     * branch, where any cleanup it has can run.
     */
    @Suppress("UNCHECKED_CAST")
    fun invokeBody(result: Any?): Any? {
        return when (caseIndex) {
            // Case 0 runs two timed steps in order and then performs the receiver Action:
            // StatelessLambda(24) with 900L, then a TargetLambda over the StepTarget with 420L.
            // Labels move 0 to 1 to 2, one per timed step.
            0 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val initialStep = StatelessLambda(24)
                        label = 1
                        // On suspension the next resume arrives with label 1 and falls through to
                        // the second timed step below.
                        if (TimedRunner.run(900L, initialStep, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    // Label 1 means the first step finished after suspending; control leaves the
                    // when and continues with the second step.
                    1 -> RuntimeHelpers.throwOnFailure(result)

                    // Label 2 means the second step finished after suspending, so only the final
                    // perform is left.
                    2 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        (receiver as Action).perform()
                        return Unit
                    }

                    else -> {
                        // Any label other than those set in this branch is rejected with the
                        // resume-before-invoke illegal-state failure; the same guard appears at
                        // the end of every branch.
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val target = argument as StepTarget
                val finalStep = TargetLambda(target, 3)
                // Set before the call so a suspended second step resumes at the label-2 branch
                // above rather than repeating either step.
                label = 2
                if (TimedRunner.run(420L, finalStep, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                (receiver as Action).perform()
                Unit
            }

            // Case 1 encodes the BitmapRequest given to invoke, runs ByteWorkBlock with the bytes
            // and the CutoutRunner on the background dispatcher, and turns the block's result into
            // an ImagePainter.
            1 -> {
                // Read before the label switch; on resume receiver is already null, but the local
                // is used only in the label-0 path.
                val bitmapRequest = receiver as BitmapRequest?
                val encoded: Any?
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val frameResult = argument as CutoutRunner
                        // Encoding runs on the caller's dispatcher, before the switch; only the
                        // ByteWorkBlock work moves to the background dispatcher.
                        val bytes = SharedOps.encode(bitmapRequest)
                        // Cleared before suspending so this instance does not keep the request
                        // alive while the background work runs.
                        receiver = null
                        label = 1
                        // withContext returns the block's value directly when it does not suspend;
                        // otherwise that value comes back later as result at label 1.
                        encoded = Coroutines.withContext(
                            DispatcherProvider.background,
                            ByteWorkBlock(bytes, frameResult, null, 0),
                            this
                        )
                        if (encoded === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        // On resume the value of the background block is the result itself, once
                        // throwOnFailure has passed.
                        encoded = result
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The block's value is read as a nullable BitmapRequest; if it is null or the
                // conversion to an image gives null, the branch returns null instead of a painter.
                val bitmap = encoded as BitmapRequest?
                if (bitmap != null) {
                    val image = BitmapConversions.toImage(bitmap)
                    if (image != null) {
                        return ImagePainter(image)
                    }
                }
                null
            }

            // Case 2 collects from the WindowMetricsProvider into a FlowHolder built with the
            // CaptureFunction; the body expects collect never to return normally.
            2 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val provider = receiver as WindowMetricsProvider
                        val collector = FlowHolder(3, argument as CaptureFunction)
                        label = 1
                        // Suspension here is the usual outcome; invoke reports COROUTINE_SUSPENDED
                        // for this case whatever the body returns.
                        if (provider.collect(collector, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached only if collect returns or resumes without a failure, which this branch
                // treats as unreachable.
                Failures.unreachable()
                null
            }

            // Case 3 loops while the scope is active: it receives a DragEvent from the processor's
            // channel and hands it to DragEventProcessor.process. Label 1 marks a pending receive
            // and label 2 a pending process call. Every exit, normal or failing, sets
            // processor.job to null.
            3 -> {
                val processor = argument as DragEventProcessor
                val scope: CoroutineScope
                // Holds an event received at label 1 so the loop can handle it without receiving
                // again.
                var event: Any? = null
                var hasEvent = false
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        scope = receiver as CoroutineScope
                    }

                    // Resumed from receive: the received event is the result, and hasEvent makes
                    // the loop handle it before asking for another.
                    1 -> {
                        scope = receiver as CoroutineScope
                        try {
                            RuntimeHelpers.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // A failed receive still clears processor.job before the failure is
                            // rethrown, matching the other exits.
                            processor.job = null
                            throw e
                        }
                        event = result
                        hasEvent = true
                    }

                    // Resumed after process finished; hasEvent stays false, so the loop checks
                    // scope activity and receives the next event.
                    2 -> {
                        scope = receiver as CoroutineScope
                        try {
                            RuntimeHelpers.throwOnFailure(result)
                        } catch (e: Throwable) {
                            processor.job = null
                            throw e
                        }
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    // Receives drag events until the scope is no longer active.
                    while (true) {
                        // The activity check runs only before a receive, so an event already
                        // received is still processed after the scope stops being active.
                        if (!hasEvent) {
                            if (!RuntimeHelpers.isActive(scope.coroutineContext)) {
                                break
                            }
                            val events = processor.events
                            // Only fields survive a suspension, so the scope is kept in receiver
                            // before each suspending call and read back from it on resume.
                            receiver = scope
                            label = 1
                            event = EventChannel.receive(events, this)
                            if (event === CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                        }
                        hasEvent = false
                        val dragEvent = event as DragEvent
                        // Both values are converted through processor.density on every event and
                        // passed to process as the touch slop (from 6.0f) and the minimum distance
                        // (from 1.0f).
                        val touchSlop = processor.density.toPx(6.0f)
                        val minDistance = processor.density.toPx(1.0f)
                        val scrollTarget = processor.scrollTarget
                        receiver = scope
                        label = 2
                        // If process completes without suspending, the loop goes straight on to
                        // the next receive within this same call.
                        if (DragEventProcessor.process(
                                processor,
                                scrollTarget,
                                dragEvent,
                                touchSlop,
                                minDistance,
                                this
                            ) === CoroutineSingletons.COROUTINE_SUSPENDED
                        ) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // Clears the job on any failure raised inside the loop, including cancellation
                    // thrown by receive or process, before rethrowing.
                    processor.job = null
                    throw e
                }
                // Normal exit after the scope became inactive; the job is cleared here as well.
                processor.job = null
                Unit
            }

            // Case 4 waits 1000 ms, then writes a debug log line and sends ConstraintResult(7)
            // through the ContinuationHolder in argument.
            4 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        label = 1
                        if (DelayHelpers.delay(1000L, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Runs only after the delay completed without failure; a cancelled delay rethrows
                // at label 1 and nothing is logged or sent.
                WorkLogger.get().debug(
                    ConstraintLog.tag,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (argument as ContinuationHolder).send(ConstraintResult(7))
                Unit
            }

            // Case 5 runs the block in argument through the receiver's scroll target with
            // MutatePriority.UserInput and returns Unit once the scroll call ends.
            5 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val scrollTarget = (receiver as ScrollableHolder).scrollTarget
                        val block = argument as Function2<*, *, *>
                        label = 1
                        // The scroll call's result is ignored apart from the suspension check; the
                        // branch always ends with Unit.
                        if (scrollTarget.scroll(
                                MutatePriority.UserInput,
                                block,
                                this
                            ) === CoroutineSingletons.COROUTINE_SUSPENDED
                        ) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            // Case 6 launches LaunchedBlock in the receiver scope, awaits the AwaitableResult in
            // argument, cancels the launched job and returns the awaited value. The job is
            // cancelled on both success and failure, so it lives only as long as the await.
            6 -> {
                val job: JobHandle
                var awaited: Any? = null
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        // The launch happens before the await, so the launched block runs
                        // alongside the wait.
                        job = Coroutines.launch(receiver as CoroutineScope, null, null, LaunchedBlock(2, null, 18), 3)
                        try {
                            val pending = argument as AwaitableResult
                            // The job replaces the scope in receiver so it can be found again on
                            // resume at label 1 to be cancelled.
                            receiver = job
                            label = 1
                            awaited = pending.await(this)
                            if (awaited === CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            // A failure thrown by await before it suspends still cancels the job
                            // before rethrowing.
                            job.cancel(null)
                            throw e
                        }
                    }

                    1 -> {
                        // On resume the job comes back from receiver; a failed await result
                        // cancels it and rethrows.
                        job = receiver as JobHandle
                        try {
                            RuntimeHelpers.throwOnFailure(result)
                            awaited = result
                        } catch (e: Throwable) {
                            job.cancel(null)
                            throw e
                        }
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Success path: the job is cancelled once the awaited value is in hand, and that
                // value is the branch result.
                job.cancel(null)
                awaited
            }

            // Case 7 hands the holder's scope to EventBuffer.deliver and finishes with Unit.
            7 -> {
                val holder = receiver as WriterHolder?
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val buffer = argument as EventBuffer
                        // The non-null assertion throws if invoke was given null as the receiver.
                        val scope = holder!!.scope
                        // Cleared before suspending so this instance does not keep the holder
                        // while deliver runs.
                        receiver = null
                        label = 1
                        if (buffer.deliver(scope, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            // Case 8 calls the block in argument with the TextClassifier receiver and returns the
            // block's own result; with a null classifier the block is never called.
            8 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val textClassifier = receiver as TextClassifier?
                        if (textClassifier != null) {
                            val block = argument as Function2<Any?, Any?, Any?>
                            label = 1
                            // label is set to 1 before the call, so a suspended block's value
                            // arrives at the label-1 branch and is returned unchanged.
                            val classified = block.invoke(textClassifier, this)
                            return if (classified === CoroutineSingletons.COROUTINE_SUSPENDED) {
                                CoroutineSingletons.COROUTINE_SUSPENDED
                            } else {
                                classified
                            }
                        }
                    }

                    1 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        return result
                    }

                    else -> Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached when the receiver classifier is null: the branch returns null without
                // calling the block.
                null
            }

            // Case 9 gathers storage figures (sizes of matching media items and statistics for the
            // corpus folders under the external files directory), then passes them to a StatsBlock
            // run on the main dispatcher.
            9 -> {
                val context = receiver as Context
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val mediaSizes: List<Long>
                        // Below API 29 no media query is made and the media figures are zero; the
                        // corpus scan below still runs.
                        if (Build.VERSION.SDK_INT < 29) {
                            mediaSizes = emptyList()
                        } else {
                            // Both the primary external images collection and the Downloads
                            // collection are queried, with the same folder selection.
                            val contentUris = listOf(
                                MediaStore.Images.Media.getContentUri("external_primary"),
                                MediaStore.Downloads.EXTERNAL_CONTENT_URI
                            )
                            // One list collects sizes from both collections, so an item is counted
                            // once per row returned for each URI.
                            val sizes = ArrayList<Long>()
                            for (contentUri in contentUris) {
                                val folders = MediaFolders.paths
                                // Builds one "DATA LIKE ?" term per folder, joined with OR, with
                                // each bound as "%/folder/%". For folders A and B, the selection is
                                // "_data LIKE ? OR _data LIKE ?" and the arguments are "%/A/%",
                                // "%/B/%".
                                val selection =
                                    folders.joinToString(" OR ") { "${MediaStore.MediaColumns.DATA} LIKE ?" }
                                val selectionBoundPaths =
                                    folders.flatMap { remainingPath ->
                                        listOf("%/$remainingPath/%")
                                    }
                                        .toTypedArray<String>()
                                // A failure for one collection is logged and skipped; sizes from
                                // the other collection, and rows read before the failure, stay in
                                // the list.
                                kotlin.runCatching {
                                    context.contentResolver.query(
                                        contentUri,
                                        arrayOf(
                                            MediaStore.MediaColumns._ID,
                                            MediaStore.MediaColumns.SIZE,
                                        ),
                                        selection,
                                        selectionBoundPaths,
                                        null
                                    )?.use { cursor ->
                                        val mediaIdIndex =
                                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                                        val mediaSizeIndex =
                                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                                        // Each row adds its size in bytes.
                                        while (cursor.moveToNext()) {
                                            val mediaId = cursor.getLong(mediaIdIndex)
                                            ContentUris.withAppendedId(contentUri, mediaId)
                                            val mediaSizeBytes = cursor.getLong(mediaSizeIndex)
                                            sizes.add(mediaSizeBytes)
                                        }
                                    }
                                }.onFailure { exception ->
                                    Log.w("Save", "could not list $contentUri", exception)
                                }
                            }
                            // mediaSizes feeds both the item count and the total byte size in
                            // StorageStats.
                            mediaSizes = sizes
                        }
                        val externalFilesDir = context.getExternalFilesDir(null)
                        // listFiles gives null when the corpus path is not a readable directory;
                        // that case yields CorpusStats(0, 0, 0L).
                        val corpusFiles = File(externalFilesDir, "corpus").listFiles()
                        // Only direct subdirectories of corpus count; plain files at that level
                        // are skipped.
                        val corpusStats = if (corpusFiles != null) {
                            val dirs = ArrayList<File>()
                            for (file in corpusFiles) {
                                if (file.isDirectory) {
                                    dirs.add(file)
                                }
                            }
                            var processesWithUploadCount = 0
                            var processesUploadSize = 0L
                            // For each subdirectory, sizes of plain files directly inside it are
                            // added (nested folders are not descended), and a subdirectory counts
                            // as uploaded when it holds an uploaded.txt file; that file's own
                            // length is included in the byte total.
                            for (dir in dirs) {
                                val children = dir.listFiles()
                                if (children != null) {
                                    for (child in children) {
                                        if (child.isFile) {
                                            processesUploadSize = child.length() + processesUploadSize
                                        }
                                    }
                                }
                                if (File(dir, "uploaded.txt").isFile) {
                                    processesWithUploadCount++
                                }
                            }
                            // Example: three subdirectories, two containing uploaded.txt, with
                            // files of 10, 20 and 5 bytes gives CorpusStats(3, 2, 35).
                            CorpusStats(dirs.size, processesWithUploadCount, processesUploadSize)
                        } else {
                            CorpusStats(0, 0, 0L)
                        }
                        val processesCount = corpusStats.dirCount
                        val uploadedCount = corpusStats.uploadedCount
                        // The last field is subdirectories minus uploaded ones; in the example
                        // above it is 3 minus 2, which is 1.
                        val storageStats = StorageStats(
                            mediaSizes.size,
                            mediaSizes.sum(),
                            processesCount,
                            corpusStats.totalBytes,
                            uploadedCount,
                            processesCount - uploadedCount
                        )
                        // The StorageStatsView in argument and the computed stats go to a
                        // StatsBlock, which runs on the main dispatcher through withContext; the
                        // branch returns Unit after it ends.
                        val statsBlock = StatsBlock(argument as StorageStatsView, storageStats, null, 19)
                        label = 1
                        if (Coroutines.withContext(
                                MainDispatcherProvider.main,
                                statsBlock,
                                this
                            ) === CoroutineSingletons.COROUTINE_SUSPENDED
                        ) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            // Case 10 passes the EditorEvent given to invoke to the matching handler method by its
            // type and returns Unit; a type that none of the four checks matches ends in
            // WhenErrors.noBranchMatched and null.
            10 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        // label is set to 1 before whichever handler runs, so any suspended
                        // handler resumes at the single label-1 branch.
                        val event = receiver as EditorEvent
                        val handler = argument as EditorEventHandler
                        label = 1
                        var outcome: Any?
                        if (event is SelectEvent) {
                            outcome = handler.onSelect(event, this)
                            if (outcome !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                                outcome = Unit
                            }
                        } else if (event is ClearEvent) {
                            outcome = handler.onClear(event, this)
                            if (outcome !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                                outcome = Unit
                            }
                        } else if (event is MoveEvent) {
                            outcome = handler.onMove(event, this)
                            if (outcome !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                                outcome = Unit
                            }
                        } else {
                            // EditEvent is checked last; any event type outside the four is
                            // rejected rather than ignored.
                            if (event !is EditEvent) {
                                WhenErrors.noBranchMatched()
                                return null
                            }
                            outcome = handler.onEdit(event, this)
                            if (outcome !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                                outcome = Unit
                            }
                        }
                        // A handler's non-suspended result has already been replaced with Unit, so
                        // only suspension needs checking here.
                        if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        return Unit
                    }

                    1 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        return Unit
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            // Case 11 logs the item in argument and runs it through the queue's processor, which
            // must itself be a SuspendTaskLambda or the cast throws.
            11 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        Log.d("CXCP", "PruningProcessingQueue: Processing $argument")
                        val processor = (receiver as PruningQueue).processor as SuspendTaskLambda
                        label = 1
                        // Calling invoke on the processor builds a fresh copy of it for this item,
                        // with this instance as its continuation, so items do not share label
                        // state.
                        if (processor.invoke(argument, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            // Case 12 collects the host's state stream with a ScopedCollector built from the host
            // and the invoke-time scope.
            12 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val scope = receiver as CoroutineScope
                        val host = argument as EditorHost
                        val stream = host.state.stream
                        val collector = ScopedCollector(host, scope, 6)
                        label = 1
                        // collect's return value is ignored and the branch always reports
                        // suspension; it continues only when something resumes it at label 1.
                        StateStream.collect(stream, collector, this)
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            // Case 13 passes the receiver's scroll delta to the ScrollNode's scroll target,
            // negating both components when the delta is marked reversed.
            13 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val delta = receiver as ScrollDelta
                        // Multiplier applied to both components: 1 normally, -1 when reversed.
                        var f = 1.0f
                        if (delta.reversed) {
                            f = -1.0f
                        }
                        val scrollTarget = (argument as ScrollNode).scrollTarget
                        // The offset packs two floats into one long: x in the high bits, y in the low bits.
                        val packed = delta.packedValue
                        // Each half is read back as a float, so a packed x of 2.0 and y of -3.0
                        // with reversed set become -2.0 and 3.0.
                        val x = Float.fromBits((packed shr 32).toInt()) * f
                        val y = Float.fromBits((packed and 0xffffffffL).toInt()) * f
                        val high = x.toRawBits().toLong()
                        // The y bits are masked to 32 bits so the sign extension from toLong
                        // cannot overwrite the x bits placed in the high half.
                        val scaled = (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
                        label = 1
                        // The repacked delta is applied with false as the second argument; the
                        // result is ignored apart from the suspension check.
                        if (scrollTarget.applyDelta(scaled, false, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            // Case 14 collects the receiver's stream into a FlowHolder wrapping the StreamListener
            // in argument.
            14 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val stream = (receiver as StreamOwner).stream
                        val collector = FlowHolder(4, argument as StreamListener)
                        label = 1
                        StateStream.collect(stream, collector, this)
                        // As in case 12, the return value of collect is ignored and the branch
                        // always reports suspension.
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            // Case 15 collects from the WindowMetricsProvider into a StateCollector that wraps the
            // ValueHolder in argument, and ends with Unit once collect returns.
            15 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val provider = receiver as WindowMetricsProvider
                        val collector = StateCollector(argument as ValueHolder, 1)
                        label = 1
                        if (provider.collect(collector, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            // Case 16 animates the host's animated value to 0.0 using the AnimationConfig in
            // argument, then ends with Unit.
            16 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        // The cast throws unless the host's animated value is an AnimatedValue.
                        val animated = (receiver as AnimationHost).animated as AnimatedValue
                        val config = argument as AnimationConfig
                        label = 1
                        if (AnimatedValues.animateTo(
                                animated,
                                0.0f,
                                config,
                                this
                            ) === CoroutineSingletons.COROUTINE_SUSPENDED
                        ) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            // Case 17 waits for every deferred in the receiver list and returns the resulting
            // list, logging before and after the wait when debug logging is enabled for the tag.
            17 -> {
                val control = argument as StillCaptureControl
                val list: Any?
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        if (CameraLogs.isDebugEnabled("CXCP")) {
                            Log.d("CXCP", "StillCaptureRequestControl: Waiting for deferred list from $control")
                        }
                        val deferreds = receiver as List<*>
                        label = 1
                        // awaitAll returns the list directly when nothing suspends; otherwise the
                        // list arrives as result at label 1.
                        list = DeferredHelpers.awaitAll(deferreds, this)
                        if (list === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        list = result
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The completion log runs only after the wait succeeded; a failed wait rethrows at
                // label 1 first.
                if (CameraLogs.isDebugEnabled("CXCP")) {
                    Log.d("CXCP", "StillCaptureRequestControl: Waiting for deferred list from $control done")
                }
                list
            }

            // Case 18 joins the receiver job, then releases the ResourceHandle in argument. Labels
            // move 0 to 1 to 2, so the release starts only after the join has ended.
            18 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val job = receiver as JobHandle
                        label = 1
                        // A suspended join resumes at label 1, which falls through to the release
                        // below.
                        if (job.join(this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    2 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        return Unit
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val handle = argument as ResourceHandle
                label = 2
                // A release that ends at once returns Unit here; a suspended one resumes at label
                // 2, which also returns Unit.
                if (handle.release(this) !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit
                }
                CoroutineSingletons.COROUTINE_SUSPENDED
            }

            // Case 19 emits the value given to invoke to the ValueSink in argument and ends with
            // Unit.
            19 -> {
                val value = receiver
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val sink = argument as ValueSink
                        // The value is already held in a local, so receiver is cleared before
                        // suspending and this instance no longer keeps it while emit runs.
                        receiver = null
                        label = 1
                        if (sink.emit(value, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            // Case 20 awaits the receiver's result and binds it to the target in argument; both
            // may be null as far as the casts allow.
            20 -> {
                val awaited: Any?
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val callback = receiver as AwaitSource
                        label = 1
                        awaited = callback.awaitResult(this)
                        if (awaited === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        awaited = result
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Binding happens only after a successful await; a failed await rethrows at label
                // 1 and nothing is bound.
                ResultBinder.bind(awaited as SuspendResult?, argument as ResultTarget?)
                Unit
            }

            // Case 21 awaits all results of the batch in receiver and binds each to the target at
            // the same index in argument.
            21 -> {
                val awaited: Any?
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val batch = receiver as ResultBatch
                        label = 1
                        awaited = batch.awaitResults(this)
                        if (awaited === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        awaited = result
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The targets list must hold at least as many entries as there are results, or the
                // index lookup throws; extra targets are left unbound.
                val targets = argument as ArrayList<*>
                (awaited as Iterable<*>).forEachIndexed { index, item ->
                    ResultBinder.bind(item as SuspendResult?, targets[index] as ResultTarget?)
                }
                Unit
            }

            // Case 22 collects from the WindowMetricsProvider into a FlowHolder wrapping the
            // WindowInfoTarget in argument, and ends with Unit when collect returns.
            22 -> {
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        val provider = receiver as WindowMetricsProvider
                        val collector = FlowHolder(5, argument as WindowInfoTarget)
                        label = 1
                        if (provider.collect(collector, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }

                    1 -> RuntimeHelpers.throwOnFailure(result)

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            else -> {
                // Case 23, and any other unlisted index, runs a RecomposeBlock in the recomposer's
                // effect context through SharedOps.runIn. Whether that ends normally or with a
                // failure, the view's composition-context tag is cleared if it still points to
                // this recomposer.
                val recomposer = receiver as RecomposerHandle
                val view = argument as View
                when (label) {
                    0 -> {
                        RuntimeHelpers.throwOnFailure(result)
                        // The try covers both the call and its immediate failures, so a failure
                        // thrown before suspending still clears the tag.
                        try {
                            label = 1
                            val outcome = SharedOps.runIn(recomposer.effectContext, RecomposeBlock(2, null, 5), this)
                            if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            // Detach the composition context only if it is still the one this task installed.
                            if (ViewCompositionLookup.compositionContextOf(view) === recomposer) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw e
                        }
                    }

                    // A failure that arrives on resume clears the tag in the same way before it is
                    // rethrown.
                    1 -> {
                        try {
                            RuntimeHelpers.throwOnFailure(result)
                        } catch (e: Throwable) {
                            if (ViewCompositionLookup.compositionContextOf(view) === recomposer) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw e
                        }
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Normal completion clears the tag too, with the same check so that a context set
                // later by other code stays in place.
                if (ViewCompositionLookup.compositionContextOf(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                Unit
            }
        }
    }
}
