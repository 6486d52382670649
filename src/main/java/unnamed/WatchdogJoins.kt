package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// The kotlinx.coroutines names Watchdog.kt (an unidentified watchdog) calls under short names,
// joined to the real API; its launched loop (j, kind 5) is not in the program (the smallest join).

typealias pp = CoroutineScope
typealias yh1 = Job
typealias v50 = CompletableDeferred<Any?>

/** CompletableDeferred(): a deferred completed by whoever the watchdog tells. */
fun v50(): v50 = CompletableDeferred()

/** SupervisorJob(parent). */
fun s03(parent: Job?): Job = SupervisorJob(parent)

/** The watchdog's config half that holds its dispatcher (d). */
class x83(@JvmField val d: CoroutineContext)

object jx1 {
    /** CoroutineScope(context). */
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** scope.cancel(cause). */
    fun l(scope: CoroutineScope, cause: kotlin.coroutines.cancellation.CancellationException?) = scope.cancel(cause)
}

object ds1 {
    /** scope.launch(context, start, block). */
    fun E(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context, start, block)
}

object vt2 {
    /** withTimeoutOrNull(timeMillis, block). */
    suspend fun <T> g(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? = withTimeoutOrNull(timeMillis, block)
}

/** The block Watchdog.awaitTimeout waits in: the deferred's value. */
fun nq(deferred: v50, @Suppress("UNUSED_PARAMETER") unused: Any?, @Suppress("UNUSED_PARAMETER") kind: Int): suspend CoroutineScope.() -> Any? =
    { deferred.await() }

/** The loop Watchdog launches (kind 5): not in the program, so it fails when it runs. */
fun j(config: Tuple2, name: String, owner: Watchdog, @Suppress("UNUSED_PARAMETER") unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit =
    { throw IllegalStateException("Watchdog $name: its loop (kind $kind, config $config, owner $owner) is not in the program") }
