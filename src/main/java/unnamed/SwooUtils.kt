/*
 * Formats log lines and durations, finds a view's parent across disjoint view trees, copies layout
 * specs, tests text for spans, runs a block under a timeout and interpolates packed 2D transforms.
 * The functions are independent and share no state.
 */
package unnamed

import java.util.logging.Logger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import tools.swoo.bgremoval.R
import androidx.compose.ui.util.lerp

fun logFine(logger: Logger, event: LogEvent, source: LogSource, name: String) {
    // The name is left-aligned and padded to 22 characters, so event names line up in a column.
    logger.fine(
        "${source.name} ${
            "%-22s".format(
                name
            )
        }: ${event.name}"
    )
}

fun formatDuration(nanos: Long): String {
    val formatted = when {
        // Each branch rounds to the nearest unit, half away from zero, because integer division
        // truncates toward zero: -1_500 gives -2_000 / 1_000 = -2 µs. The limits sit at 999_500,
        // so 999_600 shows as 1 ms rather than 1000 µs. Seconds carry a trailing space to match
        // the two-letter units.
        nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
        nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"
        nanos <= 0 -> "${(nanos - 500) / 1_000} \u00b5s"
        nanos < 999_500 -> "${(nanos + 500) / 1_000} \u00b5s"
        nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
        else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
    }
    return "%6s".format(formatted)
}

fun getViewTreeParent(view: android.view.View): android.view.ViewParent? {
    // A view with no parent falls back to the parent stored under the disjoint-parent tag.
    return view.parent ?: (view.getTag(R.id.view_tree_disjoint_parent) as? android.view.ViewParent)
}

fun copyForBuild(spec: LayoutSpec): LayoutSpec = spec.newBuilder().run {
    content = SizeSpec(spec.content.contentType(), spec.content.contentLength())
    build()
}

/**
 * True when a span of the given type begins or ends inside the text. Starting the search at -1
 * lets a span at offset 0 count.
 */
fun android.text.Spanned.hasSpanOfType(type: Class<*>): Boolean =
    nextSpanTransition(-1, length, type) != length

/**
 * Runs [block] with a timeout of [time]; returns null when the timeout fires
 * or when [time] is not positive.
 */
suspend fun <T : Any?> delay(time: Long, block: suspend (() -> T)): T? {
    if (time <= 0) {
        return null
    }

    var job: TimeoutJob? = null
    return try {
        suspendCoroutineUninterceptedOrReturn<T> { continuation ->
            val timeoutJob = TimeoutJob(time, continuation)
            job = timeoutJob
            val handle = timeoutSchedulerOf(timeoutJob.continuation.context)
                .scheduleTimeout(timeoutJob.time, timeoutJob, timeoutJob.context)
            attachCompletionHandler(timeoutJob, true, DisposeHandler(handle))
            startUndispatched(timeoutJob, false, timeoutJob, block)
        }
    } catch (e: CancellationError) {
        // Only a cancellation raised for this call's own job means the timeout fired. Any other
        // cancellation is rethrown.
        if (e.job !== job) {
            throw e
        }
        null
    }
}

fun lerpTransform(a: Transform2, b: Transform2, f: Float): Transform2 {
    val translate = lerpTranslate(a.translate, b.translate, f)
    val startScale = a.scale
    val stopScale = b.scale
    // The scale is packed as two floats: high 32 bits and low 32 bits.
    val high = lerp(
        Float.fromBits((startScale shr 32).toInt()),
        Float.fromBits((stopScale shr 32).toInt()),
        f,
    )
    val low = lerp(
        Float.fromBits((startScale and 0xffffffffL).toInt()),
        Float.fromBits((stopScale and 0xffffffffL).toInt()),
        f,
    )
    // Masking low stops its sign bits from overwriting the high half.
    val scale = (high.toRawBits().toLong() shl 32) or (low.toRawBits().toLong() and 0xffffffffL)
    return Transform2(
        translate = translate,
        scale = scale,
        rotate = lerp(a.rotate, b.rotate, f),
    )
}
